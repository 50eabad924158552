/*
 * Serializable status entry that pairs a STATUS string with its createdate.
 */
package cn.dortanor.ybt.activity.me.bean;

import java.io.Serializable;

public class Attendance implements Serializable {

	public String STATUS;
	public String createdate;
}
