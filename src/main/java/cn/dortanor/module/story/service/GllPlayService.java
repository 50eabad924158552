/*
 * Plays a list of stories as background audio in an Android service built around one static
 * MediaPlayer. Playback is driven by start intents that carry a "MSG" code, by broadcasts from
 * other screens and by the buttons on a custom notification. The static playList and currentPlay
 * pick the story. play() decides whether playback is allowed. play2() then picks a downloaded file
 * or a caching-proxy URL, resets the player and prepares it asynchronously, and PreparedListener
 * starts or seeks once it is ready. On completion, the looping mode and the count timer choose
 * what happens next, while a Handler loop broadcasts the position and a show/dismiss flag every
 * second.
 */
package cn.dortanor.module.story.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.util.AppUtils;
import cn.priraren.framework.util.NetworkUtils;
import cn.priraren.framework.util.ToastUtils;
import cn.priraren.framework.util.UiUtils;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.notification.NotificationUtils;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.HttpProxyCacheUtil;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.story.GllPlayActivity;
import cn.dortanor.module.story.LockScreenActivity;
import cn.dortanor.module.story.R;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.db.StoryDbUtil;
import cn.dortanor.module.story.util.AlarmUtils;
import cn.dortanor.module.story.util.ToolUtils;
import cn.dortanor.module.story.util.XlogUtils;
import cn.dortanor.module.story.view.StoryNetworkPlayDialog;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/***
 * 故事播放器服务
 */
public class GllPlayService extends Service implements CacheListener {

    private static final String TAG = "gllPlayService";
    /**
     * 服务对象
     */
    private static GllPlayService gllPlayService;
    /**
     * Static so that the static helpers cleanList and timeFinish can reach the player. onDestroy
     * sets it to null, and that also ends the per-second Handler loop.
     */
    private static MediaPlayer mediaPlayer;
    private Notification notification = null;
    /**
     * 通知点击跳转意图
     */
    private PendingIntent contentIntent = null;

    /**
     * Built in regAudioFocus. resume() uses it again to re-request focus, and unRegAudioFocus uses
     * it to abandon focus.
     */
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = null;
    /**
     * play() clears it before a fresh start, and PreparedListener sets it once the source is
     * ready.
     */
    private boolean isPerpare = false;
    /**
     * Set only when a focus loss paused audio that was playing. A later focus gain then resumes
     * only a pause caused by focus, never one the user made.
     */
    private boolean isAudioAutoFocus = false;

    /**
     * A partial wake lock taken in onCreate with no timeout and released in onDestroy, so the CPU
     * keeps running for playback while the screen is off.
     */
    PowerManager.WakeLock wakeLock;

    //反射获取的前台服务方法
    private Method mStartForeground;
    private Method mStopForeground;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so all control arrives through start intents and broadcasts.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent returns 0 (START_STICKY_COMPATIBILITY) and leaves playback untouched.
        if (intent == null) return 0;
        msg = intent.getIntExtra("MSG", 0);
        // The Handler reads this: a value of 1 makes it report "dismiss" when both positions are
        // 0.
        indexActivityTag = intent.getIntExtra("IndexActivityTag", 0);
        // Pause and continue keep the current index and only clamp it; every other code takes the
        // index from "listPosition". With 3 stories, listPosition 5 becomes 0. With an empty list,
        // size - 1 is -1, so any index clamps to 0.
        if (msg == ToolUtils.PAUSE_MSG || msg == ToolUtils.CONTINUE_MSG) {
            if (currentPlay < 0 || currentPlay > playList.size() - 1) {
                currentPlay = 0;
            }
        } else {
            currentPlay = intent.getIntExtra("listPosition", 0);
            if (currentPlay < 0 || currentPlay > playList.size() - 1) {
                currentPlay = 0;
            }
        }

        // Repeats the range check so that nothing below runs on an empty list.
        if (playList != null && playList.size() > 0 && (playList.size() - 1 >= currentPlay)) {
            PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
            if (msg == ToolUtils.PLAY_MSG) {
                cancleCount();
                play(0);
            } else if (msg == ToolUtils.PAUSE_MSG) {
                pause();
                XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getDataId());
            } else if (msg == ToolUtils.INIT_MUSIC) {
                cancleCount();
                play(0);
                // Loads the story without sounding it: play2 clears isPause, pause() sets it
                // again, and onPrepared later starts the player and pauses it at once.
                pause();
            } else if (msg == ToolUtils.STOP_MSG) {
                stop();
                XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getDataId());
            } else if (msg == ToolUtils.CONTINUE_MSG) {
                resume();
                XlogUtils.getInstance().storyResume(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getDataId());
            } else if (msg == ToolUtils.PRIVIOUS_MSG) {
                cancleCount();
                // currentPlay already holds the new index from "listPosition", so previousEndXlog
                // logs the story at currentPlay + 1 (wrapping) as the one that ended.
                previousEndXlog();
                previous();
            } else if (msg == ToolUtils.NEXT_MSG) {
                cancleCount();
                // Likewise, nextEndXlog logs the story at currentPlay - 1 (wrapping to the last)
                // as the one left behind.
                nextEndXlog();
                next();
            } else if (msg == ToolUtils.PROGRESS_CHANGE) {
                // resume() re-requests focus and plays at the old position; the play(currentTime)
                // below then resets and prepares again at the requested one. A missing "progress"
                // gives -1, and play(-1) takes the full from-start path.
                resume();
                isPause = false;
                currentTime = intent.getIntExtra("progress", -1);
                PLAY_CURRENT_TIME = currentTime;
                play(currentTime);
            } else if (msg == ToolUtils.PLAYING_MSG) {
                // Starts the progress loop, which then reschedules itself.
                handler.sendEmptyMessage(1);
            }
        }
        // Returns the default sticky result of Service.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A static self-reference, used as the Context by the static code, the listeners and the
        // receivers.
        gllPlayService = this;
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, GllPlayService.class.getName());
        wakeLock.acquire();
        try {
            // Reflective lookup using the signature arrays below. If a method is missing, both
            // fields end up null.
            mStartForeground = GllPlayService.class.getMethod("startForeground", mStartForegroundSignature);
            GllPlayService.class.getMethod("stopForeground", mStopForegroundSignature);
        } catch (NoSuchMethodException e) {
            mStartForeground = mStopForeground = null;
        }
        // A request code from a random UUID hash keeps this PendingIntent distinct; tapping the
        // notification opens GllPlayActivity.
        contentIntent = PendingIntent.getActivity(this, UUID.randomUUID().hashCode(), new Intent(this, GllPlayActivity.class), 0);
        mediaPlayer = new MediaPlayer();
        // Starts the service with the story timer idle.
        cancleCount();
        regReceiver();
        regAudioFocus();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                Log.e(TAG, "onCompletion: duration = " + duration + " : currentTime = " + currentTime);
                // f1 is the percentage left unplayed, using currentTime from the last one-second
                // tick. Duration 600000 with currentTime 594000 gives 1, which counts as finished.
                // currentTime 300000 gives 50, which is treated as an early stop: play resumes at
                // currentTime when online and pauses otherwise. A duration of 0 gives NaN or
                // -Infinity, so f1 > 1 is false and the story counts as finished.
                double f1 = Double.valueOf(100.0) - (Double.valueOf(currentTime) / Double.valueOf(duration) * 100);
                if (f1 > 1d) {
                    //播放未完毕，有网络时从当前进度继续播放
                    Log.e(TAG, "onCompletion: story = " + getPlayingStory().getName());
                    if (NetworkUtils.isNetworkAvailable(gllPlayService)) {
                        play(currentTime);
                    } else {
                        pause();
                    }
                    return;
                }
                // The next story starts with no saved position.
                PLAY_CURRENT_TIME = 0;
                //倒数定时
                if (DEFINE_TIME_TYPE == DEFINE_TIME_TYPE_COUNT) {
                    // The count timer counts the playing story from 1. After setCount(3), the
                    // first two completions raise START_COUNT to 3, and the third completion sets
                    // NEEDSTOP. Every completion sends TIMING_SETTING_ACTION.
                    if (START_COUNT == RECORD_COUNT) {
                        //该暂停了
                        NEEDSTOP = 1;
                    } else {
                        START_COUNT++;
                    }
                    BroadcastUtils.sendBroadcast(GllPlayService.this, ReceiverCommon.TIMING_SETTING_ACTION, null);
                }
                Log.i("chopin", "PLAY_LOOPING_STATUS=" + PLAY_LOOPING_STATUS);

                XlogUtils.getInstance().storyNormalEnd(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getDataId());
                // ORDER moves to the next index and, after the last story, also wraps to index 0
                // and seeks the player to 0 before replaying the first story.
                if (PLAY_LOOPING_STATUS == PLAY_LOOPING_ORDER) {
                    currentPlay++;
                    if (currentPlay > playList.size() - 1) {
                        //已是列表最后一首，从第一首重新开始播放
                        PLAY_CURRENT_TIME = -1;
                        mediaPlayer.seekTo(0);
                        currentPlay = 0;
                        Intent currentintent = new Intent();
                        currentintent.putExtra("current", currentPlay);
                        PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
                        // UPDATE_ACTION carries the new index in "current", so listeners learn of
                        // the change before preparation starts.
                        BroadcastUtils.sendBroadcastIntent(gllPlayService, ReceiverCommon.UPDATE_ACTION, currentintent);
                        play(0);
                    } else {
                        //播放列表中的下一首
                        PLAY_CURRENT_TIME = 0;
                        Intent currentintent = new Intent();
                        currentintent.putExtra("current", currentPlay);
                        PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
                        BroadcastUtils.sendBroadcastIntent(gllPlayService, ReceiverCommon.UPDATE_ACTION, currentintent);
                        play(0);
                    }
                } else if (PLAY_LOOPING_STATUS == PLAY_LOOPING_ALL) {
                    // 循环播放
                    currentPlay++;
                    // ALL also wraps past the last story to index 0.
                    if (currentPlay > playList.size() - 1)
                        currentPlay = 0;

                    Intent currentintent = new Intent();
                    currentintent.putExtra("current", currentPlay);
                    BroadcastUtils.sendBroadcastIntent(gllPlayService, ReceiverCommon.UPDATE_ACTION, currentintent);
                    PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
                    play(0);
                } else if (PLAY_LOOPING_STATUS == PLAY_LOOPING_ONE) {
                    //单曲重唱
                    XlogUtils.getInstance().storyPlay(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getDataId());
                    // ONE restarts the same loaded source with start(), so there is no reset or
                    // prepare and no UPDATE_ACTION, because the index does not change.
                    mediaPlayer.start();
                } else if (PLAY_LOOPING_STATUS == PLAY_NO_LOOPING) {

                }

                // This check runs after the next story has been started, so the count timer pauses
                // that new story: isPause is set before onPrepared runs, and the timer returns to
                // idle.
                if (NEEDSTOP == 1) {
                    cancleCount();
                    pause();
                    XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getDataId());
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "onError: what = " + what + " : extra = " + extra);
                // Returning true marks the error as handled, so MediaPlayer does not call the
                // completion listener afterwards; the notification switches to its play icon.
                isPause = true;
                showButtonNotify(getPlayingStory());
                return true;
            }
        });
    }

    /**
     * 注册音频焦点
     */
    AudioManager mAudioManager;

    private void regAudioFocus() {
        mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                AppLogger.e("onAudioFocusChange: focusChange = " + focusChange);
                // Full and transient losses are handled the same way, and so are full and
                // transient gains. Other focus codes, such as a loss where ducking is allowed,
                // leave playback as it is.
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    //失去焦点 当播放时，暂停播放
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        pause();
                        isAudioAutoFocus = true;
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    //获得焦点 当播放器 自动停止时，开启播放
                    if (isAudioAutoFocus) {
                        resume();
                        isAudioAutoFocus = false;
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    //暂时失去焦点 当播放时，暂停播放
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        pause();
                        isAudioAutoFocus = true;
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
                    //暂时失去焦点后恢复 当播放器 自动停止时，开启播放
                    if (isAudioAutoFocus) {
                        resume();
                        isAudioAutoFocus = false;
                    }
                }
            }
        };
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Focus is requested when the service is created and again on resume, and given up in onDestroy.
        mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * 解除得到的焦点
     */
    private void unRegAudioFocus() {
        // Guards against regAudioFocus never having run.
        if (mAudioManager != null && mAudioFocusChangeListener != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player and sets it to null, so the Handler tick stops rescheduling and the
        // static helpers skip it.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        unRegAudioFocus();
        clearNotification();
        // Clearing the flag means mobile-network play must be allowed again in the next session
        // before play() lets it through.
        BaseApplication.isNetworkPlay = false;
        isPause = true;
        unRegRecviver();
        AlarmUtils.cancleMusicTime(this);
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        // Runs after teardown, using the static list, which still holds the stories.
        XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getDataId());
    }

    /**
     * Last known position in ms. The Handler updates it while the player is playing, play() sets
     * it to 0 before a fresh start, and resume and completion replay from it.
     */
    private int currentTime;
    /**
     * Set in onPrepared. It is used for the completion ratio, the duration broadcasts and the
     * cache offset.
     */
    private int duration;
    private int msg;
    private int indexActivityTag;
    /**
     * The button ids are also the request codes of the notification PendingIntents. Distinct codes
     * stop FLAG_UPDATE_CURRENT from merging the four intents.
     */
    public static final int BUTTON_PREV_ID = 1;
    public static final int BUTTON_PALY_ID = 2;
    public static final int BUTTON_NEXT_ID = 3;
    public static final int BUTTON_CLEAN = 4;
    public static final String INTENT_BUTTONID_TAG = "actionButtonId";

    /**
     * 1 from the start of a seek play until onSeekComplete. While it is 1, each tick reports
     * "show". cancleCount also clears it.
     */
    private static int IS_SEEK_LOADING = 0;

    /**
     * 播放歌曲
     *
     * @param position
     */
    private void play(int position) {
        //如果有seek到进度播放另做处理
        if (position > 0) {
            // A positive position goes straight to play2 without the network check and keeps
            // currentTime. Zero or a negative value runs the full check and starts from 0.
            seekPlay(position);
        } else {
            // Playback is allowed on Wi-Fi, with the stored switch on, with the session flag
            // isNetworkPlay set, or when a temp cache file or a downloaded copy exists. With no
            // current story, the paths come from an empty URL.
            boolean allowPlaycache = SharePrefUtil.getInstance().getStorePlaySwitch(gllPlayService);
            String cachefilename = ToolUtils.getCacheFileName(getPlayingStory() == null ? "" : getPlayingStory().getAudiourl());
            File originfile = new File(ToolUtils.getTempPath(), cachefilename);
            File origin_file2 = new File(ToolUtils.getGllAudioPath(getPlayingStory() == null ? "" : getPlayingStory().getAudiourl()));

            PLAY_CURRENT_TIME = 0;
            currentTime = 0;
            isPerpare = false;
            //是否可以播放
            if (NetworkUtils.isWifi(gllPlayService) || allowPlaycache || BaseApplication.isNetworkPlay
                    || originfile.exists() || origin_file2.exists()) {
                play2(position);
            } else {
                // When playback is blocked, the player is reset and paused. Online,
                // StoryNetworkPlayDialog opens, with FLAG_ACTIVITY_NEW_TASK because the Context is
                // a Service; GllReceiver later calls play(0) on GLL_NETWORK_PLAY_ACTION. Offline,
                // a toast is shown.
                mediaPlayer.reset();
                pause();
                if (NetworkUtils.isNetworkAvailable(gllPlayService)) {
                    Intent i = new Intent(gllPlayService, StoryNetworkPlayDialog.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                } else {
                    String string = UiUtils.getString(R.string.network_text);
                    ToastUtils.show(string);
                }
            }
        }
    }

    /**
     * seek 到某个进度的时候
     *
     * @param position
     */
    private void seekPlay(int position) {
        play2(position);
    }

    /**
     * 播放歌曲
     *
     * @param position
     */
    private void play2(int position) {
        try {
            // Cleared first so that onPrepared starts the player instead of pausing it again.
            isPause = false;
            if (PLAY_MUSIC_PATH == null && playList != null && (playList.size() - 1 >= currentPlay)) {
                PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
            }
            // The play event is logged only for a fresh start, not for a seek.
            if (position <= 0) {
                XlogUtils.getInstance().storyPlay(gllPlayService, playList.get(currentPlay).getDataId());
            }

            // The story is saved to the database and the stored mark is set before the source
            // loads.
            StoryDbUtil.getInstance().installTiningStory(playList.get(currentPlay));
            SharePrefUtil.getInstance().saveStoreLatelyTiningMark(true);
            //这里获取路径，判断是否有该路径，如果有的话直接播放
            PLAY_MUSIC_PATH = getPlayMusicPath(playList.get(currentPlay).getAudiourl());
            //判断，是否是本地的文件
            if (!ImageUtil.isNativeImagePath(PLAY_MUSIC_PATH)) {
                //通过缓存代理播放网络文件
                HttpProxyCacheServer httpProxyCacheServer = HttpProxyCacheUtil.getProxy();
                // Registers this service for cache progress on the raw URL, then swaps in the
                // proxy's URL, which becomes a file URI once the library holds the whole file.
                httpProxyCacheServer.registerCacheListener(gllPlayService, PLAY_MUSIC_PATH);
                PLAY_MUSIC_PATH = httpProxyCacheServer.getProxyUrl(PLAY_MUSIC_PATH);
            }
            // Refreshes the notification; since isPause is false, it shows the pause icon.
            showButtonNotify(playList.get(currentPlay));
            //如果不是从0开始播放的话，就说明是跳到某个进度播放
            if (position != 0) {
                // Any nonzero position counts as a seek, so the tick reports "show" until the seek
                // completes.
                IS_SEEK_LOADING = 1;
            }
            // reset() returns the player to Idle, the only state in which setDataSource is
            // accepted.
            mediaPlayer.reset();
            if (PLAY_MUSIC_PATH != null) {
                mediaPlayer.setDataSource(PLAY_MUSIC_PATH);
                if (PLAY_MUSIC_PATH.contains("http://")) {
                    if (!NetworkUtils.isNetworkAvailable(this)) {
                        //网络错误
                        PLAY_CURRENT_TIME = -1;
                        Log.e(TAG, "play2: " + PLAY_MUSIC_PATH + " : " + PLAY_CURRENT_TIME);
                        pause();
                        return;
                    }
                }
                //通过异步的方式装载媒体资源
                //当他执行完成而且装载资源后，会调用prepared的方法
                mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mediaPlayer) {
                        IS_SEEK_LOADING = 0;
                    }
                });
                // Returns at once; the player reports readiness later through OnPreparedListener.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new PreparedListener(position));
            }
            // Starts another chain of progress ticks.
            handler.sendEmptyMessage(1);
        } catch (Exception e) {
            // Any failure, such as a bad source or a wrong player state, leaves playback paused
            // and the notification showing play.
            Log.i("chopin", "出错了" + position);
            e.printStackTrace();
            isPause = true;
            showButtonNotify(getPlayingStory());
        }
    }

    /**
     * Called by the GLL_SERVICE_DESTROY broadcast and the notification's clear button. It pauses
     * playback and removes the notification and alarm, but the service keeps running.
     */
    public void finishStoryService() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        isPause = true;
        clearNotification();
        AlarmUtils.cancleMusicTime(gllPlayService);
        XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getDataId());
    }

    /**
     * Captures the start position when play2 runs. Its field shadows the service's currentTime.
     */
    private final class PreparedListener implements MediaPlayer.OnPreparedListener {
        private int currentTime;

        public PreparedListener(int currentTime) {
            this.currentTime = currentTime;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            isPerpare = true;
            // The player starts before seeking; onSeekComplete later clears IS_SEEK_LOADING.
            if (currentTime > 0) {  //如果音乐不是从头播放
                mediaPlayer.start();
                mediaPlayer.seekTo(currentTime);
            } else {
                mediaPlayer.start();

                // When PLAY_MUSIC_PATH is null, it is rebuilt from the current story, through the
                // caching proxy unless ImageUtil treats the URL as a local path.
                if (PLAY_MUSIC_PATH == null && playList.size() > 0 && (playList.size() - 1 >= currentPlay)) {
                    //判断，是否是本地的文件
                    if (ImageUtil.isNativeImagePath(playList.get(currentPlay).getAudiourl())) {
                        PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
                    } else {
                        PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
                        //通过缓存代理播放网络文件
                        HttpProxyCacheServer httpProxyCacheServer = HttpProxyCacheUtil.getProxy();
                        httpProxyCacheServer.registerCacheListener(gllPlayService, PLAY_MUSIC_PATH);
                        PLAY_MUSIC_PATH = httpProxyCacheServer.getProxyUrl(PLAY_MUSIC_PATH);
                    }
                }
                // Marks the story as listened and saves it again.
                playList.get(currentPlay).setIsTining(1);
                StoryDbUtil.getInstance().installTiningStory(getPlayingStory());
            }
            // A pause() that arrived during preparation, such as INIT_MUSIC or the count timer,
            // wins: the player is started and then paused at once.
            if (isPause) {
                mediaPlayer.pause();
            }
            Intent intent = new Intent();
            // Duration is read only now, because it is valid only after preparation.
            duration = mediaPlayer.getDuration();
            intent.putExtra("duration", duration);
            intent.putExtra("msg", "show");
            BroadcastUtils.sendBroadcastIntent(gllPlayService, ReceiverCommon.MUSIC_DURATION, intent);
        }
    }

    /**
     * Pauses only a playing player. The flag and notification are updated either way.
     */
    private void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        isPause = true;
        showButtonNotify(playList.get(currentPlay));
    }

    /**
     * Re-requests the focus lost earlier, then replays from currentTime. Paused at 42000 ms,
     * play(42000) goes to play2, which resets, prepares, starts and seeks to 42000. At 0, the full
     * permission check in play() runs.
     */
    private void resume() {
        if (mediaPlayer != null) {
            if (mAudioManager != null && mAudioFocusChangeListener != null) {
                mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
            play(currentTime);
        }
    }


    /**
     * 上一首
     */
    private void previous() {
        // Callers have already moved currentPlay, so this only announces the index and starts that
        // story from 0; next() does the same.
        Intent intent = new Intent();
        intent.putExtra("current", currentPlay);
        BroadcastUtils.sendBroadcastIntent(gllPlayService, ReceiverCommon.UPDATE_ACTION, intent);
        play(0);
    }

    /**
     * 下一首
     */
    private void next() {
        Intent intent = new Intent();
        intent.putExtra("current", currentPlay);
        BroadcastUtils.sendBroadcastIntent(gllPlayService, ReceiverCommon.UPDATE_ACTION, intent);
        play(0);
    }

    /**
     * 停止播放
     */
    private void stop() {
        if (mediaPlayer != null) {
            // After stop() the player must be prepared again before it can restart; preparation
            // errors are only logged.
            mediaPlayer.stop();
            try {
                mediaPlayer.prepareAsync(); // 在装载准备设置一次，以便应用程序再后试播放
            } catch (Exception e) {
                Log.i("chopin", "playservice stop()");
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCacheAvailable(File file, String url, int percentsAvailable) {
        if (onCacheListener != null) {
            if (mediaPlayer != null) {
                //缓存的大小
                double duration = this.duration;
                double currentPos = (percentsAvailable / 100.0);
                double cacheOffset = duration * currentPos;
                int cacheoffset = (int) cacheOffset;
                onCacheListener.getCacheProgress(url, cacheoffset);
            }
        }
    }

    /**
     * Static, so there is one listener at a time, replaced by setOnCacheListener.
     */
    private static OnCacheListener onCacheListener;

    public interface OnCacheListener {
        void getCacheProgress(String url, int cacheOffset);
    }

    /**
     * 播放列表，如果歌曲没换是不会更新currentplay位置的
     * 也就是停留的还是上个歌曲的位置
     */
    public static List<StoryData> playList = new ArrayList<StoryData>();
    /**
     * -1 means no story is chosen. getPlayingStory returns null for -1 or any out-of-range index.
     */
    public static int currentPlay = -1;
    /**
     * A shared flag read by the notification icon, the play/pause button, both receivers'
     * lock-screen launch and onPrepared.
     */
    public static boolean isPause = true;

    public static StoryData getPlayingStory() {
        // Null when the list is empty or currentPlay is out of range, so callers fall back to "".
        if (playList != null && playList.size() > 0 && (playList.size() - 1 >= currentPlay) && currentPlay > -1) {
            return playList.get(currentPlay);
        }
        return null;
    }

    /**
     * 将故事加入播放列表开头（已存在则不加入）
     *
     * @param tag
     */
    public static void addPlayStory(StoryData tag) {
        // A story counts as a duplicate when its id or name matches one already listed. A new
        // story goes to index 0, which shifts every existing story up by one; currentPlay is not
        // changed here.
        List<StoryData> anList = new ArrayList<StoryData>();
        anList.addAll(GllPlayService.playList);
        boolean isAdd = true;
        for (StoryData gllTag : anList) {
            if (gllTag.getDataId() == tag.getDataId() || gllTag.getName().equals(tag.getName())) {
                isAdd = false;
            }
        }
        if (!isAdd) return;
        playList.add(0, tag);
    }

    //播放模式
    public static int PLAY_LOOPING_STATUS;

    //列表循环
    public static int PLAY_LOOPING_ALL = 2;
    //单曲循环
    public static int PLAY_LOOPING_ONE = 1;
    //顺序播放
    public static int PLAY_LOOPING_ORDER = 0;

    //不循环
    public static int PLAY_NO_LOOPING = 3;

    /**
     * Holds the source being loaded: the raw URL, a downloaded file path, or a proxy URL once
     * play2 has run.
     */
    private static String PLAY_MUSIC_PATH = "";

    /**
     * 控制意图监听
     */
    public class GllReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // "control" values 0 to 3 map to ORDER, ONE, ALL and NO_LOOPING; any other value,
            // including the default -1, leaves the mode unchanged.
            if (action.equals(ReceiverCommon.CTR_ACTION)) {
                int control = intent.getIntExtra("control", -1);
                switch (control) {
                    case 0:
                        PLAY_LOOPING_STATUS = PLAY_LOOPING_ORDER;
                        break;
                    case 1:
                        PLAY_LOOPING_STATUS = PLAY_LOOPING_ONE;
                        break;
                    case 2:
                        PLAY_LOOPING_STATUS = PLAY_LOOPING_ALL;
                        break;
                    case 3:
                        PLAY_LOOPING_STATUS = PLAY_NO_LOOPING;
                        break;
                }
            } else if (action.equals(ReceiverCommon.GLL_NETWORK_PLAY_ACTION)) {
                play(0);
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                System.out.println("收到锁屏广播");
                // When the screen turns off while audio is playing, LockScreenActivity opens as a
                // new task.
                if (isPause == false) {
                    Intent i = new Intent(gllPlayService, LockScreenActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }

            } else if (action.equals(ReceiverCommon.GLL_SERVICE_DESTROY)) {
                finishStoryService();
            }
        }
    }

    //定时类型：按时长或按次数
    public static int DEFINE_TIME_TYPE;
    /**
     * Type 0, set by cancleCount, means no timer.
     */
    public static int DEFINE_TIME_TYPE_TIME = 1;
    public static int DEFINE_TIME_TYPE_COUNT = 2;

    /**
     * 1 makes the next completion pause playback.
     */
    public static int NEEDSTOP = 0;

    /**
     * 1-based number of the story now playing under the count timer.
     */
    public static int START_COUNT = 1;

    /**
     * The number of stories the count timer allows.
     */
    public static int RECORD_COUNT = 0;

    /**
     * 0 in normal play; -1 after a network failure; a positive value is a saved seek target that
     * the tick reports while the player still reads 0.
     */
    public static int PLAY_CURRENT_TIME = 0;

    /**
     * setCount(2) plays the current story and one more, then pauses.
     */
    public static void setCount(int total) {
        DEFINE_TIME_TYPE = DEFINE_TIME_TYPE_COUNT;
        NEEDSTOP = 0;
        START_COUNT = 1;
        RECORD_COUNT = total;
    }


    /**
     * Returns every timer field, and the seek flag, to idle.
     */
    public static void cancleCount() {
        DEFINE_TIME_TYPE = 0;
        NEEDSTOP = 0;
        START_COUNT = 1;
        RECORD_COUNT = 0;
        IS_SEEK_LOADING = 0;
    }

    /**
     * Switches to the time-based timer; timeFinish ends it.
     */
    public static void setCountTime() {
        DEFINE_TIME_TYPE = DEFINE_TIME_TYPE_TIME;
        NEEDSTOP = 0;
        START_COUNT = 1;
        RECORD_COUNT = 0;
    }

    /**
     * Acts only in time mode. It pauses the player directly without refreshing the notification.
     * Because cancleCount runs last, the timer fields end at their idle values, with NEEDSTOP at
     * 0, and type 0 is stored.
     */
    public static void timeFinish() {
        if (DEFINE_TIME_TYPE == DEFINE_TIME_TYPE_TIME) {
            NEEDSTOP = 1;
            START_COUNT = 1;
            RECORD_COUNT = 0;
            cancleCount();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            isPause = true;
            SharePrefUtil.getInstance().saveGllPlayTimingType(gllPlayService, 0, 0L);
        }
    }

    /**
     * Returns the first story whose id or name matches, or 0 when none does, so a miss looks the
     * same as the first story.
     */
    public static int getStoryIndex(StoryData tag) {
        int index = 0;
        for (int i = 0; i < playList.size(); i++) {
            StoryData gllTag = playList.get(i);
            if (tag.getDataId() == gllTag.getDataId() || tag.getName().equals(gllTag.getName())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Same lookup as getStoryIndex.
     */
    public static int getStoryIndexBuyType(StoryData tag, BaseApplication mContext) {
        int storyIndex = 0;
        for (int i = 0; i < playList.size(); i++) {
            StoryData gllTag = playList.get(i);
            if (tag.getDataId() == gllTag.getDataId() || tag.getName().equals(gllTag.getName())) {
                storyIndex = i;
                break;
            }
        }
        return storyIndex;
    }


    // 通过反射查找startForeground和stopForeground时使用的方法参数
    private static final Class[] mStartForegroundSignature = new Class[]{
            int.class, Notification.class};
    /**
     * The parameter type for the stopForeground(boolean) lookup.
     */
    private static final Class[] mStopForegroundSignature = new Class[]{
            boolean.class};

    /**
     * Takes the service into and out of the foreground, removing its notification, then stopSelf
     * leads to onDestroy.
     */
    public void stops() {
        startForeground(0, notification);
        stopForeground(true);
        stopSelf();
    }

    /**
     * Empties the list and stops the player, then prepares it synchronously; if that throws, it
     * resets the player to Idle. currentPlay is not changed.
     */
    public static void cleanList() {
        playList.clear();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.prepare(); // 在装载准备设置一次，以便应用程序再后试播放
            } catch (Exception e) {
                e.printStackTrace();
                mediaPlayer.reset();
            }
        }
    }

    private void nextEndXlog() {
        // The story before currentPlay, wrapping. With 4 stories, currentPlay 0 gives index 3 and
        // currentPlay 2 gives index 1. An empty list logs nothing.
        int position = currentPlay == 0 ? playList.size() : currentPlay;
        StoryData tag = playList.size() == 0 ? null : playList.get(position - 1);
        if (tag != null) {
            // 按钮结束故事或第一首故事
            XlogUtils.getInstance().storyNextEnd(gllPlayService, tag.getDataId());
        }
    }

    private void previousEndXlog() {
        // The story after currentPlay, wrapping. With 4 stories, currentPlay 3 gives index 0 and
        // currentPlay 1 gives index 2.
        int position = currentPlay == playList.size() - 1 ? 0 : currentPlay + 1;
        StoryData tag = playList.size() == 0 ? null : playList.get(position);
        if (tag != null) {
            // 按钮结束故事或第一首故事
            XlogUtils.getInstance().storyPreviousEnd(gllPlayService, tag.getDataId());
        }
    }

    public static void setOnCacheListener(OnCacheListener onCacheListener1) {
        onCacheListener = onCacheListener1;
    }


    public GllReceiver gllReceiver;

    public void showButtonNotify(StoryData gll) {
        // Builds a new view for each call; with no story, the notification is left as it is.
        if (gll == null) return;
        //自定义布局

        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.story_layout_notification_view);
        //判断，是否显示小图标
        if (gll.getImgurl() == null || gll.getImgurl().equals("")) {
            contentView.setImageViewResource(R.id.custom_song_icon, R.mipmap.story_loading_error);
        } else {
            // getImageBitmap returns null when the cached file is missing or cannot be decoded.
            contentView.setImageViewBitmap(R.id.custom_song_icon, getImageBitmap(gll.getImgurl()));
        }
        contentView.setTextViewText(R.id.tv_custom_song_name, gll == null ? "" : gll.getName());

        // Hides the buttons when AppUtils.getAppVersioCode() returns 9 or less.
        if (AppUtils.getAppVersioCode() <= 9) {
            contentView.setViewVisibility(R.id.ll_custom_button, View.GONE);
        } else {
            contentView.setViewVisibility(R.id.ll_custom_button, View.VISIBLE);
            // Paused shows the play icon, and playing shows the pause icon.
            if (isPause) {
                contentView.setImageViewResource(R.id.btn_custom_play, R.mipmap.story_play_ing_lock_btn);
            } else {
                contentView.setImageViewResource(R.id.btn_custom_play, R.mipmap.story_play_pause_lock_btn);
            }
        }
        // One Intent object is reused. Each getBroadcast call records its extras with its own
        // request code (1 to 4), so each button keeps its id.
        Intent intent = new Intent(ReceiverCommon.GLL_NOTIFICATION_ACTION_BUTTON);

        intent.putExtra(INTENT_BUTTONID_TAG, BUTTON_PREV_ID);
        PendingIntent intent_prev = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.btn_custom_prev, intent_prev);

        intent.putExtra(INTENT_BUTTONID_TAG, BUTTON_PALY_ID);
        PendingIntent intent_paly = PendingIntent.getBroadcast(this, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.btn_custom_play, intent_paly);

        intent.putExtra(INTENT_BUTTONID_TAG, BUTTON_NEXT_ID);
        PendingIntent intent_next = PendingIntent.getBroadcast(this, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.btn_custom_next, intent_next);

        intent.putExtra(INTENT_BUTTONID_TAG, BUTTON_CLEAN);
        PendingIntent intent_clean = PendingIntent.getBroadcast(this, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        contentView.setOnClickPendingIntent(R.id.clean, intent_clean);

        // Id 513 is fixed, so each call replaces the same notification.
        NotificationUtils.getInstance(gllPlayService).sendPlayNotification(513, this, contentIntent, contentView);
    }

    /***
     * 注册广播接收器
     */
    private void regReceiver() {
        // gllReceiver is registered through BroadcastUtils. notificationReceiver uses
        // Context.registerReceiver, which receives the broadcasts sent by the notification's
        // PendingIntents.
        gllReceiver = new GllReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverCommon.CTR_ACTION);
        filter.addAction(ReceiverCommon.GLL_NETWORK_DOWNLOAD_ACTION);
        filter.addAction(ReceiverCommon.GLL_NETWORK_PLAY_ACTION);
        filter.addAction(ReceiverCommon.GLL_SERVICE_DESTROY);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        BroadcastUtils.registerReceiver(this, gllReceiver, filter);

        IntentFilter filter1 = new IntentFilter();
        filter1.addAction(ReceiverCommon.GLL_NOTIFICATION_ACTION_BUTTON);
        filter1.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(notificationReceiver, filter1);
    }

    private void unRegRecviver() {
        // Each receiver is unregistered the same way it was registered.
        if (gllReceiver != null) BroadcastUtils.unregisterReceiver(this, gllReceiver);
        if (notificationReceiver != null) unregisterReceiver(notificationReceiver);
    }

    //点击notify上点击接收器
    private BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(ReceiverCommon.GLL_NOTIFICATION_ACTION_BUTTON)) {
                int buttonId = intent.getIntExtra(INTENT_BUTTONID_TAG, 0);
                switch (buttonId) {
                    case BUTTON_PREV_ID:
                        Log.d(TAG, "上一曲");
                        // Index 0 wraps to the last story. currentPlay moves before
                        // previousEndXlog, so that call logs the story just left. With 3 stories,
                        // 0 becomes 2 and index 0 is logged.
                        if (currentPlay == 0) {
                            currentPlay = playList.size() - 1;
                        } else {
                            currentPlay = currentPlay - 1;
                        }
                        PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
                        previousEndXlog();
                        previous();
                        break;
                    case BUTTON_PALY_ID:
                        Log.d(TAG, "播放/暂停");
                        // Toggles on isPause: resume() replays from currentTime, and pause() keeps
                        // the player loaded.
                        if (isPause == true) {
                            resume();
                            XlogUtils.getInstance().storyResume(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getDataId());
                        } else {
                            pause();
                            XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getDataId());
                        }
                        break;
                    case BUTTON_NEXT_ID:
                        Log.d(TAG, "下一曲");
                        // The last index wraps to 0. With 3 stories, 2 becomes 0, and nextEndXlog
                        // logs index 2.
                        if (currentPlay == playList.size() - 1) {
                            currentPlay = 0;
                        } else {
                            currentPlay = currentPlay + 1;
                        }
                        PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
                        nextEndXlog();
                        next();
                        break;
                    case BUTTON_CLEAN:
                        Log.d(TAG, "清除");
                        // Pauses and clears the notification, but the service keeps running.
                        finishStoryService();
                        break;
                }
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                System.out.println("收到锁屏广播");
                if (isPause == false) {
                    Intent i = new Intent(gllPlayService, LockScreenActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
            }
        }
    };

    // 每秒广播一次播放进度和加载状态
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (mediaPlayer != null) {
                    //当前进度
                    currentTime = mediaPlayer.isPlaying() ? mediaPlayer.getCurrentPosition() : currentTime;
                    Log.e(TAG, "currentTime: " + currentTime + " : PPLAY_CURRENT_TIMELAY_CURRENT_TIME = " + PLAY_CURRENT_TIME);
                    Intent intent = new Intent();
                    intent.putExtra("duration", duration);
                    // Deciding "show" or "dismiss": a position of 0 with a saved -1 reports 0,
                    // duration 0 and "dismiss"; 0 with a positive saved target reports that
                    // target, with "show" only while seeking; 0 with both at 0 depends on
                    // indexActivityTag. Below, a playing player forces "dismiss", then an active
                    // seek forces "show".
                    if ((currentTime == 0 && PLAY_CURRENT_TIME != 0)) {
                        //播放完毕，非播放完毕
                        if (PLAY_CURRENT_TIME == -1) {
                            currentTime = 0;
                            intent.putExtra("duration", 0);
                            intent.putExtra("msg", "dismiss");
                        } else {
                            currentTime = PLAY_CURRENT_TIME;
                            intent.putExtra("msg", "show");
                            if (IS_SEEK_LOADING == 0) {
                                intent.putExtra("msg", "dismiss");
                            } else {
                                intent.putExtra("msg", "show");
                            }
                        }
                    } else if (currentTime == 0 && PLAY_CURRENT_TIME == 0) {
                        if (indexActivityTag == 1) {
                            intent.putExtra("msg", "dismiss");
                        } else {
                            intent.putExtra("msg", "show");
                        }
                    } else {
                        intent.putExtra("msg", "dismiss");
                    }
                    if (mediaPlayer.isPlaying()) {
                        intent.putExtra("msg", "dismiss");
                    }
                    if (IS_SEEK_LOADING == 1) {
                        intent.putExtra("msg", "show");
                    }
                    Intent intent1 = new Intent();
                    intent1.putExtra("currentTime", currentTime);
                    BroadcastUtils.sendBroadcastIntent(gllPlayService, ReceiverCommon.MUSIC_CURRENT, intent1);
                    BroadcastUtils.sendBroadcastIntent(gllPlayService, ReceiverCommon.MUSIC_DURATION, intent);
                    // Reschedules every second until onDestroy sets mediaPlayer to null.
                    handler.sendEmptyMessageDelayed(1, 1000);
                }

            }
        }
    };

    private void clearNotification() {
        NotificationUtils.getInstance(gllPlayService).cancelNotification(this);
    }

    /***
     * 从图片缓存中获取bitmap
     * @param imgUrl
     * @return
     */
    private Bitmap getImageBitmap(String imgUrl) {
        // Reads the cached image file for the URL; a missing file is logged and gives null.
        String finalFilePath = ImageUtil.frescoImageCachePath(imgUrl);
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(new FileInputStream(finalFilePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /***
     * 获取播放文件的地址，已下载时返回本地路径
     * @param audiourl
     * @return
     */
    private String getPlayMusicPath(String audiourl){
        // Prefers the downloaded copy of the audio when the file exists; otherwise it returns the
        // URL unchanged.
        String origin_file2 = ToolUtils.getGllAudioPath(audiourl);
        File file = new File(origin_file2);
        if (file.exists()){
            return file.getAbsolutePath();
        }
        return audiourl;
    }
}
