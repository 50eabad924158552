/*
 * Serializable topic model with private fields behind plain getter and setter pairs. It covers the
 * name, intro, image, file ids, message and view counts, an isact flag, publish and end times, and
 * an external name, title and URL. No accessor checks or changes the value it stores.
 */
package cn.dortanor.ybt.ui.square.entity;

import java.io.Serializable;

public class Topic implements Serializable{
	
	private String extName;
	/**
	 * msgnum and viewnum are plain ints: setters store any value, including negatives, with no
	 * bound or overflow check.
	 */
	private int msgnum;
	private int isact;
	private int viewnum;
	private String topicImg;
	private String fileIds;
	private String extTitle;
	private String topicIntro;
	/**
	 * pubdate and enddate are longs here, while the list response's nested Topic carries them as
	 * Strings, so copying between the two needs parsing.
	 */
	private long pubdate;
	private String extUrl;
	/**
	 * topicId is an int here but a String in Banner, TopicPush and the list response, so matching
	 * a topic across them needs a conversion.
	 */
	private int topicId;
	private long enddate;
	private String topicName;
	
	public String getExtName() {
		return extName;
	}
	public void setExtName(String extName) {
		this.extName = extName;
	}
	public int getMsgnum() {
		return msgnum;
	}
	public void setMsgnum(int msgnum) {
		this.msgnum = msgnum;
	}
	public int getIsact() {
		return isact;
	}
	public void setIsact(int isact) {
		this.isact = isact;
	}
	public int getViewnum() {
		return viewnum;
	}
	public void setViewnum(int viewnum) {
		this.viewnum = viewnum;
	}
	public String getTopicImg() {
		return topicImg;
	}
	public void setTopicImg(String topicImg) {
		this.topicImg = topicImg;
	}
	public String getFileIds() {
		return fileIds;
	}
	public void setFileIds(String fileIds) {
		this.fileIds = fileIds;
	}
	public String getExtTitle() {
		return extTitle;
	}
	public void setExtTitle(String extTitle) {
		this.extTitle = extTitle;
	}
	public String getTopicIntro() {
		return topicIntro;
	}
	public void setTopicIntro(String topicIntro) {
		this.topicIntro = topicIntro;
	}
	public long getPubdate() {
		return pubdate;
	}
	public void setPubdate(long pubdate) {
		this.pubdate = pubdate;
	}
	public String getExtUrl() {
		return extUrl;
	}
	public void setExtUrl(String extUrl) {
		this.extUrl = extUrl;
	}
	public int getTopicId() {
		return topicId;
	}
	public void setTopicId(int topicId) {
		this.topicId = topicId;
	}
	public long getEnddate() {
		return enddate;
	}
	public void setEnddate(long enddate) {
		this.enddate = enddate;
	}
	public String getTopicName() {
		return topicName;
	}
	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}
}
