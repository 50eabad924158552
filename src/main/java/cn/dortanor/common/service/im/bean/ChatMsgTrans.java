/*
 * Payload for a forwarded chat message: message type, text content, attachments and a sourceId
 * string. Unlike the HTTP message beans, it holds attachments as the shared FileBean type. Every
 * field has a setter, so the sender fills it in before passing it on as a Serializable object.
 */
package cn.dortanor.common.service.im.bean;

import cn.dortanor.commonlib.file.bean.FileBean;

import java.io.Serializable;
import java.util.List;

/**
 * 转发的聊天消息
 */
public class ChatMsgTrans implements Serializable {
    private int msgType;
    private String msgContent;
    private List<FileBean> fileInfo;
    private String sourceId;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public List<FileBean> getFileInfo() {
        return fileInfo;
    }

    public void setFileInfo(List<FileBean> fileInfo) {
        this.fileInfo = fileInfo;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
