/*
 * Plain getter and setter holder for one pushed notice; nothing is checked, so unset ints read as
 * 0 and unset strings as null.
 */
package cn.dortanor.ybt.push.bean;

import cn.dortanor.ybt.base.BaseBean;

/**
 * 个推透传的通知/公告: 通知id、发送人、标题、内容(xml)、机构, showKaiTong 为 1 时未开通业务不能查看
 */
public class PushNoticeBean extends BaseBean {
	/**
	 * Fixed so Java serialization does not derive a new id from the shape of the class.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private int fromUid;
	private int pushType;
	private int msgType;
	private String title;
	private String noticeContent;
	/**
	 * The only id kept as a string; the other ids are ints.
	 */
	private String orgId;
	private int showKaiTong;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getFromUid() {
		return fromUid;
	}

	public void setFromUid(int fromUid) {
		this.fromUid = fromUid;
	}

	public int getPushType() {
		return pushType;
	}

	public void setPushType(int pushType) {
		this.pushType = pushType;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNoticeContent() {
		return noticeContent;
	}

	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}

	public String getOrgId() {
		return orgId;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public int getShowKaiTong() {
		return showKaiTong;
	}

	public void setShowKaiTong(int showKaiTong) {
		this.showKaiTong = showKaiTong;
	}
}
