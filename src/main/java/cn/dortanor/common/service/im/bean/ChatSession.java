/*
 * Plain data holder for one chat conversation entry, with a getter and setter for each field. It
 * holds identifiers, display name, latest content, type, member count, draft, creation time, pin
 * flag, send state, remind mark and unread count. Its fields match by name the columns declared in
 * ChatSession_Table. toString prints every field for logging.
 */
package cn.dortanor.common.service.im.bean;

import cn.dortanor.commonlib.base.BaseBean;

public class ChatSession extends BaseBean {
    private String sessionId;
    private String sessionName;
    private String content;
    /**
     * Integer code kept exactly as given; nothing in this class checks its range or meaning.
     */
    private int sessionType;
    private int groupCount;
    private String draft;
    /**
     * Held as a long here, while the matching createdate column in ChatSession_Table is declared
     * text.
     */
    private long createDate;
    /**
     * An int rather than a boolean, matching the integer is_top column; this class gives no
     * meaning to particular values.
     */
    private int isTop;
    private int sendState;
    private int remindMark;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionName() {
        return sessionName;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSessionType() {
        return sessionType;
    }

    public void setSessionType(int sessionType) {
        this.sessionType = sessionType;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public String getDraft() {
        return draft;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    /**
     * 获取未读消息
     * @return 未读数
     */
    private int count;

    /**
     * Returns the stored unread total. The bean never computes it, so it is only as current as the
     * last setCount call.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 获取提醒标记
     */
    public int getRemindMark() {
        return remindMark;
    }

    public void setRemindMark(int remindMark) {
        this.remindMark = remindMark;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null one prints as 'null' and an empty
        // one as ''. The int and long fields print bare.
        return "ChatSession{" +
                "sessionId='" + sessionId + '\'' +
                ", sessionName='" + sessionName + '\'' +
                ", content='" + content + '\'' +
                ", sessionType=" + sessionType +
                ", groupCount=" + groupCount +
                ", draft='" + draft + '\'' +
                ", createDate=" + createDate +
                ", isTop=" + isTop +
                ", sendState=" + sendState +
                ", remindMark=" + remindMark +
                ", count=" + count +
                '}';
    }
}
