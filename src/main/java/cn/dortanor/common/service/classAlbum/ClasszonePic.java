/*
 * Holds one album picture as public, serializable fields; only the id, file id, creation date and
 * attached FileBean have getters, so callers read or set every other field, such as status or
 * localPath, directly.
 */
package cn.dortanor.common.service.classAlbum;

import cn.dortanor.common.service.classzone.bean.FileBean;

import java.io.Serializable;

public class ClasszonePic implements Serializable{
	
	/**
	 * The fixed serialVersionUID keeps stored pictures readable across compatible field changes.
	 */
	private static final long serialVersionUID = -172434639365357431L;
	public String id;
	public int albumId;
	public int qId;
	public int creatorId;
	public String fileId;
	public String localPath;
	public int status;
	public String createdate;
	public FileBean file;

	public String getId() {
		return id;
	}

	public String getFileId() {
		return fileId;
	}

	public String getCreatedate() {
		return createdate;
	}

	public FileBean getFile() {
		return file;
	}
}
