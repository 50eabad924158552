/*
 * Holds eight push values through plain setters and getters: int push type, message type, account
 * id and pId, string activity id, title and remind text, and a long timestamp. It extends
 * BaseBean, but nothing in this class overrides or calls any of BaseBean's members. No field is
 * checked or derived from another.
 */
package cn.dortanor.commonlib.push.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 圈玩友盟push bean
 */
public class PushQuwanNew extends BaseBean {

    private int pushType; // 推送类型
    private String activityId; // 对象id
    private int msgType; // 活动类型
    private String title; // 活动标题
    /**
     * An int here, whereas PushClasszone and PushWebUrl store pushAccountId as a String, so only
     * numeric ids fit and an unset value reads 0.
     */
    private int pushAccountId; // 发起人的家长id
    private int pId; // 消息id
    private long createdate; // 推送时间
    private String remind; // 提示内容

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPushAccountId(int pushAccountId) {
        this.pushAccountId = pushAccountId;
    }

    /**
     * Because the accessors are named setPId/getPId, JavaBeans introspection reports the property
     * as PId, not pId. PushClasszone uses getpId/setpId instead, so the two beans expose
     * differently named properties.
     */
    public void setPId(int pId) {
        this.pId = pId;
    }

    public void setCreatedate(long createdate) {
        this.createdate = createdate;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public int getPushType() {
        return pushType;
    }

    public String getActivityId() {
        return activityId;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getTitle() {
        return title;
    }

    public int getPushAccountId() {
        return pushAccountId;
    }

    public int getPId() {
        return pId;
    }

    public long getCreatedate() {
        return createdate;
    }

    public String getRemind() {
        return remind;
    }
}
