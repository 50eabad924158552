/*
 * Sends one group chat message, uploading its attached files first when it has any, and reports
 * each stage of the send. A pool thread either starts a multi-file upload or calls sendMsg
 * directly. During an upload, the listener callbacks record each returned file id on the message
 * and call sendMsg once all files finish. The send result is written to the group message
 * database, broadcast as a CHAT_SEND_STATE intent keyed by the message's temporary id, and passed
 * to the service callback. Broadcast states are 2 once sending starts, 1 on success, 3 on general
 * failure, and 5 for server codes -1, -3 and -5.
 */
package cn.dortanor.module.chat.http;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.priraren.framework.log.AppLogger;
import cn.dortanor.common.service.im.bean.ChatGroupMsg;
import cn.dortanor.common.service.im.db.util.ChatGroupMsgDbUtil;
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

public class ChatGroupSendTask implements IMultiFileUploadListener {

    private static final int MAX_DOWNLOAD_RETRY_TIMES = 3; //重试次数
    private ChatGroupMsg offline;
    private String taskId;
    private static Context mContext;

    private ThreadPoolExecutor pool;
    private SendThread sendThread;

    private IChatSendListener sendCallback;

    /**
     * Set when a send thread starts and cleared only in onDestroy; the service reads it to decide
     * whether a repeated id restarts this task.
     */
    private boolean uploading = false;
    private int onDwonloadRetryTimes = 0;

    public ChatGroupSendTask(Context context, ChatGroupMsg chatMsg, ThreadPoolExecutor pool) {
        sendThread = null;
        mContext = context;
        offline = chatMsg;
        this.pool = pool;
        taskId = chatMsg.getMsgId();
    }

    public void setUploadStateCallback(IChatSendListener callback) {
        sendCallback = callback;
    }

    public void onStartTask() {
        // Guarded by sendThread, so a task that already has a thread is not started twice; once
        // onDestroy clears the field, a new thread can be queued.
        if (sendThread == null) {
            onDwonloadRetryTimes = 0;
            uploading = true;
            sendThread = new SendThread(taskId);
            pool.execute(sendThread);
        }
    }

    public void onDestroy() {
        if (sendThread != null) {
            uploading = false;
            // ThreadPoolExecutor.remove only takes the thread out of the queue if it has not begun
            // running.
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

    private void uploadFile(String tempId) {
        // File uploads run on AsyncTask's shared pool, not the service pool, and report back
        // through this object's listener methods.
        AsyncTask task = new MultiFileUploadTask(tempId, offline.getFileInfo(), this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
    }

    private void sendMsg(String tempId) {

        // The whole offline message is sent, including the file ids that fileUploadDone filled in
        // during the upload.
        ChatApi.getInstance().sendChatGroupMsg(offline).subscribe(new BaseObserver<Data<PushChatMsg>>() {

            @Override
            public void onSuccess(Data<PushChatMsg> data) {
                // The service is told first, so the task leaves its list before the database and
                // broadcast updates.
                if (sendCallback != null) {
                    sendCallback.chatSendState(true, tempId);
                }
                PushChatMsg msg = data.getData();
                // From here the row is tied to the server id, and file info is stored against that
                // id rather than the temporary one.
                updateChatOK(msg.getId());
                if (msg.getFileInfo() != null && msg.getFileInfo().size() > 0) {
                    updateFileBMsgId(msg.getId(), msg.getFileInfo());
                }
                Intent intent = new Intent();
                intent.putExtra("tempId", offline.getMsgId());
                // Both ids are broadcast so receivers can swap the temporary id for the server id.
                intent.putExtra("msgId", data.getData().getId());
                intent.putExtra("state", 1);
                BroadcastUtils.sendBroadcastIntent(BaseApplication.getInstance(), ReceiverCommon.CHAT_SEND_STATE, intent);
            }

            @Override
            public void onError(int code, String msg) {
                if (sendCallback != null) {
                    sendCallback.chatSendState(false, tempId);
                }
                // Codes -1 and -3 give state 5 with a fixed text, -5 gives state 5 with the
                // server's own text, and any other code gives state 3 with empty text. For
                // example, code -5 with text t writes source type 5 and t to the database and
                // broadcasts state 5.
                if(code==-3 || code==-1){
                    updateChatError(5,"班级群关闭中");
                    updateState(offline.getMsgId(), 5, "班级群关闭中");
                }else {
                    if (code == -5) {
                        updateChatError(5, msg);
                        updateState(offline.getMsgId(), 5, msg);
                    } else {
                        updateChatError(3, "");
                        updateState(offline.getMsgId(), 3, "");
                    }
                }

            }

        });
    }

    /**
     * Marks the row found by temporary id as sent and records the server chat id on it.
     */
    public void updateChatOK(String serverChatId) {
        ChatGroupMsgDbUtil.getInstance().updateMsgSendOk(offline.getMsgId(), serverChatId);
    }

    public void updateChatError(int sourceType, String text) {
        ChatGroupMsgDbUtil.getInstance().updateMsgSendError(offline.getMsgId(), sourceType, text);
    }

    /**
     * Matches by file path and sets the id on the first match only; a path with no match changes
     * nothing.
     */
    private void updateFileId(String fileId, String filePath) {
        List<FileBean> fileInfo = offline.getFileInfo();
        if (fileInfo != null && fileInfo.size() > 0) {
            for (FileBean file : fileInfo) {
                if (filePath.equals(file.getFilePath())) {
                    file.setFileId(fileId);
                    break;
                }
            }
        }
    }

    /**
     * Failure and progress states carry only the temporary id, unlike the success broadcast, which
     * also carries msgId.
     */
    private void updateState(String chatId, int state, String text) {
        Intent intent = new Intent();
        intent.putExtra("tempId", chatId);
        intent.putExtra("state", state);
        intent.putExtra("text", text);
        BroadcastUtils.sendBroadcastIntent(BaseApplication.getInstance(), ReceiverCommon.CHAT_SEND_STATE, intent);
    }


    /**
     * 更新文件信息
     *
     * @param chatId
     * @param fileInfo
     */
    private void updateFileBMsgId(String chatId, List<FileBean> fileInfo) {
        // The file list is stored as a single JSON string.
        String filestr = GsonUtil.getInstance().toJson(fileInfo);
        ChatGroupMsgDbUtil.getInstance().updateFileInfo(chatId, filestr);
    }

    @Override
    public void allFileUploadFinish(boolean success, String tempId) {
        AppLogger.e("--IM---allFileUploadFinish: " + (success ? "上传成功" : "上传失败") + " : tempId = " + tempId);
        // On failure the database gets source type 4 but the broadcast carries state 3. The thread
        // is also cleared, so a later onStartTask can run this task again.
        if (success) { // 上传成功
            sendMsg(tempId);
        } else { // 上传失败
            updateChatError(4, "");
            updateState(tempId, 3, "");
            onDestroy();
        }
    }

    @Override
    public void fileUploadDone(String tempId, String fileId, String filePath) {
        AppLogger.e("--IM---fileUploadDone: tempId=" + tempId + " : fileId = " + fileId + " : filePath = " + filePath);
        // Each finished file's id is written onto the matching entry before the final send reads
        // the message.
        updateFileId(fileId, filePath);
    }

    @Override
    public void fileUploadError(String tempId, String message) {
    }

    /**
     * Per-file progress goes out under a separate action with the key chat_progress.
     */
    @Override
    public void fileUploadProgress(String tempId, int progress) {
        Intent intent = new Intent();
        intent.putExtra("tempId", tempId);
        intent.putExtra("chat_progress", progress);
        BroadcastUtils.sendBroadcastIntent(BaseApplication.getInstance(), ReceiverCommon.CHAT_SEND_PROGRESS, intent);
    }

    /**
     * Handed to the pool as a Runnable, so only its run method is used.
     */
    private class SendThread extends Thread {

        volatile boolean onUpload = false;
        private String taskId;

        public SendThread(String taskId) {
            onUpload = true;
            this.taskId = taskId;
        }

        @Override
        public void run() {
            AppLogger.e("run: " + offline.getMsgContent());
            // With one or more attached files, the send waits for the upload; otherwise the
            // message goes out straight away.
            if (offline.getFileInfo() != null && offline.getFileInfo().size() > 0) {
                uploadFile(taskId);
            } else {
                sendMsg(taskId);
            }
            // State 2 is broadcast once the upload or send has been started; their outcome arrives
            // later through callbacks.
            updateState(offline.getMsgId(), 2, "");
        }
    }

}
