/*
 * Integer message-type codes. The values are sparse (0, 1, 2, 11, 14, 20, 22), so callers compare
 * against the constants and cannot rely on a range.
 */
package cn.dortanor.commonlib.file.bean;

public class FileMsgType {
	public static final int MSG_TYPE_HEAD_PIC = 0;// head picture
	public static final int MSG_TYPE_NOTIFY = 1;
	public static final int MSG_TYPE_IM = 2; // im msg
	public static final int MSG_TYPE_CLASSZONE = 11;
	public static final int MSG_TYPE_CLASS_ALBUM = 14;
	public static final int MSG_TYPE_BASIC_PHOTO = 22;
	public static final int MSG_TYPE_XLOG = 20;

}
