/*
 * Holds a group's data as plain fields with getters and setters: qunName, qunId, qunState,
 * qunManagerId, qunImageUrl, qunType, memberCount and version. It extends BaseBean and adds no
 * logic, so each getter returns exactly what was last set.
 */
package cn.dortanor.module.chat.bean;

import cn.dortanor.commonlib.base.BaseBean;

public class GroupInfo extends BaseBean {
	private String qunName;
	private String qunId;
	/**
	 * qunState and memberCount default to 0 when never set, and the String fields default to null.
	 */
	private int qunState;
	private String qunManagerId;
	private String qunImageUrl;
	private String qunType;
	private int memberCount;
	private String version;

	public String getQunName() {
		return qunName;
	}

	public void setQunName(String qunName) {
		this.qunName = qunName;
	}

	public String getQunId() {
		return qunId;
	}

	public void setQunId(String qunId) {
		this.qunId = qunId;
	}

	public int getQunState() {
		return qunState;
	}

	public void setQunState(int qunState) {
		this.qunState = qunState;
	}

	public String getQunManagerId() {
		return qunManagerId;
	}

	public void setQunManagerId(String qunManagerId) {
		this.qunManagerId = qunManagerId;
	}

	public String getQunImageUrl() {
		return qunImageUrl;
	}

	public void setQunImageUrl(String qunImageUrl) {
		this.qunImageUrl = qunImageUrl;
	}

	public String getQunType() {
		return qunType;
	}

	public void setQunType(String qunType) {
		this.qunType = qunType;
	}

	public int getMemberCount() {
		return memberCount;
	}

	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
