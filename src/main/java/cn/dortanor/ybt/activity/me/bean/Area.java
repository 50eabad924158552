/*
 * Serializable area record whose parentareaid links it to a parent area; every value is held as a
 * string.
 */
package cn.dortanor.ybt.activity.me.bean;

import java.io.Serializable;

public class Area implements Serializable {
	
	public String arealevel;
	public String areaname;
	public String id;
	public String isleaf;
	public String parentareaid;

}
