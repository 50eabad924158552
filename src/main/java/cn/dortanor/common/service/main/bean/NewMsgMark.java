/*
 * Data holder for a new-message reminder: an integer id, a numeric type and level, a title,
 * content text and a creation date kept as a string. It extends BaseBean. Type, title and content
 * can be read back here, while id, level and date only have setters.
 */
package cn.dortanor.common.service.main.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 新消息提醒（通知、作业）
 */
public class NewMsgMark extends BaseBean {
    private int id;
    private int msgType;
    private int msgLevel;
    private String msgTitle;
    private String msgContent;
    private String createDate;

    public void setId(int id) {
        this.id = id;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setMsgLevel(int msgLevel) {
        this.msgLevel = msgLevel;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
