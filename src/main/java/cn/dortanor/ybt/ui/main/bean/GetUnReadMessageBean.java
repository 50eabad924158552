package cn.dortanor.ybt.ui.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Response of the unread-message query: result fields plus one page of messages. The paging values
 * stay strings as received.
 */
public class GetUnReadMessageBean implements Serializable {

	private static final long serialVersionUID = -1680958939324662875L;
	public String resultCode;
	public String resultMsg;
	public String pageCurrent;
	public String pageSize;
	public String totalPage;
	public String _rc;
	public List<UnReadMessageBean> data;

	/**
	 * Non-static inner class, so each instance holds a reference to an enclosing
	 * GetUnReadMessageBean.
	 */
	public class UnReadMessageBean {
		public String content;
		public String id;
		public String createdate;
		public String fromid;
		public String fromuname;
		public String type;
		public String group_id;
		public String toid;
		public List<FileInfo> fileInfo;

		public class FileInfo {
			public String fileParam;
			public String fileId;
			public String fileUrl;
			public String fileType;
		}

		public List<FileInfo> getFileInfo() {
			return fileInfo;
		}

		public String getFromuname() {
			return fromuname;
		}

		public String getContent() {
			return content;
		}

		public String getId() {
			return id;
		}

		public String getCreatedate() {
			return createdate;
		}

		public String getFromid() {
			return fromid;
		}

		public String getType() {
			return type;
		}

		public String getToid() {
			return toid;
		}

		public String getGroup_id() {
			return group_id;
		}
	}
}
