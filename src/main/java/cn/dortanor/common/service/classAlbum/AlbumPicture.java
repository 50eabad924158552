/*
 * One album media file: id, parameter, type, URLs, creation text and source type. Fields are
 * public and have getters but no setters, so values are written straight to the fields.
 */
package cn.dortanor.common.service.classAlbum;

import cn.dortanor.commonlib.base.BaseBean;

public class AlbumPicture extends BaseBean {

	public String fileId;
	public String fileParam;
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
