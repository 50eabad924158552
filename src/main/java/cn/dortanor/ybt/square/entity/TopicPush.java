/*
 * Mutable bean for one push notice about topic activity: the person's name and account id, the
 * topic and message it points to, a zan id, a remind value, a push type, the pushed account id and
 * a creation date. Every field is a String, ids included, so any comparison on them is a text
 * comparison.
 */
package cn.dortanor.ybt.square.entity;

import java.io.Serializable;

public class TopicPush implements Serializable {

    private String personName;
    private String topicId;
    private String msgType;
    private String zanId;
    /**
     * isRemind is held as a String, so checking it means comparing text rather than testing a
     * boolean.
     */
    private String isRemind;
    private String msgId;
    private String createdate;
    private String personAccountId;
    private String pushType;
    private String pushAccountId;
    private String pId;

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getZanId() {
        return zanId;
    }

    public void setZanId(String zanId) {
        this.zanId = zanId;
    }

    public String getIsRemind() {
        return isRemind;
    }

    public void setIsRemind(String isRemind) {
        this.isRemind = isRemind;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getPersonAccountId() {
        return personAccountId;
    }

    public void setPersonAccountId(String personAccountId) {
        this.personAccountId = personAccountId;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getPushAccountId() {
        return pushAccountId;
    }

    public void setPushAccountId(String pushAccountId) {
        this.pushAccountId = pushAccountId;
    }

    /**
     * The accessor pair for pId keeps the lowercase p after get and set, following the field name
     * as written.
     */
    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }
}
