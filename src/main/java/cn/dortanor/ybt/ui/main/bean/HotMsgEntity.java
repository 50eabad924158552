/*
 * A multi-type list item that wraps a list of topic messages, reporting item type 1 so the adapter
 * can choose its hot-message layout.
 */
package cn.dortanor.ybt.ui.main.bean;

import cn.dortanor.common.service.squre.bean.TopicMessage;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HotMsgEntity implements MultiItemEntity {
    List<TopicMessage> msgList;

    public HotMsgEntity(List<TopicMessage> msgList) {
        this.msgList = msgList;
    }

    public List<TopicMessage> getMsgList() {
        return msgList;
    }

    /**
     * The type code 1 is distinct from the codes of the other item entities shown here.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
