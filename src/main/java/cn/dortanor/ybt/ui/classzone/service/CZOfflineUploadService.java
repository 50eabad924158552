/*
 * Uploads class-zone messages that were saved offline, then stops itself. upload reads the pending
 * rows from ClasszoneDbUtil and passes each one to classzone. Messages with files go to
 * FileUploadTask, whose listener callbacks come back here; messages without files go straight to
 * sendMessage, which posts a YBT_ClasszoneMsgAddRequest answered through onSuccessResult or
 * onFailResult. Each message's state column moves through "2" (in progress), "3" (file upload
 * failed) or "4" (send failed), and the row is deleted on success. Progress and errors are
 * broadcast so screens can refresh.
 */
package cn.dortanor.ybt.ui.classzone.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.evrovik.framework.util.FileUtils;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.http.FileUploadTask;
import cn.dortanor.ybt.http.interfaces.FileUploadListener;
import cn.dortanor.ybt.notification.ServiceNotificationUtils;
import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgAddRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgAddResponse;
import cn.dortanor.common.service.classzone.db.ClasszoneDbUtil;
import cn.dortanor.commonlib.receiver.BroadcastUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the FileUploadListener for its own upload tasks and as the ResultInterface for its own
 * send requests, so every callback below belongs to work this service started.
 */
public class CZOfflineUploadService extends Service implements FileUploadListener, ResultInterface{
    /**
     * The tag is the string "FileUploadTask", so this service's log lines share that tag.
     */
    private String TAG = "FileUploadTask";

    /**
     * Call id given to each send request and checked in the result callbacks to pick out this
     * request's responses.
     */
    private final int CALLID_CLASSZONE_MSG_SEND = 0;
    /**
     * Number of messages started by upload; onStopResult counts it down and stops the service at
     * zero.
     */
    private int count = 0;
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate: ");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand: ");
        // From Android O on, the upload notification is shown first on every start, and onDestroy
        // cancels it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ServiceNotificationUtils.getInstance(CZOfflineUploadService.this)
                    .sendClasszoneNotification(CZOfflineUploadService.this,
                           ServiceNotificationUtils.getInstance(CZOfflineUploadService.this).getRemoteViews("班级圈动态正在上传"));
        }
        // A null intent ends the service without uploading; the same happens when no network is
        // available.
        if (intent != null) {

            if(NetworkProber.isNetworkAvailable(CZOfflineUploadService.this)){
                upload();
                return super.onStartCommand(intent, flags, startId);
            } else {
                stopSelf();
                return super.onStartCommand(intent, flags, startId);
            }

        }
        stopSelf();

        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void upload() {
        Log.e(TAG, "upload:  开始上传消息1");
        // Returns all offline messages grouped by temp id; an empty list stops the service at
        // once.
        List<ClasszoneMessage> list = ClasszoneDbUtil.getAllOfflineClasszoneMessagesGroupByTempId();
        if (list.size() == 0) {
            stopSelf();
            return;
        } else {
            Log.e(TAG, "upload:  开始上传消息  数量 = " + list.size());
        }
        for (ClasszoneMessage classzone : list) {
            Log.e(TAG, "upload:  开始上传消息 state" + classzone.state);
            // Only states 0 and 5 are picked up. Once a message is taken it is set to state 2, so
            // a later upload pass skips it while it is in progress.
            if (classzone.state == 0 || classzone.state == 5) {
                count++;
                classzone(classzone);
            }
        }
    }

    private void classzone(ClasszoneMessage classzone) {
        Log.e(TAG, "classzone: " + classzone.state + " : ");

        // A video message is sent as a one-item file list built from msgVideo, with the video URL
        // used as both FileUrl and path.
        if (classzone.msg.msgVideo != null) {
            List<FileBean> videoList = new ArrayList<>();
            FileBean videoBean = new FileBean();
            videoBean.fileId = classzone.msg.msgVideo.FileId;
            videoBean.FileType = classzone.msg.msgVideo.FileType;
            videoBean.FileUrl = classzone.msg.msgVideo.FileUrl;
            videoBean.path = classzone.msg.msgVideo.FileUrl;
            videoList.add(videoBean);
            classzone.msg.files = videoList;
        }
        classzone.state = 2;
        ClasszoneDbUtil.updateClasszoneOfflineMessageState("2", classzone.tempid);
        if (classzone.msg.files != null && classzone.msg.files.size() > 0) {
            // Runs on the shared thread pool, so several messages can upload at the same time. The
            // tempid lets each callback find its message.
            new FileUploadTask(CZOfflineUploadService.this, classzone.tempid, classzone.msg.files, "11", classzone.qid).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            sendMessage(classzone.tempid);
        }
    }

    @Override
    public void allFileUploadFinish(boolean b, String tempId) {
        Log.e(TAG, "allFileUploadFinish: " + (b ? "上传成功" : "上传失败") + " : tempId = " + tempId);
        if (b) {
            sendMessage(tempId);
        } else {
            ClasszoneDbUtil.updateClasszoneOfflineMessageState("3", tempId);
            Intent intent = new Intent();
            intent.putExtra("tempId", tempId);
            intent.putExtra("state", 3);
            BroadcastUtils.sendBroadcastIntent(YBTAppliction.getInstance(), "classzone_upload_state_error", intent);
            onStopResult(CALLID_CLASSZONE_MSG_SEND, null);
        }
    }

    @Override
    public void fileUploadDone(String tempId, String fileId, String filePath) {
        Log.e(TAG, "fileUploadDone: " + "tempId=" + tempId + " : fileId = " + fileId + " : filePath = " + filePath);
        ClasszoneDbUtil.updateClasszoneOfflineFileId(fileId, filePath);
    }

    @Override
    public void fileUploadProgress(String tempId, int progress) {
        ClasszoneDbUtil.updateClasszoneOfflineMessageProgress(tempId, progress);

        Intent intent = new Intent();
        intent.putExtra("tempId", tempId);
        intent.putExtra("cz_progress", progress);
        BroadcastUtils.sendBroadcastIntent(YBTAppliction.getInstance(), "classzone_refresh_offline", intent);
    }

    private void sendMessage(String tempId) {
        //发送动态
        ClasszoneMessage classzone = ClasszoneDbUtil.getOfflineClasszone(tempId);
        if (classzone != null) {

            if (classzone.msg.msgVideo != null) {
                List<FileBean> videoList = new ArrayList<>();
                FileBean videoBean = new FileBean();
                videoBean.fileId = classzone.msg.msgVideo.FileId;
                videoBean.FileType = classzone.msg.msgVideo.FileType;
                videoBean.FileUrl = classzone.msg.msgVideo.FileUrl;
                videoBean.path = classzone.msg.msgVideo.FileUrl;
                videoList.add(videoBean);
                classzone.msg.files = videoList;
            }

            StringBuffer filesId = new StringBuffer();
            //fileIds逗号分隔
            List<FileBean> files = classzone.msg.files;
            // Takes a file's fileId when it has one. Otherwise, for a non-local URL, it takes the
            // text after "fileId=". Example: one file with fileId "a" and one with URL
            // "...?fileId=b" give "a,b,".
            if (files != null && files.size() > 0) {
                for (int i = 0; i < files.size(); i++) {
                    FileBean file = files.get(i);

                    if (!TextUtils.isEmpty(file.fileId)) {
                        filesId.append(file.fileId + ",");
                    } else if (!TextUtils.isEmpty(file.FileUrl) && !FileUtils.isLoaclFile(file.FileUrl) && file.FileUrl.contains("fileId=")) {
                        filesId.append(file.FileUrl.split("fileId=")[1] + ",");
                    }
                }
            }

            String fileIds = filesId.toString();
            // Drops the trailing comma, so "a,b," becomes "a,b". With no ids the string stays
            // empty.
            if (fileIds.length() > 1) {
                fileIds = fileIds.substring(0, fileIds.length() - 1);
            }
            YBT_ClasszoneMsgAddRequest request = new YBT_ClasszoneMsgAddRequest(CALLID_CLASSZONE_MSG_SEND);
            request.setQid(classzone.qid);
            request.setAlbumId(classzone.selectedAlbumId);
            request.setContent(classzone.msg.content);
            request.setFileIds(fileIds.toString());
            if (classzone.msg.topicId != null) {
                request.setTopicId(classzone.msg.topicId);
            }
            request.setSmsCheck(classzone.smsCheck);
            request.setIcallback(this);
            // The temp id travels with the request, so the result can say which row to delete or
            // mark as failed.
            request.setTempId(classzone.tempid);
            request.sendRequest("post",false);
        }

    }

    @Override
    public void onStartResult(int i, Object o) {

    }

    @Override
    public void onSuccessResult(HttpResultBase httpResultBase) {

        // Only responses to the send call are handled. The temp id comes from the response data.
        if (httpResultBase.getCallid() == CALLID_CLASSZONE_MSG_SEND) {
            YBT_ClasszoneMsgAddResponse response = (YBT_ClasszoneMsgAddResponse) httpResultBase;


            // Result code 1 is a real success: an analytics event is logged before the row is
            // deleted. Code 3 also deletes the row and broadcasts, but logs nothing.
            if (response.datas.resultCode == 1) {

                //友盟统计
                Map<String, String> map = new HashMap<>();
                map.put("accountId", UserMethod.getLoginUser().account_id);
                MobclickAgent.onEventValue(this.getApplicationContext(), "classzoneSendSuccess", map, 1);

                ClasszoneDbUtil.delOfflineClasszoneMessage(response.datas.tempId);
                doSendClasszoneBroadCast();

            } else if (response.datas.resultCode == 3) {
                ClasszoneDbUtil.delOfflineClasszoneMessage(response.datas.tempId);
                doSendClasszoneBroadCast();
            } else {
                // Any other code keeps the message as state 4 and broadcasts an error, so it stays
                // visible as failed.
                ClasszoneDbUtil.updateClasszoneOfflineMessageState("4", response.datas.tempId);
                Intent intent = new Intent();
                intent.putExtra("tempId", response.datas.tempId);
                intent.putExtra("state", 4);
                BroadcastUtils.sendBroadcastIntent(YBTAppliction.getInstance(), "classzone_upload_state_error", intent);
            }
        }
    }


    @Override
    public void onFailResult(HttpResultBase httpResultBase) {

        if (httpResultBase.getCallid() == CALLID_CLASSZONE_MSG_SEND) {
            // On a failed request the temp id is read from the result's tag; an empty tag leaves
            // the database untouched.
            String strtag = (String) httpResultBase.getTag();
            if (!TextUtils.isEmpty(strtag)) {
                ClasszoneDbUtil.updateClasszoneOfflineMessageState("4", strtag);
                Intent intent = new Intent();
                intent.putExtra("tempId", strtag);
                intent.putExtra("state", 4);
                BroadcastUtils.sendBroadcastIntent(YBTAppliction.getInstance(), "classzone_upload_state_error", intent);
            }
        }
    }

    @Override
    public void onStopResult(int i, Object o) {
        // Stops the service only when the last message started by upload has been counted down.
        count--;
        if (count == 0) {
            stopSelf();
        }
    }

    private void doSendClasszoneBroadCast() {
        Intent intent = new Intent();
        // Unlike the other broadcasts, this one goes through the service's own sendBroadcast with
        // a fixed action and no extras.
        intent.setAction("classzone_offline_send_recviver");
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        // Removes the upload notification shown in onStartCommand on the same Android versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ServiceNotificationUtils.getInstance(CZOfflineUploadService.this).cancelNotification(CZOfflineUploadService.this);
        }
    }
}
