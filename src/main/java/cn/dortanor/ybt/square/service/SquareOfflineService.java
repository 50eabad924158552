/*
 * Sends queued square posts one message at a time. doOffLineSend picks the first message not
 * marked -1 and uploads each of its files that has no id. Once every file has an id, msgAdd posts
 * the message. The callbacks route on the call id, then delete the message or update its state,
 * broadcast its topic id, and start the next message while any remain.
 */
package cn.dortanor.ybt.square.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.network.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileResult;
import cn.dortanor.common.service.classzone.bean.FileBean;
import cn.dortanor.common.service.squre.db.SquareDbUtil;
import cn.dortanor.common.service.squre.bean.SquareOfflineMsgBean;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicMsgAddRequest;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicMsgAddResponse;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.commonlib.util.ImageUtil;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SquareOfflineService extends Service implements ResultInterface {
	private SquareOfflineMsgBean sendingMessage;
	public final static int CALLID_FILE_UPLOAD = 1;
	public final static int CALLID_MSG_ADD = 3;// 添加动态
	private String nowWorkingTempId=null;
	private ArrayList<FileBean> imgFileList = new ArrayList<>();

	/**
	 * isSending stops a new message from being picked while one is in progress. isSending2 lets
	 * msgAdd post only once, even though doPicMsgAdd can run several times.
	 */
	private boolean isSending = false, isSending2 = false;
	/**
	 * One retry budget for all files of a message, reset to 9 for each message: three failing
	 * files share nine retries rather than getting nine each.
	 */
	private int imageRetryTimes = 0;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("chopin", "话题广场离线发送服务启动");
		doOffLineSend();
		return super.onStartCommand(intent, flags, startId);
	}

	private void doOffLineSend() {
		if(!isSending){
			List<SquareOfflineMsgBean> offlineMessages = SquareDbUtil.selectOfflineSquareMsg(this, null);
			if (offlineMessages.size() == 0) {
				return;
			}

			Iterator<SquareOfflineMsgBean> iter = offlineMessages.iterator();
			SquareOfflineMsgBean message;
			while (iter.hasNext()) {
				message = iter.next();
				// The upload handlers write state -1 once the retries run out, and this loop skips
				// such messages.
				if (message.state == -1) {
					iter.remove();
				}
			}

			if (offlineMessages.size() == 0) {
				return;
			}

			imgFileList.clear();
			imageRetryTimes = 9;
			isSending = true;
			// Only the first remaining message is sent; the rest wait until a handler calls
			// doOffLineSend again.
			sendingMessage = offlineMessages.get(0);
			nowWorkingTempId = sendingMessage.msgId;
			if (sendingMessage.files == null || sendingMessage.files.size() == 0) {
				//如果不存在图片、视频和语音则直接发送消息
				msgAdd();
			} else {
				//存在图片，先插入到List，然后开始发送图片
				int size = sendingMessage.files.size();
				for (int i = 0; i < size; i++) {
					FileBean file = sendingMessage.files.get(i);
					imgFileList.add(file);
					if(file.getFileId()==null){
						upLoadPic(file.getPath());
					}
				}
				// If every file already had an id, this posts the message at once; otherwise the
				// last successful upload triggers the post.
				doPicMsgAdd();
			}

		}else{
			doPicMsgAdd();
		}
	}

	/**
	 * 发送动态
	 */
	private void msgAdd() {
		Log.i("chopin", "开发发送动态msgAdd");
		// Prevents a second post of the same message and any post after the message was dropped.
		if(isSending2||nowWorkingTempId==null){
			return;
		}
		isSending2 = true;
		StringBuffer fileIds = new StringBuffer();
		if (imgFileList != null && imgFileList.size() > 0) {
			for (FileBean item : imgFileList) {
				// Each id gets a trailing comma: ids a and b give "a,b,", and an empty list gives
				// "".
				fileIds.append(item.getFileId()).append(",");
			}
		}
		YBT_SquareTopicMsgAddRequest request = new YBT_SquareTopicMsgAddRequest(CALLID_MSG_ADD);
		request.setContent(sendingMessage.content);
		request.setFileIds(fileIds.toString());
		request.setQid(sendingMessage.qid);
		request.setTopicId(sendingMessage.topicId);
		request.setIcallback(this);
		request.sendRequest("post", false);
	}

	/**
	 * 上传图片
	 */
	private void upLoadPic(String path) {
		if (path != null) {
			// When the degree is non-zero, the picture is rotated by that much and saved over the
			// same path before upload; both bitmaps are then recycled.
			int degree = ImageUtil.readPictureDegree(path);
			if (degree != 0) {
				Bitmap bitmap = ImageUtil.getLoacalBitmap(path);// 通过路径获取本地图片
				Bitmap destmap = ImageUtil.rotaingImageView(degree,
						bitmap);
				ImageUtil.saveImage(destmap, path);// 保存到本地
				bitmap.recycle();
				destmap.recycle();
			}
		}

		YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(
				CALLID_FILE_UPLOAD, path, "1", FileUtils.getFileName(path), "13", "");
		// The path is set as the tag so the callbacks can find the matching FileBean and check
		// that the file still exists.
		request.setTag(path);
		request.setIcallback(this);
		request.sendRequest("post", false);
	}

	@Override
	public void onSuccessResult(HttpResultBase data) {
		switch (data.getCallid()) {
			case CALLID_FILE_UPLOAD:
				handleFileUploadOk(data);
				break;
			case CALLID_MSG_ADD:
				handleMsgAddOk(data);
				break;
			default:
				break;
		}

	}

	@Override
	public void onFailResult(HttpResultBase data) {
		Log.i("chopin", "错误");
		switch (data.getCallid()) {
			case CALLID_FILE_UPLOAD:
				// A missing file drops the message. An existing file is retried while the budget
				// lasts, after which the message is marked -1.
				String path = (String) data.getTag();
				File file = new File(path);
				if (!file.exists()) {
					SquareDbUtil.delOfflineSquareMsg(this,nowWorkingTempId);
					doSendClasszoneBroadCast();
					nowWorkingTempId=null;
					isSending = false;
					isSending2 = false;
				} else {
					if (imageRetryTimes > 0) {
						imageRetryTimes--;
						upLoadPic(path);
					} else {
						SquareDbUtil.updateOfflineSquareMsgState(this,"-1", nowWorkingTempId);
						doSendClasszoneBroadCast();
						nowWorkingTempId=null;
						isSending = false;
						isSending2 = false;
					}
				}
				break;
			case CALLID_MSG_ADD:
				// A failed post keeps the message with state "0", unlike the success and rejection
				// paths, which delete it.
				SquareDbUtil.updateOfflineSquareMsgState(this,"0", nowWorkingTempId);
				doSendClasszoneBroadCast();
				nowWorkingTempId=null;
				isSending = false;
				isSending2 = false;
				break;
			default:
				break;
		}
	}

	@Override
	public void onStartResult(int callid, Object tag) {

	}

	@Override
	public void onStopResult(int callid, Object tag) {
		switch (callid) {
			case CALLID_MSG_ADD:
				// Only the flags are cleared; nowWorkingTempId and the stored message stay as they
				// are.
				isSending = false;
				isSending2 = false;
				break;
			default:
				break;
		}
	}

	private void handleMsgAddOk(HttpResultBase data) {
		YBT_SquareTopicMsgAddResponse result = (YBT_SquareTopicMsgAddResponse) data;
		// Code 1 means the post was accepted: the message is deleted, an analytics event carrying
		// the account id is recorded, and the queue is read again.
		if (result.datas.resultCode == 1) {
			// 发送成功，删除数据库消息，刷新
			Map<String, String> map = new HashMap<>();
			map.put("accountId", UserMethod.getLoginUser().account_id);
			MobclickAgent.onEventValue(getApplicationContext(), "IssueSendSuccess", map, 1);
			SquareDbUtil.delOfflineSquareMsg(this,nowWorkingTempId);
			Log.i("chopin", "nowWorkingTempId="+nowWorkingTempId);
			isSending = false;
			isSending2 = false;
			nowWorkingTempId=null;
			List<SquareOfflineMsgBean> offlineMessages = SquareDbUtil.selectOfflineSquareMsg(this, null);
			if(offlineMessages.size()==0){
				doSendClasszoneBroadCast();
			}else{
				doOffLineSend();
			}
		}else{
			//发送失败
			if (result.datas.resultCode == -1) {
				Toast.makeText(getApplicationContext(),result.datas.getResultMsg(),Toast.LENGTH_SHORT).show();
			}
			SquareDbUtil.delOfflineSquareMsg(this,nowWorkingTempId);
			isSending = false;
			isSending2 = false;
			nowWorkingTempId=null;
			List<SquareOfflineMsgBean> offlineMessages = SquareDbUtil.selectOfflineSquareMsg(this, null);
			if(offlineMessages.size()==0){
				doSendClasszoneBroadCast();
			}else{
				doOffLineSend();
			}
		}
	}

	private void doSendClasszoneBroadCast() {
		Bundle bundle = new Bundle();
		// Uses the last message that was picked, because sendingMessage is never cleared; it must
		// have been set by doOffLineSend.
		bundle.putString("topicId", sendingMessage.topicId);
		BroadcastUtils.sendBroadcastBundle(this, "square_send_success_recviver", bundle);
	}

	private void handleFileUploadOk(HttpResultBase data) {
		YBT_UpLoadFileResult result = (YBT_UpLoadFileResult) data;

		if (1 == result.datas.resultCode) {
			// 上传文件成功
			String tag = (String) data.getTag();

			// Every entry whose path equals the tag gets the id, so entries that share a path all
			// receive it.
			for (FileBean item : imgFileList) {
				if (item.getPath().equals(tag)) {
					item.setFileId(result.datas.data.fileId);
				}
			}

			doPicMsgAdd();

		} else {
			// Handled like a failed request: a missing file drops the message and moves on, and an
			// existing file is retried until the budget is used up.
			File rf = new File((String) data.getTag());
			if (!rf.exists()) {
				SquareDbUtil.delOfflineSquareMsg(this,nowWorkingTempId);
				isSending = false;
				isSending2 = false;
				nowWorkingTempId=null;
				List<SquareOfflineMsgBean> offlineMessages = SquareDbUtil.selectOfflineSquareMsg(this, null);
				if(offlineMessages.size()==0){
					doSendClasszoneBroadCast();
				}else{
					doOffLineSend();
				}
			} else {
				if (imageRetryTimes > 0) {
					imageRetryTimes--;
					String path = (String) data.getTag();
					upLoadPic(path);
				} else {
					SquareDbUtil.updateOfflineSquareMsgState(this,"-1", nowWorkingTempId);
					doSendClasszoneBroadCast();
					nowWorkingTempId=null;
					isSending = false;
					isSending2 = false;
					doOffLineSend();
				}
			}
		}
	}

	private void doPicMsgAdd() {

		int i = 0;

		// Stays true only when every file has an id; an empty list counts as finished.
		boolean finishFlag = true;
		for (FileBean item : imgFileList) {
			if (item.getFileId() == null) {
				finishFlag = false;
			} else {
				i++;
			}
		}

		if (finishFlag) {
			msgAdd();
		}
	}
}
