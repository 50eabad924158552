/*
 * Sends one ChatMsg in the background, using a SendThread on the shared pool. The thread either
 * uploads the attached files first through MultiFileUploadTask or posts the message straight away
 * through ChatApi. File-upload callbacks copy the server file ids into the message and, once all
 * files are done, trigger the post, while a failed upload marks the message as failed. The post's
 * result is written to ChatMsgDbUtil and broadcast on CHAT_SEND_STATE under the temporary id, and
 * sendCallback lets the owning ChatSendService drop the task.
 */
package cn.dortanor.module.chat.http;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.priraren.framework.log.AppLogger;
import cn.dortanor.common.service.im.bean.ChatMsg;
import cn.dortanor.common.service.im.db.util.ChatMsgDbUtil;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.file.interfaces.IMultiFileUploadListener;
import cn.dortanor.commonlib.file.upload.MultiFileUploadTask;
import cn.dortanor.commonlib.push.bean.PushChatMsg;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.GsonUtil;
import cn.dortanor.module.chat.interfaces.IChatSendListener;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public class ChatSendTask implements IMultiFileUploadListener {
    private static final int MAX_DOWNLOAD_RETRY_TIMES = 3;
    private static Context mContext;

    private IChatSendListener sendCallback;
    private boolean uploading = false;   //是否正在发送
    private int onDwonloadRetryTimes = 0;//任务重试次数
    private SendThread sendThread = null;
    private ChatMsg offline;
    private String taskId;
    private ThreadPoolExecutor pool;

    public ChatSendTask(Context context, ChatMsg offline, ThreadPoolExecutor pool) {
        this.mContext = context;
        this.offline = offline;
        this.pool = pool;
        this.taskId = offline.getMsgId();
    }

    public void setUploadStateCallback(IChatSendListener callback) {
        this.sendCallback = callback;
    }

    /**
     * Guarded by sendThread rather than uploading, so a second call before onDestroy queues
     * nothing new.
     */
    public void onStartTask() {
        if (sendThread == null) {
            //初始化参数
            onDwonloadRetryTimes = 0;
            uploading = true;
            sendThread = new SendThread(taskId);
            pool.execute(sendThread);
        }
    }

    /**
     * 停止异步任务
     */
    public void onDestroy() {
        // Removing from the pool only cancels a thread that has not started yet; a running send
        // keeps going, but the cleared reference allows onStartTask to submit again.
        if (sendThread != null) {
            uploading = false;
            pool.remove(sendThread);
            sendThread = null;
        }
    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isUploading() {
        return uploading;
    }

    /**
     * 上传文件
     */
    private void uploadFile(String taskId) {
        // Runs on the AsyncTask thread pool; progress, per-file ids and the final result come back
        // through this object's listener methods.
        new MultiFileUploadTask(taskId, offline.getFileInfo(), this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * 提交消息发送请求
     */
    private void sendMsg(String taskId) {
        // offline is posted as it stands, so after an upload its FileBean entries already hold the
        // ids recorded by fileUploadDone.
        ChatApi.getInstance().sendChatMsg(offline).subscribe(new BaseObserver<Data<PushChatMsg>>() {
            @Override
            public void onSuccess(Data<PushChatMsg> t) {
                if (sendCallback != null) {
                    sendCallback.chatSendState(true, taskId);
                }
                PushChatMsg pushChatMsg = t.getData();
                // The temporary id is replaced by the server id in the database first, then any
                // server file list is saved, then state 1 is broadcast with both ids.
                updateChatOK(pushChatMsg.getId());
                if (pushChatMsg.getFileInfo() != null && pushChatMsg.getFileInfo().size() > 0) {
                    updateFileBMsgId(pushChatMsg.getId(), pushChatMsg.getFileInfo());
                }
                Intent intent = new Intent();
                intent.putExtra("tempId", offline.getMsgId());
                intent.putExtra("msgId", t.getData().getId());
                intent.putExtra("state", 1);
                BroadcastUtils.sendBroadcastIntent(BaseApplication.getInstance(), ReceiverCommon.CHAT_SEND_STATE, intent);
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (sendCallback != null) {
                    sendCallback.chatSendState(false, taskId);
                }
                // Only error -5 keeps the server's message and uses state 5; every other code
                // stores and broadcasts state 3 with empty text, for example errorCode -1 gives
                // (3, "").
                if (errorCode == -5) {
                    updateChatError(5, msg);
                    updateState(offline.getMsgId(), 5, msg);
                } else {
                    updateChatError(3, "");
                    updateState(offline.getMsgId(), 3, "");
                }
            }
        });
    }

    public void updateChatOK(String msgId) {
        ChatMsgDbUtil.getInstance().updateMsgSendOk(offline.getMsgId(), msgId);
    }

    public void updateChatError(int error, String text) {
        ChatMsgDbUtil.getInstance().updateMsgSendError(offline.getMsgId(), error, text);
    }

    private void updateFileId(String fileId, String path) {
        // Matches by file path and stops at the first hit, so with duplicate paths only the
        // earliest entry gets the id.
        List<FileBean> fileList = offline.getFileInfo();
        if (fileList != null && fileList.size() > 0) {
            for (FileBean fileBean : fileList) {
                if (path.equals(fileBean.getFilePath())) {
                    fileBean.setFileId(fileId);
                    break;
                }
            }
        }
    }

    /**
     * 广播更新Activity
     */
    private void updateState(String tempId, int state, String text) {
        Intent intent = new Intent();
        intent.putExtra("tempId", tempId);
        intent.putExtra("state", state);
        intent.putExtra("text", text);
        BroadcastUtils.sendBroadcastIntent(BaseApplication.getInstance(), ReceiverCommon.CHAT_SEND_STATE, intent);
    }


    /**
     * 发送消息
     */
    private class SendThread extends Thread {
        volatile boolean onUpload = false;
        private String taskId;

        public SendThread(String taskId) {
            this.onUpload = true;
            this.taskId = taskId;
        }

        @Override
        public void run() {
            AppLogger.e("run: " + offline.getMsgContent());
            if (offline.getFileInfo() != null && offline.getFileInfo().size() > 0) {
                uploadFile(taskId);
            }else {
                sendMsg(taskId);
            }
            // Broadcast once the upload or the post has been launched, setting state 2 for the
            // temporary id.
            updateState(offline.getMsgId(), 2, "");
        }
    }

    @Override
    public void allFileUploadFinish(boolean isSuccess, String tempId) {
        AppLogger.e("--IM---allFileUploadFinish: " + (isSuccess?"上传成功":"上传失败") + " : tempId = " + tempId);
        if (isSuccess) {
            sendMsg(tempId);
        }else {
            // On upload failure the database records error 4 while receivers see state 3;
            // sendCallback is not called, and onDestroy resets the task so a later start can run
            // again.
            updateChatError(4, "");
            updateState(tempId, 3, "");
            onDestroy();
        }
    }

    @Override
    public void fileUploadDone(String tempId, String fileId, String filePath) {
        AppLogger.e("--IM---fileUploadDone: tempId=" + tempId + " : fileId = " + fileId + " : filePath = " + filePath);
        updateFileId(fileId, filePath);
    }

    private void updateFileBMsgId(String msgId, List<FileBean> fileInfo) {
        ChatMsgDbUtil.getInstance().updateFileInfo(msgId, GsonUtil.getInstance().toJson(fileInfo));
    }

    @Override
    public void fileUploadProgress(String tempId, int percent) {
        // Progress goes out on its own action, CHAT_SEND_PROGRESS, keyed by the temporary id so
        // receivers can match it to the pending message.
        Intent intent = new Intent();
        intent.putExtra("tempId", tempId);
        intent.putExtra("chat_progress", percent);
        BroadcastUtils.sendBroadcastIntent(BaseApplication.getInstance(), ReceiverCommon.CHAT_SEND_PROGRESS, intent);
    }

    @Override
    public void fileUploadError(String tempId, String errorMsg) {
    }
}
