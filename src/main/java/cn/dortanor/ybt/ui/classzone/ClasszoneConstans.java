/*
 * Holds the keys and codes that the class zone screens share: offline request kinds, network call
 * ids, ACTION_FROM source ids, page sizes, cover proportions and the names of intent and request
 * extras. A value is found only when sender and receiver use the same constant.
 */
package cn.dortanor.ybt.ui.classzone;

/**
 *
 * 班级圈常量类
 */
public class ClasszoneConstans {


	/**
	 *	OfflineRequestBase获取什么数据
	 *
	 */

	public static final String OFFLINE_CLASSZONE_SEND = "offline_classzone_send";
	public static final String OFFLINE_CLASSZONE_COMMENT = "offline_classzone_comment";
	public static final String OFFLINE_CLASSZONE_LIKE = "offline_classzone_like";


	/**
	 * Call ids are compared against the callid in network results. CALLID_CLASSZONE_ALBUM_GET is
	 * routed alongside an activity's own ids 3 and 4, so those numbers must stay distinct.
	 */
	public static final int CALLID_UNITLIST_GET = 11001;
	public static final int CALLID_CLASSZONE_INDEX_GET = 11002;

	//班级分享给班级
	public static final String STRING_VALUE_SHARE_2CLASSZONE= "发送到班级圈";
	/**
	 * Share target code that goes with the label above.
	 */
	public static final int INT_VALUE_SHARE_2CLASSZONE = 3;

	//资源通知 ACTION_FROM

	public static final String ACTION_FROM = "from";

	/**
	 * These source ids reuse 11001 and 11002 from the call ids, so compare them only against the
	 * ACTION_FROM extra, not against a callid.
	 */
	public static final int ACTION_FROM_ID_CLASSZONE_COVER_CHANGE = 11001;//通知封面图片发生变化
	public static final int ACTION_FROM_ID_MESSAGENEW_ALBUM_SELECT = 11002;//通知新建圈选择相册
	public static final int ACTION_FROM_ID_PICS_MOVE_TO = 11003;//通知选择相册移动
	public static final int ACTION_FROM_ID_ALBUM_OPEN = 11004;//通知圈子左滑打开相册选择
	public static final int ACTION_FROM_ID_PIC_SHARE = 11005;//通知圈子分享
	public static final int ACTION_FROM_ID_ALBUM_SELECT=11006;//通知选择要删除的相册

	//班级相册列表Type
	public static final int CLASSZONE_ALBUM_LIST_PAGESIZE = 10;

	//圈子图片列表Type
	public static final int CLASSZONE_PICS_LIST_PAGESIZE = 20;

	//圈子消息列表Type
	public static final int CLASSZONE_MESSAGE_LIST_PAGESIZE = 10;

	//封面图片长宽
	public static final int  CLASSZONE_COVER_WIDTH_WEIGHT = 5;
	/**
	 * Together with the width weight this gives a 5:3 cover, so a cover 500 pixels wide is 300
	 * pixels tall.
	 */
	public static final int  CLASSZONE_COVER_HEIGHT_WEIGHT = 3;
	//封面图片是否为默认图片
	public static final String COVER_IMG_DEFAULT = "classzone_cover_default.png";
	//封面图片修改错误
	public static final int CLASSZONE_RESULT_CODE_COVER_CHANGE_FAILED= 20;

	public static final String CLASSZONE_MINWIN_BOTTOM = "classzone_min_botton";

	//班级id，班级圈相册id
	public static final String CLASSZONE_ID = "classzoneId";
	/**
	 * Extra keys for class, member and permission values.
	 */
	public static final String CLASSZONE_NAME = "classzoneName";
	public static final String CLASSZONE_UNITID = "classzoneUnitId";
	public static final String CLASSZONE_UNITNAME = "unitName";
	public static final String CLASSZONE_COVER_PICID = "classzone_coverPicId";
	public static final String CLASSZONE_COMMENTFLAG = "classzone_commentFlag";
	public static final String CLASSZONE_YBTACCOUNTID= "classzone_ybtAccountId";
	public static final String CLASSZONE_JXLXUSERID = "classzone_jxlxUserId";
	public static final String CLASSZONE_JXLXUSERTYPE = "classzone_jxlxUserType";
	public static final String CLASSZONE_PERSONNAME = "classzone_personName";
	public static final String CLASSZONE_ALBUMPOWER = "classzone_albumPower";
	public static final String CLASSZONE_MSGPOWER = "classzone_msgPower";
	public static final String CLASSZONE_REPLYPOWER = "classzone_replyPower";
	public static final String CLASSZONE_HAVESETTINGPOWER = "classzone_haveSettingPower";

	//点赞/取消点赞/删除友圈id/发表朋友圈id/删除留言id/回复留言id/删除评论id
	public static final String PARAM_MSGID_2APPROVE = "messageId2Approve";
	/**
	 * Keys that name the message or commentary id each action targets.
	 */
	public static final String PARAM_MSGID_2APPROVE_CANCEL = "messageId2ApproveCancel";
	public static final String PARAM_MSGID_2DEL = "messageId2Delete";
	public static final String PARAM_MSGID_2COMMENT = "messageId2Comment";
	public static final String PARAM_MSGID_2COMMENTARY_DEL = "messageId2CommentaryDelete";
	public static final String PARAM_COMMENTARYID_2DEL = "commentaryId2Delete";
	public static final String PARAM_COMMENTARYID_2REPLY = "commentaryId2Reply";

	//获取相册信息
	public static final int CALLID_CLASSZONE_ALBUM_GET = 11022;

}
