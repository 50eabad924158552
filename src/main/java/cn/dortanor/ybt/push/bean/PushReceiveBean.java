/*
 * Holder for one pushed chat message, filled from JSON. Every scalar, including ids, types and
 * createdate, is kept as a String, so callers compare or parse the text themselves. Attachments
 * sit in fileInfo as a list of nested FileInfo records, and title is a public field read directly
 * rather than through an accessor.
 */
package cn.dortanor.ybt.push.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 个推透传的聊天消息(pushType 2 单聊, 3 群聊, 6 亲子), 由 json 解析而来
 */
public class PushReceiveBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String pushType;
	private String id;
	private String fromUid;
	private String fromUname;
	private String msgType;
	private String msgContent;
	private String groupId;
	private String groupName;
	private String groupType;
	/**
	 * Kept as text; no date format is parsed here.
	 */
	private String createdate;
	/**
	 * Has no initializer, so it stays null until set; check it before iterating.
	 */
	private List<FileInfo> fileInfo;
	/** 公众号消息的标题 */
	public String title;

	public String getPushType() {
		return pushType;
	}

	public void setPushType(String pushType) {
		this.pushType = pushType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFromUid() {
		return fromUid;
	}

	public void setFromUid(String fromUid) {
		this.fromUid = fromUid;
	}

	public String getFromUname() {
		return fromUname;
	}

	public void setFromUname(String fromUname) {
		this.fromUname = fromUname;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public List<FileInfo> getFileInfo() {
		return fileInfo;
	}

	public void setFileInfo(List<FileInfo> fileInfo) {
		this.fileInfo = fileInfo;
	}

	/**
	 * 消息的附件(语音、图片、视频)
	 */
	public static class FileInfo implements Serializable {
		private static final long serialVersionUID = 1L;

		public String fileId;
		public String fileParam;
		public String fileUrl;
	}
}
