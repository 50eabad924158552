/*
 * Holds one area record as five public string fields with plain get and set accessors that do no
 * checking, so any value, null included, is stored and returned unchanged.
 */
package cn.dortanor.common.service.me;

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

	public String getArealevel() {
		return arealevel;
	}

	public void setArealevel(String arealevel) {
		this.arealevel = arealevel;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIsleaf() {
		return isleaf;
	}

	public void setIsleaf(String isleaf) {
		this.isleaf = isleaf;
	}

	/**
	 * Setters only assign, and since the fields are public, other code can also write them
	 * directly without going through these methods.
	 */
	public void setParentareaid(String parentareaid) {
		this.parentareaid = parentareaid;
	}

	public String getParentareaid() {
		return parentareaid;
	}
}
