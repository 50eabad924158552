/*
 * A serializable record of one history entry: a person's name, id and avatar, a creation date as
 * text, message, history and other ids, a raw content string with a separate contentStr, a type
 * string, a temp id, and optional file, share and video attachments. Every field is set and read
 * through a plain accessor pair. No accessor checks, defaults or derives a value, so a getter
 * returns null or 0 until its setter has run.
 */
package cn.dortanor.ybt.bean;

import cn.dortanor.ybt.classzone.entity.ClasszoneMsgVideo;
import cn.dortanor.ybt.classzone.util.ClasszoneMessageXmlHandler;

import java.io.Serializable;
import java.util.List;

/**
 * There is no explicit serialVersionUID, so the JVM derives one from the class shape, and adding
 * or changing a field changes it.
 */
public class HistoryClasszone implements Serializable{
	private String personName;
	private int creatorId;
	private String createdate;
	private int msgId;
	private int hisId;
	private int qid;
	private String content;
	private String contentStr;
	private String u_headportrait;
	/**
	 * The field is spelled with a capital M. setMsgType can assign it without this because its
	 * parameter is named msgtype.
	 */
	private String MsgType;
	private String tempid;
	private ClasszoneMsgVideo msgVideo;

	/**
	 * These list setters store the caller's list itself, so later changes to that list show
	 * through the getters.
	 */
	private List<FileBean> files;
	private List<ClasszoneMessageXmlHandler.ItemStruct> shares;
	
	public void setPersonName(String personName) {
		this.personName = personName;
	}
	public void setCreatorId(int creatorId) {
		this.creatorId = creatorId;
	}
	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}
	public void setU_headportrait(String u_headportrait) {
		this.u_headportrait = u_headportrait;
	}
	public void setQid(int qid) {
		this.qid = qid;
	}
	public void setContent(String content) {
		this.content = content;
	}
	
	public String getPersonName() {
		return personName;
	}
	public int getCreatorId() {
		return creatorId;
	}
	public String getCreatedate() {
		return createdate;
	}
	public int getMsgId() {
		return msgId;
	}
	public String getU_headportrait() {
		return u_headportrait;
	}
	public int getQid() {
		return qid;
	}
	public String getContent() {
		return content;
	}
	public String getContentStr() {
		return contentStr;
	}
	public void setContentStr(String contentStr) {
		this.contentStr = contentStr;
	}
	public String getMsgType() {
		return MsgType;
	}
	public void setMsgType(String msgtype) {
		MsgType = msgtype;
	}
	public List<FileBean> getFiles() {
		return files;
	}
	public void setFiles(List<FileBean> files) {
		this.files = files;
	}
	public List<ClasszoneMessageXmlHandler.ItemStruct> getShares() {
		return shares;
	}
	public void setShares(List<ClasszoneMessageXmlHandler.ItemStruct> shares) {
		this.shares = shares;
	}
	public String getTempid() {
		return tempid;
	}
	public void setTempid(String tempid) {
		this.tempid = tempid;
	}
	public int getHisId() {
		return hisId;
	}
	public void setHisId(int hisId) {
		this.hisId = hisId;
	}
	public ClasszoneMsgVideo getMsgVideo() {
		return msgVideo;
	}
	public void setMsgVideo(ClasszoneMsgVideo msgVideo) {
		this.msgVideo = msgVideo;
	}
}
