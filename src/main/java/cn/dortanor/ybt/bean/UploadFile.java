/*
 * Public mutable fields follow one file through upload: isUpload starts false and fileId stays
 * null until set.
 */
package cn.dortanor.ybt.bean;

import java.io.Serializable;

/**
 * 待上传的一个文件: 本地路径, 是否已上传, 上传后服务器的文件id
 */
public class UploadFile implements Serializable {
	private static final long serialVersionUID = 1L;

	public String path;
	public boolean isUpload;
	public String fileId;
}
