/*
 * Uploads recording files and reports the first file's id. A caller gets a new object from
 * getInstance, sets files and listener, then calls start. start shows a progress dialog and runs a
 * MultiFileUploadTask on the thread pool with this object as its listener. Each finished file gets
 * its returned id written into the matching FileBean. When all files are done, the dialog is
 * dismissed and the listener gets either the first file's id or a failure message.
 */
package cn.dortanor.module.reviews.http;

import android.content.Context;
import android.os.AsyncTask;

import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.util.ProgressUtils;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.file.interfaces.IMultiFileUploadListener;
import cn.dortanor.commonlib.file.upload.MultiFileUploadTask;

import java.util.List;

/**
 * 上传评测录音，完成后把文件id交给监听者
 */
public class ReviewsUploadTask implements IMultiFileUploadListener {
    private final String TAG = ReviewsUploadTask.class.getName();

    /**
     * mContext is static, so each getInstance call replaces the context used by the start of every
     * instance.
     */
    private static Context mContext;
    private IReviewsUploadListener listener;
    private List<FileBean> files;

    private ReviewsUploadTask() {

    }

    /**
     * Returns a new object on every call; only the context is shared.
     */
    public static ReviewsUploadTask getInstance(Context context) {
        mContext = context;
        return new ReviewsUploadTask();
    }

    public void start() {
        ProgressUtils.show(mContext, "录音上传中...");
        // The current time in milliseconds serves as the batch's temp id. setFiles must be called
        // before this, since files is passed as it stands.
        new MultiFileUploadTask(String.valueOf(System.currentTimeMillis()), files, this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void fileUploadDone(String tempId, String fileId, String filePath) {
        AppLogger.e(TAG + "上传成功, filePath = " + filePath);
        // Matching is by path, so every FileBean with that path receives the id; a null filePath
        // would throw here.
        for (FileBean fileBean : files) {
            if (filePath.equals(fileBean.getFilePath())) {
                fileBean.setFileId(fileId);
            }
        }
    }

    @Override
    public void fileUploadError(String tempId, String filePath) {
    }

    @Override
    public void fileUploadProgress(String tempId, int progress) {
    }

    @Override
    public void allFileUploadFinish(boolean success, String tempId) {
        ProgressUtils.dismiss();
        if (listener != null) {
            // Only files.get(0) is read. With several files the listener hears just the first
            // one's id, and on success files must not be empty.
            listener.fileUploadState(success, success ? files.get(0).getFileId() : "录音上传失败!");
        }
    }

    public interface IReviewsUploadListener {
        /**
         * 成功时msg为录音的文件id
         */
        void fileUploadState(boolean isSuccess, String msg);
    }

    public ReviewsUploadTask setListener(IReviewsUploadListener listener) {
        this.listener = listener;
        return this;
    }

    public ReviewsUploadTask setFiles(List<FileBean> files) {
        this.files = files;
        return this;
    }
}
