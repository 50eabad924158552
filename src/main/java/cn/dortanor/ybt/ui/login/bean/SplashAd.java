/*
 * Holds one splash advertisement row of SplashAdTable: image and link data, its display window, a
 * local file path and an integer showed value.
 */
package cn.dortanor.ybt.ui.login.bean;

import java.io.Serializable;

public class SplashAd implements Serializable
{
	public String id;
	public String name;
	public String imgurl;
	public String linkurl;
	public String startdate;
	public String enddate;
	public String localpath;
	public String linktype;
	public int showed;
}
