/*
 * Plain holder for one app entry with a getter and setter per field; nothing validates or converts
 * the values.
 */
package cn.dortanor.ybt.bean;

import cn.dortanor.ybt.base.BaseBean;

/**
 * 发现页里的一个应用: 名字、图标、安卓包名、介绍页地址、是否要授权(auth 为 1)
 */
public class AppInfoBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	private String name;
	private String imageUrl;
	private String pathAndroid;
	private String appPageUrl;
	/**
	 * A plain int with no range check; it stays 0 until set.
	 */
	private int auth;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getPathAndroid() {
		return pathAndroid;
	}

	public void setPathAndroid(String pathAndroid) {
		this.pathAndroid = pathAndroid;
	}

	public String getAppPageUrl() {
		return appPageUrl;
	}

	public void setAppPageUrl(String appPageUrl) {
		this.appPageUrl = appPageUrl;
	}

	public int getAuth() {
		return auth;
	}

	public void setAuth(int auth) {
		this.auth = auth;
	}
}
