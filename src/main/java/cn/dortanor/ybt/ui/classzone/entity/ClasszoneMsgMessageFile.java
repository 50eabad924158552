/*
 * Describes one file attached to a message as public, capitalised fields with no methods; FileSize
 * is a long.
 */
package cn.dortanor.ybt.ui.classzone.entity;

import java.io.Serializable;

public class ClasszoneMsgMessageFile implements Serializable{

	private static final long serialVersionUID = 2303549629709745008L;

	public int	FileType;
	public String FileName;
	public long	FileSize;
	public String FileParam;
	public String FileUrl;
	public String FileId;
	public String VideoThumbUrl;
	public String VideoMD5;


}
