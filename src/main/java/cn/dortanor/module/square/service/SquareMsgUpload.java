/*
 * Keeps one shared uploader that runs offline square messages as SquareMsgTask objects on a fixed
 * pool of five threads. Tasks are kept in a static list keyed by message id. An id that is already
 * listed is not added again, and a listed task that is not uploading is restarted instead.
 * restartAllOfflineUpload loads every stored offline message through this same path. When the list
 * is empty the singleton reference is dropped, so the next getInstance builds a new pool.
 */
package cn.dortanor.module.square.service;

import android.content.Context;

import cn.dortanor.common.service.squre.bean.SquareOfflineMsgBean;
import cn.dortanor.common.service.squre.db.SquareDbUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SquareMsgUpload {


    /**
     * Set to null by onDestroy; the next getInstance then creates a fresh object and pool.
     */
    private static SquareMsgUpload instance;
    /**
     * Only set when a new instance is built; contexts passed to later getInstance calls are
     * ignored while the instance exists.
     */
    private static Context mContext;
    /**
     * Static, so it survives a singleton reset; entries leave only through the callback below.
     */
    private static final List<SquareMsgTask> taskList = new ArrayList<>();

    private ThreadPoolExecutor pool;

    /**
     * Core and maximum size are equal, so at most five tasks run at once and the rest wait in a
     * queue of 2000.
     */
    private static final int MAX_UPLOAD_NUM = 5;

    private SquareMsgUpload(Context context) {
        mContext = context;
        pool = new ThreadPoolExecutor(MAX_UPLOAD_NUM, MAX_UPLOAD_NUM, 30, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>((2000)));
    }


    public static SquareMsgUpload getInstance(Context context) {
        if (instance == null) {
            instance = new SquareMsgUpload(context);
        }
        return instance;
    }


    public void singleOfflineUpload(SquareOfflineMsgBean bean) {
        addUploadTask(bean.getMsgId(), bean);
    }

    public void restartAllOfflineUpload() {
        restartOfflineTask();
    }


    /**
     * Only state 0 (id not listed) creates a task; for example, a listed idle id gets restarted
     * inside isSendState and the method returns here.
     */
    private void addUploadTask(String key, SquareOfflineMsgBean bean) {
        int state = isSendState(key);
        if (state != 0) {
            return;
        }
        SquareMsgTask task = new SquareMsgTask(mContext, bean, pool);
        task.setUploadStateCallback(callback);
        task.onStartTask();
        taskList.add(task);
    }



    /**
     * Removes the first task with a matching id; stopping right after remove avoids continuing an
     * iteration over a list that just changed.
     */
    private ISquareUploadListener callback = new ISquareUploadListener() {
        @Override
        public void squareUploadState(boolean success, String msgId) {
            //移除该任务
            for (SquareMsgTask clasUpload : taskList) {
                if (clasUpload.getTaskId().equals(msgId)) {
                    taskList.remove(clasUpload);
                    break;
                }
            }
            // Once no tasks remain, the singleton is released.
            if (taskList.size() == 0) {
                SquareMsgUpload.this.onDestroy();
            }
        }
    };

    /**
     * @return 0找不到列表id, 1列表id未上传(重新开始), 2列表id正在上传
     */
    private int isSendState(String tempId) {
        for (SquareMsgTask clasUpload : taskList) {
            if (clasUpload.getTaskId().equals(tempId)) {
                if (clasUpload.isUploading()) {
                    return 2;
                } else {
                    // Restarts the idle task as a side effect of the state check.
                    clasUpload.onStartTask();
                    return 1;
                }

            }
        }
        return 0;
    }


    private void restartOfflineTask() {
        List<SquareOfflineMsgBean> list = SquareDbUtil.selectOfflineSquareMsg(mContext, null);
        for (SquareOfflineMsgBean offline : list) {
            // Null entries from the database are skipped.
            if (offline != null) {
                addUploadTask(offline.getMsgId(), offline);
            }
        }
        if (taskList.size() == 0) {
            SquareMsgUpload.this.onDestroy();
        }
    }

    /**
     * Clears only the static reference; the pool and any running tasks are not stopped.
     */
    private void onDestroy() {
        instance = null;
    }


    public interface ISquareUploadListener {

        void squareUploadState(boolean isSuccess, String tempId);
    }


}
