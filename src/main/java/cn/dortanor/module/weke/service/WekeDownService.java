/*
 * Runs background downloads of course files. Start commands carry a flag extra, which the service
 * turns into calls on a shared DownloadManager; the manager reports back through the
 * IDownloadListener callbacks below. Each callback writes the task's state or progress to
 * WekeDownDbUtil and then broadcasts it, keyed by taskId. On creation the service re-registers
 * every stored download, and if none needs resuming it posts a message that stops the service,
 * which later start requests cancel. A finished download is copied into WekeDbUtil as a Special
 * plus Course pair and removed from the pending table.
 */
package cn.dortanor.module.weke.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;

import cn.dortanor.commonlib.file.download.DownloadManager;
import cn.dortanor.commonlib.file.interfaces.IDownloadListener;
import cn.dortanor.commonlib.notification.BaseNotification;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.module.story.util.ToolUtils;
import cn.dortanor.module.weke.WekeDownCommon;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.weke.bean.Special;
import cn.dortanor.module.weke.bean.Weke;
import cn.dortanor.module.weke.db.WekeDbUtil;
import cn.dortanor.module.weke.db.WekeDownDbUtil;

import java.util.List;

/**
 * 微课下载的服务
 */

public class WekeDownService extends Service implements IDownloadListener {

    /**
     * Notification id used for startForeground; the notification is removed again in onDestroy on
     * the same API levels.
     */
    private static final int WEKE_NOTIFICATION_ID = 0x1003;

    /**
     * Created in onCreate before initDownStory uses it; this service is passed as the listener, so
     * the callbacks below receive the manager's task events.
     */
    private DownloadManager downloadManager;
    /**
     * Any message makes the service stop itself; message 0 is posted by initDownStory and removed
     * by the start commands.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            WekeDownService.this.stopSelf();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager = DownloadManager.getInstnce(this, this);
        initDownStory();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//前台服务Oreo（26）
            // The notification has a fixed title and text and is posted again on every start
            // command, not only the first.
            startForeground(WEKE_NOTIFICATION_ID, new BaseNotification(this).getNotification("微课", "微课资源正在下载", null));
        }
        // A restarted service can be handed a null intent, in which case no command runs.
        if (intent != null) {
            String flag = intent.getStringExtra("flag");
            // Read for every flag; ADD_TASK_LIST ignores it and uses the courses list instead.
            Course course = (Course) intent.getSerializableExtra("course");
            if (WekeDownCommon.Service.ADD_TASK_LIST.equals(flag)) {
                List<Course> courseList = (List<Course>) intent.getSerializableExtra("courses");
                for (Course c : courseList) {
                    //本地文件校验
                    if(!nativeFileCheck(c)) {
                        // The local path is ToolUtils.getGllAudioPath applied to the remote file
                        // path, and the course id serves as the task id for every later command
                        // and callback.
                        downloadManager.addTask(c.getCourseId(), c.getFilePath(), ToolUtils.getGllAudioPath(c.getFilePath()), c.getFileSize());
                    }
                }
            } else if (WekeDownCommon.Service.ADD_TASK.equals(flag)) {
                //本地文件校验
                if(!nativeFileCheck(course)) {
                    downloadManager.addTask(course.getCourseId(), course.getFilePath(), ToolUtils.getGllAudioPath(course.getFilePath()), course.getFileSize());
                }
            } else if (WekeDownCommon.Service.START_TASK.equals(flag)) {
                // Cancels a pending self-stop from initDownStory, so the service stays alive for
                // the task being started.
                handler.removeMessages(0);
                downloadManager.startTask(course.getCourseId());
            } else if (WekeDownCommon.Service.STOP_TASK.equals(flag)) {
                downloadManager.stopTask(course.getCourseId());
            } else if (WekeDownCommon.Service.DELETE_TASK.equals(flag)) {
                downloadManager.deleteTask(course.getCourseId());
                // Also removes the task's row from the store that initDownStory reads the next
                // time onCreate runs.
                WekeDownDbUtil.getInstance().deteleWeke(course.getCourseId());
            } else if (WekeDownCommon.Service.ALL_DELETE_TASK.equals(flag)) {
                downloadManager.deleteAllTask();
                WekeDownDbUtil.getInstance().deleteAllWeke();
            } else if (WekeDownCommon.Service.ALL_START_TASK.equals(flag)) {
                handler.removeMessages(0);
                downloadManager.startAllTask();
            } else if (WekeDownCommon.Service.ALL_STOP_TASK.equals(flag)) {
                downloadManager.stopAllTask();
            }
        }
        // Returns the base Service restart mode unchanged.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing true removes the notification as the service leaves the foreground.
            stopForeground(true);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onStartTask(String taskId) {
        Log.e("WekeDownService", "onStartTask: " + taskId);
        // State codes written by the callbacks are 1 on start, 4 on stop, 3 on success and 5 on
        // error; initDownStory reads 3 and 4 back as tasks not to resume.
        WekeDownDbUtil.getInstance().updateDownState(taskId, 1);
        Intent intent = new Intent();
        intent.putExtra("taskId", taskId);
        BroadcastUtils.sendBroadcastIntent(this, WekeDownCommon.Receiver.START_DOWN, intent);
    }

    @Override
    public void onProgress(String taskId, long progress) {
        Log.i("WekeDownService", "onProgress: " + taskId + " : " + progress);
        WekeDownDbUtil.getInstance().updateDownProgress(taskId, progress);
        Intent intent = new Intent();
        intent.putExtra("taskId", taskId);
        // The database keeps the full long, while the broadcast extra is narrowed to int.
        intent.putExtra("progress", (int) progress);
        BroadcastUtils.sendBroadcastIntent(this, WekeDownCommon.Receiver.PROGRESS, intent);
    }

    @Override
    public void onStopTask(String taskId) {
        Log.e("WekeDownService", "onStopTask: " + taskId);
        WekeDownDbUtil.getInstance().updateDownState(taskId, 4);
        Intent intent = new Intent();
        intent.putExtra("taskId", taskId);
        BroadcastUtils.sendBroadcastIntent(this, WekeDownCommon.Receiver.STOP_DOWN, intent);
    }

    @Override
    public void onSuccess(String taskId) {
        Log.e("WekeDownService", "onSuccess: " + taskId);
        WekeDownDbUtil.getInstance().updateDownState(taskId, 3);
        // The row is read after its state update and before it is deleted below; if it is missing,
        // only the delete and the broadcast happen.
        Weke weke = WekeDownDbUtil.getInstance().queryWeke(taskId);
        if (weke != null) {
            weke.setDownloadFlag(1);
            Special special = new Special();
            special.setSpecialId(weke.getSpecialId());
            special.setName(weke.getName());
            special.setImgurl(weke.getImgurl());
            special.setTotalNum(weke.getTotalNum());
            Course course = new Course();
            course.setCourseId(weke.getCourseId());
            course.setFileType(weke.getFileType());
            course.setName(weke.getCourseName());
            course.setImgurl(weke.getCourseImgUrl());
            course.setFilePath(weke.getFilePath());
            course.setFileSize(weke.getFileSize());
            course.setTime(weke.getTimeLen());
            course.setLength(weke.getLength());
            // The finished item is rebuilt as a Special holding its parent info and a Course
            // holding the file details, then stored in the downloaded-content database.
            WekeDbUtil.getInstance().installDownloadWeke(special, course);
        }
        // Runs whether or not the row was found.
        WekeDownDbUtil.getInstance().deteleWeke(taskId);
        Intent intent = new Intent();
        intent.putExtra("taskId", taskId);
        BroadcastUtils.sendBroadcastIntent(this, WekeDownCommon.Receiver.SUCCESS, intent);
    }

    @Override
    public void onError(String taskId) {
        Log.e("WekeDownService", "onError: " + taskId);
        WekeDownDbUtil.getInstance().updateDownState(taskId, 5);
        Intent intent = new Intent();
        intent.putExtra("taskId", taskId);
        BroadcastUtils.sendBroadcastIntent(this, WekeDownCommon.Receiver.ERROR, intent);
    }

    private void initDownStory() {
        boolean isStop = true;
        // Example: rows with flags 0, 3 and 4 give one task added with the four-argument form and
        // two added with a trailing false, and isStop ends false because of the first row.
        List<Course> wekeList = WekeDownDbUtil.getInstance().queryAllWeke();
        for (int i = 0; i < wekeList.size(); i++) {
            Course course = wekeList.get(i);
            if (course.getDownloadFlag() != 3
                    && course.getDownloadFlag() != 4) {
                isStop = false;
                downloadManager.addTask(course.getCourseId(), course.getFilePath(), ToolUtils.getGllAudioPath(course.getFilePath()), course.getFileSize());
            } else {
                downloadManager.addTask(course.getCourseId(), course.getFilePath(), ToolUtils.getGllAudioPath(course.getFilePath()), course.getFileSize(), false);
            }
        }
        //没有需要继续下载的任务时停止服务
        if (isStop) {
            // The stop is posted instead of calling stopSelf directly, so it runs after onCreate
            // returns and a later start command can still cancel it.
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * 本地文件校验，目前总是返回false
     */
    private boolean nativeFileCheck(Course c){
        return false;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients control the service only through start intents.
        return null;
    }
}
