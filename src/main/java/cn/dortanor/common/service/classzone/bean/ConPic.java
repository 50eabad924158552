/*
 * Holds one picture entry for the class detail view: a file id, an int flag, a sequence number and
 * a creation time stored as a long, with accessors only.
 */
package cn.dortanor.common.service.classzone.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 功能：班级详情信息中的图片展示
 **/
public class ConPic extends BaseBean {
	private long createtime;
	private String picFileId;
	private int picFlag;
	/**
	 * Only stored here; ordering pictures by seq is left to callers.
	 */
	private int seq;

	public String getPicFileId() {
		return picFileId;
	}

	public void setPicFileId(String picFileId) {
		this.picFileId = picFileId;
	}

	public int getPicFlag() {
		return picFlag;
	}

	public void setPicFlag(int picFlag) {
		this.picFlag = picFlag;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public long getCreatetime() {
		return createtime;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}
}
