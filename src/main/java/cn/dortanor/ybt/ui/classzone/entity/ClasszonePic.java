package cn.dortanor.ybt.ui.classzone.entity;

import java.io.Serializable;

public class ClasszonePic implements Serializable{
	
	/**
	 * The fixed serialVersionUID keeps stored pictures readable across compatible field changes.
	 */
	private static final long serialVersionUID = -172434639365357431L;
	public int id;
	public int albumId;
	public int qId;
	public int creatorId;
	public String fileId;
	public String localPath;
	public int status;
	public String createdate;

}
