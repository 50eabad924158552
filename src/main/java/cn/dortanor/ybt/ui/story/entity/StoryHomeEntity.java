/*
 * Wraps one StoryHome item as a list row of fixed view type 22; the binder reads the item back
 * through getMessage.
 */
package cn.dortanor.ybt.ui.story.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StoryHomeEntity implements MultiItemEntity {
    StoryHome message;

    public StoryHomeEntity(StoryHome message) {
        this.message = message;
    }

    public StoryHome getMessage() {
        return message;
    }

    @Override
    public int getItemType() {
        return 22;
    }
}
