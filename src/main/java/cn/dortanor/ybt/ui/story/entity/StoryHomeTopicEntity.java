/*
 * Wraps one StoryHome item as a list row of fixed view type 23, which sets it apart from
 * StoryHomeEntity's 22.
 */
package cn.dortanor.ybt.ui.story.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StoryHomeTopicEntity implements MultiItemEntity {
    StoryHome message;

    public StoryHomeTopicEntity(StoryHome message) {
        this.message = message;
    }

    public StoryHome getMessage() {
        return message;
    }

    @Override
    public int getItemType() {
        return 23;
    }
}
