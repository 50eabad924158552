/*
 * Wraps one StoryData for a multi-type list, with the view type chosen by the caller at
 * construction instead of fixed, so one class can produce either kind of row.
 */
package cn.dortanor.ybt.ui.story.entity;

import cn.dortanor.module.story.bean.StoryData;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AllStoryEntity implements MultiItemEntity {
    int type;
    StoryData story;

    public AllStoryEntity(int type, StoryData story) {
        this.type = type;
        this.story = story;
    }

    public StoryData getStory() {
        return story;
    }

    /**
     * 0 专辑，1 故事
     */
    @Override
    public int getItemType() {
        return type;
    }
}
