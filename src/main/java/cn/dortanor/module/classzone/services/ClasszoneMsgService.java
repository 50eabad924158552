/*
 * Keeps a process-wide singleton that runs offline class-circle message uploads on a shared pool
 * of five threads, with one ClasszoneMsgTask per temp id. Tasks are held in a static list. Adding
 * a temp id already in the list restarts that task instead of duplicating it. Each send result a
 * task reports through the callback removes it from the list. When the list becomes empty,
 * onDestroy lets the pool's threads time out and drops the singleton, so the next getInstance
 * builds a fresh service and pool.
 */
package cn.dortanor.module.classzone.services;

import android.content.Context;

import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import cn.dortanor.common.service.classzone.bean.FileBean;
import cn.dortanor.common.service.classzone.db.ClasszoneDbUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ClasszoneMsgService {

    private static ClasszoneMsgService instance;
    private static Context mContext;

    private ThreadPoolExecutor pool;
    private static final int MAX_UPLOAD_NUM = 5;
    private static final List<ClasszoneMsgTask> taskList = new ArrayList<>();

    private ClasszoneMsgService(Context context) {
        mContext = context;
        // Five core and five maximum threads with a queue of 2000; the 30-second idle timeout
        // applies to core threads only once onDestroy enables core-thread timeout.
        pool = new ThreadPoolExecutor(MAX_UPLOAD_NUM, MAX_UPLOAD_NUM, 30, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(2000));
    }

    public static ClasszoneMsgService getInstance(Context context) {
        if (instance == null) {
            instance = new ClasszoneMsgService(context);
        }
        return instance;
    }

    public void singleOfflineUpload(ClasszoneMessage offline) {
        addUploadTask(offline.getTempid(), offline);
    }

    public void restartAllOfflineUpload(){
        restartOfflineTask();
    }

    private void addUploadTask(String taskId, ClasszoneMessage offline) {
        // isSendState also restarts a listed task that is not uploading, so a nonzero result means
        // the existing task already covers this message.
        if (isSendState(taskId) != 0) {
            return;
        }
        ClasszoneMsgTask task = new ClasszoneMsgTask(mContext, offline, pool);
        task.setUploadStateCallback(callback);
        task.onStartTask();
        taskList.add(task);
    }

    // 任务状态  0:不在任务列表中，1:已在列表中并重新开始，2:上传中
    private int isSendState(String taskId) {
        int state = 0;
        for (ClasszoneMsgTask task : taskList) {
            if (!task.getTaskId().equals(taskId)) {
                continue;
            }
            state = 1;
            if (task.isUploading()) {
                state = 2;
            } else {
                task.onStartTask();
            }
            break;
        }
        return state;
    }

    private void restartOfflineTask() {
        // For a video message, a single file entry is rebuilt from the video's fields before
        // queuing, using its URL as the local path.
        List<ClasszoneMessage> offlines = ClasszoneDbUtil.getAllOfflineClasszoneMessagesGroupByTempId();
        for(ClasszoneMessage offline: offlines){
            if (offline != null) {
                if(offline.getMsg().getMsgVideo()!= null) {
                    List<FileBean> files = new ArrayList<>();
                    FileBean fileBean = new FileBean();
                    fileBean.setFileId(offline.getMsg().getMsgVideo().getFileId());
                    fileBean.setFileType(offline.getMsg().getMsgVideo().getFileType());
                    fileBean.setFileUrl(offline.getMsg().getMsgVideo().getFileUrl());
                    fileBean.setPath(offline.getMsg().getMsgVideo().getFileUrl());
                    files.add(fileBean);
                    offline.getMsg().setFiles(files);
                }
                addUploadTask(offline.getTempid(), offline);
            }
        }
        if (taskList.size() == 0) {
            onDestroy();
        }
    }

    // 更新task列表
    private IClasszoneUploadListener callback = new IClasszoneUploadListener() {
        @Override
        public void claszoneUploadState(boolean isSuccess, String taskId) {
            // isSuccess is not checked, so tasks that failed are removed too; only the first task
            // with a matching id goes.
            Iterator it = taskList.iterator();
            while (it.hasNext()) {
                ClasszoneMsgTask task = (ClasszoneMsgTask) it.next();
                if (task.getTaskId().equals(taskId)) {
                    it.remove();
                    break;
                }
            }

            if (taskList.size() == 0) {
                onDestroy();
            }
        }
    };

    public interface IClasszoneUploadListener {
        public void claszoneUploadState(boolean isSuccess, String taskId);
    }

    public void onDestroy() {
        pool.allowCoreThreadTimeOut(true);
        instance = null;
    }
}
