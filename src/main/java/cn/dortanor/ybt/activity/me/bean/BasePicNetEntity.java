/*
 * Plain holder for one network picture's id, paths, parameter and type, all kept as strings.
 */
package cn.dortanor.ybt.activity.me.bean;

public class BasePicNetEntity {
	
	public String fileId;
	public String filePath;
	public String fileCoverPath;
	public String fileParam;
	public String fileType;
	
}
