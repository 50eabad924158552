/*
 * Drives publishing a punch-in: callers get a task from getInstance, set the clock id, content,
 * files and listener through chained setters, then call start. With files, it uploads them as one
 * batch and records each returned file id on the matching FileBean. When the batch finishes it
 * reports success or failure to the listener; without files it reports success at once.
 * getJsonParam turns the current clock id, content and collected file ids into a JSON string.
 */
package cn.dortanor.module.clock.http;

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

public class CreatePunchinTask implements IMultiFileUploadListener {
    private final String TAG = CreatePunchinTask.class.getName();

    private static CreatePunchinTask instance;
    private static Context mContext;
    private ICreatePunchinListener listener;

    private String clockId, content;
    private List<FileBean> files;

    private CreatePunchinTask() {

    }

    /**
     * Each call makes a fresh task and replaces the stored instance and context, so settings never
     * carry over from an earlier task.
     */
    public static  CreatePunchinTask getInstance(Context context){
        mContext = context;
        instance = new CreatePunchinTask();
        return instance;
    }

    public void start(){
        if(files != null && files.size()> 0){
            uploadFile();
        }else {
            sendPunchin();
        }
    }

    private void uploadFile(){
        ProgressUtils.show(mContext, "附件上传中...");
        // The current time in milliseconds serves as the batch token.
        new MultiFileUploadTask(String.valueOf(System.currentTimeMillis()),
                files, this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void sendPunchin(){
        if(listener != null) listener.fileUploadState(true, "发送成功!");
    }

    @Override
    public void fileUploadProgress(String token, int progress) {
        AppLogger.e(TAG+"progress = "+progress);
    }

    @Override
    public void fileUploadDone(String token, String bizID, String fileUrl) {
        AppLogger.e(TAG +"上传成功, filePath = " +fileUrl);
        // Matches the returned URL against each file's local path; every file with that path gets
        // the id, so duplicate paths share one id.
        for(FileBean fileBean: files){
            if(fileUrl.equals(fileBean.getFilePath())){
                fileBean.setFileId(bizID);
            }
        }
    }

    @Override
    public void fileUploadError(String token, String msg) {
    }

    @Override
    public void allFileUploadFinish(boolean isSuccess, String msg) {
        // Closes the progress dialog opened in uploadFile before reporting the result.
        ProgressUtils.dismiss();
        if(isSuccess){
            sendPunchin();
        }else {
            listener.fileUploadState(false, "附件上传失败!");
        }
    }

    public interface ICreatePunchinListener{
        void fileUploadState(boolean isSuccess, String msg);
    }

    public CreatePunchinTask setListener(ICreatePunchinListener listener) {
        this.listener = listener;
        return this;
    }

    public CreatePunchinTask setClockId(String clockId) {
        this.clockId = clockId;
        return this;
    }

    public CreatePunchinTask setContent(String content) {
        this.content = content;
        return this;
    }

    public CreatePunchinTask setFiles(List<FileBean> files) {
        this.files = files;
        return this;
    }

    /**
     * Call after the upload finishes so the file ids are filled in; Params copies the fields when
     * it is built, so later setter calls do not change this string.
     */
    public String getJsonParam(){
        Params param = new Params();
        String jsonMsg = param.toJsonString();
        AppLogger.e(TAG+"jsonMsg = "+jsonMsg);
        return jsonMsg;
    }
    private class Params{
        private String clockId = CreatePunchinTask.this.clockId;
        private String content = CreatePunchinTask.this.content;
        private List<String> fileIds;

        public Params() {
            // With no files, fileIds stays null, and Gson leaves null fields out of the JSON by
            // default.
            if(files != null && files.size() > 0){
                fileIds = new ArrayList<>();
                for(FileBean fileBean: files){
                    fileIds.add(fileBean.getFileId());
                }
            }
        }

        public String toJsonString(){
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }

}
