/*
 * Wraps one StoryTopic as a list row whose view type is always 0; getMessage returns the wrapped
 * topic.
 */
package cn.dortanor.ybt.ui.story.entity;

import cn.dortanor.module.story.bean.StoryTopic;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StoryTopicDetailEntity implements MultiItemEntity {
    StoryTopic message;

    public StoryTopicDetailEntity(StoryTopic message) {
        this.message = message;
    }

    public StoryTopic getMessage() {
        return message;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
