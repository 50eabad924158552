/*
 * Runs as a started Android service that sends classzone messages stored offline in the local
 * database, one message at a time. A start intent whose "type" extra is "offline_classzone_send"
 * picks the first stored message not in state -1 and gathers its attachments into imgFileList. It
 * uploads any local images and posts the message once every attachment has a fileId; comment and
 * like requests reach empty handlers. Network results arrive through ResultInterface and are
 * routed by call id to the upload and post handlers. Those handlers update the database, broadcast
 * a refresh and move on to the next stored message. The isSending and isSending2 flags plus
 * nowWorkingTempId describe the message in flight, and while isSending stays set no new message is
 * picked.
 */
package cn.dortanor.ybt.classzone.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.network.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileResult;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.classzone.activity.ClassszoneOfflineMessageActivity;
import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import cn.dortanor.common.service.classAlbum.ClasszonePic;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgAddRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgAddResponse;
import cn.dortanor.common.service.classzone.db.ClasszoneDbUtil;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.commonlib.util.ImageUtil;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 说明:后台处理班级圈离线消息的发送服务<br>
 */
public class ClasszoneOfficeService extends Service implements ResultInterface {

	/**
	 * 发班级圈
	 */
	public static final int CALLID_CLASSZONE_FILE_UPLOAD = 1;
	/**
	 * Call id for posting the message; the result callbacks switch on it and on
	 * CALLID_CLASSZONE_FILE_UPLOAD.
	 */
	public static final int CALLID_CLASSZONE_MSG_ADD = 3;

	/**
	 * 相册列表
	 */
	public static final int CALLID_CLASSZONE_ALBUM_LIST_GET = 4;
	
	
	private ClasszoneMessage sendingMessage;	//当前正在发送的消息
	
	/**
	 * Temp id of the message in flight, used as its database key for deletes and state updates;
	 * null makes msgAdd return early.
	 */
	private String nowWorkingTempId=null;
	/**
	 * One entry per attachment of the current message, matched by localPath; an entry whose fileId
	 * is still null is an upload not yet finished.
	 */
	private ArrayList<ClasszonePic> imgFileList=new ArrayList<ClasszonePic>(); 
	private ArrayList<String> imageList=new ArrayList<String>(); 
	
	/**
	 * Set while a message is selected; while it is set, doOffLineSend does not pick another
	 * message and only re-checks the pending uploads.
	 */
	private boolean isSending = false;
	/**
	 * Set once the post request is issued, so msgAdd posts at most once per message even if
	 * doPicMsgAdd runs again.
	 */
	private boolean isSending2 = false;

	/**
	 * Re-upload budget shared by all images of the current message; reset to 3 when a message is
	 * picked.
	 */
	private int imageRetryTimes=0;
	private int seningMessageSize=0;
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returns null, so the service can only be started, not bound.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		Log.i("kestrel", "ClasszoneOfficeService 服务启动");
		
		// Every start restores the budget, including for a message whose uploads are already under
		// way.
		imageRetryTimes=3;

		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}

		String type = intent.getStringExtra("type");

		if ("offline_classzone_comment".equals(type)) {
			doOffLineComment();
		} else if ("offline_classzone_like".equals(type)) {
			doOffLineLike();
		} else if ("offline_classzone_send".equals(type)) {
			doOffLineSend();
		}
		
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * 说明:处理离线状态下班级圈消息评论<br>
	 */
	private void doOffLineComment() {
		
		
	 
	}

	/**
	 * 说明:处理离线状态下班级圈消息点赞<br>
	 */
	private void doOffLineLike() {
		
		
		
		
	}

	/**
	 * 说明:处理离线状态下班级圈消息发送<br>
	 */
	private void doOffLineSend() {
		
		// When a message is already in flight, only the else branch runs: it posts if all uploads
		// have finished.
		if(!isSending) {
			
		List<ClasszoneMessage> offlineMessages=ClasszoneDbUtil.getOfflineClasszoneMessages();
		
		if(offlineMessages.size()==0) {
			return;
		}
		//排除上次因为图片影响已经进行过发送的消息
		Iterator<ClasszoneMessage> iter=offlineMessages.iterator();
		// Messages in state -1 used up their image retries earlier and are skipped; if none
		// remain, the service stays idle.
		while(iter.hasNext()) {
			ClasszoneMessage c=iter.next();
			if(c.state==-1) {
				iter.remove();
			}		
		}
		
		if(offlineMessages.size()==0) {
			return;
		}
		imgFileList.clear();
		imageList.clear();
		imageRetryTimes=3;
		
		isSending=true;
		// Only the first remaining message is sent; the result handlers send the others one by
		// one.
		sendingMessage=offlineMessages.get(0);	//记录即将发送的消息
		
		nowWorkingTempId=sendingMessage.tempid;
		
		// With no attachments, the post goes out at once with an empty file id list.
		if(sendingMessage.msg.files==null||sendingMessage.msg.files.size()==0) {
			msgAdd();
			return;
		}
		
		int size=sendingMessage.msg.files.size();

		for(int i=0;i<size;i++) {
			FileBean file= sendingMessage.msg.files.get(i);

			// Three cases: the attachment already has a fileId, a local file still needs uploading
			// (added with a null fileId), or a remote URL carries its fileId after "fileId=", so
			// "...?fileId=abc" gives "abc"; a remote URL without that marker is left out.
			if(!TextUtils.isEmpty(file.fileId)) {
				ClasszonePic item=new ClasszonePic();
				item.localPath=file.FileUrl;
				item.fileId=file.fileId;
				imgFileList.add(item);
			}else if(FileUtils.isLoaclFile(file.FileUrl)) {
				//要上传的图片
				ClasszonePic item=new ClasszonePic();
				item.localPath=file.FileUrl;
				imgFileList.add(item);
				// Uploads run asynchronously and several can be outstanding at once, each tagged
				// with its own path.
				upLoadPic(file.FileUrl); 
			}else {
				//是远程的图片，fileId包含在FileUrl中

				String[] parts= file.FileUrl.split("fileId=");
				if(parts.length<2) {
					continue;
				}
				ClasszonePic item=new ClasszonePic();
				item.localPath=file.FileUrl;
				item.fileId=parts[1];//得到fileId
				imgFileList.add(item);
			}
		}
		
		// Posts now only if no upload was started; otherwise handleFileUploadOk calls doPicMsgAdd
		// after each upload.
		doPicMsgAdd();
		
	 
		}else{
			doPicMsgAdd();
		}
	}

	private void msgAdd() {
		Log.i("kestrel", "开发发送动态msgAdd");
		if(isSending2||nowWorkingTempId==null) {
			
			return;
		}
		
		isSending2=true;
		
		StringBuffer fileIds = new StringBuffer();
		if(imgFileList!=null&&imgFileList.size()>0) {
			for (ClasszonePic item : imgFileList) {
				// Each id is followed by a comma, so ids "a" and "b" give "a,b," in list order.
				fileIds.append(item.fileId).append(",");
			}
		}
		
		YBT_ClasszoneMsgAddRequest request=new YBT_ClasszoneMsgAddRequest(CALLID_CLASSZONE_MSG_ADD);
		
		request.setAlbumId(sendingMessage.selectedAlbumId);
		request.setContent(sendingMessage.msg.content);
		request.setFileIds(fileIds.toString());
		request.setSmsCheck(sendingMessage.smsCheck);
	 
		if(sendingMessage.msg.topicId!=null) {
			request.setTopicId(sendingMessage.msg.topicId);
		}
		
	 
		request.setIcallback(this);
		// The reply arrives in onSuccessResult or onFailResult with call id
		// CALLID_CLASSZONE_MSG_ADD.
		request.sendRequest("post", false);	 
	}
	
	
	private void upLoadPic(String path) {
		if(path!=null) {
			// A rotated image is turned by its recorded degree and saved over the same path before
			// upload; both bitmaps are then recycled.
			int degree= ImageUtil.readPictureDegree(path);
			if(degree !=0) {//需要旋转
				Bitmap bitmap=ImageUtil.getLoacalBitmap(path);
				Bitmap destmap=ImageUtil.rotaingImageView( degree, bitmap);

				ImageUtil.saveImage(destmap, path);
 
				bitmap.recycle();
				destmap.recycle();
			}	
		}

		YBT_UpLoadFileRequest request=new YBT_UpLoadFileRequest(CALLID_CLASSZONE_FILE_UPLOAD, path, "1", FileUtils.getFileName(path), "11", "");
		// The path as tag lets the callbacks match a result to its imgFileList entry and to the
		// file on disk.
		request.setTag(path);
		request.setIcallback(this);
		request.sendRequest("post", false);
	}
	
	
	@Override
	public void onSuccessResult(HttpResultBase result) {

		switch (result.getCallid()) {
		
		case CALLID_CLASSZONE_FILE_UPLOAD://文件上传
			handleFileUploadOk(result);
			break;
		case CALLID_CLASSZONE_MSG_ADD://发布动态
			handleMsgAddOk(result);
			break;
		} 
	}

	@Override
	public void onFailResult(HttpResultBase result) { 
		
		Log.i("kestrel", "错误");
		
		switch (result.getCallid()) {

		case CALLID_CLASSZONE_FILE_UPLOAD://消息附件上传时
			// If the file no longer exists the whole message is deleted; otherwise the upload is
			// retried while budget remains, after which the message is marked -1.
			String path=(String) result.getTag();
			File file=new File(path);
			if(!file.exists()) {			
				ClasszoneDbUtil.deleteClasszoneOfflineMessage(nowWorkingTempId);
				doSendClasszoneBroadCast();
				nowWorkingTempId=null;
				isSending=false;
				isSending2=false;
				
				break;
			}
			
			if(imageRetryTimes>0) {
				imageRetryTimes--;//减少一次
				upLoadPic(path);
			}else {
				
				ClasszoneDbUtil.updateClasszoneOfflineMessageState("-1", nowWorkingTempId);
				doSendClasszoneBroadCast();
				nowWorkingTempId=null;
				isSending=false;
				isSending2=false;			 
			}
			
			break;
		
		case CALLID_CLASSZONE_MSG_ADD://发布动态
		 
			// A failed post keeps the message but sets state 0 rather than the -1 that
			// doOffLineSend filters out.
			ClasszoneDbUtil.updateClasszoneOfflineMessageState("0", nowWorkingTempId);
			doSendClasszoneBroadCast();
			nowWorkingTempId=null;
			isSending=false;
			isSending2=false;
		 
			break;
		} 
	
	
	}

	@Override
	public void onStartResult(int callid, Object tag) {}

	@Override
	public void onStopResult(int callid, Object tag) {
		// A stopped post clears both flags, so the next start can pick a message; nowWorkingTempId
		// is left as it was.
		switch (callid) {
		case CALLID_CLASSZONE_MSG_ADD://发布动态
			isSending=false;
			isSending2=false;	 
			break;	 
		}
	}
	
	private void handleMsgAddOk(HttpResultBase result) {
		YBT_ClasszoneMsgAddResponse response = (YBT_ClasszoneMsgAddResponse) result;

		// Code 1 means posted: the message is deleted, a counting event is logged, and the next
		// stored message is sent, or a refresh is broadcast when none remain.
		if (response.datas.resultCode==1) {
			//发布成功
			Map<String, String> map=new HashMap<String, String>();
			map.put("accountId", UserMethod.getLoginUser().account_id);
			MobclickAgent.onEventValue(this.getApplicationContext(), "classzoneSendSuccess", map, 1);
			ClasszoneDbUtil.delOfflineClasszoneMessage(nowWorkingTempId);
			Log.i("kestrel", "nowWorkingTempId="+nowWorkingTempId);
			isSending=false;
			isSending2=false;
			nowWorkingTempId=null;
		
			
			
			List<ClasszoneMessage> offlineMessages=ClasszoneDbUtil.getOfflineClasszoneMessages();
		
			if(offlineMessages.size()==0) {
				doSendClasszoneBroadCast();
			}else {
				doOffLineSend();//继续发送
			}
				
			
		} else {
	 
			// Any other code also deletes the message, so it is not retried; -1 additionally shows
			// the server's text in a toast.
			if(response.datas.resultCode==-1) {
				Toast.makeText(this.getApplicationContext(), response.datas.resultMsg, Toast.LENGTH_SHORT).show();
			}
			
			ClasszoneDbUtil.deleteClasszoneOfflineMessage(nowWorkingTempId);
			
			isSending=false;
			isSending2=false;
			nowWorkingTempId=null;
			Log.i("kestrel", "handleMsgAddOk fail");
			
			List<ClasszoneMessage> offlineMessages=ClasszoneDbUtil.getOfflineClasszoneMessages();
		
			if(offlineMessages.size()==0) {
				doSendClasszoneBroadCast();
			}else {
				doOffLineSend();//继续发送
			}
		}
	}
	
	
	/**
	 * Tells two receivers to refresh, one on a fixed action and the offline message screen on its
	 * class name, both with the same "what" extra.
	 */
	private void doSendClasszoneBroadCast() {

		Intent intent = new Intent();
		intent.setAction("classzone_offline_send_recviver");
		intent.putExtra("what", 9010);
		sendBroadcast(intent);
		//发送给离线消息界面
		intent = new Intent();
		intent.setAction(ClassszoneOfflineMessageActivity.class.getName());
		intent.putExtra("what", 9010);
		sendBroadcast(intent);
	}
	
	
	private void handleFileUploadOk(HttpResultBase result) {

		 YBT_UpLoadFileResult uploadResult = (YBT_UpLoadFileResult) result;
		// The new fileId is saved to the database and copied to every entry with the same path;
		// doPicMsgAdd then posts once no entry lacks a fileId.
		if (1 == uploadResult.datas.resultCode) {
			String tag=(String) uploadResult.getTag();
			ClasszoneDbUtil.updateClasszoneOfflineFileId(uploadResult.datas.data.fileId, tag);
			for (ClasszonePic item: imgFileList) {
				if(item.localPath.equals(tag)) {
					item.fileId=uploadResult.datas.data.fileId;
				}
			}
			doPicMsgAdd();
		}else {

			File file=new File((String) result.getTag());
			// Same handling as a missing file in onFailResult, except that the next stored message
			// is started right away.
			if(!file.exists()) {			
				ClasszoneDbUtil.deleteClasszoneOfflineMessage(nowWorkingTempId);
				isSending=false;
				isSending2=false;
				nowWorkingTempId=null;
				Log.i("kestrel", "handleMsgAddOk fail");
				
				List<ClasszoneMessage> offlineMessages=ClasszoneDbUtil.getOfflineClasszoneMessages();
			
				if(offlineMessages.size()==0) {
					doSendClasszoneBroadCast();
				}else {
					doOffLineSend();//继续发送
				}
				
				return;
			}

			//开启重新上传
			if(imageRetryTimes>0) {
				// Starting at 3, the fourth rejected upload of the message reaches the else
				// branch.
				imageRetryTimes--;
				String path = (String) result.getTag();
				upLoadPic(path);

			}else {
				
				ClasszoneDbUtil.updateClasszoneOfflineMessageState("-1", nowWorkingTempId);
				doSendClasszoneBroadCast();
				nowWorkingTempId=null;
				isSending=false;
				isSending2=false;
				
				// The message now has state -1, so this call skips it and sends the next one, if
				// any.
				doOffLineSend();//继续发送
			}
		}
	}
	
	/**
	 * Posts only when every entry in imgFileList has a fileId, which also holds for an empty list.
	 */
	private void doPicMsgAdd() {
		int picSize=0;
		boolean finishFlag=true;
		for (ClasszonePic item : imgFileList) {
			if(item.fileId==null) {
				finishFlag=false;
			}else {
				picSize++;
			}
			
		}
		
		if(finishFlag) {
			msgAdd();
		}
	}
}
