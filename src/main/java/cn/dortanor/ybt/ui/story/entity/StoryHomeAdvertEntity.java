/*
 * Wraps one StoryHome item as a list row of fixed view type 24; keyCode is optional and stays null
 * until setKeyCode is called.
 */
package cn.dortanor.ybt.ui.story.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StoryHomeAdvertEntity implements MultiItemEntity {
    StoryHome message;
    String keyCode;//统计事件id

    public StoryHomeAdvertEntity(StoryHome message) {
        this.message = message;
    }

    public StoryHome getMessage() {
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
        return 24;
    }
}
