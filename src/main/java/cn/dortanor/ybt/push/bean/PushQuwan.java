/*
 * Push record for a family-play item, held in private fields with getters and setters that store
 * values without checks.
 */
package cn.dortanor.ybt.push.bean;

public class PushQuwan {
	private long createdate;//创建时间
	private int qinziType;//趣玩类型270、新鲜资讯271、约玩活动274、影院活动275、聊天广场276、交友广场277、学习广场278、活动广场
	private String qinziTitle;//亲子标题
	/**
	 * Points at the item the push is about and is stored as given, null included.
	 */
	private String sourceId;
	private String qinziSubTitle;//亲子信息
	/**
	 * Independent of qinziType; neither setter reads or changes the other field.
	 */
	private int pushType;
	public long getCreatedate() {
		return createdate;
	}
	public void setCreatedate(long createdate) {
		this.createdate = createdate;
	}
	public String getQinziSubTitle() {
		return qinziSubTitle;
	}
	public void setQinziSubTitle(String qinziSubTitle) {
		this.qinziSubTitle = qinziSubTitle;
	}
	public int getPushType() {
		return pushType;
	}
	public void setPushType(int pushType) {
		this.pushType = pushType;
	}
	public String getQinziTitle() {
		return qinziTitle;
	}
	public void setQinziTitle(String qinziTitle) {
		this.qinziTitle = qinziTitle;
	}
	public int getQinziType() {
		return qinziType;
	}
	public void setQinziType(int qinziType) {
		this.qinziType = qinziType;
	}
	public String getSourceId() {
		return sourceId;
	}
	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}
	
	
}
