package cn.dortanor.module.story.http;

import android.content.Context;
import android.os.AsyncTask;

import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.util.ProgressUtils;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.file.interfaces.IMultiFileUploadListener;
import cn.dortanor.commonlib.file.upload.MultiFileUploadTask;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class StoryCopyRightTask implements IMultiFileUploadListener {
    private final String TAG = StoryCopyRightTask.class.getName();
    private static StoryCopyRightTask instance;
    /**
     * Static, so the context from the latest getInstance call is the one the progress dialog uses.
     */
    private static Context mContext;
    private String workName;
    private String bookName;
    private int dataType;
    private String dataId;

    private List<FileBean> files;

    private IStoryCopyRightListener listener;

    private StoryCopyRightTask() {

    }

    /**
     * Each call builds a new task and replaces the stored instance, so setters applied to an
     * earlier task do not carry over.
     */
    public static StoryCopyRightTask getInstance(Context context) {
        mContext = context;
        instance = new StoryCopyRightTask();
        return instance;
    }

    public void start() {
        // A null or empty file list skips uploading and reports success straight away through
        // sendNotice.
        if (files != null && files.size() > 0) {
            uploadFile();
        }
        else {
            sendNotice();
        }
    }

    private void uploadFile() {
        ProgressUtils.show(mContext, "附件上传中");
        // The current time in milliseconds serves as the task id passed to MultiFileUploadTask.
        MultiFileUploadTask task = new MultiFileUploadTask(String.valueOf(System.currentTimeMillis()), files, this);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void sendNotice() {
        // With no listener set, the result is dropped.
        if (listener != null) {
            listener.fileUploadState(true, "发送成功!");
        }
    }

    @Override
    public void allFileUploadFinish(boolean isSuccess, String data) {
        ProgressUtils.dismiss();
        // The dialog is dismissed first in both cases; on failure the listener gets false and a
        // retry message.
        if (isSuccess) {
            sendNotice();
        }
        else if (listener != null) {
            listener.fileUploadState(false, "文件上传失败, 请重新尝试!");
        }
    }

    @Override
    public void fileUploadProgress(String taskId, int progress) {
        AppLogger.e(TAG + "progress = " + progress);
    }

    @Override
    public void fileUploadError(String taskId, String err) {
    }

    @Override
    public void fileUploadDone(String taskId, String fileId, String filePath) {
        AppLogger.e(TAG + "上传成功, filePath = " + filePath);
        // Matches by path, so every FileBean with the same path receives the same fileId.
        for (FileBean file : files) {
            if (filePath.equals(file.getFilePath())) {
                file.setFileId(fileId);
            }
        }
    }

    public StoryCopyRightTask setListener(IStoryCopyRightListener listener) {
        this.listener = listener;
        return this;
    }

    public StoryCopyRightTask setWorkName(String workName) {
        this.workName = workName;
        return this;
    }

    public StoryCopyRightTask setBookName(String bookName) {
        this.bookName = bookName;
        return this;
    }

    public int getDataType() {
        return dataType;
    }

    public StoryCopyRightTask setDataType(int dataType) {
        this.dataType = dataType;
        return this;
    }

    public String getDataId() {
        return dataId;
    }

    public StoryCopyRightTask setDataId(String dataId) {
        this.dataId = dataId;
        return this;
    }

    public String getWorkName() {
        return workName;
    }

    public String getBookName() {
        return bookName;
    }

    public StoryCopyRightTask setFiles(List<FileBean> files) {
        this.files = files;
        return this;
    }

    public String getFileIds() {
        List<String> lsFileIds;
        List<String> datas = new ArrayList<String>();
        List<FileBean> files = this.files;
        // With no files the list stays empty and the result is "[]"; for two files with ids a and
        // b it is ["a","b"], in list order.
        if (files != null && files.size() > 0) {
            for (FileBean file: files) {
                datas.add(file.getFileId());
            }
        }
        lsFileIds = datas;
        List<String> list = new ArrayList<String>();
        list.addAll(lsFileIds);
        return new Gson().toJson(list);
    }

    public interface IStoryCopyRightListener {
        /**
         * isSuccess gives the outcome; message is the user-facing text this task chooses for that
         * outcome.
         */
        void fileUploadState(boolean isSuccess, String message);
    }
}
