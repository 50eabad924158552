/*
 * Serializable holder for one posted message: its text, topic, shared items, attached files,
 * optional video and weekly rank, author and counters. Each value is a public field with a
 * matching getter and setter. The setters only assign, so nothing is checked, copied or derived
 * from another field; the counters accept any int, including negative values.
 */
package cn.dortanor.common.service.classzone.bean;

import java.io.Serializable;
import java.util.List;

public class ClasszoneMsgMessage implements Serializable{

	private static final long serialVersionUID = 5568923929830784877L;
	public String qId;
	public String msgId;
	public String content;
	public String topicId;
	public String topicName;
	/**
	 * Kept by reference: setShares stores the caller's list and getShares returns that same list,
	 * so changes through either side reach one shared object; null is allowed.
	 */
	public List<ItemStruct> shares;

	public String creatorId;
	public String personName;
	public String createdate;
	/**
	 * zanNum, viewNum and commentNum start at zero and change only through their setters or direct
	 * writes; nothing here recounts them from likes, views or comments.
	 */
	public int zanNum;
	public int viewNum;
	public int commentNum;
	public List<FileBean> files;
	/**
	 * This tempid is separate from ClasszoneMessage.tempid. Ordering and equality there read only
	 * the outer tempid and msg.msgId.
	 */
	public String tempid;
	/**
	 * The field keeps its capital M, so code that reads fields by name sees MsgType, while the
	 * accessors are named getMsgType and setMsgType.
	 */
	public String MsgType;
	/**
	 * msgVideo and rank stay null unless assigned, so readers must check them before use.
	 */
	public ClasszoneMsgVideo msgVideo;
	public CzWeekRank rank;

	public String jxlxUserId;

	public int jxlxUserType;

	/**
	 * The lowercase q in getqId and setqId mirrors the qId field name.
	 */
	public String getqId() {
		return qId;
	}

	public void setqId(String qId) {
		this.qId = qId;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public List<ItemStruct> getShares() {
		return shares;
	}

	public void setShares(List<ItemStruct> shares) {
		this.shares = shares;
	}

	public String getCreatorId() {
		return creatorId;
	}

	public void setCreatorId(String creatorId) {
		this.creatorId = creatorId;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public int getZanNum() {
		return zanNum;
	}

	public void setZanNum(int zanNum) {
		this.zanNum = zanNum;
	}

	public int getViewNum() {
		return viewNum;
	}

	public void setViewNum(int viewNum) {
		this.viewNum = viewNum;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public List<FileBean> getFiles() {
		return files;
	}

	/**
	 * Stores the given list itself, so later changes to the caller's list show up in this message.
	 */
	public void setFiles(List<FileBean> files) {
		this.files = files;
	}

	public String getTempid() {
		return tempid;
	}

	public void setTempid(String tempid) {
		this.tempid = tempid;
	}

	public String getMsgType() {
		return MsgType;
	}

	public void setMsgType(String MsgType) {
		this.MsgType = MsgType;
	}

	public ClasszoneMsgVideo getMsgVideo() {
		return msgVideo;
	}

	public void setMsgVideo(ClasszoneMsgVideo msgVideo) {
		this.msgVideo = msgVideo;
	}

	public CzWeekRank getRank() {
		return rank;
	}

	public void setRank(CzWeekRank rank) {
		this.rank = rank;
	}

	public String getJxlxUserId() {
		return jxlxUserId;
	}

	public void setJxlxUserId(String jxlxUserId) {
		this.jxlxUserId = jxlxUserId;
	}

	public int getJxlxUserType() {
		return jxlxUserType;
	}

	public void setJxlxUserType(int jxlxUserType) {
		this.jxlxUserType = jxlxUserType;
	}
}
