/*
 * Plays stories from a static playlist shared with the rest of the app, and reports progress and
 * loading state by broadcasts and a notification with player controls. Start intents carry a "MSG"
 * code and an index; onStartCommand clamps the index into currentPlay and sends the code to play,
 * pause, resume, stop, previous or next. play() decides whether a source may be loaded; play2()
 * then resolves it to a downloaded file or a caching-proxy URL, resets the MediaPlayer and
 * prepares it asynchronously, and PreparedListener starts it. While the player exists, a handler
 * tick broadcasts the position once a second, and the completion listener picks the next story
 * from the loop mode and the count timer. GllReceiver handles notification buttons, loop-mode
 * changes and screen-off, and other classes read and write the static fields directly.
 */
package cn.dortanor.ybt.ui.story.service;

import android.annotation.SuppressLint;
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
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.notification.NotificationUtils;
import cn.dortanor.ybt.ui.story.activity.GllPlayActivity;
import cn.dortanor.ybt.ui.story.activity.LockScreenActivity;
import cn.dortanor.ybt.ui.story.db.StoryDbUtil;
import cn.dortanor.ybt.ui.story.entity.AllStory;
import cn.dortanor.ybt.ui.story.util.AlarmUtils;
import cn.dortanor.ybt.ui.story.util.GllNetworkPlayDialog;
import cn.dortanor.ybt.ui.story.util.HttpProxyCacheUtil;
import cn.dortanor.ybt.ui.story.util.ToolUtils;
import cn.dortanor.ybt.ui.weke.service.PlayerService;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.SystemUtils;
import cn.dortanor.module.story.util.XlogUtils;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 播放音乐的服务
 *
 */
public class GllPlayService extends Service implements CacheListener {
    /**
     * Registered in onCreate for the actions listed there and unregistered in onDestroy.
     */
    public GllReceiver gllReceiver;

    /**
     * Extra key of notification button broadcasts. The ids 1 to 4 below choose the action in
     * GllReceiver and also serve as the PendingIntent request codes in showButtonNotify.
     */
    public static final String INTENT_BUTTONID_TAG = "actionButtonId";
    public static final int BUTTON_PREV_ID = 1;   //上一首
    public static final int BUTTON_PALY_ID = 2;   //播放/暂停
    public static final int BUTTON_NEXT_ID = 3;   //下一首
    public static final int BUTTON_CLEAN = 4;     //取消 移除通知

    /**
     * 歌单
     */
    public static List<AllStory> playList = new ArrayList<>();
    /**
     * 当前正在播放的歌曲在list中的索引
     */
    public static int currentPlay = -1;
    /**
     * 默认循环模式
     */
    public static int PLAY_LOOPING_STATUS = 0;  //默认循环

    /**
     * 获取参数 1开始播放 2 暂停 3停止 4恢复
     */
    private int msg;
    /**
     * MediaPlayer实例
     */
    private static MediaPlayer mediaPlayer;

    /**
     * 是否处于暂停状态
     */
    public static boolean isPause = true;
    private static final String TAG = "gllPlayService";
    /**
     * Values of PLAY_LOOPING_STATUS. The CTR_ACTION "control" extra 0 to 3 maps onto them one for
     * one. With PLAY_NO_LOOPING the completion listener neither advances nor restarts.
     */
    public static int PLAY_LOOPING_ORDER = 0;   //顺序播放
    public static int PLAY_LOOPING_ONE = 1;     //单曲循环
    public static int PLAY_LOOPING_ALL = 2;     //列表循环
    public static int PLAY_NO_LOOPING = 3;      //不循环播放

    /**
     * Timer kind: 0 means none, 1 means stop by time through timeFinish, and 2 means stop after a
     * count of completed stories, checked in the completion listener.
     */
    public static int DEFINE_TIME_TYPE = 0;
    public static int DEFINE_TIME_TYPE_TIME = 1;
    public static int DEFINE_TIME_TYPE_COUNT = 2;

    /**
     * 是否需要停止播放
     */
    public static int NEEDSTOP = 0;
    /**
     * 当前播放的歌迟在播放次序
     */
    public static int START_COUNT = 1;
    /**
     * Target count for the count timer; START_COUNT counts completions from 1. For example, after
     * setCount(3) the first two completions raise START_COUNT to 2 and then 3, and the third sets
     * NEEDSTOP.
     */
    public static int RECORD_COUNT = 0;

    /**
     * Source handed to setDataSource. It holds the raw audio URL at first, then play2 replaces it
     * with a local absolute path or a proxy URL.
     */
    private static String PLAY_MUSIC_PATH = "";


    /**
     * Last known position in ms. The handler tick updates it only while playing, so after a pause
     * it keeps the paused position for resume().
     */
    private int currentTime;
    /**
     * Set in onPrepared from the player; the completion listener divides by it.
     */
    private int duration;
    /**
     * Seek target in ms shared with the tick. -1 marks the end-of-list or offline case, which the
     * tick reports as "dismiss" with duration 0.
     */
    public static int PLAY_CURRENT_TIME = 0;
    public static YBTAppliction application = null;

    /**
     * Parameter lists used in onCreate to look up startForeground and stopForeground by
     * reflection. Both Method fields are set to null if the lookup fails.
     */
    private final static Class[] mStartForegroundSignature = new Class[]{int.class, Notification.class};
    private final static Class[] mStopForegroundSignature = new Class[]{boolean.class};

    private Method mStartForeground, mStopForeground;
    private Object[] mStartForegroundArgs = new Object[2];
    private Object[] mStopForegroundArgs = new Object[1];
    private Notification notification = null;
    /**
     * Opens GllPlayActivity when the notification is tapped; it is built once in onCreate.
     */
    PendingIntent contentIntent = null;

    /**
     * Set to 1 while a seek-play is loading and cleared by the seek-complete listener or
     * cancleCount. While it is 1, the tick always sends "show".
     */
    private static int IS_SEEK_LOADING = 0; //是否加载中
    /**
     * Set in onCreate and used as the Context by static methods, listeners and the receiver.
     */
    private static GllPlayService gllPlayService;
    /**
     * From the start intent. When it is 1 and nothing has played yet, the tick sends "dismiss"
     * instead of "show".
     */
    private int indexActivityTag;

    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = null;
    AudioManager mAudioManager;
    /**
     * Partial wake lock, held from onCreate until onDestroy so the CPU keeps running with the
     * screen off.
     */
    PowerManager.WakeLock wakeLock;

    /**
     * Cleared before each new source is loaded and set once preparation finishes.
     */
    private boolean isPerpare = false; //缓冲好后可以播放

    /**
     * 是否因失去音频焦点而自动暂停
     */
    private boolean isAudioAutoFocus = false;

    /**
     * Used only as a started service; binding returns no binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Pause and continue keep the current index and only repair it if it is out of range. Every
     * other code takes "listPosition", defaulting to 0. A null intent returns 0, which is
     * START_STICKY_COMPATIBILITY.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return 0;
        }
        msg = intent.getIntExtra("MSG", 0);
        indexActivityTag = intent.getIntExtra("IndexActivityTag", 0);
        // Clamp example: with 3 stories, an index of 5 or -1 becomes 0.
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
        // The clamp above sets an index of 0 even for an empty list, so this check is what stops
        // an empty list from reaching any player call.
        if (playList == null || playList.size() <= 0 || playList.size() - 1 < currentPlay) {
            return super.onStartCommand(intent, flags, startId);
        } else {
            // Raw URL for now; play2 swaps it for a local file or a proxy URL.
            PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
        }
        if (msg == ToolUtils.PLAY_MSG) {
            // A newly chosen story clears any count or time timer.
            cancleCount();
            play(0);
        } else if (msg == ToolUtils.PAUSE_MSG) {
            pause();
            XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() != null ? getPlayingStory().getDataId() : "");
        } else if (msg == ToolUtils.INIT_MUSIC) {
            cancleCount();
            play(0);
            pause();
        } else if (msg == ToolUtils.STOP_MSG) {
            stop();
            XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() != null ? getPlayingStory().getDataId() : "");
        } else if (msg == ToolUtils.CONTINUE_MSG) {
            resume();
            XlogUtils.getInstance().storyResume(gllPlayService, getPlayingStory() != null ? getPlayingStory().getDataId() : "");
        } else if (msg == ToolUtils.PRIVIOUS_MSG) {
            // The caller has already placed the new index in listPosition. previousEndXlog logs
            // the story just left before the new one loads.
            cancleCount();
            previousEndXlog();
            previous();
        } else if (msg == ToolUtils.NEXT_MSG) {
            cancleCount();
            nextEndXlog();
            next();
        } else if (msg == ToolUtils.PROGRESS_CHANGE) {
            // resume() reloads at the last known position, and then play() with the requested
            // offset seeks there. A missing "progress" extra gives -1, which play() treats as a
            // fresh start.
            resume();
            isPause = false;
            currentTime = intent.getIntExtra("progress", -1);
            PLAY_CURRENT_TIME = currentTime;
            play(PLAY_CURRENT_TIME);
        } else if (msg == ToolUtils.PLAYING_MSG) { //通知播放器按钮控制
            // Starts the one-second progress tick.
            handler.sendEmptyMessage(1);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The tick runs on the main looper. Each run broadcasts MUSIC_CURRENT and then MUSIC_DURATION
     * with a "show" or "dismiss" loading hint, and posts itself again 1000 ms later. It stops once
     * onDestroy has set mediaPlayer to null.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (mediaPlayer != null) {
                    // When paused, the earlier value is kept so the reported position stays still.
                    currentTime = mediaPlayer.isPlaying() ? mediaPlayer.getCurrentPosition() : currentTime;
                    Log.e(TAG, "currentTime: " + currentTime + " : PPLAY_CURRENT_TIMELAY_CURRENT_TIME = " + PLAY_CURRENT_TIME);
                    Intent intent = new Intent();
                    intent.setAction("com.app.gululu.app.MUSIC_DURATION");
                    intent.putExtra("duration", duration);
                    // The player reports 0 but a seek target is set. -1 means there is nothing to
                    // load, so it sends dismiss and duration 0. Otherwise the target is reported
                    // as the position, with show only while a seek is loading.
                    if (currentTime == 0 && PLAY_CURRENT_TIME != 0) {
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
                    // The overrides below run in order: playing forces dismiss, then seek-loading
                    // forces show, so a loading seek wins.
                    if (mediaPlayer.isPlaying()) {
                        intent.putExtra("msg", "dismiss");
                    }
                    if (IS_SEEK_LOADING == 1) {
                        intent.putExtra("msg", "show");
                    }
                    Intent mIntent = new Intent();
                    mIntent.setAction("com.app.gululu.app.MUSIC_CURRENT");
                    mIntent.putExtra("currentTime", currentTime);
                    sendBroadcast(mIntent);
                    sendBroadcast(intent);
                    handler.sendEmptyMessageDelayed(1, 1000);
                }
            }
        }
    };

    /**
     * Stops PlayerService before taking the wake lock, audio focus and receivers.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        gllPlayService = this;
        stopService(new Intent(gllPlayService, PlayerService.class));
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.PARTIAL_WAKE_LOCK, GllPlayService.class.getName());
        wakeLock.acquire();

        // If reflection finds neither method, both fields are null.
        try {
            mStartForeground = GllPlayService.class.getMethod("startForeground", mStartForegroundSignature);
            mStopForeground = GllPlayService.class.getMethod("stopForeground", mStopForegroundSignature);
        } catch (NoSuchMethodException e) {
            mStartForeground = mStopForeground = null;
        }
        // The random request code keeps this PendingIntent from matching an existing one with the
        // same intent.
        contentIntent = PendingIntent.getActivity(this,
                UUID.randomUUID().hashCode(), new Intent(this,
                        GllPlayActivity.class), 0);
        application = (YBTAppliction) getApplication();
        mediaPlayer = new MediaPlayer();
        // Each new service instance starts with no count or time timer.
        GllPlayService.cancleCount(); //取消定时任务
        gllReceiver = new GllReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.app.gululu.app.CTR_ACTION");
        intentFilter.addAction("com.app.gululu.app.NETWORK_DOWNLOAD");
        intentFilter.addAction("com.app.gululu.app.NETWORK_PLAY");
        intentFilter.addAction("com.app.gululu.notifications.intent.action.ButtonClick");
        intentFilter.addAction("com.app.gululu.SERVICE_DESTROY");
        intentFilter.addAction("com.app.gululu.SERVICE_STOP");
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);

        // The receiver-export flag exists from API 33. NOT_EXPORTED keeps other apps' broadcasts
        // out, while system broadcasts such as screen-off still arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(gllReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(gllReceiver, intentFilter);
        }
        regAudioFocus();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                Log.e(TAG, "onCompletion: duration = " + duration + " : currentTime = " + currentTime);
                // rate is the percent of the story not yet reached, using the last tick position.
                // Example: duration 200000 and currentTime 190000 give 5, which counts as an
                // interruption, so playback resumes at 190000 if the network is up and pauses
                // otherwise. 199500 gives 0.25, which counts as a normal end.
                double rate = 100 - (double) currentTime / duration * 100;
                // 未播放到结尾就结束，视为中断
                if (rate > 1) {
                    Log.e(TAG, "onCompletion: story = " + getPlayingStory().getName());
                    if (NetworkProber.isNetworkAvailable(gllPlayService)) { //网络可用时从中断处继续
                        play(currentTime);
                    } else {
                        pause();
                    }
                    return;
                }
                PLAY_CURRENT_TIME = 0;

                // Count timer: when the count is reached, NEEDSTOP is set and the next story is
                // still chosen below; the pause at the end of this listener then holds it.
                if (GllPlayService.DEFINE_TIME_TYPE == GllPlayService.DEFINE_TIME_TYPE_COUNT) {
                    if (GllPlayService.START_COUNT == GllPlayService.RECORD_COUNT) {
                        GllPlayService.NEEDSTOP = 1;
                    } else {
                        GllPlayService.START_COUNT = START_COUNT + 1;
                    }
                    BroadcastUtils.sendBroadcast(GllPlayService.this, "com.app.gululu.app.TIMING_SETTING", null);
                }

                Log.i("chopin", "PLAY_LOOPING_STATUS=" + PLAY_LOOPING_STATUS);
                //播放完成时xlog记录
                XlogUtils.getInstance().storyNormalEnd(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getDataId());

                // Ordered mode: the index advances. Past the last story, it goes back to index 0
                // and calls play(0). play() sets PLAY_CURRENT_TIME back to 0 before it picks a
                // source.
                if (PLAY_LOOPING_STATUS == PLAY_LOOPING_ORDER) { //顺序播放
                    currentPlay = currentPlay + 1;
                    if (currentPlay <= playList.size() - 1) {
                        Intent intent = new Intent("com.app.gululu.app.UPDATE_ACTION");
                        intent.putExtra("current", currentPlay);
                        sendBroadcast(intent);
                        PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
                        PLAY_CURRENT_TIME = 0;
                        play(PLAY_CURRENT_TIME);
                    } else {
                        PLAY_CURRENT_TIME = -1;
                        mediaPlayer.seekTo(0);
                        currentPlay = 0;
                        Intent intent = new Intent("com.app.gululu.app.UPDATE_ACTION");
                        intent.putExtra("current", currentPlay);
                        PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
                        sendBroadcast(intent);
                        play(0);
                    }
                } else if (PLAY_LOOPING_STATUS == PLAY_LOOPING_ALL) { //列表循环
                    // List loop: wraps from the last story to 0. Example: with 4 stories, index 3
                    // becomes 0.
                    currentPlay = currentPlay + 1;
                    if (currentPlay > playList.size() - 1) {
                        currentPlay = 0;
                    }
                    Intent intent = new Intent("com.app.gululu.app.UPDATE_ACTION");
                    intent.putExtra("current", currentPlay);
                    sendBroadcast(intent);
                    PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
                    play(0);
                } else if (PLAY_LOOPING_STATUS == PLAY_LOOPING_ONE) {//单曲循环
                    // Single-story loop: start() after completion replays the same source from the
                    // beginning without re-preparing it.
                    XlogUtils.getInstance().storyPlay(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getDataId());
                    mediaPlayer.start();
                } else if (PLAY_LOOPING_STATUS == PLAY_NO_LOOPING) {

                }

                // Runs after the loop mode may already have started preparing the next story.
                // pause() sets isPause, so onPrepared pauses that story, and cancleCount clears
                // NEEDSTOP again.
                if (GllPlayService.NEEDSTOP == 1) {
                    GllPlayService.cancleCount();
                    pause();
                    XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() != null ? getPlayingStory().getDataId() : "");
                }
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.e(TAG, "onError: what = " + what + " : extra = " + extra);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener for it.
                return true;
            }
        });
    }

    /**
     * 注册音频焦点监听
     */
    private void regAudioFocus() {
        // Focus gains resume only if a focus loss caused the pause, so a pause made by the user is
        // not undone.
        mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        pause();
                        isAudioAutoFocus = true;
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                    if (isAudioAutoFocus) {
                        resume();
                        isAudioAutoFocus = false;
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        pause();
                        isAudioAutoFocus = true;
                    }
                } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) {
                    if (isAudioAutoFocus) {
                        resume();
                        isAudioAutoFocus = false;
                    }
                }
            }
        };
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Called in onCreate and again by play2 for each new story. Each call replaces
        // mAudioFocusChangeListener with a new listener.
        mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * Abandons focus for the listener currently held in the field.
     */
    private void unRegAudioFocus() {
        if (mAudioManager != null && mAudioFocusChangeListener != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the static player also ends the handler tick on its next run.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        unRegAudioFocus();
        //干掉通知
        clearNotification();
        // After this, a later play() on a non-wifi network needs the auto-download switch or a
        // cached file, or it goes back to the dialog path.
        YBTAppliction.isNetworkPlay = false;
        isPause = true;
        unregisterReceiver(gllReceiver);
        AlarmUtils.cancleMusicTime(GllPlayService.this);
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
        if (getPlayingStory() != null) {
            XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory().getDataId());
        }

    }

    /**
     * 播放
     */
    private void play(int progress) {
        // A positive progress skips the network checks and goes straight to play2 as a seek. Any
        // other value is a fresh start from 0.
        if (playList.size() == 0) {
            return;
        }

        if (progress > 0) {
            seekPlay(progress); //拖动播放
            return;
        }

        // A source may load on wifi, with the auto-download switch on, after network play was
        // allowed, or when a temp cache file or downloaded file exists for the URL.
        boolean isAutoDownload = SharePrefUtil.getStorePlaySwitch(gllPlayService);
        boolean isAutoCache;
        File file, localFile;
        String url = getPlayingStory() == null ? "" : getPlayingStory().getAudiourl();
        String fileName = ToolUtils.getCacheFileName(url);
        file = new File(ToolUtils.getTempPath(), fileName);
        localFile = new File(ToolUtils.getGllAudioPath(url));
        isAutoCache = file.exists() || localFile.exists();

        PLAY_CURRENT_TIME = 0;
        currentTime = 0;
        isPerpare = false;
        boolean isWifiNet = NetworkProber.isWifi(gllPlayService);//wifi
        if (isWifiNet || isAutoDownload || YBTAppliction.isNetworkPlay || isAutoCache) {
            play2(progress);
        } else {
            // Resetting drops the previous source, so the old story stops even though the new one
            // cannot load.
            mediaPlayer.reset();
            pause();
            //不是wifi 且无缓存
            boolean isNetAvailable = NetworkProber.isNetworkAvailable(gllPlayService);
            if (isNetAvailable) {
                Intent intent1 = new Intent(gllPlayService, GllNetworkPlayDialog.class);
                // NEW_TASK is needed to start an activity from a service Context.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
            } else {
                Toast.makeText(gllPlayService, getResources().getString(R.string.network_text), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * 拖动播放
     *
     * @param progress 播放进度
     */
    private void seekPlay(int progress) {
        play2(progress);
    }

    /**
     * Steps run in order: mark playing, log, store the story in the database, resolve the source,
     * refresh the notification, then reset, setDataSource and prepareAsync. isPause goes false
     * first, so onPrepared pauses only if pause() runs during preparation.
     */
    private void play2(int progress) {
        try {
            isPause = false;

            if (PLAY_MUSIC_PATH == null) {
                if (playList != null && playList.size() - 1 >= currentPlay) {
                    PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
                }
            }
            // Only fresh starts are logged as a play. Seeks and resumes at a positive offset are
            // not.
            if (progress <= 0) {
                XlogUtils.getInstance().storyPlay(gllPlayService, playList.get(currentPlay).getDataId());
            }


            StoryDbUtil.getInstance().installTiningStory(playList.get(currentPlay)); //将此条添加到正在播放中

            SharePrefUtil.saveStoreLatelyTiningMark(true); //下次进app播放最近列表
            // A downloaded file wins. Any other path goes through HttpProxyCacheServer, so the
            // stream is cached while it plays and onCacheAvailable receives the cache percent.
            PLAY_MUSIC_PATH = getPlayMusicPath(playList.get(currentPlay).getAudiourl()); //获取本地path路径
            if (!FileUtils.isNativePath(PLAY_MUSIC_PATH)) {
                HttpProxyCacheServer proxyCache = HttpProxyCacheUtil.getProxy();
                proxyCache.registerCacheListener(gllPlayService, PLAY_MUSIC_PATH);
                PLAY_MUSIC_PATH = proxyCache.getProxyUrl(PLAY_MUSIC_PATH);
            }
            showButtonNotify(currentPlay);
            // A non-zero offset marks a seek as loading. A fresh start requests audio focus again
            // instead.
            if (progress != 0) { //拖动进度条播放
                IS_SEEK_LOADING = 1;
            } else {  //切换下一首
                regAudioFocus(); //插入式音频焦点
            }
            //使MediaPlayer到初始状态
            mediaPlayer.reset();
            if (PLAY_MUSIC_PATH != null) {
                mediaPlayer.setDataSource(PLAY_MUSIC_PATH);
                // HTTP source with no network: the source is set but never prepared. -1 makes the
                // tick send "dismiss" with duration 0.
                if (PLAY_MUSIC_PATH.contains("http://") && !NetworkProber.isNetworkAvailable(this)) { //是否是网络音频 && 断网
                    PLAY_CURRENT_TIME = -1;
                    Log.e(TAG, "play2: " + PLAY_MUSIC_PATH + " : " + PLAY_CURRENT_TIME);
                    pause();
                    return;
                }
                mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        IS_SEEK_LOADING = 0;
                    }
                });
                // The prepared listener is set right after prepareAsync. This is fine because
                // MediaPlayer callbacks come on the main looper, which cannot run them until this
                // method returns.
                mediaPlayer.prepareAsync(); //异步装载

                mediaPlayer.setOnPreparedListener(new PreparedListener(progress));

            }
            handler.sendEmptyMessage(1);
        } catch (Exception e) {
            Log.i("chopin", "出错了" + progress);
            e.printStackTrace();
        }

    }

    /**
     * 结束正在播放的歌曲服务
     */
    public void finishStoryService() {
        // Pauses and removes the notification but leaves the service running. "SERVICE_DESTROY" is
        // what stops it.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }

        isPause = true;
        clearNotification();
        AlarmUtils.cancleMusicTime(gllPlayService);
        XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getDataId());
    }

    /**
     * 暂停
     */
    private void pause() {
        // Refreshing the notification swaps the play/pause icon to match isPause.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        isPause = true;
        showButtonNotify(currentPlay);
    }

    private void resume() {
        // Resume reloads through play2, resetting and preparing again, rather than calling
        // start(). With currentTime 0 it becomes a fresh start that logs a play and requests
        // focus.
        if (mediaPlayer != null) {
            seekPlay(currentTime);
        }
    }

    private void previous() {
        // currentPlay was already moved by the caller; this method only announces it and loads it
        // from the start.
        Intent intent = new Intent("com.app.gululu.app.UPDATE_ACTION");
        intent.putExtra("current", currentPlay);
        sendBroadcast(intent);
        play(0);
    }

    private void next() {
        // Same steps as previous(); the caller has already advanced currentPlay.
        Intent intent = new Intent("com.app.gululu.app.UPDATE_ACTION");
        intent.putExtra("current", currentPlay);
        sendBroadcast(intent);
        play(0);
    }

    private void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            isPause = true;
            try {
                // The PreparedListener from the last play2 call is still set. When this prepare
                // finishes it calls start and then pause, because isPause is true.
                mediaPlayer.prepareAsync();// 在调用stop后如果需要再次通过start进行play，需要该方法

            } catch (Exception e) {
                Log.i("chopin", "playservice stop()");
                e.printStackTrace();
            }

        }
    }

    /**
     * 设置缓冲监听
     */
    public interface OnCacheListener {
        /**
         * progress is the cached position in ms, not a percent.
         */
        void getCacheProgress(String url, int progress);
    }

    @Override
    public void onCacheAvailable(File file, String url, int percentsAvailable) {
        if (onCacheListener != null && mediaPlayer != null) {
            double progressRate = percentsAvailable / 100d;
            double doubleProgress = mediaPlayer.getDuration() * progressRate;

            onCacheListener.getCacheProgress(url, (int) doubleProgress);
        }
    }

    /**
     * Runs on the main thread and handles loop-mode changes, network-play restarts, notification
     * buttons, screen-off and stop or destroy requests.
     */
    public class GllReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //循环模式
            if (action.equals("com.app.gululu.app.CTR_ACTION")) {
                // A missing or unknown "control" value leaves the loop mode unchanged.
                int ctr = intent.getIntExtra("control", -1);
                switch (ctr) {
                    case 0: //顺序播放
                        PLAY_LOOPING_STATUS = PLAY_LOOPING_ORDER;
                        break;
                    case 1: //单曲循环
                        PLAY_LOOPING_STATUS = PLAY_LOOPING_ONE;
                        break;
                    case 2: //列表循环
                        PLAY_LOOPING_STATUS = PLAY_LOOPING_ALL;
                        break;
                    case 3: //不循环
                        PLAY_LOOPING_STATUS = PLAY_NO_LOOPING;
                        break;
                }
            } else if (action.equals("com.app.gululu.app.NETWORK_PLAY")) { //网络切换之后开始播放
                // Restarts the current story from the beginning through the full network check.
                play(0);
            } else if (action.equals("com.app.gululu.notifications.intent.action.ButtonClick")) {
                int buttonId = intent.getIntExtra(INTENT_BUTTONID_TAG, 0);
                switch (buttonId) {
                    case BUTTON_PREV_ID:
                        Log.d(TAG, "上一曲");
                        // Previous wraps: with 3 stories, index 0 becomes 2. Next wraps 2 to 0.
                        if (playList.isEmpty()) break;
                        //切换上一曲的按钮功能
                        if (currentPlay == 0) {
                            currentPlay = playList.size() - 1;
                        } else {
                            currentPlay = currentPlay - 1;
                        }
                        PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
                        // The index is moved before previousEndXlog, which logs the story one
                        // place after the new index, the one just left.
                        previousEndXlog();
                        previous();
                        break;
                    case BUTTON_NEXT_ID:
                        Log.d(TAG, "下一曲");
                        if (playList.isEmpty()) break;
                        //切换下一曲的按钮功能
                        if (currentPlay == playList.size() - 1) {
                            currentPlay = 0;
                        } else {
                            currentPlay = currentPlay + 1;
                        }
                        PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
                        nextEndXlog();
                        next();
                        break;

                    case BUTTON_PALY_ID:
                        Log.d(TAG, "播放/暂停");
                        // isPause decides the toggle, so the button follows the service's flag
                        // rather than the player's own state.
                        if (isPause) {
                            resume();
                            XlogUtils.getInstance().storyResume(gllPlayService, getPlayingStory() != null ? getPlayingStory().getDataId() : "");
                        } else {
                            pause();
                            XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() != null ? getPlayingStory().getDataId() : "");

                        }
                        break;
                    case BUTTON_CLEAN:
                        Log.d(TAG, "清除");
                        // Pauses and removes the notification without stopping the service.
                        finishStoryService();
                        break;
                    default:
                        break;
                }
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                System.out.println("收到锁屏广播");
                // Only while playing does screen-off bring up LockScreenActivity.
                if (!isPause) { //播放中
                    Intent lockIntent = new Intent(gllPlayService, LockScreenActivity.class);
                    lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(lockIntent);
                }
            } else if (action.equals("com.app.gululu.SERVICE_DESTROY")) {
                // Stops the service, and the system then calls onDestroy once.
                stopSelf();
            } else if (action.equals("com.app.gululu.SERVICE_STOP")) {
                // Same as the notification's clear button.
                finishStoryService();
            }

        }
    }

    /**
     * Holds the offset requested for one prepare; play2 makes a new instance on each call.
     */
    private final class PreparedListener implements MediaPlayer.OnPreparedListener {
        private int currentTime;

        public PreparedListener(int currentTime) {
            this.currentTime = currentTime;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            isPerpare = true;
            // A positive offset starts and then seeks; when the seek finishes, IS_SEEK_LOADING is
            // cleared.
            if (currentTime > 0) {
                mediaPlayer.start(); //准备开始播放
                mediaPlayer.seekTo(currentTime);
            } else {
                mediaPlayer.start(); //开始播放
                // Rebuilds the source only if it is null, using the same local-or-proxy rule as
                // play2.
                if (PLAY_MUSIC_PATH == null) {
                    if (playList.size() > 0 && playList.size() - 1 >= currentPlay) {
                        if (FileUtils.isNativePath(playList.get(currentPlay).getAudiourl())) {
                            PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
                        } else {
                            PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
                            HttpProxyCacheServer proxyCache = HttpProxyCacheUtil.getProxy();
                            proxyCache.registerCacheListener(gllPlayService, PLAY_MUSIC_PATH);
                            PLAY_MUSIC_PATH = proxyCache.getProxyUrl(PLAY_MUSIC_PATH);
                        }
                    }
                }
                // Marks the story as playing and stores it in the database.
                playList.get(currentPlay).setIsTining(1); //正在播放中
                StoryDbUtil.getInstance().installTiningStory(playList.get(currentPlay));
            }
            // Lets INIT_MUSIC, stop() and the count timer's stop leave the freshly prepared story
            // paused.
            if (isPause) {
                mediaPlayer.pause(); //暂停
            }
            Intent intent = new Intent();
            intent.setAction("com.app.gululu.app.MUSIC_DURATION");
            // The duration is only known after preparation; it is kept for the tick and the
            // completion-rate check.
            duration = mediaPlayer.getDuration();
            intent.putExtra("duration", duration);
            intent.putExtra("msg", "show");
            sendBroadcast(intent);
        }
    }

    /**
     * Returns null when the list is empty or currentPlay is out of range, such as -1 before any
     * start.
     */
    public static AllStory getPlayingStory() {
        if (playList != null && playList.size() > 0) {
            if (playList.size() - 1 >= currentPlay && currentPlay > -1) {
                return playList.get(currentPlay);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * A story counts as a duplicate when its data id or its name matches. New stories go to the
     * front, which shifts every existing story one place up; currentPlay is left as it is.
     */
    public static void addPlayStory(AllStory allStory) {
        boolean isNew = true;
        // Scans a copy of the list rather than playList itself.
        List<AllStory> list = new ArrayList<>();
        list.addAll(playList);
        for (AllStory story : list) {
            if (story.getDataId() == allStory.getDataId() || story.getName().equals(allStory.getName())) {
                isNew = false;
                break;
            }
        }
        if (!isNew) {
            return;
        }
        playList.add(0, allStory);
    }

    /**
     * Starts a count timer: the completion that makes START_COUNT equal count sets NEEDSTOP.
     */
    public static void setCount(int count) {
        GllPlayService.DEFINE_TIME_TYPE = GllPlayService.DEFINE_TIME_TYPE_COUNT;
        GllPlayService.NEEDSTOP = 0;
        GllPlayService.START_COUNT = 1;
        GllPlayService.RECORD_COUNT = count;
    }

    /**
     * Clears every timer field and the seek-loading flag.
     */
    public static void cancleCount() {
        GllPlayService.DEFINE_TIME_TYPE = 0;
        GllPlayService.NEEDSTOP = 0;
        GllPlayService.START_COUNT = 1;
        GllPlayService.RECORD_COUNT = 0;
        GllPlayService.IS_SEEK_LOADING = 0;

    }

    /**
     * Starts a time timer; timeFinish acts only while this type is set.
     */
    public static void setCountTime() {
        GllPlayService.DEFINE_TIME_TYPE = GllPlayService.DEFINE_TIME_TYPE_TIME;
        GllPlayService.NEEDSTOP = 0;
        GllPlayService.START_COUNT = 1;
        GllPlayService.RECORD_COUNT = 0;

    }

    /**
     * Pauses the player directly, without refreshing the notification, and resets the timer fields
     * and the stored timing type. It does nothing if the time timer is not the active kind.
     */
    public static void timeFinish() {
        if (GllPlayService.DEFINE_TIME_TYPE == GllPlayService.DEFINE_TIME_TYPE_TIME) {
            GllPlayService.NEEDSTOP = 1;
            GllPlayService.START_COUNT = 1;
            GllPlayService.RECORD_COUNT = 0;
            GllPlayService.cancleCount();
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            isPause = true;
            SharePrefUtil.saveGllPlayTimingType(gllPlayService, 0, 0l);
        }
    }

    public static int getStoryIndex(AllStory story) {
        // Matches by data id or name like addPlayStory. It returns 0 when no story matches, the
        // same value as a match at index 0.
        int index = 0;
        for (int i = 0; i < playList.size(); i++) {
            if (story.getDataId() == playList.get(i).getDataId() || story.getName().equals(playList.get(i).getName())) {
                index = i;
                break;
            }
        }
        return index;
    }

    public static int getStoryIndexBuyType(AllStory story, YBTAppliction information) {
        // Same matching and the same not-found result of 0 as getStoryIndex.
        int index = 0;
        for (int i = 0; i < playList.size(); i++) {
            if (story.getDataId() == playList.get(i).getDataId() || story.getName().equals(playList.get(i).getName())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Leaves the foreground, removing its notification, then stops the service, which leads to
     * onDestroy.
     */
    public void stops() {
        startForeground(0, notification);
        stopForeground(true);
        stopSelf();
    }

    public static void cleanList() {
        // Clears the shared list. It then stops the player and prepares the same source again
        // synchronously, so it can start later; if that fails, the player is reset to Idle.
        playList.clear();
        MediaPlayer m = mediaPlayer;
        if (m != null) {
            try {
                m.stop();
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
                mediaPlayer.reset();
            }
        }
    }

    //手动播放上一个音频 pause xlog 记录
    private void previousEndXlog() {
        // The story after currentPlay, wrapping to 0. Because previous moves currentPlay back by
        // one, this is the story being left. Example: 3 stories, moved from 0 to 2, logs index 0.
        int index = currentPlay == playList.size() - 1 ? 0 : currentPlay + 1;
        AllStory story = null;
        if (playList.size() == 0) return;
        story = playList.get(index);
        if (story != null) {
            XlogUtils.getInstance().storyPreviousEnd(gllPlayService, story.getDataId());
        }
    }

    /**
     * 手动播放下一个音频 pause xlog 记录
     */
    private void nextEndXlog() {
        // Mirror of previousEndXlog: the story before currentPlay, wrapping to the last. Example:
        // 3 stories, moved from 2 to 0, logs index 2.
        int index = currentPlay == 0 ? playList.size() - 1 : currentPlay - 1;
        AllStory story = null;
        if (playList.size() == 0) return;
        story = playList.get(index);
        if (story != null) {
            XlogUtils.getInstance().storyNextEnd(gllPlayService, story.getDataId());
        }
    }


    /**
     * Only one listener is held; setting a new one replaces it, and null stops the callbacks.
     */
    private static OnCacheListener onCacheListener;

    public static void setOnCacheListener(OnCacheListener onCacheListener) {
        GllPlayService.onCacheListener = onCacheListener;
    }

    /**
     * 显示通知栏播放控制
     */
    public void showButtonNotify(int i) {
        // The index is clamped the same way as in onStartCommand; an empty list shows no
        // notification.
        if (GllPlayService.playList.size() == 0) {
            return;
        }

        AllStory allStory;
        int index = i < 0 || i > GllPlayService.playList.size() - 1 ? 0 : i;
        allStory = playList.get(index);
        if (allStory == null) {
            return;
        }
        /*放置Notification上的远程View */
        RemoteViews mRemoteViews = new RemoteViews(getPackageName(),
                R.layout.notification_gll_story_view);

        // The cover comes from the image cache path; a missing or unreadable file gives a null
        // bitmap.
        if (allStory.getImgurl() != null
                && !allStory.getImgurl().equals("")) {
            mRemoteViews.setImageViewBitmap(R.id.custom_song_icon, getImageBitmap(allStory.getImgurl()));
        } else {
            mRemoteViews.setImageViewResource(R.id.custom_song_icon,
                    R.drawable.story_loading_error);
        }
        mRemoteViews.setTextViewText(R.id.tv_custom_song_name,
                (allStory != null ? allStory.getName() : "")); //设置标题

        // The control buttons are hidden when SystemUtils.getVersion returns 9 or less.
        if (SystemUtils.getVersion(gllPlayService) <= 9) { //版本号不大于9时隐藏按钮
            mRemoteViews.setViewVisibility(R.id.ll_custom_button, View.GONE);
        } else {
            mRemoteViews.setViewVisibility(R.id.ll_custom_button,
                    View.VISIBLE);
            if (isPause) {
                mRemoteViews.setImageViewResource(R.id.btn_custom_play,
                        R.drawable.ic_gll_play_ing_lock_btn);
            } else {
                mRemoteViews.setImageViewResource(R.id.btn_custom_play,
                        R.drawable.ic_gll_play_pause_lock_btn);
            }
        }

        // One intent is reused for all four buttons. Each getBroadcast uses a different request
        // code, so four separate PendingIntents exist. With one shared code, FLAG_UPDATE_CURRENT
        // would make every button carry the last id.
        Intent buttonIntent = new Intent(
                "com.app.gululu.notifications.intent.action.ButtonClick");
        /* 上一首按钮 */
        buttonIntent.putExtra(INTENT_BUTTONID_TAG, BUTTON_PREV_ID);

        PendingIntent intent_prev = PendingIntent.getBroadcast(this, BUTTON_PREV_ID, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.btn_custom_prev, intent_prev);

        /* 播放/暂停 按钮 */
        buttonIntent.putExtra(INTENT_BUTTONID_TAG, BUTTON_PALY_ID);
        PendingIntent intent_paly = PendingIntent.getBroadcast(this, BUTTON_PALY_ID, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.btn_custom_play, intent_paly);

        /* 下一首按钮 */
        buttonIntent.putExtra(INTENT_BUTTONID_TAG, BUTTON_NEXT_ID);
        PendingIntent intent_next = PendingIntent.getBroadcast(this, BUTTON_NEXT_ID, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.btn_custom_next, intent_next);

        /* 取消 */
        buttonIntent.putExtra(INTENT_BUTTONID_TAG, BUTTON_CLEAN);
        PendingIntent intent_clean = PendingIntent.getBroadcast(this, BUTTON_CLEAN, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mRemoteViews.setOnClickPendingIntent(R.id.clean, intent_clean);

        // Uses the fixed id 0x201, so each call replaces the same notification.
        NotificationUtils.getInstance(gllPlayService).sendPlayerNotification(this, 0x201, contentIntent, mRemoteViews);

        return;
    }

    private void clearNotification() {
        NotificationUtils.getInstance(gllPlayService).cancelNotification(this);
    }


    private Bitmap getImageBitmap(String imgUrl) {
        String imagePath = ImageUtil.frescoImageCachePath(imgUrl);
        try {

            // Returns null when the file is missing or cannot be decoded.
            return BitmapFactory.decodeStream(new FileInputStream(imagePath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    private String getPlayMusicPath(String audiourl) {
        // Returns the downloaded file's absolute path if it exists; otherwise it returns the URL
        // unchanged.
        File file = new File(ToolUtils.getGllAudioPath(audiourl));
        if (file.exists()) {
            return file.getAbsolutePath();
        } else {
            return audiourl;
        }
    }
}
