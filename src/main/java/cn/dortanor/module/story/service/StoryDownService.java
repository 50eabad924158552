/*
 * Queues story audio downloads through a DownloadManager singleton and mirrors each task's
 * lifecycle into the download table and into app broadcasts. Callers reach it through getInstance,
 * StoryUtil or onStartCommand intents. Each add first looks for the audio file in the audio
 * directory, then for a temp file of the right size, and reports success at once instead of
 * downloading when either is found. Manager callbacks write state through StoryDownDbUtil; on
 * success the row moves into the story table and a SUCCESS broadcast is sent, keyed by task id. On
 * construction the saved queue is reloaded. If nothing is pending, message 0 makes the handler run
 * onDestroy, and every add or start call cancels that pending message.
 */
package cn.dortanor.module.story.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.dortanor.commonlib.file.common.DownloadCommon;
import cn.dortanor.commonlib.file.download.DownloadManager;
import cn.dortanor.commonlib.file.interfaces.IDownloadListener;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.db.StoryDbUtil;
import cn.dortanor.module.story.db.StoryDownDbUtil;
import cn.dortanor.module.story.util.ToolUtils;

import java.io.File;
import java.util.List;

/**
 * 故事下载
 */
public class StoryDownService implements IDownloadListener {

    private static StoryDownService instance;
    /**
     * Any message it receives tears the service down. Only message 0 is ever sent, from
     * initDownStory, and removeMessages(0) in the add and start paths cancels a teardown that is
     * still pending.
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            onDestroy();
        }
    };

    private static Context mContext;
    private DownloadManager downloadManager;

    /**
     * The manager must exist before initDownStory re-adds saved tasks. The receiver is registered
     * here so that onDestroy has one to unregister.
     */
    public StoryDownService(Context mContext) {
        this.mContext = mContext;
        downloadManager = DownloadManager.getInstnce(mContext, this);
        regRecriver();
        initDownStory();
    }

    /**
     * 单例返回
     * @param mContext Context实例
     * @return 本类实例
     */
    public static StoryDownService getInstance(Context mContext){
        // Lazily creates one shared instance. The context of the first call is kept, and later
        // contexts are ignored until onDestroy clears the instance.
        if(instance == null) instance = new StoryDownService(mContext);
        return instance;
    }

    /**
     * 在下载列表中添加一个任务
     * @param storyData 故事实例
     */
    public void addStoryTask(StoryData storyData){
        // Cancels a teardown queued by initDownStory, so the service stays alive while it has
        // work.
        handler.removeMessages(0);
        // When the audio is already present, onSuccess has already run inside the check, so no
        // task is queued.
        if(nativeFileCheckMD5(storyData)){
            return;
        }
        // The task id is the story data id, and the target is the MD5-named file in the audio
        // directory, the same path nativeFileCheckMD5 checks first.
        downloadManager.addTask(storyData.getDataId(), storyData.getAudiourl(),
                ToolUtils.getGllAudioPath(storyData.getAudiourl()), storyData.getAudiobytes());
    }

    /**
     * 在下载列表中添加多个任务
     */
    public void addStoryTaskList(List<StoryData> storyData){
        handler.removeMessages(0);
        // Stories already on disk are reported as successes one by one, and the rest are queued in
        // list order.
        for(StoryData story : storyData) {
            if(nativeFileCheckMD5(story)){
                continue;
            }
            downloadManager.addTask(story.getDataId(), story.getAudiourl(),
                    ToolUtils.getGllAudioPath(story.getAudiourl()), story.getAudiobytes());
        }
    }

    /**
     * 开始下载
     * @param storyData 故事实例
     */
    public void startStoryTask(StoryData storyData){
        handler.removeMessages(0);
        downloadManager.startTask(storyData.getDataId());
    }

    /**
     * 开始所有任务下载
     */
    public void startAllStoryTask(){
        handler.removeMessages(0);
        downloadManager.startAllTask();
    }

    /**
     * 停止下载
     * @param storyData 故事实例
     */
    public void stopStoryTask(StoryData storyData){
        // Unlike add and start, stop and delete do not cancel the teardown message.
        downloadManager.stopTask(storyData.getDataId());
    }

    /**
     * 停止所有下载
     */
    public void stopAllStoryTask(){
        downloadManager.stopAllTask();
    }

    /**
     * 删除下载任务
     * @param storyData 故事实例
     */
    public void deleteStoryTask(StoryData storyData){
        downloadManager.deleteTask(storyData.getDataId());
        // Also removes the download-table row, so initDownStory does not restore the task the next
        // time the service is constructed.
        StoryDownDbUtil.getInstance().deteleStory(storyData.getDataId());
    }

    /**
     * 删除所有任务
     */
    public void deleteAllStoryTask(){
        downloadManager.deleteAllTask();
        StoryDownDbUtil.getInstance().deleteAllStory();
    }

    /**
     * Intent-driven twin of the public methods. The "flag" extra picks the action, and "story" (or
     * "storyList" for ADD_TASK_LIST) carries the data. A null intent does nothing, and the result
     * is 0 on every path, including the early return when an ADD_TASK story is already on disk.
     */
    public int onStartCommand(Intent intent, int flags, int startId){

        if(intent != null) {
            handler.removeMessages(0);
            String flag = intent.getStringExtra("flag");
            // Read before dispatch for every flag, though ADD_TASK_LIST and the ALL_ flags never
            // use it.
            StoryData storyData = (StoryData) intent.getSerializableExtra("story");
            if(DownloadCommon.Service.ADD_TASK_LIST.equals(flag)){
                List<StoryData> storys = (List<StoryData>) intent.getSerializableExtra("storyList");
                for(StoryData story : storys) {
                    if(nativeFileCheckMD5(story)){
                        continue;
                    }
                    downloadManager.addTask(story.getDataId(), story.getAudiourl(),
                            ToolUtils.getGllAudioPath(story.getAudiourl()), story.getAudiobytes());
                }
            } else if(DownloadCommon.Service.ADD_TASK.equals(flag)) {
                if(nativeFileCheckMD5(storyData)){
                    return 0;
                }
                downloadManager.addTask(storyData.getDataId(), storyData.getAudiourl(),
                        ToolUtils.getGllAudioPath(storyData.getAudiourl()), storyData.getAudiobytes());
            } else if(DownloadCommon.Service.START_TASK.equals(flag)) {
                downloadManager.startTask(storyData.getDataId());
            } else if (DownloadCommon.Service.STOP_TASK.equals(flag)){
                downloadManager.stopTask(storyData.getDataId());
            } else if(DownloadCommon.Service.DELETE_TASK.equals(flag)) {
                downloadManager.deleteTask(storyData.getDataId());
                StoryDownDbUtil.getInstance().deteleStory(storyData.getDataId());
            } else if (DownloadCommon.Service.ALL_DELETE_TASK.equals(flag)){
                downloadManager.deleteAllTask();
                StoryDownDbUtil.getInstance().deleteAllStory();
            } else if (DownloadCommon.Service.ALL_START_TASK.equals(flag)){
                downloadManager.startAllTask();
            } else if(DownloadCommon.Service.ALL_STOP_TASK.equals(flag)){
                downloadManager.stopAllTask();
            }
        }
        return 0;
    }

    /**
     * Clearing instance makes the next getInstance build a fresh service, which reloads the queue
     * from the download table.
     */
    public void onDestroy() {
        unRegRecriver();
        instance = null;
    }

    /**
     * 检测本地是否已有该故事的音频文件（或大小一致的临时文件），有则认定下载过，直接回调成功
     * @param storyData 故事实例
     * @return true 文件存在，false 文件不存在
     */
    private boolean nativeFileCheckMD5(StoryData storyData){
        // First check: the final audio file only has to exist, with no size or content comparison.
        File file = new File(ToolUtils.getGllAudioPath(storyData.getAudiourl()));
        if(file.exists()){
            onSuccess(storyData.getDataId());
            return true;
        }

        // Second check: a temp file with the same MD5 name whose length equals the expected byte
        // count. For example, with audiobytes 2048, a 2048-byte temp file is copied into the audio
        // directory and reported done, while a 2000-byte one returns false and the story is
        // downloaded.
        file = new File(ToolUtils.getTempPath(), ToolUtils.getCacheFileName(storyData.getAudiourl()));
        if(file.exists() && file.length() == storyData.getAudiobytes()){
            FileUtil.copyFile(file, new File(ToolUtils.getGllAudioPath(storyData.getAudiourl())));
            onSuccess(storyData.getDataId());
            return true;
        }

        return false;
    }

    /**
     * 开始下载回调
     * @param taskId 任务id
     */
    @Override
    public void onStartTask(String taskId) {
        Log.e("DownloadManager", "onStartTask: " + taskId);
        // Each callback records a numeric state in the download table before broadcasting: this
        // one writes 1, onStopTask writes 4, onSuccess writes 3 and onError writes 5.
        StoryDownDbUtil.getInstance().updateDownState(taskId, 1);

        Intent intent = new Intent();
        intent.putExtra("taskId", taskId);
        BroadcastUtils.sendBroadcastIntent(mContext, DownloadCommon.Receiver.START_DOWN, intent);
    }

    /**
     * 进度回调
     * @param taskId 任务id
     * @param progress 进度
     */
    @Override
    public void onProgress(String taskId, long progress) {
        Log.i("DownloadManager", "onProgress: "+ taskId +" : "+progress);
        StoryDownDbUtil.getInstance().updateDownProgress(taskId, progress);

        Intent intent = new Intent();
        intent.putExtra("taskId", taskId);
        // The database keeps the long value, but listeners receive it narrowed to int.
        intent.putExtra("progress", (int)progress);
        BroadcastUtils.sendBroadcastIntent(mContext, DownloadCommon.Receiver.PROGRESS, intent);
    }

    /**
     * 停止下载回调
     * @param taskId 任务id
     */
    @Override
    public void onStopTask(String taskId) {
        Log.e("DownloadManager", "onStopTask: " + taskId);
        StoryDownDbUtil.getInstance().updateDownState(taskId, 4);

        Intent intent = new Intent();
        intent.putExtra("taskId", taskId);
        BroadcastUtils.sendBroadcastIntent(mContext, DownloadCommon.Receiver.STOP_DOWN, intent);
    }

    /**
     * 下载成功回调
     * @param taskId 任务id
     */
    @Override
    public void onSuccess(String taskId) {
        Log.e("DownloadManager", "onSuccess: " + taskId);
        StoryDownDbUtil.getInstance().updateDownState(taskId, 3);
        // The row must be read before deteleStory below removes it. When no row is found, the
        // story table is not updated, but the row delete and the SUCCESS broadcast still happen.
        StoryData storyData = StoryDownDbUtil.getInstance().queryStory(taskId);
        if(storyData != null) {
            storyData.setDownloadFlag(1);
            StoryDbUtil.getInstance().installDownloadStory(storyData);
            uploadDownStoryLog(storyData.getDataId());
        }
        StoryDownDbUtil.getInstance().deteleStory(taskId);

        Intent intent = new Intent();
        intent.putExtra("taskId", taskId);
        BroadcastUtils.sendBroadcastIntent(mContext, DownloadCommon.Receiver.SUCCESS, intent);

    }

    /**
     * 下载出错回调
     * @param taskId 任务id
     */
    @Override
    public void onError(String taskId) {
        Log.e("DownloadManager", "onError: " + taskId);
        StoryDownDbUtil.getInstance().updateDownState(taskId, 5);

        Intent intent = new Intent();
        intent.putExtra("taskId", taskId);
        BroadcastUtils.sendBroadcastIntent(mContext, DownloadCommon.Receiver.ERROR, intent);
    }

    /** 故事下载日志上报，暂无实现 */
    private void uploadDownStoryLog(String storyId){
    }

    /**
     * 初始化下载队列
     */
    private void initDownStory(){
        // Rebuilds the manager's queue from every row left in the download table.
        List<StoryData> storyDatas = StoryDownDbUtil.getInstance().queryAllStroy();
        boolean isDown = false;
        for(int i=0; i<storyDatas.size(); i++){
            StoryData storyData = storyDatas.get(i);
            // Rows with flag 3 or 4 are re-added with the extra false argument. Any other flag is
            // added with the plain call and counts as pending work.
            if(storyData.getDownloadFlag() == 3 || storyData.getDownloadFlag() == 4){
                downloadManager.addTask(storyData.getDataId(), storyData.getAudiourl(),
                        ToolUtils.getGllAudioPath(storyData.getAudiourl()), storyData.getAudiobytes(), false);
            } else {
                downloadManager.addTask(storyData.getDataId(), storyData.getAudiourl(),
                        ToolUtils.getGllAudioPath(storyData.getAudiourl()), storyData.getAudiobytes());
                isDown = true;
            }
        }

        // With no pending row, including when the table is empty, message 0 schedules onDestroy.
        // An add or start call that arrives before the handler processes it cancels the teardown.
        if(!isDown){
            handler.sendEmptyMessage(0);
        }
    }

    private void regRecriver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverCommon.GLL_DOWN_SERVICE_STOP);
        BroadcastUtils.registerReceiver(mContext, receiver, filter);
    }

    private void unRegRecriver(){
        BroadcastUtils.unregisterReceiver(mContext, receiver);
    }

    /**
     * Lets other components stop all downloads by broadcasting GLL_DOWN_SERVICE_STOP. It stays
     * registered until onDestroy.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(ReceiverCommon.GLL_DOWN_SERVICE_STOP))
                stopAllStoryTask();
        }
    };

}
