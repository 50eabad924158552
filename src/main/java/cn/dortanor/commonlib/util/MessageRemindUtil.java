/*
 * Stores new-message reminder switches as booleans in SharePrefUtil, one key per switch. Each read
 * defaults to true, so a switch that was never written counts as on. The fixed categories each use
 * one constant key. Per-conversation switches build their key by appending the id to a prefix:
 * IM_USER with user id 42 gives msg_remind_im_user_42. Every public getter and setter goes through
 * the private get and set pair.
 */
package cn.dortanor.commonlib.util;

import cn.dortanor.commonlib.util.sp.SharePrefUtil;

/**
 * 新消息提醒设置: 未设置过时均为提醒
 */
public class MessageRemindUtil {

    /**
     * These key strings are the persisted format. If one is renamed, earlier saved switches are no
     * longer found and read as true.
     */
    private static final String SYSTEM = "msg_remind_system";
    private static final String CLASSZONE = "msg_remind_classzone";
    private static final String SQUARE = "msg_remind_square";
    private static final String ATTENDANCE = "msg_remind_attendance";
    private static final String NEWS = "msg_remind_news";
    /**
     * The three conversation prefixes differ from one another, so a user, a group and an official
     * account with the same id still get separate keys.
     */
    private static final String IM_USER = "msg_remind_im_user_";
    private static final String IM_GROUP = "msg_remind_im_group_";
    private static final String IM_MP = "msg_remind_im_mp_";

    /**
     * Created lazily without synchronization; it has no fields of its own, so any instance behaves
     * the same.
     */
    private static MessageRemindUtil instance;

    private MessageRemindUtil() {
    }

    public static MessageRemindUtil getInstance() {
        if (instance == null) {
            instance = new MessageRemindUtil();
        }
        return instance;
    }

    /**
     * The default of true is what makes an unset switch mean remind.
     */
    private boolean get(String key) {
        return SharePrefUtil.getInstance().get(key, true);
    }

    private void set(String key, boolean remind) {
        SharePrefUtil.getInstance().put(key, remind);
    }

    public boolean getSystemMsgRemind() {
        return get(SYSTEM);
    }

    public void setSystemMsgRemind(boolean remind) {
        set(SYSTEM, remind);
    }

    public boolean getClasszoneMsgRemind() {
        return get(CLASSZONE);
    }

    public void setClasszoneMsgRemind(boolean remind) {
        set(CLASSZONE, remind);
    }

    public boolean getSquareMsgRemind() {
        return get(SQUARE);
    }

    public void setSquareMsgRemind(boolean remind) {
        set(SQUARE, remind);
    }

    public boolean getAttendanceMsgRemind() {
        return get(ATTENDANCE);
    }

    public void setAttendanceMsgRemind(boolean remind) {
        set(ATTENDANCE, remind);
    }

    public boolean getNewsMsgRemind() {
        return get(NEWS);
    }

    public void setNewsMsgRemind(boolean remind) {
        set(NEWS, remind);
    }

    /**
     * 单聊会话, 按对方用户id
     */
    public boolean getImUserMsgRemind(String userId) {
        // String concatenation turns a null userId into the text null, so every null caller shares
        // the key msg_remind_im_user_null. Group and account ids behave the same way.
        return get(IM_USER + userId);
    }

    public void setImUserMsgRemind(String userId, boolean remind) {
        set(IM_USER + userId, remind);
    }

    /**
     * 群聊会话, 按群id
     */
    public boolean getImGroupMsgRemind(String groupId) {
        return get(IM_GROUP + groupId);
    }

    public void setImGroupMsgRemind(String groupId, boolean remind) {
        set(IM_GROUP + groupId, remind);
    }

    /**
     * 公众号会话, 按公众号id
     */
    public boolean getImMpMsgRemind(String mpId) {
        return get(IM_MP + mpId);
    }

    public void setImMpMsgRemind(String mpId, boolean remind) {
        set(IM_MP + mpId, remind);
    }
}
