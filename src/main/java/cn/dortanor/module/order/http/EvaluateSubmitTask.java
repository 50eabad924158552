/*
 * Collects an order evaluation through chained setters, then either uploads its attachments or
 * reports success at once. start picks the path: a non-empty file list goes to MultiFileUploadTask
 * with this object as listener. The upload callbacks write each returned file id back onto the
 * matching FileBean. allFileUploadFinish then hides the progress dialog and reports the outcome to
 * the IEvaluateSubmitistener, and getFileIds joins the ids. The setters must be called before
 * start, since start reads files and the callbacks read listener.
 */
package cn.dortanor.module.order.http;

import android.content.Context;
import android.os.AsyncTask;

import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.util.ProgressUtils;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.file.interfaces.IMultiFileUploadListener;
import cn.dortanor.commonlib.file.upload.MultiFileUploadTask;

import java.util.List;

/**
 * 功能：评价提交及附件异步上传
 */
public class EvaluateSubmitTask implements IMultiFileUploadListener {

    private final String TAG = EvaluateSubmitTask.class.getName();
    private static EvaluateSubmitTask instance;
    private static Context mContext;
    private String ordersn;
    private String score;//评分
    private String isAnonymity;//是否匿名
    private String content;
    private IEvaluateSubmitistener listener;
    private List<FileBean> files; // 文件列表

    private EvaluateSubmitTask() {

    }

    /**
     * Each call replaces both the static context and the static instance with a fresh object, so
     * values from earlier setters are not carried over.
     */
    public static EvaluateSubmitTask getInstance(Context ctx) {
        mContext = ctx;
        instance = new EvaluateSubmitTask();
        return instance;
    }

    public void start() {

        // A null or empty list skips the upload and notifies success immediately.
        if (files != null && files.size() > 0) {
            uploadFile();
        } else {
            sendNotice();
        }
    }

    // 独立线程上传文件
    private void uploadFile() {
        ProgressUtils.show(mContext, "附件上传中");
        // The task id is the current time in milliseconds. THREAD_POOL_EXECUTOR runs the task
        // outside AsyncTask's serial default executor.
        new MultiFileUploadTask(String.valueOf(System.currentTimeMillis()),
                files, this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    private void sendNotice() {
        if (listener != null) {
            listener.fileUploadState(true, "发送成功!");
        }
    }

    @Override
    public void allFileUploadFinish(boolean isSuccess, String taskId) {
        ProgressUtils.dismiss();
        if (isSuccess) {
            sendNotice();
        } else if (listener != null) {
            listener.fileUploadState(false, "附件上传失败!");
        }
    }

    @Override
    public void fileUploadDone(String taskId, String fileId, String filePath) {

        AppLogger.e(TAG + "上传成功, filePath = " + filePath);

        // Every bean whose path equals the uploaded path gets the id, so duplicate paths share one
        // id.
        for (FileBean bean : files) {
            if (filePath.equals(bean.getFilePath())) {
                bean.setFileId(fileId);
            }
        }
    }

    @Override
    public void fileUploadError(String taskId, String pospostion) {
    }

    @Override
    public void fileUploadProgress(String taskId, int progress) {
        AppLogger.e(TAG + "progress = " + progress);
    }

    public String getOrdersn() {
        return ordersn;
    }

    public String getScore() {
        return score;
    }

    public String getIsAnonymity() {
        return isAnonymity;
    }

    public List<FileBean> getFiles() {
        return files;
    }

    public EvaluateSubmitTask setOrdersn(String ordersn) {
        this.ordersn = ordersn;
        return this;
    }

    public EvaluateSubmitTask setScore(String score) {
        this.score = score;
        return this;
    }

    public EvaluateSubmitTask setIsAnonymity(String isAnonymity) {
        this.isAnonymity = isAnonymity;
        return this;
    }

    public EvaluateSubmitTask setListener(IEvaluateSubmitistener listener) {
        this.listener = listener;
        return this;
    }

    public EvaluateSubmitTask setContent(String content) {
        this.content = content;
        return this;
    }

    public String getContent() {
        return content;
    }

    public EvaluateSubmitTask setFiles(List<FileBean> files) {
        this.files = files;
        return this;
    }

    /**
     * Appends each file id followed by a comma, then drops the last comma: ids 11 and 22 build
     * "11,22," and return "11,22". A null or empty list leaves the builder empty and returns an
     * empty string.
     */
    public String getFileIds() {
        List<FileBean> temp = files;
        StringBuilder stringBuilder = new StringBuilder();
        if (temp != null && temp.size() > 0) {
            for (FileBean tempFile : temp) {
                stringBuilder.append(tempFile.getFileId());
                stringBuilder.append(",");
            }
        }
        return stringBuilder.length() > 1 ? stringBuilder.substring(0, stringBuilder.length() - 1) : "";
    }


    /**
     * Receives true when there were no files or all uploads finished, and false when the upload
     * task reports failure.
     */
    public interface IEvaluateSubmitistener {
        void fileUploadState(boolean state, String error);
    }

    /*
     * 通知类型：0，会议，1作业
     */
    public static final int NOTIFY_TYPE_MEETING = 0;
    public static final int NOTIFY_TYPE_HOMEWORK = 1;
}
