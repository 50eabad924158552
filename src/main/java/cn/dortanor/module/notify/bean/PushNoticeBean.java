/*
 * Read-only data record for a pushed notice, carrying content, sender, ids, title, signature,
 * organisation, push type, pusher account, timestamp and a confirm flag. It declares only getters
 * and no setters or constructor, so no field is ever assigned by code in this class.
 */
package cn.dortanor.module.notify.bean;

import cn.dortanor.commonlib.base.BaseBean;

public class PushNoticeBean extends BaseBean {

    private String noticeContent;     //    消息内容
    /**
     * An int here, whereas Notice keeps its msgType as a String, so values cannot be compared
     * directly across the two beans.
     */
    private int msgType;                   //    消息类型
    private String fromUid;                   //    消息发送者
    private String pId;                   //    推送id
    private String id;                   //    消息id
    private String title;                   //    标题
    private String signature;               // 签名
    private String orgId;                   //    所属组织
    private String orgName;
    //    推送类型
    private int pushType;
    private String pushAccountId;                   //    推送人人员账号Id
    /**
     * Raw timestamp as a long, reading 0 when absent; no unit conversion is applied here.
     */
    private long createdate;                   //    消息推送时间戳
    /**
     * Held as a String rather than a boolean, so callers compare its text to decide the confirm
     * state.
     */
    private String confirmFlag;        // 待确认标记

    public String getNoticeContent() {
        return noticeContent;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getpId() {
        return pId;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public int getPushType() {
        return pushType;
    }

    public String getPushAccountId() {
        return pushAccountId;
    }

    public String getSignature() {
        return signature;
    }

    public long getCreatedate() {
        return createdate;
    }

    public String getConfirmFlag() {
        return confirmFlag;
    }
}
