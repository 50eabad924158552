/*
 * Group chat message as returned by the HTTP interface: id, creation time, sender type, id and
 * name, group id, name and type, parent id, message type code, text content and attachments as
 * ChatGroupHttpFileBean items. It is Serializable, so it can be passed as one object, and it
 * exposes getters only.
 */
package cn.dortanor.common.service.im.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 接口返回的群聊消息
 */
public class ChatGroupHttpMsg implements Serializable {
    private String id;
    private long createdate;
    private String fromType;
    private String fromUid;
    private String fromUname;
    /**
     * groupId, groupName and groupType are the fields this class has beyond ChatHttpMsg.
     */
    private String groupId;
    private String groupName;
    private int groupType;
    private String parentId;
    private int msgType;
    private String msgContent;
    /**
     * Null when the response carried no attachment list; callers must check before iterating.
     */
    private List<ChatGroupHttpFileBean> fileInfo;

    public String getId() {
        return id;
    }

    public long getCreatedate() {
        return createdate;
    }

    public String getFromType() {
        return fromType;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getFromUname() {
        return fromUname;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getParentId() {
        return parentId;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public List<ChatGroupHttpFileBean> getFileInfo() {
        return fileInfo;
    }
}
