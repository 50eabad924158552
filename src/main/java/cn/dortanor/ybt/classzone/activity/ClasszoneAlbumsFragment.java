/*
 * Repeats the four album message ids, 1 to 4, with the same values as ClasszoneAlbumsBaseActivity.
 */
package cn.dortanor.ybt.classzone.activity;

public class ClasszoneAlbumsFragment{
	public static final int MSGID_ALBUM_SELECTED = 1;
	public static final int MSGID_ALBUM_ADD = 2;
	public static final int MSGID_ALBUM_MODI = 3;
	public static final int MSGID_ALBUM_DEL = 4;
}
