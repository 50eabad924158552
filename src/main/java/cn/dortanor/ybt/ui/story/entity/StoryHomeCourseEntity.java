/*
 * Wraps a whole StoryHomeData section, not a single item, as a list row of fixed view type 25;
 * keyCode stays null until setKeyCode is called.
 */
package cn.dortanor.ybt.ui.story.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StoryHomeCourseEntity implements MultiItemEntity {
    StoryHomeData message;
    String keyCode;//统计事件id

    public StoryHomeCourseEntity(StoryHomeData message) {
        this.message = message;
    }

    public StoryHomeData getMessage() {
        return message;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    @Override
    public int getItemType() {
        return 25;
    }
}
