/*
 * Collects log files from the xlog directory whose absolute path does not contain today's date
 * text, uploads them one at a time, and deletes each one after it uploads. onStartCommand fills
 * the shared fileList. doUpload starts a FileUploadTask for the head of that list, with this
 * service as the listener. fileUploadDone and fileUploadError call back into doUpload, which keeps
 * the chain going. The service stops itself when the list is empty or on the fourth error in a
 * row. The JobService callbacks do no work.
 */
package cn.dortanor.commonlib.xlog.services;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.file.interfaces.IFileUploadListener;
import cn.dortanor.commonlib.file.upload.FileUploadTask;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description xlog上传
 */
public class XlogUploadService extends JobService implements IFileUploadListener{

    public static final int XLOG_FILE_UPLOAD = 0;

    /**
     * Queue of files still to upload, shared by onStartCommand, doUpload and fileUploadDone; each
     * start command appends its scan results to what is already held.
     */
    List<File> fileList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        fileList.addAll(initUploadData());
        if (fileList.size() > 0){
            doUpload();
        } else {
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * A new iterator is made on each call, so this always takes the first remaining file; the
     * queue advances only when fileUploadDone removes a finished entry.
     */
    private void doUpload(){
        Iterator<File> iterator = fileList.iterator();
        if (iterator.hasNext()) {
            fileUpload(iterator.next());
        } else {
            stopSelf();
            Log.e("XlogUploadService", "doUpload: 上传结束");
        }
    }

    private void fileUpload(File file){
        // The task id is the current time in milliseconds, and this service receives the task's
        // done, error and progress callbacks.
        FileBean fileBean = new FileBean();
        fileBean.setFilePath(file.getAbsolutePath());
        fileBean.setFileName(file.getName());
        fileBean.setFileType(3);
        fileBean.setMsgType(20);
        FileUploadTask fileUploadTask = new FileUploadTask(String.valueOf(System.currentTimeMillis()), fileBean, this);
        fileUploadTask.start();
    }

    /**
     * 初始化要上传的文件（排除当天的文件，只上传过去的文件）
     */
    private List<File> initUploadData(){
        // Today's date in the YYYYMMDD_FORMAT3 pattern; any file whose absolute path contains this
        // text counts as today's log and is left out.
        List<File> list = new ArrayList<>();
        String timeFormt = TimeUtil.getTimeFormt(System.currentTimeMillis(), TimeUtil.YYYYMMDD_FORMAT3);
        File file = new File(FileUtil.getXlogFilePath());
        // A missing path or a plain file yields an empty list, which makes onStartCommand stop the
        // service.
        if (file.exists() && file.isDirectory()){
            File[] files = file.listFiles();
            // listFiles returns null when the directory cannot be read, so that case also yields
            // an empty list.
            if (files != null) {
                for (int i=0;i<files.length;i++){
                    String absolutePath = files[i].getAbsolutePath();
                    if (!TextUtils.isEmpty(absolutePath) && !absolutePath.contains(timeFormt)) {
                        list.add(files[i]);
                    }
                }
            }
        }
        return list;
    }

    @Override
    public void fileUploadDone(String taskId, String fileName, String ossKey) {
        // A success resets the consecutive-error counter, so each file gets its own three retries.
        num = 0;
        Iterator<File> iterator = fileList.iterator();
        while (iterator.hasNext()){
            File next = iterator.next();
            String absolutePath = next.getAbsolutePath();
            // The finished file is found by comparing its absolute path with the key reported by
            // the task; only the first match is deleted from disk and removed from the queue.
            if (absolutePath.equals(ossKey)){
                Log.e("XlogUploadService", "fileUploadDone: " + absolutePath);
                FileUtil.deleteFile(absolutePath);
                iterator.remove();
                break;
            }
        }
        // Continues with the next queued file, or stops the service when none remain.
        doUpload();
    }

    /**
     * Number of upload errors since the last success.
     */
    private int num = 0;
    @Override
    public void fileUploadError(String taskId, String msg) {
        // Errors 1 to 3 retry the head of the list; the fourth in a row (num becomes 4, which is
        // greater than 3) stops the service.
        if (++num <= 3) {
            doUpload();
        } else {
            stopSelf();
        }
    }

    @Override
    public void fileUploadProgress(String taskId, int currentProgress) {

    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // Returning false tells the scheduler that no work is still running for this job.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false tells the scheduler not to reschedule a stopped job.
        return false;
    }
}
