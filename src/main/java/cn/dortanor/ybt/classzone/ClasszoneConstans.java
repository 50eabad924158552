/*
 * Shared constants for the class-zone screens: the cover's aspect weights, codes sent under the
 * "from" extra, server call ids, extra and preference keys, page sizes, a share target, an
 * activity result code, message-action parameter keys and offline-queue keys. The "from" codes and
 * the call ids reuse the same numbers (11001 and 11002 appear in both groups), so which group a
 * value belongs to depends only on where it is read.
 */
package cn.dortanor.ybt.classzone;

import android.app.Activity;

public class ClasszoneConstans {

	/**
	 * Cover height to width is 3:5; for example, a cover 500 pixels wide is 300 pixels high at
	 * this ratio.
	 */
	public static final int CLASSZONE_COVER_HEIGHT_WEIGHT = 3;
	public static final int CLASSZONE_COVER_WIDTH_WEIGHT = 5;

	/**
	 * Source codes sent under ACTION_FROM; ClasszoneAlbumMaintainActivity reads that extra with a
	 * default of -1 and only checks it against ACTION_FROM_ID_ALBUM_SELECT.
	 */
	public static final int ACTION_FROM_ID_CLASSZONE_COVER_CHANGE = 11001;
	public static final int ACTION_FROM_ID_MESSAGENEW_ALBUM_SELECT = 11002;
	public static final int ACTION_FROM_ID_PICS_MOVE_TO = 11003;
	public static final int ACTION_FROM_ID_ALBUM_OPEN = 11004;
	public static final int ACTION_FROM_ID_PIC_SHARE = 11005;
	public static final int ACTION_FROM_ID_ALBUM_SELECT = 11006;
	
	/**
	 * Key of the int extra that tells an activity which screen or action opened it.
	 */
	public static final String ACTION_FROM = "from";

	// 获取班级圈ID等信息
	public static final int CALLID_UNITLIST_GET = 11001;

	// 获取班级圈信息
	public static final int CALLID_CLASSZONE_INDEX_GET = 11002;

	// 获取班级圈相册列表信息
	public static final int CALLID_CLASSZONE_ALBUM_GET = 11022;
	
	/**
	 * String keys for passing class-zone fields between components.
	 */
	public static final String CLASSZONE_ID = "classzoneId";
	public static final String CLASSZONE_NAME = "classzoneName";
	public static final String CLASSZONE_UNITID = "classzoneUnitId";
	public static final String CLASSZONE_UNITNAME = "unitName";
	public static final String CLASSZONE_YBTACCOUNTID = "classzone_ybtAccountId";
	public static final String CLASSZONE_PERSONNAME = "classzone_personName";
	public static final String CLASSZONE_ALBUMPOWER = "classzone_albumPower";
	public static final String CLASSZONE_MSGPOWER = "classzone_msgPower";
	public static final String CLASSZONE_REPLYPOWER = "classzone_replyPower";
	public static final String CLASSZONE_COMMENTFLAG = "classzone_commentFlag";
	public static final String CLASSZONE_COVER_PICID = "classzone_coverPicId";
	public static final String CLASSZONE_HAVESETTINGPOWER = "classzone_haveSettingPower";
	public static final String CLASSZONE_JXLXUSERTYPE = "classzone_jxlxUserType";
	public static final String CLASSZONE_JXLXUSERID = "classzone_jxlxUserId";
	public static final String COVER_IMG_DEFAULT = "classzone_cover_default.png";
	public static final String CLASSZONE_MINWIN_BOTTOM = "classzone_min_botton";
	/**
	 * Page sizes: 10 items per page for messages and albums, 20 for pictures.
	 */
	public static final int CLASSZONE_MESSAGE_LIST_PAGESIZE = 10;
	public static final int CLASSZONE_PICS_LIST_PAGESIZE = 20;
	public static final int CLASSZONE_ALBUM_LIST_PAGESIZE = 10;
	/**
	 * Share-target value 3 and the label shown for it, kept together.
	 */
	public static final int INT_VALUE_SHARE_2CLASSZONE = 3;
	public static final String STRING_VALUE_SHARE_2CLASSZONE = "发送到班级圈";
	
	/**
	 * Activity.RESULT_FIRST_USER is 1, so this code is 20, which stays clear of RESULT_OK (-1) and
	 * RESULT_CANCELED (0).
	 */
	public static final int CLASSZONE_RESULT_CODE_COVER_CHANGE_FAILED = Activity.RESULT_FIRST_USER + 19;
	
	/**
	 * Keys naming the message or commentary id for each delete, comment, approve and reply action.
	 */
	public final static String PARAM_MSGID_2DEL = "messageId2Delete";
	public final static String PARAM_MSGID_2COMMENT = "messageId2Comment";
	public final static String PARAM_MSGID_2APPROVE = "messageId2Approve";
	public final static String PARAM_MSGID_2APPROVE_CANCEL = "messageId2ApproveCancel";
	public final static String PARAM_COMMENTARYID_2DEL = "commentaryId2Delete";
	public final static String PARAM_COMMENTARYID_2REPLY = "commentaryId2Reply";
	public final static String PARAM_MSGID_2COMMENTARY_DEL = "messageId2CommentaryDelete";
	
	/**
	 * Keys for the three kinds of offline work: sending, liking and commenting.
	 */
	public final static String OFFLINE_CLASSZONE_SEND="offline_classzone_send";
	public final static String OFFLINE_CLASSZONE_LIKE="offline_classzone_like";
	public final static String OFFLINE_CLASSZONE_COMMENT="offline_classzone_comment";
	
}
