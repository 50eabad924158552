/*
 * Plays a playlist of courses as audio inside a service. Start commands carrying a MSG code drive
 * it, and so do broadcasts from the notification buttons. The playlist, position, listener and
 * MediaPlayer are static, so the UI sets the list and listener first and then sends PLAY_MSG with
 * a POSITION. Playback resolves a local or proxy-cached source and prepares asynchronously.
 * PreparedListener then starts the player, restores saved progress and starts a one-second Timer.
 * The Timer posts to a Handler that saves and reports progress. When a course completes, playback
 * moves to the next one, wrapping to the first.
 */
package cn.dortanor.ybt.ui.weke.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.notification.NotificationUtils;
import cn.dortanor.ybt.ui.story.util.HttpProxyCacheUtil;
import cn.dortanor.ybt.ui.story.util.ToolUtils;
import cn.dortanor.ybt.ui.weke.IPlayProgress;
import cn.dortanor.ybt.ui.weke.WekeCommon;
import cn.dortanor.ybt.ui.weke.activity.WekePlayActivity;
import cn.dortanor.ybt.ui.weke.bean.Course;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.SystemUtils;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * WEKE音频播放服务
 */
public class PlayerService extends Service
        implements MediaPlayer.OnCompletionListener, CacheListener {

    /**
     * Reference to the outer service, so that inner listeners can pass it as the Context for
     * broadcasts.
     */
    private PlayerService playerService = this;

    /**
     * Shared across service instances and callers; setPlayList replaces its contents in place
     * rather than swapping the list object.
     */
    private static List<Course> playList = new ArrayList<>();

    /**
     * Gets progress once per second while playing; progress is also saved only when this listener
     * is non-null.
     */
    private static IPlayProgress playProgressListener;

    /**
     * Index into playList of the current course. It is set from the POSITION extra and advanced by
     * next().
     */
    private static int position = 0;

    /**
     * Static so isPlayering and other callers can query it without binding to the service.
     */
    public static MediaPlayer mMediaPlayer = null;

    /**
     * 通知栏按钮
     */
    public static final int BUTTON_PREV_ID = 1;
    public static final int BUTTON_PALY_ID = 2;
    public static final int BUTTON_NEXT_ID = 3;
    public static final int BUTTON_CLEAN = 4;
    /**
     * Extra key carrying one of the BUTTON_ ids on the ButtonClick broadcast. AudioReceiver reads
     * it with a default of 0, which matches no case.
     */
    public static final String INTENT_BUTTONID_TAG = "wekeActionButtonId";

    AudioReceiver audioReceiver;

    private final String TAG = "PlayerService";

    /**
     * The last resolved data source: a local absolute path, the original URL, or the proxy URL
     * returned by the cache server.
     */
    private String PLAY_MUSIC_PATH = "";

    /**
     * The what code of the message that each Timer tick posts to videoHandler.
     */
    private final int UPDATE_VIDEO_SEEKBAR = 0;

    /**
     * Drives the once-per-second progress updates. It is replaced on each prepare, and stopThread
     * cancels it and sets it to null.
     */
    private Timer timer;

    /**
     * Copies the elements into the shared list, so later changes to the caller's list do not
     * affect playback; position is left as it was.
     */
    public static void setPlayList(List<Course> list){
        playList.clear();
        playList.addAll(list);
    }

    public static void setPlayProgressListener(IPlayProgress playProgressListener) {
        PlayerService.playProgressListener = playProgressListener;
    }

    public static boolean isPlayering(){
        return mMediaPlayer != null? mMediaPlayer.isPlaying() : false;
    }

    /**
     * Returns null when the list is empty or position is past its end, for example size 2 with
     * position 2.
     */
    public static String getCurrentPlay(){
        String currentId = null;
        if (playList != null && playList.size() > 0 && position < playList.size()) {
            Course course = playList.get(position);
            currentId = course.getCourseId();
        }
        return currentId;
    }

    public static Course getCurrentCoures(){
        Course course = null;
        if (playList != null && playList.size() > 0 && position < playList.size()) {
           course = playList.get(position);
        }
        return course;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Because the player is static, a player left by an earlier service instance is released
        // here before a new one is created and given its completion and error listeners.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        timer = new Timer();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(new PlayErrorListener());

        // Registered here and unregistered in onDestroy, so the notification buttons only work
        // while the service exists.
        regReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent yields 0, which matches no branch, so the command does nothing.
        int msg = intent != null ? intent.getIntExtra("MSG", 0) : 0;
        if (msg == WekeCommon.PLAY_MSG){ //播放
            // POSITION is stored before start() so that start and the static getters see the new
            // course; a missing extra selects the first course.
            position = intent.getIntExtra("POSITION", 0);
            start();
        }else if (msg == WekeCommon.PAUSE_MSG){ //暂停
            pause();
        }else if(msg == WekeCommon.CONTINUE_MSG){ //继续
            continues();
        }else if(msg == WekeCommon.PROGRESS_CHANGE){ //设置播放进度
            int progress = intent.getIntExtra("progress", 0);
            // Progress is in milliseconds. It goes through playMusic, which prepares the current
            // course again and seeks once prepared.
            changeProgres(progress);
        }


        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }


    /**
     * 开始播放
     */
    private void start(){
        if (playList.size() > 0) {
            // Plays only when position is in range; otherwise the call does nothing. A seek time
            // of 0 makes PreparedListener restore the saved progress.
            if (playList != null && playList.size() > 0 && position < playList.size()) {
                Course course = playList.get(position);
                playMusic(course, 0); //开始播放
            }
        }
    }

    /**
     * 暂停播放
     */
    private void pause(){
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()){
            mMediaPlayer.pause();
        }

        // The notification is rebuilt after pausing, so the play button shows the paused icon.
        showButtonNotify(playList.get(position));

        //广播播放状态
        BroadcastUtils.sendBroadcast(this, "com.app.weke.notifications.AUDIO_PLAY_STATE", null);
    }

    /**
     * 停止播放
     */
    private void stop(){
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()){
            mMediaPlayer.stop();
        }

        showButtonNotify(playList.get(position));

        //广播播放状态
        BroadcastUtils.sendBroadcast(this, "com.app.weke.notifications.AUDIO_PLAY_STATE", null);
    }

    /**
     * 从暂停的状态继续播放
     */
    private void continues() {
        // Resumes by preparing the current course again through start(), not by calling
        // MediaPlayer.start. Playback therefore continues from the progress saved for the course,
        // not from where the player was paused.
        if (mMediaPlayer != null) {
            if (!mMediaPlayer.isPlaying()){
                start();
                //广播播放状态
                BroadcastUtils.sendBroadcast(this, "com.app.weke.notifications.AUDIO_PLAY_STATE", null);
            }
        }
    }

    /**
     * 下一首
     */
    private void next(){
        // Wraps around: with 3 courses, position 2 becomes 0; otherwise position goes up by one.
        // The new index is broadcast as a string under WEKE_POSITION before playback starts.
        if (position == playList.size() - 1){ //最后一首播放第一首
            position = 0;
        }else{
            position++;
        }
        //发送广播改变当前播放Position
        BroadcastUtils.sendBroadcastValue(this, "com.app.weke.notifications.AUDIO_NEXT_STATE", "WEKE_POSITION", position + "");
        start();
    }

    /**
     * 设置播放的进度（毫秒）
     */
    private void changeProgres(int progress) {
        if (playList != null && playList.size() > 0) {
            Course course = playList.get(position);
            playMusic(course, progress); //设置播放
        }
    }

    /**
     * A course is free when its price parses to 0, such as "0" or "0.00". Otherwise it is playable
     * only when isBuy is 1. A price that is not a number makes parseDouble throw.
     */
    private boolean changeIsPlay(Course course){
        //免费
        if (0D == Double.parseDouble(course.getPrice())){
            return true;
        }else if(course.getIsBuy() == 1){
            return true;
        }
        return false;
    }

    public void playMusic(final Course course, final int seekTime){

        // A course that cannot be played returns before the player is reset, so whatever was
        // already playing keeps playing.
        if (!changeIsPlay(course)){
            //未购买的课程不能播放
            return;
        }

        try {
            // reset puts the player back in the idle state that setDataSource needs, whether it
            // was playing, paused or completed.
            mMediaPlayer.reset();

            PLAY_MUSIC_PATH = getPlayMusicPath(course.getFilePath());

            // Remote sources are streamed through the caching proxy. The cache listener is
            // registered against the original URL before that URL is replaced by the proxy URL.
            if (!FileUtils.isNativePath(PLAY_MUSIC_PATH)) {
                HttpProxyCacheServer proxy = HttpProxyCacheUtil.getProxy();
                proxy.registerCacheListener(this, PLAY_MUSIC_PATH);
                PLAY_MUSIC_PATH = proxy.getProxyUrl(PLAY_MUSIC_PATH);
            }

            mMediaPlayer.setDataSource(PLAY_MUSIC_PATH);

            //通过异步的方式装载媒体资源
            mMediaPlayer.prepareAsync();
            // The player is started later, in PreparedListener with seekTime; the play-state
            // broadcast below goes out before preparation has finished.
            mMediaPlayer.setOnPreparedListener(new PreparedListener(seekTime));

            //广播播放状态
            BroadcastUtils.sendBroadcast(this, "com.app.weke.notifications.AUDIO_PLAY_STATE", null);

        } catch (IOException e) {
        }
    }

    /**
     * 关闭播放
     */
    public void finishService(){
        // Stops playback, the progress timer and the notification, but the service and its player
        // stay alive.
        pause();
        stopThread();
        clearNotification();
    }

    private void stopThread(){
        // A cancelled Timer cannot be scheduled again, so it is set to null and a new one is
        // created on each prepare.
        if (timer != null){
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * 忽略播放错误
     */
    private final class PlayErrorListener implements MediaPlayer.OnErrorListener{

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning true marks the error as handled, so MediaPlayer does not go on to call
            // onCompletion and the playlist does not advance.
            return true;
        }
    }

    /**
     * 通过异步的方式装载媒体资源
     */
    private final class PreparedListener implements MediaPlayer.OnPreparedListener{

        /**
         * Milliseconds to seek to; 0 or less means resume from the saved progress.
         */
        private int currentTime;

        public PreparedListener(int currentTime) {
            this.currentTime = currentTime;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            if (currentTime > 0) { //更改播放进度
                mMediaPlayer.start();
                mMediaPlayer.seekTo(currentTime);
            }else{ //播放或者切换
                // For example, with a duration of 300000 ms and saved progress of 299000, only
                // 1000 ms is left, so playback starts from the beginning. With saved progress of
                // 120000, 180000 ms is left, so it seeks to 120000.
                int playProgress = SharePrefUtil.getWekePlayProgress(getCurrentPlay());
                mMediaPlayer.start();
                //距结尾超过2秒时恢复上次进度，否则从头播放
                if (mMediaPlayer.getDuration() - playProgress > 2000){
                    mMediaPlayer.seekTo(playProgress);
                }
            }

            showButtonNotify(playList.get(position));

            //广播播放状态
            BroadcastUtils.sendBroadcast(playerService, "com.app.weke.notifications.AUDIO_PLAY_STATE", null);

            // Any earlier timer is cancelled first, so only one task updates progress.
            stopThread();
            timer = new Timer();                   //每秒更新一次播放进度
            timer.schedule(new MyTimerTask(), 0, 1000);
        }
    }

    private class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread, so it only posts a message; the player is read on the
            // Handler's thread.
            videoHandler.sendEmptyMessage(UPDATE_VIDEO_SEEKBAR);
        }
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the service, and the player is queried there.
     */
    private Handler videoHandler =  new Handler(){

        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_VIDEO_SEEKBAR){
                if (mMediaPlayer == null) {
                    return;
                }
                //正在播放时上报进度
                if (mMediaPlayer.isPlaying()) {
                    int total = mMediaPlayer.getDuration();
                    int progress = mMediaPlayer.getCurrentPosition();

                    if (playProgressListener != null){
                        Log.e(TAG, "音频播放进度: " + progress +": total" +total );
                        // Progress is saved under the course id, which PreparedListener reads to
                        // resume. Nothing is saved or reported while the player is paused.
                        SharePrefUtil.saveWekePlayProgress(playList.get(position).getCourseId(), progress);
                        playProgressListener.audioPlayProgress(playList.get(position).getCourseId(), progress, total);
                    }
                }
            }
        }
    };

    /**
     * 播放完成后播放下一首
     * @param mp
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // The timer is stopped before next(), so no tick reports the finished course. A new timer
        // starts when the next course is prepared.
        stopThread();
        next();
    }


    public void showButtonNotify(Course course) {
        if (course == null){
            return;
        }

        // Tapping the notification opens WekePlayActivity for this course. The random request code
        // gives each call its own PendingIntent, so extras from earlier courses are not reused.
        Intent isIntent = new Intent(this, WekePlayActivity.class);
        isIntent.putExtra("specialId", course.getSpecialId());
        isIntent.putExtra("courseId", course.getCourseId());
        isIntent.putExtra("isFrom", true);
        isIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, UUID.randomUUID().hashCode(), isIntent, 0);
        RemoteViews viewLock = new RemoteViews(getPackageName(), cn.dortanor.ybt.R.layout.notification_gll_story_view);
        // With no file path the error drawable is shown. Otherwise the cover comes from the Fresco
        // cache for imgurl, and the bitmap is null when that image is not cached.
        if(TextUtils.isEmpty(course.getFilePath())){
            viewLock.setImageViewResource(cn.dortanor.ybt.R.id.custom_song_icon, R.drawable.story_loading_error);
        }else{
            viewLock.setImageViewBitmap(cn.dortanor.ybt.R.id.custom_song_icon, getImageBitmap(course.getImgurl()));
        }

        viewLock.setTextViewText(cn.dortanor.ybt.R.id.tv_custom_song_name, course.getName());
        // The control buttons are hidden when SystemUtils.getVersion reports 9 or lower.
        if (SystemUtils.getVersion(this) <= 9) {
            viewLock.setViewVisibility(cn.dortanor.ybt.R.id.ll_custom_button, View.GONE);
        } else {
            viewLock.setViewVisibility(cn.dortanor.ybt.R.id.ll_custom_button, View.VISIBLE);
            // Shows the pause icon while playing and the play icon otherwise.
            if (mMediaPlayer.isPlaying()) {
                viewLock.setImageViewResource(cn.dortanor.ybt.R.id.btn_custom_play,cn.dortanor.ybt.R.drawable.ic_gll_play_pause_lock_btn);
            } else {
                viewLock.setImageViewResource(cn.dortanor.ybt.R.id.btn_custom_play,cn.dortanor.ybt.R.drawable.ic_gll_play_ing_lock_btn);
            }
        }

        // The previous button is hidden; its receiver case only logs.
        viewLock.setViewVisibility(cn.dortanor.ybt.R.id.btn_custom_prev, View.GONE);

        // One intent is reused with a changing button extra. Each getBroadcast call uses its own
        // request code, 1 to 4, so the four PendingIntents stay separate and FLAG_UPDATE_CURRENT
        // refreshes each one's extra.
        Intent buttonIntent = new Intent("com.app.weke.notifications.intent.action.ButtonClick");

        buttonIntent.putExtra(INTENT_BUTTONID_TAG, BUTTON_PREV_ID);
        PendingIntent intent_prev = PendingIntent.getBroadcast(this, 1, buttonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        viewLock.setOnClickPendingIntent(cn.dortanor.ybt.R.id.btn_custom_prev, intent_prev);

        buttonIntent.putExtra(INTENT_BUTTONID_TAG, BUTTON_PALY_ID);
        PendingIntent intent_paly = PendingIntent.getBroadcast(this, 2, buttonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        viewLock.setOnClickPendingIntent(cn.dortanor.ybt.R.id.btn_custom_play, intent_paly);

        buttonIntent.putExtra(INTENT_BUTTONID_TAG, BUTTON_NEXT_ID);
        PendingIntent intent_next = PendingIntent.getBroadcast(this, 3, buttonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        viewLock.setOnClickPendingIntent(cn.dortanor.ybt.R.id.btn_custom_next, intent_next);

        buttonIntent.putExtra(INTENT_BUTTONID_TAG, BUTTON_CLEAN);
        PendingIntent intent_clean = PendingIntent.getBroadcast(this, 4, buttonIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        viewLock.setOnClickPendingIntent(cn.dortanor.ybt.R.id.clean, intent_clean);

        NotificationUtils.getInstance(this).sendPlayerNotification(this, 514,
                pendingIntent, viewLock);
    }

    private void clearNotification() {
        NotificationUtils.getInstance(this).cancelNotification(this);
    }

    private Bitmap getImageBitmap(String imgUrl) {
        // Reads the image from the file at Fresco's cache path; returns null when the file is
        // missing.
        String cachePath = ImageUtil.frescoImageCachePath(imgUrl);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(cachePath);
            return BitmapFactory.decodeStream(fis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void regReceiver() {
        audioReceiver = new AudioReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.app.weke.notifications.intent.action.ButtonClick");
        // 注册广播接收机
        this.registerReceiver(audioReceiver, intentFilter);
    }

    private void unRegReceiver() {
        this.unregisterReceiver(audioReceiver);
    }

    private class AudioReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.app.weke.notifications.intent.action.ButtonClick".equals(intent.getAction())) {
                int buttonId = intent.getIntExtra(INTENT_BUTTONID_TAG, 0);
                switch (buttonId) {
                    case BUTTON_PREV_ID:
                        Log.d(TAG, "上一曲");
                        break;
                    case BUTTON_PALY_ID:
                        Log.d(TAG, "播放/暂停");
                        // Toggles on the player's current state. Resuming goes through continues,
                        // which prepares the course again.
                        if (mMediaPlayer.isPlaying()){
                            pause();
                        }else{
                            continues();
                        }
                        break;
                    case BUTTON_NEXT_ID:
                        Log.d(TAG, "下一曲");
                        next();
                        break;
                    case BUTTON_CLEAN:
                        Log.d(TAG, "清除");
                        finishService();
                        break;
                }
            }
        }
    }

    private String getPlayMusicPath(String filePath){
        // Uses the downloaded file when one exists at the path derived from filePath. Otherwise
        // the original path or URL is returned unchanged.
        File file = new File(ToolUtils.getGllAudioPath(filePath));
        if (file.exists()){
            return file.getAbsolutePath();
        }else{
            return filePath;
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static field is set to null after release, so isPlayering reports false afterwards.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        stopThread();
        // Pairs with the registration in onCreate.
        unRegReceiver();
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {

    }
}
