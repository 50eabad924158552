/*
 * Holds the int codes for the two class-zone push kinds: 1 for a new message and 2 for a new
 * notice.
 */
package cn.dortanor.common.service.classzone;

public class ClasszonePushType {
	/**
	 * 新的留言
	 */
	public static int DB_TYPE_NEW_MSG = 1;
	/**
	 * 新的公告
	 */
	public static int DB_TYPE_NEW_NOTICE = 2;
}
