/*
 * Shared identifiers of two kinds: int IDs written in hex with their decimal value in a trailing
 * comment, and string keys. Only the value counts when a key is compared, so two constants with
 * the same value could not be told apart. A value does not always follow its constant's name
 * either: CLASSZONE_BBQ_RECOMMEND_RECVIVER holds classzone_command_recviver. When a hex value is
 * edited, keep the decimal comment beside it in step.
 */
package cn.dortanor.ybt.constans;

public class ReceiverCommon {
    //发送班级空间notification的Id
    public static final int SQUARE_SEND_ID = 0x200;//512
    /**
     * IDs sit in blocks keyed by the hex hundreds digit, such as 0x100 and 0x101 or 0x300 to
     * 0x302. A new ID in a family takes the next free value in its block and must not run into
     * another block.
     */
    public static final int CLASSZONE_SEND_ID = 0x100;//256
    public static final int NOTICE_SEND_ID = 0x500;//1280

    /**
     * 16 is the only ID written in decimal. It lies below every hex block, the smallest of which
     * is 0x100 = 256.
     */
    public static final int SERVICE_DEFALUT_ID = 16;
    public static final int STORY_DOWN_ID = 0x300;//768
    public static final int STORY_PLAY_ID = 0x301;//769
    public static final int STORY_PLAY_ID2 = 0x302;//770
    /**
     * Hex literals accept an upper-case X as well, so 0X600 is 6 * 256 = 1536.
     */
    public static final int HOT_PATCH_SEND_ID = 0X600;//1536
    public static final int APP_UPADTE_ID = 0X400;//1024
    public static final int APP_AUTO_UPADTE_ID = 0X401;//1025
    public static final int APP_UPADTE_ID2 = 0X402;  //1026
    public static final int BASE_PICTURE_SEND_ID = 0x101;//257
    public static final int MORE_UPLOAD_CLIENT_ID = 0x700;//1792
    public static final int MORE_UPLOAD_USER_ID = 0x701;//1793
    public static final int MORE_XLOG_UPLOAD_ID = 0x702;//1794
    /**
     * This is the one dotted, package-style value; the other keys are plain words, some upper case
     * and some lower case. Java string equality is case-sensitive, so each value's case must be
     * kept exactly.
     */
    public static final String  GE_XIN_PUSH_NOTICE_DATA = "com.ybt.zdkj.GE_XIN_PUSH_NOTICE_DATA";//通知消息
    public static final String  CHANGE_NETWORK = "CHANGE_NETWORK";//网络变化
    public static final String CLASSZONE_REFRESH_OFFLINE = "classzone_refresh_offline";
    public static final String SQUARE_REFRESH_OFFLINE = "square_refresh_offline";
    public static final String CLASSZONE_OFFLINE_SEND_RECVIVER = "classzone_offline_send_recviver";
    public static final String SQUARE_OFFLINE_SEND_RECVIVER = "square_offline_send_recviver";
    public static final String CLASSZONE_OFFLINE_CANCEL_SEND_RECVIVER = "classzone_offline_cancel_send_recviver";
    public static final String CLASSZONE_NEW_MSG_RECVIVER = "classzone_new_msg_recviver";
    public static final String CLASSZONE_COMMENT_ADD_RECVIVER = "classzone_comment_add_recviver";
    public static final String CLASSZONE_LOAD_RECVIVER = "classzone_load_recviver";
    public static final String CLASSZONE_APPROVAL_ADD_RECVIVER = "classzone_approval_add_recviver";
    public static final String CLASSZONE_REFRESH_RECVIVER = "classzone_refresh_recviver";
    public static final String CLASSZONE_SWITCH_CLASS_RECVIVER = "classzone_switch_class_recviver";
    public static final String CLASSZONE_DELETE_MSG_RECVIVER = "classzone_delete_msg_recviver";
    /**
     * The value lacks the _recviver suffix that its name and its neighbours' values carry, so it
     * cannot be derived from the constant name.
     */
    public static final String CLASSZONE_COMMENT_DELETE_RECVIVER = "classzone_comment_delete";
    public static final String CLASSZONE_APPROVAL_DELETE_RECVIVER = "classzone_approval_delete_recviver";
    public static final String CLASSZONE_REFRESH_UNIT = "classzone_refresh_unit_recviver";
    public static final String CLASSZONE_BBQ_RECOMMEND_RECVIVER = "classzone_command_recviver";
    public static final String CLASSZONE_UPDATE_UNIT_COVERPIC_ID = "classzone_update_unit_coverpic_id";
    public static final String CLASSZONE_UPLOAD_STATE_ERROR = "classzone_upload_state_error";
    public static final String SQUARE_UPLOAD_STATE_ERROR = "square_upload_state_error";
    public static final String NOTICE_ITEM_ADD = "NOTICE_ITEM_ADD";
    public static final String NOTICE_PLAY_VOICE = "NOTICE_PLAY_VOICE";
    public static final String SQUARE_SEND_SUCCESS_RECVIVER = "square_send_success_recviver";
    public static final String NOTICE_REFRESH = "NOTICE_REFRESH";
    public static final String QZ_ACTIVITY_DETAIL_REFRESH = "qz_activity_detail_refresh";
    public static final String TOPIC_DETAIL_LIST_REFRESH="topic_detail_list_refresh";
    public static final String SQUARE_MAIN_ONREFRESH="square_main_onrefresh";
    public static final String ME_BASE_PHOTO="ME_BASE_PHOTO";
    public static final String ME_CHILD_PHOTO="ME_CHILD_PHOTO";
    public static final String QZ_WECHAT_PAY_CALLBACK = "qz_wechat_pay_callback";
    public static final String QZ_LOCATION_RECVIVER = "qz_location_recviver";
    public static final String TOPIC_DETAIL_DELETE_REFRESH="topic_detail_delete_refresh";

    public static final String STORY_CALL_SLEEP_CHANGE = "STORY_CALL_SLEEP_CHANGE";

}
