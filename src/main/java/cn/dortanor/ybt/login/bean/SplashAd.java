/*
 * One splash advert record as stored in SplashAdTable.
 */
package cn.dortanor.ybt.login.bean;

import java.io.Serializable;

public class SplashAd implements Serializable {
	
	public String imgurl;//广告图片 
	public String linkurl;//linkurl
	public String id ;
	public String name;
	public String startdate;
	public String enddate;
	public String linktype;
	public String localpath;
	
	/**
	 * Saved as an integer column; updateSplash writes back only this field.
	 */
	public int showed;

}
