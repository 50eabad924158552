/*
 * Micro-lesson push record with private fields, and getters and setters that store values as
 * given.
 */
package cn.dortanor.ybt.push.bean;

public class WekePush {
	private int pushType;
	/**
	 * weikeType and pushType are separate ints, each 0 until set.
	 */
	private int weikeType;
	/**
	 * String reference to the lesson data; it stays null until set.
	 */
	private String dataId; 
	private String weikeTitle;//微课标题
	private String weikeContent;//微课内容
	private long createdate;//创建时间
	
	public int getPushType() {
		return pushType;
	}
	public void setPushType(int pushType) {
		this.pushType = pushType;
	}
	public int getWeikeType() {
		return weikeType;
	}
	public void setWeikeType(int weikeType) {
		this.weikeType = weikeType;
	}
	public String getDataId() {
		return dataId;
	}
	public void setDataId(String dataId) {
		this.dataId = dataId;
	}
	public String getWeikeTitle() {
		return weikeTitle;
	}
	public void setWeikeTitle(String weikeTitle) {
		this.weikeTitle = weikeTitle;
	}
	public String getWeikeContent() {
		return weikeContent;
	}
	public void setWeikeContent(String weikeContent) {
		this.weikeContent = weikeContent;
	}
	public long getCreatedate() {
		return createdate;
	}
	public void setCreatedate(long createdate) {
		this.createdate = createdate;
	}

	
	
}
