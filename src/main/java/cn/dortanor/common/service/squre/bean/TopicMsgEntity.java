/*
 * Wraps a topic message together with a view type for a multi-item list adapter. Types 1 and 2
 * differ from the header type 0, so all three kinds of item can share one list.
 */
package cn.dortanor.common.service.squre.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TopicMsgEntity implements MultiItemEntity {
    public static final int TYPE_OFFLINE_MSG = 1;
    public static final int TYPE_MSG = 2;

    private int itemType;
    private TopicMessage message;

    public TopicMsgEntity(int itemType, TopicMessage message) {
        this.itemType = itemType;
        this.message = message;
    }

    public TopicMessage getMessage() {
        return message;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
