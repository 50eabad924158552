/*
 * Handles class-zone push messages by routing each one, according to its msgType, to a handler
 * that updates the local class-zone database, fetches fresh data from the server, stores reminders
 * and broadcasts changes to open screens. Album, picture, cover and approval pushes are handled
 * locally at once. New messages, new comments and info changes start an HTTP request with this
 * object as its callback, and onSuccessResult routes each reply by its call id to a handler that
 * stores or forwards it. Every handler shares one instance and the static context from the latest
 * getInstance call. Most screen broadcasts go out only when the pushed class-zone id equals the
 * int saved under "classzoneId" in shared preferences.
 */
package cn.dortanor.ybt.ui.classzone.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.dortanor.ybt.push.igetui.PushNoticeUtil;
import cn.dortanor.ybt.ui.classzone.activity.ClasszoneAlbumPicListActivity;
import cn.dortanor.ybt.ui.classzone.activity.ClasszoneAlbumSelectActivity;
import cn.dortanor.common.service.classAlbum.ClassAlbum;
import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgApproval;
import cn.dortanor.ybt.ui.classzone.entity.ClasszonePushRemind;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneIndexRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneIndexResponse;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgCommentaryGetRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgCommentaryGetResponse;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgListGetRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgListGetResponse;
import cn.dortanor.ybt.ui.classzone.push.getui.ClasszonePushReceiveBean;
import cn.dortanor.common.service.classzone.db.ClasszoneDbUtil;
import cn.dortanor.ybt.ui.classzone.util.XmlUtil;
import cn.dortanor.module.main.HomeActivity;
import cn.dortanor.ybt.ui.user.utils.SettingUtil;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.evrovik.framework.util.SharePrefUtil;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ClasszonePushUtils implements ResultInterface{
    /**
     * Replaced on every getInstance call, so broadcasts and preference writes use the context
     * passed most recently; getInstance must be called before onStartPush.
     */
    private static Context mContext;
    private static ClasszonePushUtils instance;
    /**
     * Call ids tag each request so onSuccessResult can send the reply to the right handler; the
     * three values must stay distinct.
     */
    private final static int CALLID_CLASSZONE_INDEX_GET			  = 2;
    private final static int CALLID_CLASSZONE_MSGLIST_GET		  = 3;
    private final static int CALLID_CLASSZONE_MSG_REPLY_GET		  = 7;

    /**
     * Creates the instance lazily without synchronization; the context is swapped even when the
     * instance already exists.
     */
    public static ClasszonePushUtils getInstance(Context context){
        mContext = context;
        if(instance == null){
            instance = new ClasszonePushUtils();
        }
        return instance;
    }

    /**
     * equals is called on the constant, so a null msgType matches no branch instead of throwing;
     * any unmatched type is ignored.
     */
    public void onStartPush(ClasszonePushReceiveBean info) {
        String msgType = info.msgType;
        if("quanMsgAdd".equals(msgType)){//发表新消息
            doMessageAdd(info);
        }
        else if("quanMsgReplyAdd".equals(msgType)){//评论新增
            doCommentaryAdd(info);
        }
        else if("quanZanMsgAdd".equals(msgType)){//新增点赞
            doApprovalAdd(info);
        }
        else if("quanMsgDel".equals(msgType)){//删除家校圈消息
            doMessageDel(info);
        }
        else if("quanMsgReplyDel".equals(msgType)){//评论删除
            doReplyDel(info);
        }

        else if("quanZanMsgDel".equals(msgType)){//删除点赞
            doApprovalDel(info);
        }
        else if("quanInfoModi".equals(msgType)){ //家校圈基本信息修改
            doInfoModi(info);
        }

        else if("quanCoverModi".equals(msgType)){ //家校圈封面修改
            doCoverModi(info);
        }
        else if("quanAlbumAdd".equals(msgType)){ //相册新建
            doAlbumAdd(info);
        }

        else if("quanAlbumNameModi".equals(msgType)){ //相册名称修改
            doAlbumNameModi(info);
        }

        else if("quanAlbumDel".equals(msgType)){ //相册删除
            doAlbumDel(info);
        }
        else if("quanPicMov".equals(msgType)){ //相片移动
            doPicsMov(info);
        }
        else if("quanPicDel".equals(msgType)){ //相片删除
            doPicsDel(info);
        }
    }

    /**
     * Picture rows are deleted before the album info is refreshed, then the album ids are joined
     * with a trailing comma, e.g. {4, 9} becomes "4,9,"; with no album ids the broadcast carries
     * an empty string.
     */
    private void doPicsDel(ClasszonePushReceiveBean info) {
        String destAlbumIds = "";
        ClasszoneDbUtil.delPics(info.cmd.picIds);
        ClasszoneDbUtil.refreshAlbumInfo(info.cmd.albumIds);
        if(info.cmd.albumIds != null && info.cmd.albumIds.length>0){
            for (int i : info.cmd.albumIds) {
                destAlbumIds += i + ",";
            }
        }
        // Code 913 goes to both album screens, but only for the class zone currently saved in
        // preferences; the database changes above happen for any class zone.
        if(info.cmd.qId == SharePrefUtil.getShareIntData("classzoneId")){
            sendBroadcast2ClasszoneAlbumSelect(913, destAlbumIds);
            sendBroadcast2ClasszoneAlbumPicList(913, destAlbumIds);

        }    }

    /**
     * 相片移动
     */
    private void doPicsMov(ClasszonePushReceiveBean info) {
        // The destination album comes first in the id string and the source albums follow, so
        // destination 5 with sources {2, 3} gives "5,2,3,", and both screens can reload every
        // album whose contents changed.
        String destAlbumIds = "";
        String picIds = "";
        // picIds is built in the same comma-terminated form, e.g. {11, 12} gives "11,12,", before
        // it is handed to writePicsMovTo.
        for (int i : info.cmd.picIds) {
            picIds += i + ",";
        }
        ClasszoneDbUtil.writePicsMovTo(picIds, info.cmd.destAlbumId);
        ClasszoneDbUtil.refreshAlbumInfo(info.cmd.albumIds);
        destAlbumIds = info.cmd.destAlbumId  + ",";
        if(info.cmd.albumIds != null && info.cmd.albumIds.length>0){
            for (int i : info.cmd.albumIds) {
                destAlbumIds += i + ",";
            }
        }
        if(info.cmd.qId == SharePrefUtil.getShareIntData("classzoneId")){
            sendBroadcast2ClasszoneAlbumSelect(912, destAlbumIds);
            sendBroadcast2ClasszoneAlbumPicList(912, destAlbumIds);
        }
    }

    /**
     * The single album id is sent with code 911; sendBroadcast2 adds it as the "albumId" extra
     * only when it is positive.
     */
    private void doAlbumDel(ClasszonePushReceiveBean info) {

        ClasszoneDbUtil.delAlbum(info.cmd.albumId);

        if(info.cmd.qId == SharePrefUtil.getShareIntData("classzoneId")){
            sendBroadcast2ClasszoneAlbumSelect(911, info.cmd.albumId);
            sendBroadcast2ClasszoneAlbumPicList(911, info.cmd.albumId);
        }

    }

    /**
     * Only an album already stored is rewritten, so a rename for an unknown album is dropped. The
     * picture count and creator are kept from the stored row, while name, description and create
     * date come from the push.
     */
    private void doAlbumNameModi(ClasszonePushReceiveBean info) {
        ClassAlbum oldAlbum = ClasszoneDbUtil.getClassAlbum(info.cmd.albumId);
        if(oldAlbum != null){
            ClassAlbum album = new ClassAlbum();
            album.album_id = info.cmd.albumId;
            album.q_id = info.cmd.qId;
            album.num = oldAlbum.num;
            album.name = info.cmd.albumName;
            album.description = info.cmd.description;
            album.def_flag = 1;
            album.createdate = info.cmd.createDate;
            album.creator_id = oldAlbum.creator_id ;

            ClasszoneDbUtil.writeAlbum(album);
            if(info.cmd.qId == SharePrefUtil.getShareIntData("classzoneId")){
                // Only the album-select screen is told, with code 910 and the whole album object
                // as the "album" extra.
                sendBroadcast2ClasszoneAlbumSelect(910, album);
            }
        }
    }

    /**
     * A new album starts with a picture count of 0, and the account that sent the push is recorded
     * as its creator.
     */
    private void doAlbumAdd(ClasszonePushReceiveBean info) {
        ClassAlbum album = new ClassAlbum();
        album.album_id = info.cmd.albumId;
        album.q_id = info.cmd.qId;
        album.num = 0;
        album.name = info.cmd.albumName;
        album.description = info.cmd.description;
        album.def_flag = 1;
        album.createdate = info.cmd.createDate;
        album.creator_id = info.personAccountId;
        ClasszoneDbUtil.writeAlbum(album);
        if(info.cmd.qId == SharePrefUtil.getShareIntData("classzoneId")){
            sendBroadcast2ClasszoneAlbumSelect(910, album);
        }

    }

    /**
     * The cover file id is written to the database for any class zone; the preference and the
     * cover broadcast are updated only for the current one.
     */
    private void doCoverModi(ClasszonePushReceiveBean info) {
        Log.i(getClass().toString(), "doCoverModi");
        ClasszoneDbUtil.updateCover(info.cmd.qId, info.cmd.fileId);
        if(SharePrefUtil.getShareIntData("classzoneId") == info.cmd.qId){
            SharePrefUtil.setShareIntData("classzone_coverPicId", info.cmd.fileId);
            BroadcastUtils.sendBroadcast(mContext, "classzone_update_unit_coverpic_id", null);
        }
    }

    /**
     * The push content is not used: the class-zone index is fetched again, and handleIndexGetOk
     * stores the result.
     */
    private void doInfoModi(ClasszonePushReceiveBean info){
        Log.i(getClass().toString(), "doInfoModi");
        YBT_ClasszoneIndexRequest request=new YBT_ClasszoneIndexRequest(CALLID_CLASSZONE_INDEX_GET);
        request.setIcallback(this);
        request.sendRequest("get",false);
    }

    /**
     * Ids are read from info.cmd here, while doApprovalAdd reads the top-level fields; receivers
     * get the approval as JSON under "approvaldel2".
     */
    private void doApprovalDel(ClasszonePushReceiveBean info) {
        Log.i(getClass().toString(), "doApprovalDel");
        ClasszoneMsgApproval approval = new ClasszoneMsgApproval();
        approval.zanId = info.cmd.zanId;
        approval.msgId = info.cmd.msgId;
        approval.qId = info.cmd.qId;
        Gson gson = new Gson();
        String json = gson.toJson(approval);
        Intent intent=new Intent();
        intent.putExtra("approvaldel2", json);
        BroadcastUtils.sendBroadcastIntent(mContext, "classzone_approval_delete_recviver", intent);
    }

    /**
     * The whole push bean is serialized as JSON, so the receiver reads the deleted comment's ids
     * from it.
     */
    private void doReplyDel(ClasszonePushReceiveBean info) {
        Log.i(getClass().toString(), "doReplyDel");
        Gson gson = new Gson();
        String json = gson.toJson(info);
        Intent intent=new Intent();
        intent.putExtra("commentdel", json);
        BroadcastUtils.sendBroadcastIntent(mContext, "classzone_comment_delete", intent);
    }

    /**
     * The delete broadcast is sent only for the current class zone, but deleting pictures and
     * refreshing albums happens for any class zone.
     */
    private void doMessageDel(ClasszonePushReceiveBean info) {
        Log.i(getClass().toString(), "doMessageDel");
        Log.i(getClass().toString(), "info = " + info.toString());
        if(info.cmd.qId == SharePrefUtil.getShareIntData("classzoneId")){
            Gson gson = new Gson();
            String json = gson.toJson(info);
            Intent intent = new Intent();
            intent.putExtra("msgdel", json);
            BroadcastUtils.sendBroadcastIntent(mContext, "classzone_delete_msg_recviver", intent);
        }
        String albumIds = "";
        if(info.cmd.picIds != null && info.cmd.picIds.length > 0){
            ClasszoneDbUtil.delPics(info.cmd.picIds);
        }

        // Album ids are joined as "4,9," and sent with code 902, but only when the push lists at
        // least one album.
        if(info.cmd.albumIds != null && info.cmd.albumIds.length>0){
            ClasszoneDbUtil.refreshAlbumInfo(info.cmd.albumIds);
            for(int i:info.cmd.albumIds){
                albumIds += i + ",";
            }
            if(info.cmd.qId == SharePrefUtil.getShareIntData("classzoneId")){
                sendBroadcast2ClasszoneAlbumSelect(902,  albumIds);
                sendBroadcast2ClasszoneAlbumPicList(902,  albumIds);
            }
        }


    }

    /**
     * Built from the push bean's top-level fields and broadcast as JSON under "approval"; a
     * reminder row is stored only when isRemind is 1.
     */
    private void doApprovalAdd(ClasszonePushReceiveBean info) {
        Log.i(getClass().toString(), "doApprovalAdd");
        ClasszoneMsgApproval approval = new ClasszoneMsgApproval();
        approval.zanId = info.zanId;
        approval.msgId = info.msgId;
        approval.qId = info.qId;
        approval.createdate = info.getCreatedate();
        approval.creatorId = info.personAccountId;
        //推送信息中的personName为创建点赞人的名字，咱在界面上就显示创建点赞人的名字
        approval.personName = info.personName;
        Gson gson = new Gson();
        String json = gson.toJson(approval);
        Intent intent=new Intent();
        intent.putExtra("approval", json);
        BroadcastUtils.sendBroadcastIntent(mContext, "classzone_approval_add_recviver", intent);
        if(info.isRemind == 1)
            addClasszoneRemind(info);
    }

    /**
     * The comment text is not in the push, so it is fetched by replyId and handleMsgReplyGetOK
     * broadcasts it. The reminder is stored right away, without waiting for the reply.
     */
    private void doCommentaryAdd(ClasszonePushReceiveBean info) {
        YBT_ClasszoneMsgCommentaryGetRequest request=new YBT_ClasszoneMsgCommentaryGetRequest(CALLID_CLASSZONE_MSG_REPLY_GET);
        request.setReplyId(info.replyId);
        request.setIcallback(this);
        request.sendRequest("get",false);
        if(info.isRemind == 1)
            addClasszoneRemind(info);
    }



    private void doMessageAdd(ClasszonePushReceiveBean info){
        // Reminder handling, including a possible system notification, runs before the message
        // fetch starts.
        if(info.isRemind == 1)
        doClasszoneIndexRemind(info);
        int qId = info.qId;
        // The messages newer than the newest one stored are fetched; handleMsgListGetOk stores them.
        YBT_ClasszoneMsgListGetRequest request = new YBT_ClasszoneMsgListGetRequest(CALLID_CLASSZONE_MSGLIST_GET);
        request.setQid(qId);
        request.setRefMsgId(ClasszoneDbUtil.getMaxClassZoneMessageId(qId));
        request.setDirection(YBT_ClasszoneMsgListGetRequest.DIRECTION_NEW);
        request.setIcallback(this);
        request.sendRequest("post", false);
        // The map carries the class-zone id under "value" for the new-message broadcast at the end
        // of this method.
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("value", String.valueOf(qId));
        SharePrefUtil.saveString(mContext, "ClasszonePushAccountId", String.valueOf(info.pushAccountId));

        // The album screens get code 901 only when the push names a positive album id and the
        // message belongs to the current class zone.
        if(info.albumId >0 && info.qId == SharePrefUtil.getShareIntData("classzoneId")){
            sendBroadcast2ClasszoneAlbumSelect(901, info.albumId);
            sendBroadcast2ClasszoneAlbumPicList(901, info.albumId);
        }
        // Sent for every class zone as soon as the request is started, before the new messages are
        // stored.
        BroadcastUtils.sendBroadcast(mContext,"classzone_new_msg_recviver", maps);
    }

    /**
     * These overloads fill the unused arguments with null or -1; -1 never becomes an extra because
     * sendBroadcast2 adds albumId only when it is above 0.
     */
    private void sendBroadcast2ClasszoneAlbumSelect(int what, ClassAlbum album){
        sendBroadcast2ClasszoneAlbumSelect(what, null, -1, album);
    }
    private void sendBroadcast2ClasszoneAlbumSelect(int what, String albumIds){
        sendBroadcast2ClasszoneAlbumSelect(what, albumIds, -1, null);
    }
    private void sendBroadcast2ClasszoneAlbumSelect(int what, int albumId){
        sendBroadcast2ClasszoneAlbumSelect(what, null, albumId, null);

    }
    /**
     * The action is the activity's class name, so only receivers registered for that name get the
     * intent.
     */
    private void sendBroadcast2ClasszoneAlbumSelect(int what, String albumIds, int albumId, ClassAlbum album){
        Intent intent = new Intent();
        intent.setAction(ClasszoneAlbumSelectActivity.class.getName());
        sendBroadcast2(intent, what, albumIds, albumId, album);
    }

    private void sendBroadcast2ClasszoneAlbumPicList(int what, String albumIds){
        sendBroadcast2ClasszoneAlbumPicList(what, albumIds, -1, null);
    }
    private void sendBroadcast2ClasszoneAlbumPicList(int what, int albumId){
        sendBroadcast2ClasszoneAlbumPicList(what, null, albumId, null);
    }
    /**
     * Same scheme as the album-select overloads, with the action set to the picture-list
     * activity's class name.
     */
    private void sendBroadcast2ClasszoneAlbumPicList(int what, String albumIds, int albumId, ClassAlbum album) {
        Intent intent = new Intent();
        intent.setAction(ClasszoneAlbumPicListActivity.class.getName());
        sendBroadcast2(intent, what, albumIds, albumId, null);
    }

    /**
     * "what" is always added; the other extras appear only when present, so a receiver must check
     * which of "albumIds", "albumId" or "album" the intent carries.
     */
    private void sendBroadcast2(Intent intent, int what, String albumIds, int albumId, ClassAlbum album){
        intent.putExtra("what", what);
        if(albumIds != null){
            intent.putExtra("albumIds", albumIds);
        }
        if(albumId > 0){
            intent.putExtra("albumId", albumId);
        }
        if(album != null){
            intent.putExtra("album", album);
        }
        mContext.sendBroadcast(intent);
    }

    /**
     * Copies the push fields into a reminder row. Reminders for new messages, comments and
     * approvals are stored through this method.
     */
    private void addClasszoneRemind(ClasszonePushReceiveBean info){
        ClasszonePushRemind remind = new ClasszonePushRemind();
        remind.q_id = info.qId;
        remind.msgType = info.msgType;
        remind.msgId = info.msgId;
        remind.replyId = info.replyId;
        remind.zanId = info.zanId;
        remind.album_id = info.albumId;
        remind.unit_id = info.unitId;
        remind.create_date = info.createdate;
        remind.push_account_id = info.pushAccountId;
        remind.isRemind = info.isRemind;
        remind.pushContent = info.pushContent;
        ClasszoneDbUtil.addPushRemind(remind);
    }

    /**
     * The unit id is saved and a HomeActivity intent carrying the class-zone id is built for the
     * notification. The reminder row is always stored, but the system notice is shown only when
     * the user's class-zone reminder setting is on.
     */
    private void doClasszoneIndexRemind(ClasszonePushReceiveBean info){
        SharePrefUtil.setShareIntData("classzoneUnitId", info.unitId);
        Intent intent = new Intent();
        intent.setClass(mContext, HomeActivity.class);
        intent.putExtra("intentQid", info.qId);
        addClasszoneRemind(info);

        if(SettingUtil.isClasszoneReminder(mContext))
        {
            PushNoticeUtil.noticeReminder(
                    mContext,
                    info.pushContent,
                    info.personAccountId+"",
                    intent);
        }
    }

    /**
     * Unknown call ids fall through to default and are ignored.
     */
    @Override
    public void onSuccessResult(HttpResultBase httpResultBase) {
        Log.i(getClass().toString(), "onSuccessResult with " + httpResultBase.getCallid());
        switch (httpResultBase.getCallid()) {
            case CALLID_CLASSZONE_MSGLIST_GET:
                handleMsgListGetOk(httpResultBase);
                break;
            case CALLID_CLASSZONE_MSG_REPLY_GET:
                handleMsgReplyGetOK(httpResultBase);
                break;
            case CALLID_CLASSZONE_INDEX_GET:
                handleIndexGetOk(httpResultBase);
                break;
            default:
                break;
        }
    }

    /**
     * Result code 1 means success; a missing data or quanInfo section ends the handler silently.
     * Only qid and commentFlag are copied into a new ClasszoneInfo before the database update.
     */
    private void handleIndexGetOk(HttpResultBase httpResultBase){
        Log.i(getClass().toString(), "handleIndexGetOk");
        YBT_ClasszoneIndexResponse response=(YBT_ClasszoneIndexResponse)httpResultBase;
        if(response.datas.resultCode == 1){
            if(response.datas.data == null || response.datas.data.quanInfo == null){
                return;
            }
            Log.i(getClass().toString(), "response.datas.quanInfo.commentFlag = " + response.datas.data.quanInfo.commentFlag);
            YBT_ClasszoneIndexResponse.ClasszoneInfo info = new YBT_ClasszoneIndexResponse.ClasszoneInfo();
            info.qid = response.datas.data.quanInfo.qid;
            info.commentFlag = response.datas.data.quanInfo.commentFlag;
            ClasszoneDbUtil.updateClasszoneIndex(info);
            // Screens are asked to reload only when the updated class zone is the one currently
            // shown.
            if(info.qid == SharePrefUtil.getShareIntData("classzoneId")){
                BroadcastUtils.sendBroadcast(mContext, "classzone_offline_send_recviver", null);
            }
        }
        else{
            Log.e(getClass().toString(), response.datas.resultMsg);
        }
    }

    /**
     * The comment is re-serialized as JSON under "comment"; any other result code is only logged.
     */
    private void handleMsgReplyGetOK(HttpResultBase httpResultBase) {
        Log.i(getClass().toString(), "handleMsgReplyGetOK");
        YBT_ClasszoneMsgCommentaryGetResponse response=(YBT_ClasszoneMsgCommentaryGetResponse)httpResultBase;
        if(response.datas.resultCode==1){
            Gson gson = new Gson();
            String json = gson.toJson(response.datas.data);
            Intent intent=new Intent();
            intent.putExtra("comment", json);
            BroadcastUtils.sendBroadcastIntent(mContext, "classzone_comment_add_recviver", intent);
        }
        else{
            Log.e(getClass().toString(), response.datas.resultMsg);
        }
    }

    /**
     * Each returned message goes through XmlUtil.parseClasszoneMessage before it is written, so
     * stored messages hold the parsed form.
     */
    private void handleMsgListGetOk(HttpResultBase httpResultBase) {
        Log.e(getClass().toString(), "handleMsgListGetOk  ");
        YBT_ClasszoneMsgListGetResponse response = (YBT_ClasszoneMsgListGetResponse)httpResultBase;
        if(response.datas.resultCode == 1){
            if(response.datas.data.resultList!=null && response.datas.data.resultList.size() > 0){
                Log.e(getClass().toString(), "list.size() = " + response.datas.data.resultList.size());
                for(ClasszoneMessage message : response.datas.data.resultList){
                    XmlUtil.parseClasszoneMessage(message);
                    ClasszoneDbUtil.writeClasszoneMessage(message);
                }
            }
            // The reload broadcast goes out for the current class zone even when the list is
            // empty; a failed result code is ignored without logging.
            if(SharePrefUtil.getShareIntData("classzoneId") == response.datas.data.qid){
                BroadcastUtils.sendBroadcast(mContext, "classzone_offline_send_recviver", null);
            }
        }
    }

    /**
     * Left empty, so a failed request leaves local data unchanged and nothing is broadcast.
     */
    @Override
    public void onFailResult(HttpResultBase httpResultBase) {

    }

    /**
     * Left empty; no progress state is tracked for these requests.
     */
    @Override
    public void onStartResult(int callid, Object object) {

    }

    /**
     * Left empty, like onStartResult.
     */
    @Override
    public void onStopResult(int callid, Object object) {

    }
}
