/*
 * Android service that sends square messages queued while offline. On each start command, when an
 * intent is present and the network is up, it reads the queue from SquareDbUtil and handles the
 * rows in state 0 or 5. Each handled row is marked 2, its attachments go through FileUploadTask,
 * and once they finish, or at once when there are none, a YBT_SquareTopicMsgAddRequest posts the
 * text with the collected file ids. A server success deletes the row and broadcasts. A failed file
 * upload stores state 3 and a failed send stores state 4, each with an error broadcast keyed by
 * tempId. count tracks handled messages, and onStopResult stops the service when it reaches 0.
 */
package cn.dortanor.ybt.ui.square.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.evrovik.framework.util.FileUtils;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.common.service.classzone.bean.FileBean;
import cn.dortanor.ybt.http.FileUploadTask;
import cn.dortanor.ybt.http.interfaces.FileUploadListener;
import cn.dortanor.ybt.notification.ServiceNotificationUtils;
import cn.dortanor.common.service.squre.db.SquareDbUtil;
import cn.dortanor.common.service.squre.bean.SquareOfflineMsgBean;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicMsgAddRequest;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicMsgAddResponse;
import cn.dortanor.commonlib.receiver.BroadcastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SPOfflineUploadService extends Service implements FileUploadListener, ResultInterface {
    private String TAG = getClass().getName();
    /**
     * Call id for the send request; the result callbacks filter on it, and the file-failure path
     * passes it to onStopResult.
     */
    private final int CALLID_MSG_SEND = 0;

    /**
     * upload increments it once per handled message and onStopResult decrements it; it is not
     * reset between start commands.
     */
    private int count = 0;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // On API 26 and above a notification is posted before any work, and onDestroy cancels it
        // under the same check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            ServiceNotificationUtils.getInstance(this).sendSquareNotification(this,
                    ServiceNotificationUtils.getInstance(this).getRemoteViews("广场消息正在上传"));
        }

        // A null intent or no network stops the service without touching the queue, so queued rows
        // stay unchanged.
        if (intent != null && NetworkProber.isNetworkAvailable(this)) {
            upload();
        } else {
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void upload() {
        Log.e(TAG, "upload:  开始上传消息");
        // The result is used with size() directly, so a non-null list is required here.
        List<SquareOfflineMsgBean> offlineMsgBeans = SquareDbUtil.selectOfflineSquareMsg(this, null);
        if (offlineMsgBeans.size() == 0) {
            stopSelf();
            return;
        }
        Log.e(TAG, "upload:  开始上传消息  数量 = " + offlineMsgBeans.size());
        for (SquareOfflineMsgBean bean : offlineMsgBeans) {
            Log.e(TAG, "upload:  开始上传消息 state" + bean.state);
            // Rows in any other state are skipped, including the 2, 3 and 4 that this service
            // writes.
            if (bean.state == 0 || bean.state == 5) {
                count++;
                square(bean);
            }
        }
        // Example: three queued rows all in state 3 leave count at 0, and the service stops right
        // away.
        if (count == 0) {
            stopSelf();//没有数据需要上传的时候结束服务
        }
    }

    private void square(SquareOfflineMsgBean bean) {
        Log.e(TAG, "classzone: " + bean.state + " : ");
        // State 2 is written to both the bean and the database before the upload starts, so a
        // later pass over the queue skips this message while it is in flight.
        bean.state = 2;
        SquareDbUtil.updateOfflineSquareMsgState(this, "2", bean.msgId);

        if (bean.files != null && bean.files.size() > 0) {
            // msgId is the tempId that comes back in the upload callbacks.
            // 上传任务用旧的附件类: 带上 fileId 和本地路径
            List<cn.dortanor.ybt.bean.FileBean> upFiles = new ArrayList<>();
            for (FileBean f : bean.files) {
                cn.dortanor.ybt.bean.FileBean upFile = new cn.dortanor.ybt.bean.FileBean();
                upFile.fileId = f.getFileId();
                upFile.path = f.getPath();
                upFiles.add(upFile);
            }
            // "13" is passed as is; progress and completion return through this service's
            // FileUploadListener callbacks, keyed by bean.msgId.
            FileUploadTask upTask = new FileUploadTask(this, bean.msgId, upFiles, "13");
            upTask.execute();
        } else {
            // Messages without attachments skip the file upload and go straight to the send
            // request.
            sendMessage(bean.msgId);
        }
    }

    @Override
    public void allFileUploadFinish(boolean isSuccess, String mTempId) {
        Log.e(TAG, "allFileUploadFinish: " + (isSuccess ? "上传成功" : "上传失败") + " : tempId = " + mTempId);
        if (isSuccess) {
            sendMessage(mTempId);
        } else {
            // State 3 marks a failed attachment upload, as opposed to state 4, which is used when
            // the send itself fails.
            SquareDbUtil.updateOfflineSquareMsgState(this, "3", mTempId);

            Intent intent = new Intent();
            intent.putExtra("tempId", mTempId);
            intent.putExtra("state", 3);
            BroadcastUtils.sendBroadcastIntent(YBTAppliction.getInstance(), "square_upload_state_error", intent);
            // No send request follows a file failure, so onStopResult is called here to decrement
            // count for this message.
            onStopResult(CALLID_MSG_SEND, mTempId);
        }
    }

    @Override
    public void fileUploadDone(String tempId, String fileId, String filePath) {
        Log.e(TAG, "fileUploadDone: " + "tempId=" + tempId + " : fileId = " + fileId + " : filePath = " + filePath);
        // The update is keyed by fileId and filePath only; tempId is logged but not passed on.
        SquareDbUtil.updateSquareOfflineFileId(fileId, filePath);
    }

    @Override
    public void fileUploadProgress(String tempId, int progress) {
        // Progress is persisted first, then broadcast under square_refresh_offline with the tempId
        // and sq_progress extras.
        SquareDbUtil.updateSquareOfflineMessageProgress(tempId, progress);
        Intent intent = new Intent();
        intent.putExtra("tempId", tempId);
        intent.putExtra("sq_progress", progress);
        BroadcastUtils.sendBroadcastIntent(YBTAppliction.getInstance(), "square_refresh_offline", intent);
    }


    private void sendMessage(String tempId) {
        // The row is read again by tempId so that file ids stored by fileUploadDone are included;
        // if no row is found, nothing is sent.
        SquareOfflineMsgBean offlineMsgBean = SquareDbUtil.selectOfflineSquareMsgByTempId(this, tempId);
        if (offlineMsgBean != null) {
            StringBuffer buffer = new StringBuffer();
            List<FileBean> files = offlineMsgBean.files;
            if (files != null && files.size() > 0) {
                for (int i = 0; i < files.size(); i++) {
                    FileBean fileBean = files.get(i);
                    // A file contributes its fileId when one is set. Otherwise a remote fileUrl
                    // containing "fileId=" contributes the text after the first marker, up to any
                    // second marker. Files matching neither are left out.
                    if (!TextUtils.isEmpty(fileBean.getFileId())) {
                        buffer.append(fileBean.getFileId() + ",");
                    } else if (!TextUtils.isEmpty(fileBean.getFileUrl()) && !FileUtils.isLoaclFile(fileBean.getFileUrl()) && fileBean.getFileUrl().contains("fileId=")) {
                        buffer.append(fileBean.getFileUrl().split("fileId=")[1] + ",");
                    }
                }
            }
            String string = buffer.toString();
            String fileIds = "";
            // Strips the trailing comma, so "a1,b2," becomes "a1,b2"; an empty buffer leaves
            // fileIds empty.
            if (string.length() > 1) {
                fileIds = string.substring(0, string.length() - 1);
            } else {
                fileIds = string;
            }

            YBT_SquareTopicMsgAddRequest messageRequest = new YBT_SquareTopicMsgAddRequest(CALLID_MSG_SEND);
            messageRequest.setContent(offlineMsgBean.content);
            messageRequest.setFileIds(fileIds.toString());
            messageRequest.setQid(offlineMsgBean.qid);
            messageRequest.setTopicId(offlineMsgBean.topicId);
            messageRequest.setMsgId(offlineMsgBean.msgId);
            messageRequest.setIcallback(this);
            // Sent as a POST; its outcome arrives in onSuccessResult or onFailResult.
            messageRequest.sendRequest("post", false);
        }
    }

    @Override
    public void onStartResult(int callid, Object tag) {

    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        // Results with any other call id are ignored.
        if (result.getCallid() == CALLID_MSG_SEND) {

            YBT_SquareTopicMsgAddResponse response = (YBT_SquareTopicMsgAddResponse) result;
            // resultCode 1 means success and deletes the row by the msgId echoed in the response;
            // any other code stores state 4 under that id.
            if (response.datas.resultCode == 1) {
                Map<String, Object> paramss = new HashMap<>();
                SquareDbUtil.delOfflineSquareMsg(this, response.datas.msgId);
                doSendClasszoneBroadCast();
            } else {
                SquareDbUtil.updateOfflineSquareMsgState(this, "4", response.datas.msgId);

                Intent intent = new Intent();
                intent.putExtra("tempId", response.datas.msgId);
                intent.putExtra("state", 4);
                BroadcastUtils.sendBroadcastIntent(YBTAppliction.getInstance(), "square_upload_state_error", intent);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        if (result.getCallid() == CALLID_MSG_SEND) {
            // The tag is read as the tempId. When it is empty, no state is written and no
            // broadcast is sent.
            String tempId = (String) result.getTag();
            if (!TextUtils.isEmpty(tempId)) {
                SquareDbUtil.updateOfflineSquareMsgState(this, "4", tempId);
                Intent intent = new Intent();
                intent.putExtra("tempId", tempId);
                intent.putExtra("state", 4);
                BroadcastUtils.sendBroadcastIntent(YBTAppliction.getInstance(), "square_upload_state_error", intent);
            }
        }
    }

    @Override
    public void onStopResult(int callid, Object tag) {
        // Each call lowers count by one, and the service stops only when count is exactly 0.
        count--;
        if (count == 0) {
            stopSelf();//所有消息处理结束后结束服务
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void doSendClasszoneBroadCast() {
        // Sent with no extras after a message is accepted by the server.
        BroadcastUtils.sendBroadcast(YBTAppliction.getInstance(), "square_send_success_recviver", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            ServiceNotificationUtils.getInstance(this).cancelNotification(this);
        }
    }
}
