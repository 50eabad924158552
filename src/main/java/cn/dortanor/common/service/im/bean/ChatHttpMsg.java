/*
 * One-to-one chat message as returned by the HTTP interface, with the same fields as
 * ChatGroupHttpMsg except group id, name and type. Attachments reuse ChatGroupHttpFileBean, so
 * both message kinds share one file shape. It is Serializable and getter-only.
 */
package cn.dortanor.common.service.im.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 接口返回的单聊消息
 */
public class ChatHttpMsg implements Serializable {
    private String id;
    private long createdate;
    private String fromType;
    private String fromUid;
    private String fromUname;
    private String parentId;
    private int msgType;
    private String msgContent;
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
