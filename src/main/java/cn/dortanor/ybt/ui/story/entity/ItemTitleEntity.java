/*
 * Title row for a multi-type list: it holds the title and an optional section type, but
 * getItemType always returns 10, so every title uses the same row kind.
 */
package cn.dortanor.ybt.ui.story.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ItemTitleEntity implements MultiItemEntity {
    String title;
    int type;

    public ItemTitleEntity(String title) {
        this.title = title;
    }

    public ItemTitleEntity(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 所属栏目的类型
     */
    public int getType() {
        return type;
    }

    @Override
    public int getItemType() {
        return 10;
    }
}
