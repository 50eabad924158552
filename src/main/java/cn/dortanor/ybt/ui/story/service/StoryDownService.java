/*
 * Runs story audio downloads as a background service. Callers start it with an intent whose "flag"
 * extra picks an action on the shared DownloadManager, and the manager reports back through the
 * IDownloadListener callbacks below. Each callback writes a state code into the StoryDownDbUtil
 * table and broadcasts a DownloadCommon.Receiver action with a "taskId" extra. On creation every
 * row of that table is reloaded into the manager, and the service stops itself whenever no row is
 * left that still needs downloading.
 */
package cn.dortanor.ybt.ui.story.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;

import cn.dortanor.ybt.notification.ServiceNotificationUtils;
import cn.dortanor.ybt.ui.story.db.StoryDbUtil;
import cn.dortanor.ybt.ui.story.db.StoryDownDbUtil;
import cn.dortanor.ybt.ui.story.entity.AllStory;
import cn.dortanor.ybt.ui.story.util.ToolUtils;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.ybt.util.FileUtils;

import com.bdl.filelibrary.download.DownloadManager;
import com.bdl.filelibrary.download.interfaces.IDownloadListener;

import java.io.File;
import java.util.List;

/**
 * @描述： 故事模块下载服务
 */
public class StoryDownService extends Service implements IDownloadListener {
    /**
     * Set in onCreate, so it exists before any onStartCommand. Every flag branch and initDownStory
     * act on this instance.
     */
    private DownloadManager downloadManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // handler is a field initializer, so it already exists when passed here. initDownStory
        // must run after this line because it adds tasks to this manager.
        downloadManager = DownloadManager.getInstnce(this, handler);
        initDownStory();//初始化下载历史
    }

    /**
     * Handles one command per start. On Android 8.0 and later the story notification is posted
     * again before the flag is read. A null intent, which the platform passes when it restarts a
     * sticky service, just stops the service. The return value is Service's default.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        /**
         * 后台防被杀
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //通知前台服务
            RemoteViews remoteViews = ServiceNotificationUtils.getInstance(this).getRemoteViews("故事资源正在下载");
            ServiceNotificationUtils.getInstance(this).sendStoryNotification(this, remoteViews);
        }

        if (intent != null) {
            String flag = intent.getStringExtra("flag");
            // Read for every flag, though only the single-story branches use it. For ADD_TASK_LIST
            // and the ALL_ flags this extra is absent, so story is null.
            AllStory story = (AllStory) intent.getSerializableExtra("story");
            // Each listed story goes through nativeFileCheck first, so one already on disk or
            // fully cached is reported done at once instead of being queued. The target path comes
            // from the audio URL via ToolUtils.getGllAudioPath.
            if (DownloadCommon.Service.ADD_TASK_LIST.equals(flag)) {
                List<AllStory> storyList = (List<AllStory>) intent.getSerializableExtra("storyList");
                for (AllStory s : storyList) {
                    if (!nativeFileCheck(s))
                        downloadManager.addTask(s.getDataId(), s.getAudiourl(), ToolUtils.getGllAudioPath(s.getAudiourl()), s.getAudiobytes());
                }
            } else if (DownloadCommon.Service.ADD_TASK.equals(flag)) {
                ///////////////////////////////////////////////////////////////////////////
                // 本地文件检测
                ///////////////////////////////////////////////////////////////////////////
                if (!nativeFileCheck(story))
                    downloadManager.addTask(story.getDataId(), story.getAudiourl(), ToolUtils.getGllAudioPath(story.getAudiourl()), story.getAudiobytes());
            } else if (DownloadCommon.Service.START_TASK.equals(flag)) {
                downloadManager.startTask(story.getDataId());
            } else if (DownloadCommon.Service.STOP_TASK.equals(flag)) {
                downloadManager.stopTask(story.getDataId());
                // The service ends only if no other row still needs downloading. The stopped id is
                // excluded so that its own row, whatever state it holds at this moment, cannot
                // keep the service alive.
                if (!hasActiveTask(story.getDataId()))
                    this.stopSelf();
            } else if (DownloadCommon.Service.DELETE_TASK.equals(flag)) {
                downloadManager.deleteTask(story.getDataId());
                // The row is removed as well as the manager's task, so initDownStory will not
                // restore this story on the next service creation.
                StoryDownDbUtil.getInstance().deteleStory(story.getDataId());
                if (!hasActiveTask(story.getDataId()))
                    this.stopSelf();
            } else if (DownloadCommon.Service.ALL_DELETE_TASK.equals(flag)) {
                downloadManager.deleteAllTask();
                StoryDownDbUtil.getInstance().deleteAllStory();
                // Nothing is left in the table to restore, so the service stops without checking.
                this.stopSelf();
            } else if (DownloadCommon.Service.ALL_START_TASK.equals(flag)) {
                downloadManager.startAllTask();
            } else if (DownloadCommon.Service.ALL_STOP_TASK.equals(flag)) {
                downloadManager.stopAllTask();
                // Unlike STOP_TASK, this branch ends the service without consulting hasActiveTask.
                this.stopSelf();
            }
        } else {
            this.stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is start-only: binding gets null.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the notification that onStartCommand posts, under the same version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //关闭通知
            ServiceNotificationUtils.getInstance(this).cancelNotification(this);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Whether any row other than excludeId is still in a state that initDownStory would start.
     */
    private boolean hasActiveTask(String excludeId) {
        // Reads the table afresh on each call. An empty table gives false, and the caller then
        // stops the service.
        for (AllStory s : StoryDownDbUtil.getInstance().queryAllStroy()) {
            if (!excludeId.equals(s.getDataId()) && s.getDownloadFlag() != 3 && s.getDownloadFlag() != 4)
                return true;
        }
        return false;
    }


    ///////////////////////////////////////////////////////////////////////////
    // 本地文件检测
    ///////////////////////////////////////////////////////////////////////////
    private boolean nativeFileCheck(AllStory story) {
        // Returns true when no download is needed: either the final file exists, or a complete
        // copy sits in the temp directory that HttpProxyCacheUtil also uses for its cache. In both
        // cases onSuccess runs here, so the row moves to the story table and SUCCESS is broadcast
        // before the caller continues.
        boolean res = false;
        File file = new File(ToolUtils.getGllAudioPath(story.getAudiourl()));
        if (file.exists()) {
            onSuccess(story.getDataId());
            res = true;
        } else {
            /*
             * 检查缓存文件夹
             */
            File cacheFile = new File(ToolUtils.getTempPath(), ToolUtils.getCacheFileName(story.getAudiourl()));
            // Only a cached file whose length equals getAudiobytes counts. With 1,048,576 expected
            // bytes, a 1,048,576-byte cache file is copied into place, while a 500,000-byte
            // partial file is ignored and the story is queued instead.
            if (cacheFile.exists() && cacheFile.length() == story.getAudiobytes()) {
                FileUtils.copyFile(cacheFile.getAbsolutePath(), file.getAbsolutePath());
                onSuccess(story.getDataId());
                res = true;
            }
        }
        return res;

    }

    ///////////////////////////////////////////////////////////////////////////
    // 下载状态
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onStartTask(String id) {
        Log.e("DownloadManager", "onStartTask: " + id);
        // State 1 is written when a task starts. It is neither 3 nor 4, so hasActiveTask and
        // initDownStory treat the row as active.
        StoryDownDbUtil.getInstance().updateDownState(id, 1);
        Intent intent = new Intent();
        intent.putExtra("taskId", id);
        BroadcastUtils.sendBroadcastIntent(this, DownloadCommon.Receiver.START_DOWN, intent);
    }

    @Override
    public void onProgress(String id, long cureLength) {
        Log.i("DownloadManager", "onProgress: " + id + " : " + cureLength);
        // The table keeps the full long length, but the broadcast carries it cast to int. That
        // cast wraps for lengths above 2,147,483,647 bytes.
        StoryDownDbUtil.getInstance().updateDownProgress(id, cureLength);
        Intent intent = new Intent();
        intent.putExtra("taskId", id);
        intent.putExtra("progress", (int) cureLength);
        BroadcastUtils.sendBroadcastIntent(this, DownloadCommon.Receiver.PROGRESS, intent);
    }

    @Override
    public void onStopTask(String id) {
        Log.e("DownloadManager", "onStopTask: " + id);
        // State 4 marks a stopped row. initDownStory restores such rows without starting them.
        StoryDownDbUtil.getInstance().updateDownState(id, 4);
        Intent intent = new Intent();
        intent.putExtra("taskId", id);
        BroadcastUtils.sendBroadcastIntent(this, DownloadCommon.Receiver.STOP_DOWN, intent);
    }

    @Override
    public void onSuccess(String id) {
        Log.e("DownloadManager", "onSuccess: " + id);
        // State 3 is written first, and the row is then read back. The read has to come before
        // deteleStory, because its copy, marked with flag 1, is what goes into the story table. If
        // no row exists for the id, only the delete and the broadcast happen.
        StoryDownDbUtil.getInstance().updateDownState(id, 3);
        ///////////////////////////////////////////////////////////////////////////
        // 将下载完成的故事写入故事数据库，并移出下载队列
        ///////////////////////////////////////////////////////////////////////////
        AllStory story = StoryDownDbUtil.getInstance().queryStory(id);
        if (story != null) {
            story.setDownloadFlag(1);
            StoryDbUtil.getInstance().installDownloadStory(story);
        }
        StoryDownDbUtil.getInstance().deteleStory(id);
        Intent intent = new Intent();
        intent.putExtra("taskId", id);
        BroadcastUtils.sendBroadcastIntent(this, DownloadCommon.Receiver.SUCCESS, intent);
    }

    @Override
    public void onError(String id) {
        Log.e("DownloadManager", "onError: " + id);
        // State 5 marks a failed row. It is neither 3 nor 4, so the next service creation restarts
        // it and hasActiveTask counts it as active.
        StoryDownDbUtil.getInstance().updateDownState(id, 5);
        Intent intent = new Intent();
        intent.putExtra("taskId", id);
        BroadcastUtils.sendBroadcastIntent(this, DownloadCommon.Receiver.ERROR, intent);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化未完成下载队列
    ///////////////////////////////////////////////////////////////////////////
    private void initDownStory() {
        // Example: rows in states 1, 4 and 5 give two started tasks and one idle task. A table
        // holding only states 3 and 4, or an empty table, starts nothing, so the service stops.
        List<AllStory> storyList = StoryDownDbUtil.getInstance().queryAllStroy();
        boolean isStartTask = false;
        for (int i = 0; i < storyList.size(); i++) {
            AllStory s = storyList.get(i);
            if (s.getDownloadFlag() != 3 && s.getDownloadFlag() != 4) {//排除已完成下载和已停止下载
                downloadManager.addTask(s.getDataId(), s.getAudiourl(), ToolUtils.getGllAudioPath(s.getAudiourl()), s.getAudiobytes());
                isStartTask = true;//当前有需要执行下载的任务
            } else {
                /**
                 * 恢复已完成或已停止的任务，但不开始下载
                 */
                downloadManager.addTask(s.getDataId(), s.getAudiourl(), ToolUtils.getGllAudioPath(s.getAudiourl()), s.getAudiobytes(), false);
            }
        }
        if (!isStartTask) {
            // The stop is posted through handler rather than called directly, so stopSelf runs on
            // a later pass of the main looper, after onCreate has returned.
            handler.sendEmptyMessage(0);//当前没有需要执行下载的任务，停止服务
        }
    }

    /**
     * 收到消息后停止服务
     */
    Handler handler = new Handler() {
        // Any message, whatever its what value, stops the service. The no-argument Handler binds
        // to the looper of the thread that constructs the service, which is the main thread.
        @Override
        public void handleMessage(Message msg) {
            StoryDownService.this.stopSelf();
        }
    };
}
