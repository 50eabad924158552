/*
 * Integer file-type codes 1 to 4 for image, audio, more and video.
 */
package cn.dortanor.commonlib.file.bean;

public class FileType {
	public static final int MSG_TYPE_IMAGE = 1; 
	public static final int MSG_TYPE_AUDIO = 2;
	public static final int MSG_TYPE_MORE = 3;
	public static final int MSG_TYPE_VIDEO = 4;
}
