package cn.dortanor.ybt.ui.user.bean;

import java.io.Serializable;

/**
 * One row of ALLAreaTable. All fields are strings, including isleaf.
 */
public class Area implements Serializable{

	/**
	 * 省市区
	 */
	public String arealevel;
	/**
	 * 区域名字
	 */
	public String areaname;
	/**
	 * 区域ID 
	 */
	public String id;
	/**
	 * 是否为末级区域
	 */
	public String isleaf;
	/**
	 * 父id
	 */
	public String parentareaid;
}
