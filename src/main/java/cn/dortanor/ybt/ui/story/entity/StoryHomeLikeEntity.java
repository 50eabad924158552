/*
 * A row without data; only its fixed view type 26 matters.
 */
package cn.dortanor.ybt.ui.story.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 猜你喜欢栏目后的设置行
 */
public class StoryHomeLikeEntity implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 26;
    }
}
