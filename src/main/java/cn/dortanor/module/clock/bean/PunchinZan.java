/*
 * Holds one PunchinZan record as nine private fields, each reached only through its own getter and
 * setter pair; nothing is validated or derived, so every value reads back exactly as it was last
 * set.
 */
package cn.dortanor.module.clock.bean;

import cn.dortanor.commonlib.base.BaseBean;

public class PunchinZan extends BaseBean {

    private String zanId;
    private String msgId;
    private String qId;
    /**
     * Both int fields start at 0 and createdate starts at 0L until a setter runs, so a zero cannot
     * be told apart from a value that was never assigned.
     */
    private int status;
    private String creatorId;
    private int jxlxUserType;
    private String jxlxUserId;
    private String personName;
    private long createdate;

    public String getZanId() {
        return zanId;
    }

    public void setZanId(String zanId) {
        this.zanId = zanId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    /**
     * The accessor pair keeps the lowercase q, as getqId and setqId, so callers and any code that
     * matches accessor names must use that spelling and not getQId.
     */
    public String getqId() {
        return qId;
    }

    public void setqId(String qId) {
        this.qId = qId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public int getJxlxUserType() {
        return jxlxUserType;
    }

    public void setJxlxUserType(int jxlxUserType) {
        this.jxlxUserType = jxlxUserType;
    }

    public String getJxlxUserId() {
        return jxlxUserId;
    }

    public void setJxlxUserId(String jxlxUserId) {
        this.jxlxUserId = jxlxUserId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }
}
