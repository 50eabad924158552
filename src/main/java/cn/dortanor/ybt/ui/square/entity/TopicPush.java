/*
 * Serializable record of eleven String fields, ids and dates included, each behind a getter and
 * setter pair. Any numeric or date handling is left to the caller.
 */
package cn.dortanor.ybt.ui.square.entity;

import java.io.Serializable;

public class TopicPush  implements Serializable {
	
	private String personName;
	private String msgId;
	/**
	 * topicId is a String here while the Topic entity uses an int, so lookups across them need
	 * parsing.
	 */
	private String topicId;
	/**
	 * isRemind, like every field here, is text, so checks against it must compare strings.
	 */
	private String isRemind;
	private String msgType; 
	private String zanId;
	private String createdate;
	private String pId;
	private String personAccountId;
	private String pushAccountId;
	private String pushType;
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
	 * These accessors keep the field's lowercase p after get and set.
	 */
	public String getpId() {
		return pId;
	}
	public void setpId(String pId) {
		this.pId = pId;
	}
	
}
