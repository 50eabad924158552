/*
 * Mutable data holder for one notice message. It carries sender and recipient names and ids,
 * content text, timing strings, attachments and an MpInfo. Every property is a plain getter/setter
 * pair with no validation, and unset fields keep Java defaults: null for objects and 0 for ints.
 */
package cn.dortanor.module.notify.bean;

import cn.dortanor.commonlib.base.BaseBean;
import cn.dortanor.commonlib.bean.MpInfo;
import cn.dortanor.commonlib.file.bean.FileBean;

import java.util.List;

public class Notice extends BaseBean {

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this notice. It is null until setFiles runs.
     */
    public List<FileBean> getFiles() {
        return files;
    }

    public void setFiles(List<FileBean> files) {
        this.files = files;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public MpInfo getMpInfo() {
        return mpInfo;
    }

    public void setMpInfo(MpInfo mpInfo) {
        this.mpInfo = mpInfo;
    }

    /**
     * Kept as text here, unlike the int msgType in PushNoticeBean, so comparisons need string
     * equality rather than ==.
     */
    private String msgType;

    private int msgChannel;             // 消息渠道

    /**
     * createTime and sendTime are stored as raw strings; this class never parses or checks their
     * format.
     */
    private String createTime;         //消息创建时间

    private String orgId;
    /**
     * Plain int that reads 0 when never set; the class attaches no meaning to particular values.
     */
    private int showKaiTong;
    private String xxtMsgId;
    private String sendAccountId;
    private String fromUserName;
    private String content;
    private String notifyMsgId;
    private String toUserName;

    /**
     * 公告发送时间
	 */
    private String sendTime;

    public int getShowKaiTong() {
        return showKaiTong;
    }

    public void setShowKaiTong(int showKaiTong) {
        this.showKaiTong = showKaiTong;
    }

    private List<FileBean> files;

    /**
     * files and mpInfo both start as null, so readers must check before iterating or
     * dereferencing.
     */
    private MpInfo mpInfo;

    public String getXxtMsgId() {
        return xxtMsgId;
    }

    public void setXxtMsgId(String xxtMsgId) {
        this.xxtMsgId = xxtMsgId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDestInfo() {
        return destInfo;
    }

    public void setDestInfo(String destInfo) {
        this.destInfo = destInfo;
    }

    private String destInfo;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    private String sendName;

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }


    /**
     * Independent of content; setting one never updates the other.
     */
    private String msgContent; //消息内容

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getWebId() {
        return webId;
    }

    public void setWebId(String webId) {
        this.webId = webId;
    }

    private String webId;  //公告webid

    public String getSendAccountId() {
        return sendAccountId;
    }

    public void setSendAccountId(String sendAccountId) {
        this.sendAccountId = sendAccountId;
    }

    public int getMsgChannel() {
        return msgChannel;
    }

    public void setMsgChannel(int msgChannel) {
        this.msgChannel = msgChannel;
    }

    public String getNotifyMsgId() {
        return notifyMsgId;
    }

    public String getSendPersonId() {
        return sendPersonId;
    }

    public String getSendPersonType() {
        return sendPersonType;
    }

    public void setSendPersonType(String sendPersonType) {
        this.sendPersonType = sendPersonType;
    }

    public void setSendPersonId(String sendPersonId) {
        this.sendPersonId = sendPersonId;
    }

    /**
     * sendPersonId and sendPersonType are set separately, and nothing here keeps the two
     * consistent.
     */
    private String sendPersonId;
    private String sendPersonType;
    private String unitId;

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setNotifyMsgId(String notifyMsgId) {
        this.notifyMsgId = notifyMsgId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }
}
