/*
 * Answers circle permission checks from values cached in shared preferences under classzone_*
 * keys, plus one overload that reads the server index response instead. isPowerOff, when true,
 * makes every preference-based check pass except canReply with comments turned off; here it is
 * false. For msgPower and replyPower, codes 1 and 3 pass the create and reply checks and codes 2
 * and 3 pass the delete checks, while a user may also delete their own message or comment.
 */
package cn.dortanor.ybt.ui.classzone.util;

import cn.dortanor.ybt.ui.classzone.entity.ClasszoneMsgCommentary;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgMessage;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneIndexResponse;
import cn.evrovik.framework.util.SharePrefUtil;

public class PowerUtil {

    private static boolean isPowerOff = false;

    public static boolean isTeacher() {
        // A stored user type of 0 counts as teacher.
        return isPowerOff || SharePrefUtil.getShareIntData("classzone_jxlxUserType") == 0;
    }
    
    /**
     * 是否能创建相册
     * */
    public static boolean canAlbumCreate() {
        // Any albumPower above 0 allows creating albums, but only 3 allows managing them.
        return isPowerOff || SharePrefUtil.getShareIntData("classzone_albumPower") > 0;
    }

    /**
     * 是否能管理相册
     * */
    public static boolean canAlbumManage() {
        return isPowerOff || SharePrefUtil.getShareIntData("classzone_albumPower") == 3;
    }

    /**
     * 发布通知
     */
    public static boolean canMsgCreate(YBT_ClasszoneIndexResponse msg){
        // Reads the power from the response and ignores isPowerOff.
        return msg.datas.data.quanAuthority.msgPower == 1 || msg.datas.data.quanAuthority.msgPower == 3 ;
    }
    /**
     *  Publication   发布信息
     */
    public static boolean canMsgCreate(){
        return isPowerOff || (SharePrefUtil.getShareIntData("classzone_msgPower") == 1 ||
                SharePrefUtil.getShareIntData("classzone_msgPower") == 3);
    }

    /**
     *
     * 是否能删除信息
     * */
    public static boolean canMsgDel(ClasszoneMsgMessage msgMessage) {
        // The stored account ID is turned into a string to compare with the string creatorId.
        return isPowerOff || (SharePrefUtil.getShareIntData("classzone_msgPower") == 2||
                SharePrefUtil.getShareIntData("classzone_msgPower") == 3||
                (String.valueOf(SharePrefUtil.getShareIntData("classzone_ybtAccountId")).equals(msgMessage.creatorId)));
    }

    /**
     * 是否能回复
     * */
    public static boolean canReply() {
        // Comments switched off (flag 0) block replies before isPowerOff is checked.
        if (SharePrefUtil.getShareIntData("classzone_commentFlag") == 0) return false;
        return isPowerOff || (SharePrefUtil.getShareIntData("classzone_replyPower") == 1 ||
                SharePrefUtil.getShareIntData("classzone_replyPower") == 3);
    }

    /**
     * 是否能删除评论
     * */
    public static boolean canReplyDel(ClasszoneMsgCommentary commentary) {
        // Here isPowerOff is checked first, so it allows deleting even when comments are off.
        if (isPowerOff) return true;
        if (SharePrefUtil.getShareIntData("classzone_commentFlag") == 0) return false;
        return SharePrefUtil.getShareIntData("classzone_replyPower") == 2||
                        SharePrefUtil.getShareIntData("classzone_replyPower") == 3||
                        (commentary.creatorId == SharePrefUtil.getShareIntData("classzone_ybtAccountId"));
    }

    /**
     * 是否是领导
     * */
    public static boolean haveSettingPower() {
        if(isPowerOff)
            return true;
        return SharePrefUtil.getShareBooleanData("classzone_haveSettingPower");
    }
}
