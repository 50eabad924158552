/*
 * Holds a video body: file id, text content, file type, size, URLs for the file and its thumbnail,
 * file name and an MD5 value, with plain getters and setters only.
 */
package cn.dortanor.common.service.classzone.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 功能：视频类型对应消息体
 **/
public class ClasszoneMsgVideo extends BaseBean {
	/**
	 * Field names start with a capital, so the setters assign without this. The lowercase
	 * parameter names differ only in case and do not shadow the fields.
	 */
	private String FileId;
	private String Content;
	private int FileType;
	private long FileSize;
	private String FileUrl;
	private String ThumbUrl;
	private String FileName;
	private String videoMD5;

	public String getFileId() {
		return FileId;
	}

	public void setFileId(String fileId) {
		FileId = fileId;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public int getFileType() {
		return FileType;
	}

	public void setFileType(int fileType) {
		FileType = fileType;
	}

	public long getFileSize() {
		return FileSize;
	}

	public void setFileSize(long fileSize) {
		FileSize = fileSize;
	}

	public String getFileUrl() {
		return FileUrl;
	}

	public void setFileUrl(String fileUrl) {
		FileUrl = fileUrl;
	}

	public String getThumbUrl() {
		return ThumbUrl;
	}

	public void setThumbUrl(String thumbUrl) {
		ThumbUrl = thumbUrl;
	}

	public String getFileName() {
		return FileName;
	}

	public void setFileName(String fileName) {
		FileName = fileName;
	}

	public String getVideoMD5() {
		return videoMD5;
	}

	public void setVideoMD5(String videoMD5) {
		this.videoMD5 = videoMD5;
	}
}
