/*
 * Holds one push record in plain private fields. Each field has a getter and a setter with no
 * checks, so any value, including a null string, is stored and returned unchanged.
 */
package cn.dortanor.ybt.push.bean;

public class FirstBean {
	
	private String dataId ;
	//链接地址：1，图片地址：2，视频地址：3
	private int urlAddressType;
	private String urlAddressSubTitle ;
	/**
	 * Kept as a long, while the BaseBean-based push beans here hold createdate as a String, so
	 * code moving a date between the two kinds must convert it.
	 */
	private long createdate;
	private String urlAddress;
	private String urlAddressTitle;
	/**
	 * Numeric push kind, not checked against any range; an instance whose setter was never called
	 * reports 0.
	 */
	private int pushType;
	private String pushAccountId;
	private int pId;
		
	public String getDataId() {
		return dataId;
	}
	public void setDataId(String dataId) {
		this.dataId = dataId;
	}
	public int getUrlAddressType() {
		return urlAddressType;
	}
	public void setUrlAddressType(int urlAddressType) {
		this.urlAddressType = urlAddressType;
	}
	public String getUrlAddressSubTitle() {
		return urlAddressSubTitle;
	}
	public void setUrlAddressSubTitle(String urlAddressSubTitle) {
		this.urlAddressSubTitle = urlAddressSubTitle;
	}
	public long getCreatedate() {
		return createdate;
	}
	public void setCreatedate(long createdate) {
		this.createdate = createdate;
	}
	public String getUrlAddress() {
		return urlAddress;
	}
	public void setUrlAddress(String urlAddress) {
		this.urlAddress = urlAddress;
	}
	public String getUrlAddressTitle() {
		return urlAddressTitle;
	}
	public void setUrlAddressTitle(String urlAddressTitle) {
		this.urlAddressTitle = urlAddressTitle;
	}
	public int getPushType() {
		return pushType;
	}
	public void setPushType(int pushType) {
		this.pushType = pushType;
	}
	public String getPushAccountId() {
		return pushAccountId;
	}
	public void setPushAccountId(String pushAccountId) {
		this.pushAccountId = pushAccountId;
	}
	public int getPId() {
		return pId;
	}
	public void setPId(int pId) {
		this.pId = pId;
	}
}
