/*
 * Plain holder linking a picture's file id and path to a user, an ID, a timestamp and an int
 * state.
 */
package cn.dortanor.ybt.activity.me.bean;

public class BasePictureEntity {
	public String fileId;
	public String filePath;
	public String userId;
	public String ID;
	public String timeStamp;
	public int state;
}
