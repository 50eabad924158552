/*
 * Runs a form submission in two stages: attached files are uploaded first, then the caller's
 * listener is told the outcome. Callers get an object from getInstance, configure it with setFiles
 * and setListener (each returns this for chaining), then call start. With no files, start reports
 * success at once. With files, it shows a progress dialog, uploads them on a thread pool and
 * reports once allFileUploadFinish is called.
 */
package cn.dortanor.module.form.http;

import android.content.Context;
import android.os.AsyncTask;

import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.util.ProgressUtils;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.file.interfaces.IMultiFileUploadListener;
import cn.dortanor.commonlib.file.upload.MultiFileUploadTask;

import java.util.List;

public class FormCommitTask implements IMultiFileUploadListener {
    private final String TAG = FormCommitTask.class.getName();
    private static FormCommitTask instance = null;
    private static Context mContext;
    private List<FileBean> files;
    private ICommitFormListener listener;

    private FormCommitTask() {
    }

    /**
     * Builds a new object on every call, so files and listener never carry over; the static
     * context is replaced each time.
     */
    public static FormCommitTask getInstance(Context context) {
        mContext = context;
        instance = new FormCommitTask();
        return instance;
    }

    public void start() {
        // 是否包含附件
        if (files != null && files.size() > 0) uploadFile();
        else commitForm();
    }

    private void uploadFile() {
        ProgressUtils.show(mContext, "附件上传中...");
        // The current time in milliseconds serves as the task id, and this object receives the
        // per-file callbacks.
        new MultiFileUploadTask(String.valueOf(System.currentTimeMillis()), files, this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void commitForm() {
        if (listener != null)
            listener.fileUploadState(true, "发送成功!", files);
    }

    @Override
    public void fileUploadProgress(String taskId, int progress) {
        AppLogger.e(TAG + "progress = " + progress);
    }

    @Override
    public void fileUploadDone(String taskId, String fileId, String filePath) {
        AppLogger.e(TAG + "上传成功, filePath = " + filePath);
        // Matches by exact path and writes the returned id into every FileBean with that path, so
        // the list later handed to the listener carries the ids.
        for (FileBean file : files) {
            if (filePath.equals(file.getFilePath())) file.setFileId(fileId);
        }
    }

    @Override
    public void fileUploadError(String taskId, String errorString) {

    }

    @Override
    public void allFileUploadFinish(boolean allFileUploadSuccess, String errorString) {
        ProgressUtils.dismiss();
        // The progress dialog is dismissed on both outcomes. Success goes through commitForm,
        // while failure is reported straight to the listener with the same files.
        if (allFileUploadSuccess) commitForm();
        else if (listener != null) listener.fileUploadState(false, "附件上传失败!", files);
    }

    public FormCommitTask setListener(ICommitFormListener listener) {
        this.listener = listener;
        return this;
    }

    public FormCommitTask setFiles(List<FileBean> files) {
        this.files = files;
        return this;
    }

    public interface ICommitFormListener {
        void fileUploadState(boolean isSuccess, String msg, List<FileBean> files);
    }
}
