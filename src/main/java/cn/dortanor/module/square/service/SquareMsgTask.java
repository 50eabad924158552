/*
 * Sends one offline square message in the background, either straight away or after its
 * attachments are uploaded. When the message has files, the pool runs the upload thread, which
 * hands them to MultiFileUploadTask; that task reports back through the listener methods here.
 * Each reported file id is written into the message's file list and the database, and the final
 * success callback then posts the message with the collected ids. Success deletes the offline row,
 * failure stores a state code, and each outcome is broadcast. onStartTask and onDestroy toggle the
 * uploading flag and thread reference, so a finished or failed task can be started again.
 */
package cn.dortanor.module.square.service;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import cn.priraren.framework.log.AppLogger;
import cn.dortanor.common.service.squre.bean.SquareOfflineMsgBean;
import cn.dortanor.common.service.squre.db.SquareDbUtil;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.file.interfaces.IMultiFileUploadListener;
import cn.dortanor.commonlib.file.upload.MultiFileUploadTask;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.module.square.http.SquareApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public class SquareMsgTask implements IMultiFileUploadListener {

    private final String TAG = SquareMsgTask.class.getName();

    /**
     * Static, so every new task overwrites it and all instances use the context passed most
     * recently.
     */
    private static Context mContext;

    /**
     * Source of topic, content, qid and files; updateFileId changes its file list so that
     * sendClasszoneMsg later finds the uploaded ids.
     */
    private SquareOfflineMsgBean offline;

    private ThreadPoolExecutor pool;

    private final int CALLID_SQUARE_MSG_SEND = 0;

    private String taskId;

    /**
     * True from onStartTask until onDestroy; SquareMsgUpload reads it to decide whether to restart
     * an existing task.
     */
    private boolean uploading = false;

    private SquareMsgUpload.ISquareUploadListener stateCallback;

    /**
     * A non-null value blocks a second start; onDestroy resets it so the task can run again.
     */
    private CzUploadThread uploadThread = null;


    /**
     * The message id becomes the task id, which is also the tempId passed to the file upload and
     * put into broadcasts.
     */
    public SquareMsgTask(Context context, SquareOfflineMsgBean bean, ThreadPoolExecutor pool) {
        mContext = context;
        offline = bean;
        this.pool = pool;
        taskId = bean.getMsgId();
    }


    public void setUploadStateCallback(SquareMsgUpload.ISquareUploadListener state) {
        stateCallback = state;
    }

    /**
     * Does nothing while a thread reference is held, so repeated calls do not queue duplicate
     * work.
     */
    public void onStartTask() {
        if (uploadThread == null) {
            uploading = true;
            uploadThread = new CzUploadThread(taskId);
            pool.execute(uploadThread);
        }
    }

    public void onDestroy() {
        if (uploadThread != null) {
            uploading = false;
            // ThreadPoolExecutor.remove only drops the runnable if it is still waiting in the
            // queue; a run already in progress continues.
            pool.remove(uploadThread);
            uploadThread = null;
        }

    }

    public String getTaskId() {
        return taskId;
    }

    public boolean isUploading() {
        return uploading;
    }


    /**
     * Submitted to the pool as a plain Runnable through pool.execute, so it runs on a pool worker
     * rather than as its own thread.
     */
    private class CzUploadThread extends Thread {
        volatile boolean onUpload = false;
        private String taskId;

        public CzUploadThread(String taskId) {
            onUpload = true;
            this.taskId = taskId;
        }

        @Override
        public void run() {
            Log.e(TAG, "run: " + offline.getContent());
            // With attachments the message is only sent once allFileUploadFinish reports success;
            // without them it is sent at once.
            if (offline.getFiles() != null && offline.getFiles().size() > 0) {
                //上传附件
                uploadFile(taskId);
            } else {
                sendClasszoneMsg(taskId);
            }
        }
    }

    private void uploadFile(String tempId) {
        List<FileBean> uploadFiles = new ArrayList<>();
        List<cn.dortanor.common.service.classzone.bean.FileBean> files = offline.getFiles();
        for (cn.dortanor.common.service.classzone.bean.FileBean fileBean : files) {
            FileBean file = new FileBean();
            // Every converted file gets the same message type; the path comes from getPath, not
            // from the file URL.
            int type = 13;
            file.setFileType(fileBean.getFileType());
            file.setFilePath(fileBean.getPath());
            file.setFileName(fileBean.getFileName());
            file.setMsgType(type);
            uploadFiles.add(file);
        }
        // The file upload runs on AsyncTask's shared executor, not on the pool that ran this
        // thread.
        new MultiFileUploadTask(tempId, uploadFiles, this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Builds a comma-joined id list: a file's stored id is used first, otherwise the text after
     * "fileId=" in a remote URL. For ids a and b the buffer holds "a,b," and is trimmed to "a,b";
     * with no ids the string stays empty.
     */
    private void sendClasszoneMsg(String tempId) {
        StringBuffer attachments = new StringBuffer();
        List<cn.dortanor.common.service.classzone.bean.FileBean> files = offline.getFiles();
        if (files != null && files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                cn.dortanor.common.service.classzone.bean.FileBean fileBean = files.get(i);
                if (!TextUtils.isEmpty(fileBean.getFileId())) {
                    attachments.append(fileBean.getFileId() + ",");
                } else {
                    if (!TextUtils.isEmpty(fileBean.getFileUrl()) && !FileUtil.isLoaclFile(fileBean.getFileUrl()) && fileBean.getFileUrl().contains("fileId=")) {
                        // Takes the text between the first "fileId=" and any second one, so
                        // "…?fileId=abc" yields "abc".
                        attachments.append(fileBean.getFileUrl().split("fileId=")[1] + ",");
                    }
                }
            }
        }
        String poststr = attachments.toString();
        String postr = poststr.length() > 1 ? poststr.substring(0, poststr.length() - 1) : poststr;

        SquareApi.getInstance().squareTopicMsgSave(
                offline.getTopicId(),
                offline.getContent(),
                postr,
                offline.getQid()
        ).subscribe(new BaseObserver<Data>() {
            @Override
            public void onSuccess(Data data) {
                // Removing the row keeps restartOfflineTask from loading this message again.
                SquareDbUtil.delOfflineSquareMsg(mContext, offline.getMsgId());
                doSendClasszoneBroadCast();
            }

            @Override
            public void onError(int errcode, String msg) {
                // The database stores the state as the string "4", while the broadcast carries the
                // int 4.
                SquareDbUtil.updateOfflineSquareMsgState(mContext, "4", offline.getMsgId());

                Intent intent = new Intent();
                intent.putExtra("tempId", offline.getMsgId());
                intent.putExtra("state", 4);
                BroadcastUtils.sendBroadcastIntent(mContext, ReceiverCommon.CLASSZONE_UPLOAD_STATE, intent);

            }

            @Override
            public void onComplete() {
                // Releases the thread reference and clears uploading, so a later isSendState call
                // can start the task again.
                super.onComplete();
                SquareMsgTask.this.onDestroy();
            }
        });
    }


    @Override
    public void allFileUploadFinish(boolean success, String tempId) {
        AppLogger.e(TAG + "allFileUploadFinish: " + (success ? "上传成功" : "上传失败") + " : tempId = " + tempId);
        if (success) {
            //全部完成后
            sendClasszoneMsg(tempId);
        } else {
            SquareDbUtil.updateOfflineSquareMsgState(mContext, "3", tempId);

            Intent intent = new Intent();
            intent.putExtra("tempId", tempId);
            intent.putExtra("state", 3);
            // This failure broadcast uses its own action through sendBroadcast, not the
            // BroadcastUtils channel used when saving fails.
            intent.setAction("square_upload_state_error");
            mContext.sendBroadcast(intent);
            //收到失败时退出
            SquareMsgTask.this.onDestroy();
        }
    }

    @Override
    public void fileUploadDone(String tempId, String fileId, String filePath) {
        AppLogger.e(TAG + "fileUploadDone: tempId=" + tempId + " : fileId = " + fileId + " : filePath = " + filePath);

        updateFileId(fileId, filePath);
        Log.e(TAG, "fileUploadDone: tempId=" + tempId + " : fileId = " + fileId + " : filePath = " + filePath);

        SquareDbUtil.updateSquareOfflineFileId(fileId, filePath);

    }

    @Override
    public void fileUploadProgress(String tempId, int progress) {
        SquareDbUtil.updateSquareOfflineMessageProgress(tempId, progress);
        Intent intent = new Intent();
        intent.putExtra("tempId", tempId);
        intent.putExtra("sq_progress", progress);
        intent.setAction("square_refresh_offline");
        mContext.sendBroadcast(intent);
    }

    @Override
    public void fileUploadError(String tempId, String path) {

    }

    /**
     * Only the first file whose URL equals path gets the id; path must not be null because equals
     * is called on it.
     */
    private void updateFileId(String fileId, String path) {
        List<cn.dortanor.common.service.classzone.bean.FileBean> files = offline.getFiles();
        if (files != null && files.size() > 0) {
            for (cn.dortanor.common.service.classzone.bean.FileBean fileBean : files) {
                if (path.equals(fileBean.getFileUrl())) {
                    fileBean.setFileId(fileId);
                    break;
                }
            }
        }
    }


    /**
     * Tells listeners which topic received a new message.
     */
    private void doSendClasszoneBroadCast() {
        Intent intent = new Intent();
        intent.setAction("square_send_success_recviver");
        intent.putExtra("topicId", offline.getTopicId());
        mContext.sendBroadcast(intent);
    }

}
