/*
 * Mutable holder of two int codes, a data id, a title, content text and a long timestamp, read and
 * written only through getter/setter pairs.
 */
package cn.dortanor.commonlib.push.bean;

public class PushWeke {

	private int pushType;
	private int weikeType;
	/**
	 * A String id that stays null until setDataId is called.
	 */
	private String dataId;
	private String weikeTitle;
	private String weikeContent;
	/**
	 * Reads 0 until set. This class is not Serializable, unlike PushClasszone and PushStory.
	 */
	private long createdate;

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
