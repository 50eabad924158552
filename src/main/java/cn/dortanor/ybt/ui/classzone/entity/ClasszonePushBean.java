/*
 * Carries one push as private fields behind getters and setters; nothing here validates or links
 * the values, so a setter stores whatever it is given.
 */
package cn.dortanor.ybt.ui.classzone.entity;

import java.io.Serializable;

public class ClasszonePushBean implements Serializable{
    /**
     * The ids are ints that read 0 until set, except personAccountId, which is a String.
     */
    private int unitId;
    private int qId;
    private int msgId;
    private int replyId;
    private int zanId;
    /**
     * isRemind is stored as an int, not a boolean, so any value fits.
     */
    private int isRemind;
    /**
     * createdate is a long here, while the message and reply classes in this package keep it as a
     * String.
     */
    private long createdate;
    private int albumId;
    /**
     * msgType is a String whereas pushType is an int; neither is checked against a fixed set.
     */
    private String msgType;
    private int pushType;
    private int pushAccountId;

    private String pushContent;
    /**
     * count starts at 0 and changes only through setCount.
     */
    private int count;

    /**
     * personName and personAccountId appear on this bean but not on ClasszonePushRemind.
     */
    private String personName;
    private String personAccountId;

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public int getPushAccountId() {
        return pushAccountId;
    }

    public void setPushAccountId(int pushAccountId) {
        this.pushAccountId = pushAccountId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    /**
     * The accessors keep the field's lower-case q, so they are getqId and setqId rather than
     * getQId.
     */
    public int getqId() {
        return qId;
    }

    public void setqId(int qId) {
        this.qId = qId;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public int getIsRemind() {
        return isRemind;
    }

    public void setIsRemind(int isRemind) {
        this.isRemind = isRemind;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public int getZanId() {
        return zanId;
    }

    public void setZanId(int zanId) {
        this.zanId = zanId;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonAccountId() {
        return personAccountId;
    }

    public void setPersonAccountId(String personAccountId) {
        this.personAccountId = personAccountId;
    }

    public long getCreatedate() {
        return createdate;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
