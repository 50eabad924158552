/*
 * Story push record with private fields and plain accessors. It implements Serializable, so
 * instances can go through Java object serialization.
 */
package cn.dortanor.ybt.push.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding,
 * removing or retyping a field changes it.
 */
public class PushStory implements Serializable{

	/**
	 * Cover picture reference kept as a String; the class neither loads nor validates it.
	 */
	private String storyCoverPic;
	private int storyType;
	private String storyTitle;
	private long createdate;
	private int pushType;
	private String storySubTitle;
	private String sourceId;
	
	public String getStoryCoverPic() {
		return storyCoverPic;
	}
	public void setStoryCoverPic(String storyCoverPic) {
		this.storyCoverPic = storyCoverPic;
	}
	public String getStoryTitle() {
		return storyTitle;
	}
	public void setStoryTitle(String storyTitle) {
		this.storyTitle = storyTitle;
	}
	public long getCreatedate() {
		return createdate;
	}
	public void setCreatedate(long createdate) {
		this.createdate = createdate;
	}
	public int getPushType() {
		return pushType;
	}
	public void setPushType(int pushType) {
		this.pushType = pushType;
	}
	public String getStorySubTitle() {
		return storySubTitle;
	}
	public void setStorySubTitle(String storySubTitle) {
		this.storySubTitle = storySubTitle;
	}
	public int getStoryType() {
		return storyType;
	}
	public void setStoryType(int storyType) {
		this.storyType = storyType;
	}
	public String getSourceId() {
		return sourceId;
	}
	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}
	
}
