/*
 * Holds the server's reply to sending a chat message: a result code and text, plus Data with the
 * stored message's id, creation date and a list of attachment file ids. Every field has accessors
 * except fileInfo and fileId, which are public and read directly.
 */
package cn.dortanor.ybt.ui.chat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发送聊天消息的返回: resultCode "1" 送达, data 为服务器上的这条消息(id、时间、附件)
 */
public class SendChatMessageSuccessBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String resultCode;
	private String resultMsg;
	private Data data;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public static class Data implements Serializable {
		private static final long serialVersionUID = 1L;

		private String id;
		private String createdate;
		/**
		 * Public with no accessors, unlike the other Data fields.
		 */
		public List<FileInfo> fileInfo;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getCreatedate() {
			return createdate;
		}

		public void setCreatedate(String createdate) {
			this.createdate = createdate;
		}
	}

	/**
	 * Each attachment entry keeps only its file id.
	 */
	public static class FileInfo implements Serializable {
		private static final long serialVersionUID = 1L;

		public String fileId;
	}
}
