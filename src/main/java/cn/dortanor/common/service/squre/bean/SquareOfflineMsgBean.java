/*
 * Holds one post waiting in a send queue: its ids, target topic, type, text, attached image files
 * and how far sending has got. Each getter and setter only reads or writes its public field with
 * no checks, so writing the field directly does the same thing. Java serialization of an instance
 * also writes the files list, so it succeeds only if that list and its FileBean elements are
 * serializable.
 */
package cn.dortanor.common.service.squre.bean;

import cn.dortanor.common.service.classzone.bean.FileBean;

import java.io.Serializable;
import java.util.List;

public class SquareOfflineMsgBean implements Serializable{
	public String qid;
    public String topicId;
    public String msgId;
    public String msgType;
    public String content;
    public String topicName;
    /**
     * Upload progress for a queued post. state uses the same codes as TopicMessage.state.
     */
    public int progress;
    public int state;//0.等待发送，1发送中,2.发送失败
    public List<FileBean> files;//图片上传文件

	public String getQid() {
		return qid;
	}

	public void setQid(String qid) {
		this.qid = qid;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public String getMsgId() {
		return msgId;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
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
	 * Any int is accepted here, although only 0, 1 and 2 have a documented meaning.
	 */
	public void setState(int state) {
		this.state = state;
	}

	public List<FileBean> getFiles() {
		return files;
	}

	/**
	 * This keeps the caller's list itself rather than a copy, so later changes to that list show
	 * up in this bean.
	 */
	public void setFiles(List<FileBean> files) {
		this.files = files;
	}
}
