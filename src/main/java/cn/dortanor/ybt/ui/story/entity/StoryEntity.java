/*
 * Wraps one StoryData as a list row whose view type is always 2, unlike AllStoryEntity, where the
 * caller picks it.
 */
package cn.dortanor.ybt.ui.story.entity;

import cn.dortanor.module.story.bean.StoryData;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StoryEntity implements MultiItemEntity {
    StoryData story;

    public StoryEntity(StoryData story) {
        this.story = story;
    }

    public StoryData getStory() {
        return story;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
