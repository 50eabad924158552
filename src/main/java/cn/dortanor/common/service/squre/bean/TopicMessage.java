/*
 * Carries one topic post: its author, text, attached files, like and reply counts, the list of
 * likes and the reply thread, plus the progress and state used while a post is still being sent.
 * Its accessors only read or write public fields without checks. areaName, zans and replyList have
 * getters but no setters, so they can only be filled by writing the public field directly. For a
 * post created locally, tempId and msgId are two separate identifiers, and code matching such a
 * post may need to check both.
 */
package cn.dortanor.common.service.squre.bean;

import cn.dortanor.common.service.classzone.bean.FileBean;

import java.io.Serializable;
import java.util.List;

/**
 * One post in a topic, passed whole to the detail fragments as a Serializable argument. Every
 * element of its lists must therefore be Serializable too.
 */
public class TopicMessage  implements Serializable {

	public String msgId;
    public String tempId; //新建时的前台临时ID
    public String topicId;//专期ID
    public String topicName;//topic name
    public String msgType;
    public String areaName;
    public String content;
    public String createdate;//创建日期
    public String creatorName;
    public String creatorId;
    public String creatorAvatar;
    public String zaned;//赞过没有
    /**
     * zannum and replynum are strings, not numbers, so callers must parse them before doing
     * arithmetic. If a field was never filled it is null, and parsing it fails.
     */
    public String zannum;//赞数量
    public String replynum;//评论数量
    public List<FileBean> files;
    public List<ApprovalInfo> zans;//赞列表
    public List<ReplyBean> replyList;//回复列表
    /**
     * These two fields use the same state codes as the progress and state fields of
     * SquareOfflineMsgBean.
     */
    public int progress;
    public int state;//0.等待发送，1发送中,2.发送失败

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getTempId() {
		return tempId;
	}

	public void setTempId(String tempId) {
		this.tempId = tempId;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getCreatorName() {
		return creatorName;
	}

	public void setCreatorName(String creatorName) {
		this.creatorName = creatorName;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public String getCreatorAvatar() {
		return creatorAvatar;
	}

	public void setCreatorAvatar(String creatorAvatar) {
		this.creatorAvatar = creatorAvatar;
	}

	public String getZaned() {
		return zaned;
	}

	public void setZaned(String zaned) {
		this.zaned = zaned;
	}

	public String getZannum() {
		return zannum;
	}

	public void setZannum(String zannum) {
		this.zannum = zannum;
	}

	public String getReplynum() {
		return replynum;
	}

	public void setReplynum(String replynum) {
		this.replynum = replynum;
	}

	public List<FileBean> getFiles() {
		return files;
	}

	/**
	 * This keeps the caller's list itself rather than a copy, so later changes to that list show
	 * up in this post.
	 */
	public void setFiles(List<FileBean> files) {
		this.files = files;
	}

	public List<ApprovalInfo> getZans() {
		return zans;
	}

	public List<ReplyBean> getReplyList() {
		return replyList;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getState() {
		return state;
	}

	/**
	 * Any int is accepted; only 0, 1 and 2 are documented as meaningful.
	 */
	public void setState(int state) {
		this.state = state;
	}
}
