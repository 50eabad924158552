/*
 * Plain getter and setter holder; the coordinates are kept as strings with no parsing or range
 * check, so callers convert them themselves.
 */
package cn.dortanor.ybt.map;

import cn.dortanor.ybt.base.BaseBean;

/**
 * 位置: 经纬度(文本)和地址, 在页面之间以 Serializable 传递
 */
public class MyLocationBean extends BaseBean {
	/**
	 * A fixed id keeps Java serialization from computing one that changes whenever the class does.
	 */
	private static final long serialVersionUID = 1L;

	private String latitude;
	private String longitude;
	private String address;

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
