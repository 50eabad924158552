/*
 * Holds one album file as public fields with read-only getters; nothing here sets the fields, so
 * callers or a deserializer fill them directly.
 */
package cn.dortanor.ybt.ui.classzone.entity;

import java.io.Serializable;

public class AlbumPicture implements Serializable{

	public String fileId;
	public String fileParam;
	/**
	 * fileType and sourceType read 0 until assigned.
	 */
	public int fileType;
	public String fileUrl;
	public String fileCoverUrl;
	public String createdate;
	public int sourceType;

	public String getFileId() {
		return fileId;
	}

	public String getFileParam() {
		return fileParam;
	}

	public int getFileType() {
		return fileType;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public String getFileCoverUrl() {
		return fileCoverUrl;
	}

	public String getCreatedate() {
		return createdate;
	}


	public int getSourceType() {
		return sourceType;
	}
}
