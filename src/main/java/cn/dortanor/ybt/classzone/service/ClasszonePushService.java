/*
 * Handles class-zone push commands that arrive at an Android service. onStartCommand reads a
 * serialized ClasszonePushReceiveBean from the "bean" extra and hands it to one handler per
 * msgType string. Each handler does one or more of three things: it updates the local store
 * through ClasszoneDbUtil and broadcasts refresh intents to the album and class-zone screens, it
 * serializes data to JSON with Gson and broadcasts it, or it starts a network request with this
 * service as the callback. Replies come back through onSuccessResult, which routes them by call id
 * to a handler and then stops the service. Many of the broadcasts are sent only when the command's
 * qId equals the "classzoneId" int in shared preferences.
 */
package cn.dortanor.ybt.classzone.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.dortanor.ybt.activity.MainActivity;
import cn.dortanor.ybt.classzone.activity.ClasszoneActivity;
import cn.dortanor.ybt.ui.classzone.activity.ClasszoneAlbumPicListActivity;
import cn.dortanor.ybt.ui.classzone.activity.ClasszoneAlbumSelectActivity;
import cn.dortanor.common.service.classAlbum.ClassAlbum;
import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgApproval;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgCommentary;
import cn.dortanor.ybt.ui.classzone.entity.ClasszonePushRemind;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneIndexRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneIndexResponse;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgCommentaryGetRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgCommentaryGetResponse;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgListGetRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgListGetResponse;
import cn.dortanor.ybt.ui.classzone.push.getui.ClasszonePushReceiveBean;
import cn.dortanor.common.service.classzone.db.ClasszoneDbUtil;
import cn.dortanor.ybt.classzone.util.XmlUtil;
import cn.dortanor.ybt.push.igetui.PushNoticeUtil;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.evrovik.framework.util.SysUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements ResultInterface so the service can be the callback for the requests it sends. The
 * CALLID constants tag each request so onSuccessResult knows which reply it has received.
 */
public class ClasszonePushService extends Service implements ResultInterface {
	/**
	 * These ids must stay distinct. Each one is passed to a request constructor and later compared
	 * with getCallid(), and that comparison is the only thing that tells the three reply types
	 * apart.
	 */
	private final static int CALLID_CLASSZONE_INDEX_GET = 2;
	private final static int CALLID_CLASSZONE_MSGLIST_GET = 3;
	private final static int CALLID_CLASSZONE_MSG_REPLY_GET = 7;

	/*结束服务
	 * @see android.app.Service#onDestroy()
	 */
	
	@Override
	public void onDestroy() {
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means the service can be started but not bound.
		return null;
	}

	/*
	 * 根据推送消息类型分发处理
	 * @see android.app.Service#onStartCommand(android.content.Intent, int, int)
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(getClass().toString(),"onStartCommand");
		// The intent is null when the system restarts the service after killing it, so there is no
		// bean to dispatch and only the default handling runs.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		// The sender must put the bean under the "bean" key. Its msgType is read straight away.
		ClasszonePushReceiveBean info = (ClasszonePushReceiveBean)intent.getSerializableExtra("bean");
		// msgType is matched exactly against each string below. A type that matches no branch does
		// nothing and falls through to the default return.
		String msgType = info.msgType;
		// 新消息
		if ("quanMsgAdd".equals(msgType)){
			doMessageAdd(info);
		// 评论消息
		}else if("quanMsgReplyAdd".equals(msgType)){
			doCommentaryAdd(info);
		// 赞消息
		}else if ("quanZanMsgAdd".equals(msgType)){
			doApprovalAdd(info);
		// 删除班级空间消息
		}else if ("quanMsgDel".equals(msgType)){
			doMessageDel(info);
		// 删除评论消息
		}else if ("quanMsgReplyDel".equals(msgType)){
			doReplyDel(info);
		// 删除赞消息
		}else if ("quanZanMsgDel".equals(msgType)){
			doApprovalDel(info);
		// 班级空间信息修正消息
		}else if ("quanInfoModi".equals(msgType)){
			doInfoModi(info);
		// 班级封面修改
		}else if ("quanCoverModi".equals(msgType)){
			doCoverModi(info);
		// 添加班级相册
		}else if ("quanAlbumAdd".equals(msgType)){
			doAlbumAdd(info);
		// 修改班级相册名称
		}else if ("quanAlbumNameModi".equals(msgType)){
			doAlbumNameModi(info);
		// 删除班级相册
		}else if ("quanAlbumDel".equals(msgType)){
			doAlbumDel(info);
		// 移动照片
		}else if ("quanPicMov".equals(msgType)){
			doPicsMov(info);
		// 删除照片
		}else if ("quanPicDel".equals(msgType)){
			doPicsDel(info);
		}
		return super.onStartCommand(intent, flags, startId);
		
	}
	
	/**
	 * 删除照片并刷新相关相册信息
	 * 
	 * @param info
	 */
	private void doPicsDel(ClasszonePushReceiveBean info) {
		// Pictures are deleted before the albums listed in albumIds are refreshed in the store.
		ClasszoneDbUtil.delPics(info.cmd.picIds);
		ClasszoneDbUtil.refreshAlbumInfo(info.cmd.albumIds);
		// The album ids are joined with a trailing comma; for example, {4, 9} becomes "4,9,". A
		// null or empty array leaves the string "".
		String albumIds = "";
		if (info.cmd.albumIds != null && info.cmd.albumIds.length > 0){
			for(int albumId : info.cmd.albumIds){
				albumIds += albumId + ",";
			}
		}
		// Screens are told only when the command belongs to the class zone stored under
		// "classzoneId". Both album screens receive the same code, 913, and the same id list.
		if (info.cmd.qId == SharePrefUtil.getShareIntData("classzoneId")){
			sendBroadcast2ClasszoneAlbumSelect(913, albumIds);
			sendBroadcast2ClasszoneAlbumPicList(913, albumIds);
		}
	}
	
	/**
	 * 发送数据刷新广播(根据基本类型caseType来确定刷新界面)
	 * 
	 * @param caseType
	 */
	
	private void sendBroadcast2Classzone(final int caseType){
		// Sends only the what code to ClasszoneActivity receivers, with no "bean" extra.
		sendBroadcast2Classzone(caseType, null, null, null);
	}
	/**
	 * Uses the ClasszoneActivity class name as the action. The class-zone info is put under "bean"
	 * only when it is given.
	 */
	private void sendBroadcast2Classzone(final int caseType, YBT_ClasszoneIndexResponse.ClasszoneInfo quanInfo){
		Intent intento = new Intent();
		intento.setAction(ClasszoneActivity.class.getName());
		intento.putExtra("what", caseType);
		if (quanInfo != null){
			intento.putExtra("bean", quanInfo);
		}
		sendBroadcast(intento);
	}
	private void sendBroadcast2Classzone(final int caseType, ClasszoneMsgApproval approval){
		sendBroadcast2Classzone(caseType, null, null, approval);
	}
	private void sendBroadcast2Classzone(final int caseType, ClasszonePushReceiveBean bean){
		sendBroadcast2Classzone(caseType, bean, null, null);
	}
	private void sendBroadcast2Classzone(final int caseType, ClasszoneMsgCommentary commentary){
		sendBroadcast2Classzone(caseType, null, commentary, null);
	}
	/**
	 * All the other overloads funnel here. Every payload shares the "bean" key, but each overload
	 * supplies at most one non-null payload, so only one is ever set.
	 */
	private void sendBroadcast2Classzone(final int caseType, ClasszonePushReceiveBean bean, ClasszoneMsgCommentary commentary, ClasszoneMsgApproval approval){
		Intent intento = new Intent();
		intento.setAction(ClasszoneActivity.class.getName());
		intento.putExtra("what", caseType);
		if (bean != null){
			intento.putExtra("bean", bean);
		}
		if (commentary != null){
			intento.putExtra("bean", commentary);
		}
		if (approval != null){
			intento.putExtra("bean", approval);
		}
		sendBroadcast(intento);
	}

	/**
	 * 发送广播到相册选择页面及相册详情(以下两类广播共用client)
	 * 
	 * @param caseType
	 * @param album
	 */
	private void sendBroadcast2ClasszoneAlbumSelect(final int caseType, ClassAlbum album){
		// An albumId of -1 means "no id", because sendBroadcast2 adds "albumId" only when the
		// value is above zero.
		sendBroadcast2ClasszoneAlbumSelect(caseType, null, -1, album);
	}
	
	private void sendBroadcast2ClasszoneAlbumSelect(final int caseType, String albumIds){
		sendBroadcast2ClasszoneAlbumSelect(caseType, albumIds, -1, null);
	}
	
	private void sendBroadcast2ClasszoneAlbumSelect(final int caseType, int albumId){
		sendBroadcast2ClasszoneAlbumSelect(caseType, null, albumId, null);
	}

	/**
	 * The action is the ClasszoneAlbumSelectActivity class name, so receivers must register for
	 * that exact string.
	 */
	private void sendBroadcast2ClasszoneAlbumSelect(final int caseType, String albumIds, int albumId, ClassAlbum album){
		Intent intento = new Intent();
		intento.setAction(ClasszoneAlbumSelectActivity.class.getName());
		sendBroadcast2(intento, caseType, albumIds, albumId, album);
	}

	private void sendBroadcast2ClasszoneAlbumPicList(final int caseType, String albumIds){
		sendBroadcast2ClasszoneAlbumPicList(caseType, albumIds, -1, null);
	}
	
	private void sendBroadcast2ClasszoneAlbumPicList(final int caseType, int albumId){
		sendBroadcast2ClasszoneAlbumPicList(caseType, null, albumId, null);
	}

	private void sendBroadcast2ClasszoneAlbumPicList(final int caseType, String albumIds, int albumId, ClassAlbum album){
		Intent intento = new Intent();
		intento.setAction(ClasszoneAlbumPicListActivity.class.getName());
		sendBroadcast2(intento, caseType, albumIds, albumId, null);
	}

	/**
	 * 发送广播
	 * 
	 * @param intent
	 * @param caseType
	 * @param albumIds
	 * @param albumId
	 * @param album
	 */
	private void sendBroadcast2(Intent intent, final int caseType, String albumIds, int albumId, ClassAlbum album){
		// Each optional extra is added only when it is set: albumIds when non-null, albumId when
		// positive (so both 0 and -1 are left out), and album when non-null.
		intent.putExtra("what", caseType);
		if (albumIds != null){
			intent.putExtra("albumIds", albumIds);
		}
		if (albumId > 0){
			intent.putExtra("albumId", albumId);
		}
		if (album != null){
			intent.putExtra("album", album);
		}
		sendBroadcast(intent);
	}
	
	/**
	 * 移动照片
	 * 
	 * @param info
	 */
	private void doPicsMov(ClasszonePushReceiveBean info) {
		// Picture ids are joined into a comma-terminated string, so {3, 5} gives "3,5,", which is
		// passed to writePicsMovTo with the destination album.
		String ids = "";
		for (int id : info.cmd.picIds){
			ids += id + ",";
		}
		// 先做数据库写操作（更新目标文件夹及源文件夹）
		ClasszoneDbUtil.writePicsMovTo(ids, info.cmd.destAlbumId);
		ClasszoneDbUtil.refreshAlbumInfo(info.cmd.albumIds);
		
		// The destination album comes first in the refresh list, followed by the source albums.
		// For example, destAlbumId 7 with albumIds {2} gives "7,2,". Both screens then receive
		// code 912 with this list.
		String albumIds = info.cmd.destAlbumId + ",";
		if (info.cmd.albumIds != null && info.cmd.albumIds.length > 0){
			for(int albumId : info.cmd.albumIds){
				albumIds += albumId + ",";
			}
		}
		if (info.cmd.qId == SharePrefUtil.getShareIntData("classzoneId")){
			sendBroadcast2ClasszoneAlbumSelect(912, albumIds);
			sendBroadcast2ClasszoneAlbumPicList(912, albumIds);
		}
	}

	/**
	 * 删除相册
	 * 
	 * @param info
	 */
	private void doAlbumDel(ClasszonePushReceiveBean info) {
		// The album row is deleted before the broadcast. The single id is sent in the "albumId"
		// extra with code 911.
		ClasszoneDbUtil.delAlbum(info.cmd.albumId);
		if (info.cmd.qId == SharePrefUtil.getShareIntData("classzoneId")){
			sendBroadcast2ClasszoneAlbumSelect(911, info.cmd.albumId);
			sendBroadcast2ClasszoneAlbumPicList(911, info.cmd.albumId);
		}
	}

	/**
	 * 修改相册名称
	 * 
	 * @param info
	 */
	private void doAlbumNameModi(ClasszonePushReceiveBean info) {
		// A rename is applied only to an album that is already stored. If getClassAlbum returns
		// null, nothing is written or broadcast.
		final ClassAlbum oldAlbum = ClasszoneDbUtil.getClassAlbum(info.cmd.albumId);
		if (oldAlbum != null){
			// A new record is built instead of editing oldAlbum. num and creator_id are kept from
			// the stored album, while name, description, createdate and q_id come from the
			// command, and def_flag is set to 1.
			ClassAlbum album = new ClassAlbum();
			album.album_id = info.cmd.albumId;
			album.q_id = info.cmd.qId;
			album.num = oldAlbum.num;
			album.name = info.cmd.albumName;
			album.description = info.cmd.description;
			album.def_flag = 1;
			album.createdate = info.cmd.createDate;
			album.creator_id = oldAlbum.creator_id;
			ClasszoneDbUtil.writeAlbum(album);
			if (info.cmd.qId == SharePrefUtil.getShareIntData("classzoneId")){
				// Only the select screen is told, with the rebuilt album in the "album" extra and
				// code 910.
				sendBroadcast2ClasszoneAlbumSelect(910, album);
			}
		}
	}

	/**
	 * 增加相册
	 * 
	 * @param info
	 */
	private void doAlbumAdd(ClasszonePushReceiveBean info) {
		// A new album starts with num 0 and takes the pushing account as its creator. It uses the
		// same code, 910, and the same broadcast as a rename.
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
		if (info.cmd.qId == SharePrefUtil.getShareIntData("classzoneId")){
			sendBroadcast2ClasszoneAlbumSelect(910, album);
		}
	}

	/**
	 * 修改班级空间信息相关 CoverModi--修改班级封面
	 * 
	 * @param info
	 */
	private void doCoverModi(ClasszonePushReceiveBean info) {
		Log.i(getClass().toString(),"doCoverModi");
		// The stored cover is updated for any class zone. The cover preference and the broadcast
		// (the bean under "bean" with code 908) happen only for the current zone.
		ClasszoneDbUtil.updateCover(info.cmd.qId, info.cmd.fileId);
		if (SharePrefUtil.getShareIntData("classzoneId") == info.cmd.qId){
			SharePrefUtil.setShareIntData("classzone_coverPicId", info.cmd.fileId);
			sendBroadcast2Classzone(908, info);
		}
	}

	/**
	 * InfoModi--修改班级信息
	 * 
	 * @param info
	 */
	private void doInfoModi(ClasszonePushReceiveBean info) {
		Log.i(getClass().toString(),"doInfoModi");
		//班级空间
		YBT_ClasszoneIndexRequest infoRequest = new YBT_ClasszoneIndexRequest(CALLID_CLASSZONE_INDEX_GET);
		infoRequest.setIcallback(this);
		infoRequest.sendRequest("get", false);
	}

	/**
	 * DEL--删除赞
	 * 
	 * @param info
	 */
	private void doApprovalDel(ClasszonePushReceiveBean info) {
		Log.i(getClass().toString(),"doApprovalDel");
		// Unlike doApprovalAdd, this method reads the ids from info.cmd rather than from the
		// bean's top-level fields. It sends the approval as JSON under "approvaldel2" without
		// touching the store and without checking the current class zone.
		ClasszoneMsgApproval approval = new ClasszoneMsgApproval();
		approval.zanId = info.cmd.zanId;
		approval.msgId = info.cmd.msgId;
		approval.qid = info.cmd.qId;
		Gson gson = new Gson();
		String approvalInfo = gson.toJson(approval);
		Intent intent = new Intent();
		intent.putExtra("approvaldel2", approvalInfo);
		BroadcastUtils.sendBroadcastIntent(getApplicationContext(),
				"classzone_approval_delete_recviver", intent);
	}

	/**
	 * 删除回复信息--正向
	 * 
	 * @param info
	 */
	private void doReplyDel(ClasszonePushReceiveBean info) {
		Log.i(getClass().toString(),"doReplyDel");
		// The whole bean is serialized, so receivers of "classzone_comment_delete" parse the same
		// structure that arrived in the push.
		String infoString = new Gson().toJson(info);
		Intent intent = new Intent();
		intent.putExtra("commentdel", infoString);
		BroadcastUtils.sendBroadcastIntent(getApplicationContext(),
				"classzone_comment_delete", intent);
	}

	/**
	 * 向班级空间抛出消息删除指令
	 * 
	 * @param info
	 */
	private void doMessageDel(final ClasszonePushReceiveBean info) {
		Log.i(getClass().toString(),"doMessageDel");
		Log.i(getClass().toString(),"info = "+info.toString());
		// The delete command is broadcast only for the current class zone, but the picture and
		// album cleanup below runs for any class zone.
		if (info.cmd.qId == SharePrefUtil.getShareIntData("classzoneId")){
			String msginfo = new Gson().toJson(info);
			Intent intent = new Intent();
			intent.putExtra("msgdel", msginfo);
			BroadcastUtils.sendBroadcastIntent(getApplicationContext(),
					"classzone_delete_msg_recviver", intent);
		}
		// Each cleanup step is skipped when its array is null or empty.
		if (info.cmd.picIds != null && info.cmd.picIds.length > 0){
			ClasszoneDbUtil.delPics(info.cmd.picIds);
		}
		if (info.cmd.albumIds != null && info.cmd.albumIds.length > 0){
			ClasszoneDbUtil.refreshAlbumInfo(info.cmd.albumIds);
			String albumIds = "";
			for(int albumId : info.cmd.albumIds){
				albumIds += albumId + ",";
			}
			if (info.cmd.qId == SharePrefUtil.getShareIntData("classzoneId")){
				// Code 902 tells both album screens to reload the albums that held the deleted
				// message's pictures.
				sendBroadcast2ClasszoneAlbumSelect(902, albumIds);
				sendBroadcast2ClasszoneAlbumPicList(902, albumIds);
			}
		}
	}

	/**
	 * 向班级空间抛出赞提起指令
	 * 
	 * @param info
	 */
	private void doApprovalAdd(ClasszonePushReceiveBean info) {
		Log.i(getClass().toString(),"doApprovalAdd");
		// The approval is filled from the bean's top-level fields plus the creator and the person
		// name. It is broadcast as JSON under "approval" whatever class zone is current.
		ClasszoneMsgApproval approval = new ClasszoneMsgApproval();
		approval.zanId = info.zanId;
		approval.msgId = info.msgId;
		approval.qid = info.qId;
		approval.createdate = info.getCreatedate();
		approval.creatorId = info.personAccountId;
		approval.personName = info.personName;

		Gson gson = new Gson();
		String approInfo = gson.toJson(approval);
		Intent intent = new Intent();
		intent.putExtra("approval", approInfo);
		BroadcastUtils.sendBroadcastIntent(getApplicationContext(),
				"classzone_approval_add_recviver", intent);

		// 需要通知
		if (1 == info.isRemind) {
			// A remind record is stored only when isRemind is exactly 1. No system notification is
			// raised for approvals in this method.
			addClasszoneRemind(info);
		}
	}

	/**
	 * 增加评论
	 * 
	 * @param info
	 */
	private void doCommentaryAdd(ClasszonePushReceiveBean info) {
		// The push carries only a reply id, so the full commentary is fetched here and broadcast
		// later by handleMsgReplyGetOK. The remind record below is written at once, without
		// waiting for that reply.
		YBT_ClasszoneMsgCommentaryGetRequest request = new YBT_ClasszoneMsgCommentaryGetRequest(CALLID_CLASSZONE_MSG_REPLY_GET);
		request.setReplyId(info.replyId);
		request.setIcallback(this);
		request.sendRequest("get", false);
		// 增加评论时需要通知
		if (1 == info.isRemind) {
			addClasszoneRemind(info);
		}
	}

	/**
	 * 收到班级空间新留言的通知-正向
	 * 
	 * @param msgInfo
	 */
	private void doMessageAdd(ClasszonePushReceiveBean msgInfo) {
		// 有抛出推送通知
		if (1 == msgInfo.isRemind) {
			// When isRemind is 1, a notification is raised and a remind record is stored, whatever
			// screen is showing.
			doClasszoneIndexRemind(msgInfo);
		}
		
		// 班级空间新消息
		if (SysUtils.isTopActivity(
				ClasszoneActivity.class.getName(), this)) {
			// 正处在班级空间界面

			final int qid = msgInfo.qId;
			// Everything below runs only while ClasszoneActivity is the top activity. The messages
			// newer than the newest one stored are fetched; handleMsgListGetOk stores them.
			YBT_ClasszoneMsgListGetRequest request = new YBT_ClasszoneMsgListGetRequest(CALLID_CLASSZONE_MSGLIST_GET);
			request.setQid(qid);
			request.setRefMsgId(ClasszoneDbUtil.getMaxClassZoneMessageId(qid));
			request.setDirection(YBT_ClasszoneMsgListGetRequest.DIRECTION_NEW);
			request.setIcallback(this);
			request.sendRequest("post", false);
			
			// This map becomes the extras of the red-dot broadcast, with the qid as a string under
			// "value".
			Map<String, String> map = new HashMap<String, String>();
			map.put("value", String.valueOf(qid));
			// 记录pushaccount_id
			SharePrefUtil.saveString(getApplicationContext(),
					"ClasszonePushAccountId",
					String.valueOf(msgInfo.pushAccountId));
			// When the push names an album (albumId above zero) and belongs to the current class
			// zone, both album screens refresh that one album with code 901.
			if (msgInfo.albumId > 0 && msgInfo.qId == SharePrefUtil.getShareIntData("classzoneId")){
				sendBroadcast2ClasszoneAlbumSelect(901, msgInfo.albumId);
				sendBroadcast2ClasszoneAlbumPicList(901, msgInfo.albumId);
			}
			//增加小红点的广播
			BroadcastUtils.sendBroadcast(getApplicationContext(), "classzone_new_msg_recviver", map);
		}
	}

	/**
	 * 班级空间推送信息存储
	 * 
	 * @param info
	 */
	private void addClasszoneRemind(ClasszonePushReceiveBean info) {
		// Only the bean's top-level fields are copied into the remind row; nothing from cmd is
		// stored.
		ClasszonePushRemind remindedInfo = new ClasszonePushRemind();
		remindedInfo.q_id = info.qId;
		remindedInfo.msgType = info.msgType;
		remindedInfo.msgId = info.msgId;
		remindedInfo.replyId = info.replyId;
		remindedInfo.zanId = info.zanId;
		remindedInfo.album_id = info.albumId;
		remindedInfo.unit_id = info.unitId;
		remindedInfo.create_date = info.createdate;
		remindedInfo.push_account_id = info.pushAccountId;
		remindedInfo.isRemind = info.isRemind;
		remindedInfo.pushContent = info.pushContent;
		ClasszoneDbUtil.addPushRemind(remindedInfo);
	}

	/**
	 * 首页信息推送
	 * 
	 * @param msgInfo
	 */
	private void doClasszoneIndexRemind(final ClasszonePushReceiveBean msgInfo) {
		// The unit id is saved and the remind record written before the notification is shown.
		// Tapping the notification opens MainActivity, and the account id is passed to
		// noticeReminder as a string.
		SharePrefUtil.setShareIntData("classzoneUnitId", msgInfo.unitId);
		Intent intento = new Intent();
		// 设置点击后打开的Activity
		intento.setClass(this, MainActivity.class);
		addClasszoneRemind(msgInfo);

		PushNoticeUtil.noticeReminder(this, msgInfo.pushContent, "" + msgInfo.personAccountId, intento);
	}

	/*
	 * 网络请求返回时
	 * 
	 * @see
	 * cn.evrovik.framework.net.ResultInterface#onSuccessResult(cn.evrovik.framework
	 * .net.HttpResultBase)
	 */
	@Override
	public void onSuccessResult(HttpResultBase object) {
		// After any successful reply the service stops itself. A call id that matches no case is
		// ignored but still reaches stopSelf.
		Log.i(getClass().toString(),"onSuccessResult with " + object.getCallid());
		switch (object.getCallid()) {
		// 班级空间的信息获取
		case CALLID_CLASSZONE_INDEX_GET:
			// 处理请求后的状态
			handleIndexGetOk(object);
			break;
			
		// 班级空间消息列表获取
		case CALLID_CLASSZONE_MSGLIST_GET:
			// 处理请求后的状态
			handleMsgListGetOk(object);
			break;
		case CALLID_CLASSZONE_MSG_REPLY_GET:
			// 处理请求后的状态
			handleMsgReplyGetOK(object);
		}
		this.stopSelf();
	}

	private void handleIndexGetOk(HttpResultBase object) {
		Log.i(getClass().toString(),"handleIndexGetOk");
		YBT_ClasszoneIndexResponse response = (YBT_ClasszoneIndexResponse)object;
		// A resultCode of 1 means success; any other code only logs resultMsg. On success, only
		// qid and commentFlag from the response are stored.
		if (response.datas.resultCode == 1){
			Log.i(getClass().toString(),"response.datas.quanInfo.commentFlag = " + response.datas.data.quanInfo.commentFlag);
			// Only qid and commentFlag are copied from the response into the record written to the
			// database.
			YBT_ClasszoneIndexResponse.ClasszoneInfo info = new YBT_ClasszoneIndexResponse.ClasszoneInfo();
			info.qid = response.datas.data.quanInfo.qid;
			info.commentFlag = response.datas.data.quanInfo.commentFlag;
			ClasszoneDbUtil.updateClasszoneIndex(info);
			
			// The offline-send receiver is signalled only when the refreshed class zone is the
			// current one.
			if (info.qid == SharePrefUtil.getShareIntData("classzoneId")){
				BroadcastUtils.sendBroadcast(getApplicationContext(), "classzone_offline_send_recviver", null);
			}
		}else{
			Log.e(getClass().toString(),response.datas.resultMsg);
		}
		
	}

	private void handleMsgReplyGetOK(HttpResultBase object) {
		Log.i(getClass().toString(),"handleMsgReplyGetOK");
		YBT_ClasszoneMsgCommentaryGetResponse response = (YBT_ClasszoneMsgCommentaryGetResponse)object;
		// On success, the fetched commentary data is turned into JSON and broadcast under
		// "comment" for the add-comment receiver.
		if (response.datas.resultCode == 1){
			String infoString = new Gson().toJson(response.datas.data);
			Intent intent = new Intent();
			intent.putExtra("comment", infoString);
			BroadcastUtils.sendBroadcastIntent(getApplicationContext(),"classzone_comment_add_recviver", intent);
		}else{
			Log.e(getClass().toString(),response.datas.resultMsg);
		}
	}
	
	private void handleMsgListGetOk(HttpResultBase object) {
		Log.e(getClass().toString(),"handleMsgListGetOk  ");
		YBT_ClasszoneMsgListGetResponse response = (YBT_ClasszoneMsgListGetResponse)object;
		// On success, each returned message goes through XmlUtil.parseClasszoneMessage before
		// writeClasszoneMessage. A null or empty list still sends code 901 to ClasszoneActivity. A
		// non-success code does nothing at all.
		if (response.datas.resultCode == 1){
			if (response.datas.data.resultList!=null && 
					response.datas.data.resultList.size()>0) {
				Log.e(getClass().toString(),"list.size() = " + response.datas.data.resultList.size());
	            for (ClasszoneMessage msg : response.datas.data.resultList) {
	            	XmlUtil.parseClasszoneMessage(msg);
	            	//写入数据库
	            	ClasszoneDbUtil.writeClasszoneMessage(msg);
	            }
			}
			sendBroadcast2Classzone(901);
			if (SharePrefUtil.getShareIntData("classzoneId") == response.datas.data.qid){
				BroadcastUtils.sendBroadcast(getApplicationContext(), "classzone_offline_send_recviver", null);
			}
		}
	}
	
	/**
	 * The start, stop and failure callbacks are empty. A failed request therefore produces no
	 * broadcast, and only onSuccessResult calls stopSelf.
	 */
	@Override
	public void onStartResult(int callid, Object content) {

	}

	@Override
	public void onStopResult(int callid, Object content) {

	}

	@Override
	public void onFailResult(HttpResultBase object) {

	}

}
