/*
 * Uploads one offline class-circle message: attached files first through MultiFileUploadTask, then
 * the message itself through ClasszoneApi. Progress, per-file ids and final state are written to
 * ClasszoneDbUtil and broadcast under the temp id, and the owning service hears each send result
 * through its upload callback. onStartTask posts a worker to the shared pool only while
 * uploadThread is null. onDestroy clears it again after the send's onComplete or after a file
 * upload failure.
 */
package cn.dortanor.module.classzone.services;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import cn.priraren.framework.log.AppLogger;
import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import cn.dortanor.common.service.classzone.db.ClasszoneDbUtil;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.file.interfaces.IMultiFileUploadListener;
import cn.dortanor.commonlib.file.upload.MultiFileUploadTask;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.module.classzone.http.ClasszoneApi;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public class ClasszoneMsgTask implements IMultiFileUploadListener {

    private final String TAG = ClasszoneMsgTask.class.getName();

    /**
     * Static, so every task shares the context passed to the most recent constructor.
     */
    private static Context mContext;
    private ThreadPoolExecutor pool;

    private ClasszoneMsgService.IClasszoneUploadListener stateCallback;

    private String taskId;
    /**
     * Set on start and cleared by onDestroy; the service restarts a listed task only while this is
     * false.
     */
    private boolean uploading = false;

    private static final int MAX_DOWNLOAD_RETRY_TIMES = 3; // 每个任务最多重复下载的次数
    private int onDwonloadRetryTimes = 0; // 已经重复下载的次数

    /**
     * Non-null from start until onDestroy; this reference is what blocks a second start.
     */
    private CzUploadThread uploadThread = null;

    private ClasszoneMessage offline;

    public ClasszoneMsgTask(Context context, ClasszoneMessage offline, ThreadPoolExecutor pool) {
        mContext = context;
        this.offline = offline;
        this.pool = pool;
        this.taskId = offline.getTempid();
    }

    public void setUploadStateCallback(ClasszoneMsgService.IClasszoneUploadListener callback) {
        this.stateCallback = callback;
    }

    public void onStartTask() {
        if (uploadThread == null) {
            onDwonloadRetryTimes = 0;
            uploading = true;
            uploadThread = new CzUploadThread(taskId);
            pool.execute(uploadThread);
        }
    }

    /**
     * pool.remove only drops the worker if it is still queued; a running worker is not stopped,
     * and clearing the reference allows a restart.
     */
    public void onDestroy() {
        if (uploadThread != null) {
            uploading = false;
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
     * Extends Thread but is only handed to the pool as a Runnable, so it runs on a pool thread.
     */
    private class CzUploadThread extends Thread {
        volatile boolean onUpload = false; // 是否下载中
        private String taskId;

        public CzUploadThread(String taskId) {
            onUpload = true;
            this.taskId = taskId;
        }

        @Override
        public void run() {
            Log.e(TAG, "run: "+offline.getMsg().getContent());
            if (offline.getMsg().getFiles() != null && offline.getMsg().getFiles().size() > 0) {
                uploadFile(taskId);
            } else {
                sendClasszoneMsg(taskId);
            }
            // Broadcasts state 2 once the upload or send call returns; uploadFile returns as soon
            // as its AsyncTask is queued, so this does not mean the files finished uploading.
            updateState(offline.getTempid(), 2);
        }
    }

    /**
     * Copies each file's type and local path into the upload library's FileBean and runs the
     * upload on AsyncTask's shared executor, not this.pool; results come back through the listener
     * methods below.
     */
    private void uploadFile(String tempId) {
        List<FileBean> files = new ArrayList<>();
        for (cn.dortanor.common.service.classzone.bean.FileBean fileBean : offline.getMsg().getFiles()) {
            FileBean localFile = new FileBean();
            localFile.setFileType(fileBean.getFileType());
            localFile.setFilePath(fileBean.getPath());
            files.add(localFile);
        }
        MultiFileUploadTask multiFileUploadTask = new MultiFileUploadTask(tempId, files, this);
        multiFileUploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * File ids are joined with a trailing comma, so ids a and b become "a,b,", and with no files
     * an empty string is sent. isSms is "1" when SMS was checked, else null.
     */
    private void sendClasszoneMsg(String tempId) {
        StringBuffer fileIds = new StringBuffer();
        if (offline.getMsg().getFiles() != null && offline.getMsg().getFiles().size() > 0) {
            for (cn.dortanor.common.service.classzone.bean.FileBean fileBean : offline.getMsg().getFiles()) {
                fileIds.append(fileBean.getFileId()).append(",");
            }
        }
        String isSms = offline.isSmsCheck() ? "1" : null;

        //主题参数
        String topicId = offline.getTopicId();

        ClasszoneApi.getInstance().createClasszoneMsg(offline.getQid(), offline.getMsg().getContent(), fileIds.toString(), offline.getSelectedAlbumId() + "", isSms, topicId)
                .subscribe(new BaseObserver<Data>() {
                    @Override
                    public void onSuccess(Data data) {
                        // The service callback runs first and removes this task from its list;
                        // then the offline record is deleted and lists are told to refresh.
                        if (stateCallback != null) {
                            stateCallback.claszoneUploadState(true, tempId);
                        }
                        ClasszoneDbUtil.delOfflineClasszoneMessage(tempId);//删除滞留
                        BroadcastUtils.sendBroadcast(mContext, ReceiverCommon.CLASSZONE_REFRESH_LIST, null);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (stateCallback != null) {
                            stateCallback.claszoneUploadState(false, tempId);
                        }
                        // Code 3 discards the offline record as if the message had been sent; any
                        // other error keeps the record, marked with state 4.
                        if(code == 3){
                            ClasszoneDbUtil.delOfflineClasszoneMessage(tempId);//删除滞留
                            BroadcastUtils.sendBroadcast(mContext, ReceiverCommon.CLASSZONE_REFRESH_LIST, null);
                        }else{
                            ClasszoneDbUtil.updateClasszoneOfflineMessageState("4", tempId);
                            updateState(tempId, 4);
                        }

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Clearing the worker here lets the task be started again.
                        onDestroy();
                    }
                });

    }

    // 文件全部上传结束，成功则提交班级圈消息
    @Override
    public void allFileUploadFinish(boolean isSuccess, String tempId) {
        AppLogger.e(TAG + "allFileUploadFinish: " + (isSuccess ? "上传成功" : "上传失败") + " : tempId = " + tempId);
        // On success the message is sent with the file ids that fileUploadDone filled in. On
        // failure the record gets state 3, but the service callback is not called, so the task
        // stays listed and a later restart reuses it.
        if (isSuccess) {
            sendClasszoneMsg(tempId);
        } else {
            ClasszoneDbUtil.updateClasszoneOfflineMessageState("3", tempId);
            updateState(tempId, 3);
            onDestroy();
        }
    }

    // 文件上传成功
    @Override
    public void fileUploadDone(String tempId, String fileId, String localFilePath) {
        AppLogger.e(TAG + "fileUploadDone: tempId=" + tempId + " : fileId = " + fileId +" : filePath = "+localFilePath);
        // Records the server file id both on the in-memory entry with the same local path and in
        // the database, so a send now and a later restart both see it.
        updateFileId(fileId, localFilePath);
        ClasszoneDbUtil.updateClasszoneOfflineFileId(fileId, localFilePath);
    }

    // 上传进度
    @Override
    public void fileUploadProgress(String tempId, int progress) {
        // Progress is stored in the database and broadcast under the temp id.
        ClasszoneDbUtil.updateClasszoneOfflineMessageProgress(tempId, progress);
        // 发送广播 进度更新
        Intent intent = new Intent();
        intent.putExtra("tempId", tempId);
        intent.putExtra("cz_progress", progress);
        BroadcastUtils.sendBroadcastIntent(mContext, ReceiverCommon.CLASSZONE_UPLOAD_PROGRESS_UPDATE, intent);
    }

    private void updateFileId(String fileId, String localPath) {//更新 file list中的fileid 列表
        List<cn.dortanor.common.service.classzone.bean.FileBean> fileBeans = offline.getMsg().getFiles();
        if(fileBeans != null && fileBeans.size() >0) {
            for (cn.dortanor.common.service.classzone.bean.FileBean bean: fileBeans) {
                // Only the first entry whose path equals localPath is updated; no match leaves the
                // list unchanged.
                if(localPath.equals(bean.getPath())){
                    bean.setFileId(fileId);
                    break;
                }
            }
        }
    }

    private void updateState(String tempId, int state) {
        // States broadcast from this class: 2 after dispatch, 3 when file upload fails, and 4 when
        // the send fails with a code other than 3.
        Intent intent = new Intent();
        intent.putExtra("tempId", tempId);
        intent.putExtra("state", state);
        BroadcastUtils.sendBroadcastIntent(mContext, ReceiverCommon.CLASSZONE_UPLOAD_STATE, intent);
    }

    private String getJsonParam() {
        // Gson serializes qId, albumId, content and fileIds; fileIds stays null when there are no
        // files, and Gson omits null fields by default.
        Params params = new Params(offline);
        String jsonMsg = params.toJsonString();
        AppLogger.e(TAG + "jsonMsg = " + jsonMsg);
        return jsonMsg;
    }

    private class Params {
        private String qId;
        private String albumId;
        private String content;
        private List<String> fileIds;

        public Params(ClasszoneMessage msg) {
            this.qId = msg.getQid();
            this.albumId = msg.getSelectedAlbumId();
            this.content = msg.getMsg().getContent();
            List<cn.dortanor.common.service.classzone.bean.FileBean> files = msg.getMsg().getFiles();
            if (files != null && files.size() > 0) {
                this.fileIds = new ArrayList<>();
                for (cn.dortanor.common.service.classzone.bean.FileBean fileBean : files) {
                    this.fileIds.add(fileBean.getFileId());
                }
            }
        }

        public String toJsonString() {
            return new Gson().toJson(this);
        }
    }

    @Override
    public void fileUploadError(String tempId, String errMsg) {

    }
}
