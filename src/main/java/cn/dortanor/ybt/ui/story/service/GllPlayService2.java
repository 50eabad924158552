/*
 * Runs background story-audio playback as an Android service. A static play list and index pick
 * the story, one static MediaPlayer plays it, and progress, duration and track changes go out to
 * the rest of the app as broadcasts. Commands arrive two ways: as start intents carrying an int
 * MSG extra, handled in onStartCommand, or as broadcasts handled by the inner receiver, including
 * taps on the custom notification's buttons. Both routes end in play, pause, resume, previous or
 * next. Playback state (list, index, pause flag, loop mode, stop-timer counters) lives in static
 * fields, so other classes read and change it directly, and the completion listener uses it to
 * choose what plays next. Remote URLs go through an HTTP proxy cache whose progress is passed to
 * an optional listener, and a draggable animated overlay is shown during playback unless a stored
 * preference hides it.
 */
package cn.dortanor.ybt.ui.story.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import cn.evrovik.framework.util.NetworkProber;
import cn.evrovik.framework.util.SysUtils;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.module.story.GllPlayActivity;
import cn.dortanor.module.story.LockScreenActivity;
import cn.dortanor.module.story.db.StoryDbUtil;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.util.AlarmUtils;
import cn.dortanor.ybt.ui.story.util.GllNetworkPlayDialog;
import cn.dortanor.commonlib.util.HttpProxyCacheUtil;
import cn.dortanor.module.story.util.ToolUtils;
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

import m.framework.utils.Utils;

/**
 * Also registered with the proxy cache server as its CacheListener, so cache progress for the
 * playing URL arrives in onCacheAvailable.
 */
public class GllPlayService2 extends Service implements CacheListener {
	public GllReceiver gllReceiver;
	/**
	 * Assigned in onCreate. Static helpers such as initFloatWindow and timeFinish, and the logging
	 * calls, use it as their Context, so they need the service to have been created first.
	 */
	public static GllPlayService2 gllPlayService;
	/**
	 * These button ids travel in the INTENT_BUTTONID_TAG extra of the notification broadcasts. The
	 * same values 1 to 4 are used as the PendingIntent request codes in showButtonNotify.
	 */
	public static final int BUTTON_PREV_ID = 1;
	public static final int BUTTON_PALY_ID = 2;
	public static final int BUTTON_NEXT_ID = 3;
	public static final int BUTTON_CLEAN = 4;
	public static final String INTENT_BUTTONID_TAG = "actionButtonId";
	private static final String TAG = "gllPlayService";
	/**
	 * Shared with callers outside the service. currentPlay indexes into it, and a value of -1
	 * means nothing is selected, in which case getPlayingStory returns null.
	 */
	public static List<StoryData> playList = new ArrayList<StoryData>();// 播放实体列表
	public static int currentPlay = -1;
	/**
	 * Holds one of the four PLAY_* values below. It is set from the control extra (0 to 3) of the
	 * CTR_ACTION broadcast and read when a story completes. With value 3 the completion listener
	 * starts nothing further.
	 */
	public static int PLAY_LOOPING_STATUS = 0;// 用于判断播放循环类型,0 顺序，1单曲，2全部
	/**
	 * Starts true and becomes false when play2 runs. It decides the notification's play/pause
	 * icon, whether the overlay may show, and whether screen-off opens the lock screen.
	 */
	public static boolean isPause = true;
	public static int PLAY_LOOPING_ORDER = 0;
	public static int PLAY_LOOPING_ONE = 1;
	public static int PLAY_LOOPING_ALL = 2;
	public static int PLAY_NO_LOOPING = 3;

	/**
	 * Stop-timer mode: 0 means none, DEFINE_TIME_TYPE_TIME means stop when timeFinish is called,
	 * and DEFINE_TIME_TYPE_COUNT means stop after a number of completed stories.
	 */
	public static int DEFINE_TIME_TYPE = 0;
	public static int DEFINE_TIME_TYPE_TIME = 1;
	public static int DEFINE_TIME_TYPE_COUNT = 2;

	/**
	 * Count mode works like this. START_COUNT counts completions from 1. When it equals
	 * RECORD_COUNT at a completion, NEEDSTOP becomes 1 and the completion listener pauses. For
	 * example, after setCount(2) the first completion raises START_COUNT to 2 and the second sets
	 * NEEDSTOP.
	 */
	public static int NEEDSTOP = 0;
	public static int START_COUNT = 1;
	public static int RECORD_COUNT = 0;

	private static LinearLayout mFloatLayout;
	private static ImageView mFloatView;
	private static WindowManager.LayoutParams wmParams;
	private static WindowManager mWindowManager;
	private static MediaPlayer mediaPlayer;
	/**
	 * Holds the current story's audio URL. For non-local paths, play2 replaces it with the proxy
	 * URL.
	 */
	private static String PLAY_MUSIC_PATH = "";

	/**
	 * Target position in ms for a seek, or 0 for a fresh start. The value -1 is set at the end of
	 * the list and when an http source has no network, and the progress handler then reports
	 * position 0 and "dismiss".
	 */
	public static int PLAY_CURRENT_TIME = 0;
	public static YBTAppliction application = null;
	/**
	 * Filled from getDuration in onPrepared and sent in every MUSIC_DURATION broadcast.
	 */
	private int duration;
	private int currentTime;
	private int msg;
	/**
	 * Read from the start intent. When it is 1, the progress handler reports "dismiss" rather than
	 * "show" while position and target are both 0.
	 */
	private int indexActivityTag;
	/**
	 * onCreate uses these parameter lists to look up startForeground and stopForeground by
	 * reflection.
	 */
	@SuppressWarnings("rawtypes")
	private static final Class[] mStartForegroundSignature = new Class[]{
			int.class, Notification.class};
	@SuppressWarnings("rawtypes")
	private static final Class[] mStopForegroundSignature = new Class[]{boolean.class};
	private NotificationManager mNM;
	private Method mStartForeground;
	private Method mStopForeground;
	private Object[] mStartForegroundArgs = new Object[2];
	private Object[] mStopForegroundArgs = new Object[1];
	private Notification notification = null;

	/**
	 * Opens GllPlayActivity when the notification body is tapped. It is built once in onCreate
	 * with a random request code.
	 */
	PendingIntent contentIntent = null;

	/**
	 * Set to 1 when play2 seeks and back to 0 by the seek-complete listener or cancleCount. While
	 * it is 1, the progress broadcast carries "show".
	 */
	private static int IS_SEEK_LOADING = 0;

	private static OnCacheListener onCacheListener;
	
	/**
	 * A null intent returns at once. Otherwise the MSG extra selects the command, and the index is
	 * settled first so every branch works on a valid currentPlay.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			return 0;
		}
		msg = intent.getIntExtra("MSG", 0);
		indexActivityTag = intent.getIntExtra("IndexActivityTag", 0);
		// Commands other than pause and continue take the story from the listPosition extra, which
		// defaults to 0. Out-of-range values are clamped to 0, so listPosition 5 with three
		// stories plays index 0. With an empty list the check below fails and nothing is done.
		if (msg != ToolUtils.PAUSE_MSG && msg != ToolUtils.CONTINUE_MSG) {
			currentPlay = intent.getIntExtra("listPosition", 0);
			if (currentPlay < 0 || currentPlay > playList.size() - 1) {
				currentPlay = 0;
			}
		} else {
			if (currentPlay < 0 || currentPlay > playList.size() - 1) {
				currentPlay = 0;
			}
		}
		if (playList != null && playList.size() > 0
				&& playList.size() - 1 >= currentPlay) {
			// Set before dispatch so play2 loads the newly selected story.
			PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
			if (msg == ToolUtils.PLAY_MSG) {// play
				// An explicit play clears any count-based stop timer and the seek flag.
				cancleCount();
				play(0);
			} else if (msg == ToolUtils.PAUSE_MSG) {// pause
				pause();
				XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() != null ? getPlayingStory().getDataId() : "");
			} else if (msg == ToolUtils.INIT_MUSIC) {
				cancleCount();
				// Loads the current story on a worker thread and then leaves it paused.
				new Thread() {
		            public void run() {  
		            		play(0);
		            		pause();
		            }  
		        }.start();  
			} else if (msg == ToolUtils.STOP_MSG) {// stop
				stop();
				XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() != null ? getPlayingStory().getDataId() : "");
			} else if (msg == ToolUtils.CONTINUE_MSG) {// resume()
				resume();
				XlogUtils.getInstance().storyResume(gllPlayService, getPlayingStory() != null ? getPlayingStory().getDataId() : "");
			} else if (msg == ToolUtils.PRIVIOUS_MSG) {// previous
				cancleCount();
				// The caller has already moved currentPlay through listPosition, so
				// previousEndXlog logs the neighbour at currentPlay+1 (wrapping to 0) as the story
				// just left.
				previousEndXlog();
				previous();
			} else if (msg == ToolUtils.NEXT_MSG) {// next
				cancleCount();
				nextEndXlog();
				next();
			} else if (msg == ToolUtils.PROGRESS_CHANGE) {
				// The progress extra is a position in ms. play runs on a worker thread with that
				// value, so play2 takes its seek branch instead of reloading the source.
				resume();
				isPause = false;
				currentTime = intent.getIntExtra("progress", -1);
				PLAY_CURRENT_TIME = currentTime;
				new Thread() {
					public void run() {
						play(PLAY_CURRENT_TIME);
					}
				}.start();
			} else if (msg == ToolUtils.PLAYING_MSG) {
				// Starts the once-a-second progress loop in handler.
				handler.sendEmptyMessage(1);
			} else if (!isPause) {

			}
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		gllPlayService = this;
		if (mFloatLayout==null) {
			createFloatView();
		}
		mNM = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// If either method is missing, both references are set to null.
		try {
			mStartForeground = GllPlayService2.class.getMethod(
					"startForeground", mStartForegroundSignature);
			mStopForeground = GllPlayService2.class.getMethod("stopForeground",
					mStopForegroundSignature);
		} catch (NoSuchMethodException e) {
			mStartForeground = mStopForeground = null;
		}

		contentIntent = PendingIntent.getActivity(this, UUID.randomUUID()
				.hashCode(), new Intent(this, GllPlayActivity.class), 0);
		application = (YBTAppliction) getApplication();
		mediaPlayer = new MediaPlayer();

		// The timer counters are static and can outlive an earlier service instance, so they are
		// reset here.
		cancleCount();
		gllReceiver = new GllReceiver();
		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter.addAction("com.app.gululu.app.CTR_ACTION");
		localIntentFilter.addAction("com.app.gululu.app.NETWORK_DOWNLOAD");
		localIntentFilter.addAction("com.app.gululu.app.NETWORK_PLAY");
		localIntentFilter.addAction("com.app.gululu.notifications.intent.action.ButtonClick");
		localIntentFilter.addAction("com.app.gululu.SERVICE_DESTROY");
		localIntentFilter.addAction("com.app.gululu.SERVICE_STOP");
		localIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		// Registered as not exported, so this receiver only gets broadcasts sent from this app.
		ContextCompat.registerReceiver(this, gllReceiver, localIntentFilter,
				ContextCompat.RECEIVER_NOT_EXPORTED);
		//注册获取焦点
		regAudioFocus();
		
		// On each completion the count-based stop timer is updated first, then the next story is
		// chosen by loop mode, and finally playback pauses if the timer has run out.
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer arg0) {
				PLAY_CURRENT_TIME = 0;
				if (DEFINE_TIME_TYPE == DEFINE_TIME_TYPE_COUNT) {
					if(START_COUNT==RECORD_COUNT){
						NEEDSTOP=1;
					}else {
						START_COUNT += 1;
					}
					BroadcastUtils.sendBroadcast(GllPlayService2.this, "com.app.gululu.app.TIMING_SETTING", null);
				}

				Log.i("chopin", "PLAY_LOOPING_STATUS="+PLAY_LOOPING_STATUS);
				XlogUtils.getInstance().storyNormalEnd(gllPlayService, getPlayingStory() == null?"":getPlayingStory().getDataId());

				// Order mode advances the index. Past the end, it rewinds the player, sets
				// PLAY_CURRENT_TIME to -1 and index 0, and starts that story again.
				if (PLAY_LOOPING_STATUS == PLAY_LOOPING_ORDER) {
					currentPlay++;
					if (currentPlay <= playList.size() - 1) {
						Intent intent = new Intent("com.app.gululu.app.UPDATE_ACTION");
						intent.putExtra("current", currentPlay);
						sendBroadcast(intent);
						PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
						PLAY_CURRENT_TIME = 0;
						play(0);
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
				} else if (PLAY_LOOPING_STATUS == PLAY_LOOPING_ALL) {
					currentPlay++;
					if (currentPlay > playList.size() - 1) {
						currentPlay = 0;
					}
					Intent intent = new Intent("com.app.gululu.app.UPDATE_ACTION");
					intent.putExtra("current", currentPlay);
					sendBroadcast(intent);
					PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
					play(0);
				} else if (PLAY_LOOPING_STATUS == PLAY_LOOPING_ONE) {
					XlogUtils.getInstance().storyPlay(gllPlayService, getPlayingStory() == null ? "":getPlayingStory().getDataId());
					// A player that has completed restarts from the beginning on start(), so a
					// single-story loop needs no new prepare.
					mediaPlayer.start();
				} else if (PLAY_LOOPING_STATUS == PLAY_NO_LOOPING) {
					
				}
				// This check runs after the next story has already been started, so a count stop
				// leaves the next story loaded but paused.
				if (NEEDSTOP==1) {
					cancleCount();
					pause();
					XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() != null ? getPlayingStory().getDataId() : "");
				}
			}
		});
	}
	
	/**
	 * Set only when a focus loss paused playback. Regaining focus then resumes only what the loss
	 * paused, not something the user paused.
	 */
	private boolean isAudioAutoFocus = false;
	private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener = null;
	AudioManager mAudioManager;
	@SuppressWarnings("deprecation")
	private void regAudioFocus() {
		mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
			@Override
			public void onAudioFocusChange(int focusChange) {
				switch (focusChange) {
				case AudioManager.AUDIOFOCUS_LOSS:
					if (null!=mediaPlayer && mediaPlayer.isPlaying()) {
						pause();
						isAudioAutoFocus = true;
					}
					break;
				case AudioManager.AUDIOFOCUS_GAIN:
					if (isAudioAutoFocus) {
						resume();
						isAudioAutoFocus = false;
					}
					break;
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
					if (null!=mediaPlayer && mediaPlayer.isPlaying()){
						pause();
						isAudioAutoFocus = true;
					}
					break;
				case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
					if (isAudioAutoFocus){
						resume();
						isAudioAutoFocus = false;
					}
					break;
				}
			}
		};
		mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		mAudioManager.requestAudioFocus(mAudioFocusChangeListener,
				AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
	}
	
	/**
	 * Abandons focus using the listener stored by the most recent regAudioFocus call.
	 */
	private void unRegAudioFocus() {
		if (mAudioManager!=null && mAudioFocusChangeListener!=null) {
			mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The static player is released and set to null, so static helpers and the progress loop
		// skip it from then on.
		if (null!= mediaPlayer) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// 取消音频焦点
		unRegAudioFocus();
		clearNotification();
		YBTAppliction.isNetworkPlay = false;
		isPause = true;
		unregisterReceiver(gllReceiver);
		AlarmUtils.cancleMusicTime(this);
		// The overlay is removed and its field set to null so a later onCreate builds a new one.
		if (null!= mFloatLayout) {
			mWindowManager.removeView(mFloatLayout);
			mFloatLayout = null;
		}
		
		XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getDataId());
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1 && mediaPlayer != null) {
				currentTime = mediaPlayer.getCurrentPosition();
				Intent intent = new Intent();
				intent.setAction("com.app.gululu.app.MUSIC_DURATION");
				intent.putExtra("duration", duration);
				// A position of 0 while a target is set means the player has not reached the
				// requested point yet, so the target is reported instead. For example, with a
				// target of 30000 ms and a pending seek, currentTime 30000 is sent with "show".
				if (currentTime == 0 && PLAY_CURRENT_TIME != 0) {// 是否刚切播放
					if (PLAY_CURRENT_TIME == -1) {
						currentTime = 0;// 否则中断时赋值失败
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
					if (indexActivityTag==1) {
						intent.putExtra("msg", "dismiss");
					}else {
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
				Intent intentCurrent = new Intent();
				intentCurrent.setAction("com.app.gululu.app.MUSIC_CURRENT");
				intentCurrent.putExtra("currentTime", currentTime);
				// The current position is sent before the duration intent.
				sendBroadcast(intentCurrent);
				sendBroadcast(intent);
				handler.sendEmptyMessageDelayed(1, 1000);
			}
		};
	};

	/**
	 * A gate before play2. When not on Wi-Fi, the stored play switch is off, network play has not
	 * been allowed and no cached file exists, it pauses and opens GllNetworkPlayDialog instead.
	 * The NETWORK_PLAY broadcast later calls play(0) again.
	 */
	private void play(int currentTime) {
		boolean isWIFIAutoCache = SharePrefUtil.getStorePlaySwitch(gllPlayService);
		String audiourl = getPlayingStory() != null ? getPlayingStory().getAudiourl() : "";
		String fullFileName = ToolUtils.getCacheFileName(audiourl);
		File file = new File(ToolUtils.getTempPath(), fullFileName);
		if (!NetworkProber.isWifi(gllPlayService) && !isWIFIAutoCache && !YBTAppliction.isNetworkPlay && !file.exists()) {
			pause();
			Intent dialogIntent = new Intent(gllPlayService, GllNetworkPlayDialog.class);
			dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(dialogIntent);
		} else {
			play2(currentTime);
		}
	}

	/**
	 * Has two paths. A non-zero currentTime seeks within the source already loaded and starts.
	 * Zero resets the player, sets the source and prepares it, and PreparedListener starts
	 * playback. Any exception is caught and logged.
	 */
	private void play2(int currentTime) {
		String isTop = SharePreTableUtil.selectSharePr(getApplicationContext(), "IS_GLLPLAY_TOP");
		// A stored value that is non-empty and not "0" hides the overlay.
		if (!TextUtils.isEmpty(isTop) && !"0".equals(isTop)) {
			dismissFloatView();
		} else {
			showFloatView();
		}
		try {
			isPause = false;
			if (PLAY_MUSIC_PATH == null && playList != null && playList.size() - 1 >= currentPlay) {
				PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
			}
			// The play event is logged only for fresh starts, not for seeks.
			if (currentTime <= 0) {
				XlogUtils.getInstance().storyPlay(gllPlayService, playList.get(currentPlay).getDataId());
			}
			StoryDbUtil.getInstance().installTiningStory(playList.get(currentPlay));
			SharePrefUtil.saveStoreLatelyTiningMark(true);
			// Remote paths are swapped for the proxy URL and registered for cache callbacks on the
			// original URL.
			if (!FileUtils.isNativePath(PLAY_MUSIC_PATH)) {
				HttpProxyCacheServer proxy = HttpProxyCacheUtil.getProxy();
				proxy.registerCacheListener(gllPlayService, PLAY_MUSIC_PATH);
				PLAY_MUSIC_PATH = proxy.getProxyUrl(PLAY_MUSIC_PATH);
			}
			showButtonNotify(playList.get(currentPlay));
			if (currentTime != 0) {
				mediaPlayer.seekTo(currentTime);
				IS_SEEK_LOADING = 1;
				mediaPlayer.start();
			} else {
				// reset returns the player to idle, which setDataSource needs when a previous
				// source is loaded.
				mediaPlayer.reset();
				regAudioFocus();
				if (null != PLAY_MUSIC_PATH) {
					mediaPlayer.setDataSource(PLAY_MUSIC_PATH);
					// An http source with no network returns before prepare. The player stays
					// unprepared, and the progress loop is not started here.
					if (PLAY_MUSIC_PATH.contains("http://")
							&& !NetworkProber.isNetworkAvailable(this)) {
						PLAY_CURRENT_TIME = -1;
						return;
					}

					mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
						@Override
						public void onSeekComplete(MediaPlayer mp) {
							IS_SEEK_LOADING = 0;
						}
					});

					mediaPlayer.setOnPreparedListener(new PreparedListener(currentTime));
					// Prepares synchronously. PreparedListener carries the requested start time
					// into onPrepared.
					mediaPlayer.prepare();
				}

			}
			handler.sendEmptyMessage(1);

		} catch (Exception e) {
			Log.i("chopin", "出错了"+currentTime);
			e.printStackTrace();
		}
	}

	/**
	 * Pauses without releasing the player, and hides the overlay, notification and music alarm.
	 * The service keeps running, so later commands can resume.
	 */
	public void finishStoryService() {
		dismissFloatView();
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
		}
		isPause = true;

		clearNotification();
		AlarmUtils.cancleMusicTime(gllPlayService);
		
		XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getDataId());
	}

	/**
	 * Captures the start time requested when the source was prepared, so onPrepared knows whether
	 * this was a fresh start.
	 */
	private final class PreparedListener implements OnPreparedListener {
		private int currentTime;

		public PreparedListener(int currentTime) {
			this.currentTime = currentTime;
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
			// Playback always starts here, and the isPause check below pauses it again when a
			// pause came first, as with INIT_MUSIC.
			mediaPlayer.start();
			// On a fresh start the story is marked with setIsTining(1) and stored through
			// StoryDbUtil.
			if (currentTime <= 0) {
				// 首次播放状态更新
				if (PLAY_MUSIC_PATH == null && playList.size() > 0
						&& playList.size() - 1 >= currentPlay) {
					if (FileUtils.isNativePath(playList.get(currentPlay).getAudiourl())) {
						PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
					} else {
						PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
						HttpProxyCacheServer proxy = HttpProxyCacheUtil.getProxy();
						proxy.registerCacheListener(gllPlayService, PLAY_MUSIC_PATH);
						PLAY_MUSIC_PATH = proxy.getProxyUrl(PLAY_MUSIC_PATH);
					}

				}

				playList.get(currentPlay).setIsTining(1);
				StoryDbUtil.getInstance().installTiningStory(playList.get(currentPlay));
			}
			// 播放器暂停状态第一次点击播放，单曲收听处理
			if (isPause) {
				mediaPlayer.pause();
			}

			Intent intent = new Intent();
			intent.setAction("com.app.gululu.app.MUSIC_DURATION");
			// The duration is known only once the source is prepared, so it is stored here for the
			// progress loop.
			duration = mediaPlayer.getDuration();
			intent.putExtra("duration", duration);
			intent.putExtra("msg", "show");
			sendBroadcast(intent);
		}
	}

	/**
	 * Hides the overlay and refreshes the notification with the play icon. An out-of-range index
	 * falls back to story 0.
	 */
	private void pause() {
		dismissFloatView();
		if (null!= mediaPlayer) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
		}
		isPause = true;
		showButtonNotify(playList.get(currentPlay>=0&&currentPlay<=playList.size()-1?currentPlay:0));
	}

	/**
	 * Acts only when paused. The overlay follows the same preference rule as play2.
	 */
	private void resume() {
		if (null!= mediaPlayer && isPause) {
			mediaPlayer.start();
			isPause = false;

			String isTop = SharePreTableUtil.selectSharePr(getApplicationContext(), "IS_GLLPLAY_TOP");
			if (!TextUtils.isEmpty(isTop) && !"0".equals(isTop)) {
				dismissFloatView();
			} else {
				showFloatView();
			}

			showButtonNotify(playList.get(currentPlay>=0&&currentPlay<=playList.size()-1?currentPlay:0));
		}
	}

	/**
	 * previous and next do the same thing. The caller must already have moved currentPlay and
	 * PLAY_MUSIC_PATH; these only broadcast the new index and play from the start.
	 */
	private void previous() {
		Intent intent = new Intent("com.app.gululu.app.UPDATE_ACTION");
		intent.putExtra("current", currentPlay);
		sendBroadcast(intent);
		play(0);
	}

	private void next() {
		Intent intent = new Intent("com.app.gululu.app.UPDATE_ACTION");
		intent.putExtra("current", currentPlay);
		sendBroadcast(intent);
		play(0);
	}

	/**
	 * stop moves the player to its stopped state, and prepareAsync makes it prepared again without
	 * a new data source. A failure is logged.
	 */
	private void stop() {
		if (null != mediaPlayer) {
			mediaPlayer.stop();
			try {
				mediaPlayer.prepareAsync();
			} catch (Exception e) {
				Log.i("chopin", "playservice stop()");
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
		if (null!= onCacheListener) {
			int mediaLengthInSeconds = 0;
			double seconds = mediaPlayer.getDuration()*(percentsAvailable/100.0);
			mediaLengthInSeconds = (int)seconds;
			onCacheListener.getCacheProgress(mediaLengthInSeconds);
		}
	}

	/**
	 * Returns null for an empty list or an index of -1 or past the end, so callers use "" as the
	 * id.
	 */
	public static StoryData getPlayingStory() {
		if (playList != null && playList.size() > 0
				&& playList.size() - 1 >= currentPlay && currentPlay> -1) {
			return playList.get(currentPlay);
		} else {
			return null;
		}
	}

	/**
	 * A story counts as a duplicate when it has the same dataId by == or an equal name. A new
	 * story goes in at index 0, which shifts every other index by one, and currentPlay is not
	 * changed. The loop runs over a copy of the list.
	 */
	public static void addPlayStory(StoryData obj) {
		boolean isNew = true;
		List<StoryData> list = new ArrayList<StoryData>();
		list.addAll(playList);
		for (StoryData allStory : list) {
			if (allStory.getDataId() == obj.getDataId()
					|| allStory.getName().equals(obj.getName())) {
				isNew = false;
				break;
			}
		}
		if (!isNew) {

		} else {
			playList.add(0, obj);
		}

	}

	/**
	 * For example, setCount(3) pauses at the third completion after this call.
	 */
	public static void setCount(int count) {
		DEFINE_TIME_TYPE = DEFINE_TIME_TYPE_COUNT;
		NEEDSTOP = 0;
		START_COUNT = 1;
		RECORD_COUNT = count;
	}

	/**
	 * Also clears the seek-loading flag, so the progress loop stops forcing "show".
	 */
	public static void cancleCount() {
		DEFINE_TIME_TYPE = 0;
		NEEDSTOP = 0;
		START_COUNT = 1;
		RECORD_COUNT = 0;
		
		IS_SEEK_LOADING = 0;
	}

	/**
	 * Only switches the mode. The stop itself happens when timeFinish is called.
	 */
	public static void setCountTime() {
		DEFINE_TIME_TYPE = DEFINE_TIME_TYPE_TIME;
		NEEDSTOP = 0;
		START_COUNT = 1;
		RECORD_COUNT = 0;
	}

	/**
	 * Acts only in time mode. It pauses the player directly rather than through pause(), and saves
	 * timing type 0.
	 */
	public static void timeFinish() {
		if (DEFINE_TIME_TYPE == DEFINE_TIME_TYPE_TIME) {
			NEEDSTOP = 1;
			START_COUNT = 1;
			RECORD_COUNT = 0;
			cancleCount();
			dismissFloatView();
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
				}
			}
			isPause = true;
			
			SharePrefUtil.saveGllPlayTimingType(gllPlayService, 0, 0L);
		}
	}

	/**
	 * Returns the first index that matches by dataId or name. A story that is not found also gives
	 * 0, the same as a match at index 0.
	 */
	public static int getStoryIndex(StoryData entityNow) {
		for (int i = 0; i < playList.size(); i++) {
			if (entityNow.getDataId() == playList.get(i).getDataId()
					|| entityNow.getName()
							.equals(playList.get(i).getName())) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Matches in the same way as getStoryIndex.
	 */
	public static int getStoryIndexBuyType(StoryData entityNow, YBTAppliction application) {
		for (int i = 0; i < playList.size(); i++) {
			if (entityNow.getDataId() == playList.get(i).getDataId()
					|| entityNow.getName().equals(
							playList.get(i).getName())) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Handles loop-mode changes, approval of network play, notification buttons, screen-off, and
	 * stop/destroy requests.
	 */
	public class GllReceiver extends BroadcastReceiver {
		public GllReceiver() {
		}

		public void onReceive(Context paramContext, Intent paramIntent) {
			String action = paramIntent.getAction();
			if (action.equals("com.app.gululu.app.CTR_ACTION")) {
				int control = paramIntent.getIntExtra("control", -1);
				// Control values outside 0 to 3 leave the loop mode unchanged.
				switch (control) {
					case 0 :
						PLAY_LOOPING_STATUS = PLAY_LOOPING_ORDER;
						break;
					case 1 :
						PLAY_LOOPING_STATUS = PLAY_LOOPING_ONE;
						break;
					case 2 :
						PLAY_LOOPING_STATUS = PLAY_LOOPING_ALL;
						break;
					case 3:
						PLAY_LOOPING_STATUS = PLAY_NO_LOOPING;
						break;
				}
			} else if (action.equals("com.app.gululu.app.NETWORK_PLAY")) {
				// Runs the gate in play again. It passes once network play has been allowed.
				play(0);
			} else if (action.equals("com.app.gululu.notifications.intent.action.ButtonClick")) {// 通知栏按钮点击事件响应
				int buttonId = paramIntent.getIntExtra(INTENT_BUTTONID_TAG, 0);
				switch (buttonId) {
					case BUTTON_PREV_ID :
						Log.d(TAG, "上一曲");
						// Wraps backward, so index 0 moves to the last story. previousEndXlog then
						// logs index currentPlay+1, which is the story just left.
						if (currentPlay == 0) {
							currentPlay = playList.size() - 1;
						} else {
							currentPlay--;
						}
						PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
						previousEndXlog();
						previous();
						break;
					case BUTTON_PALY_ID :
						Log.d(TAG, "播放/暂停");
						if (isPause) {
							resume();
							XlogUtils.getInstance().storyResume(gllPlayService, getPlayingStory() != null ? getPlayingStory().getDataId() : "");
						} else {
							pause();
							XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() != null ? getPlayingStory().getDataId() : "");
						}
						break;
					case BUTTON_NEXT_ID :
						Log.d(TAG, "下一曲");
						// Wraps forward, so the last index moves to 0.
						if (currentPlay == playList.size() - 1) {
							currentPlay = 0;
						} else {
							currentPlay++;
						}
						PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
						nextEndXlog();
						next();
						break;
					case BUTTON_CLEAN :
						Log.d(TAG, "清除");
						finishStoryService();
						break;
				}
			} else if (action.equals(Intent.ACTION_SCREEN_OFF)) {// 锁屏处理
				System.out.println("收到锁屏广播");
				// The lock screen opens only while a story is playing.
				if (isPause) {// 非播放状态

				} else {// 播放状态
					Intent intent = new Intent(gllPlayService, LockScreenActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}
			} else if (action.equals("com.app.gululu.SERVICE_DESTROY")) {
				// stopSelf leads to onDestroy, which releases the player and unregisters this
				// receiver.
				stopSelf();
			} else if (action.equals("com.app.gululu.SERVICE_STOP")) {
				finishStoryService();
			}

		}
	}

	/**
	 * Puts the service in the foreground with the stored notification, drops foreground state and
	 * removes that notification, then stops the service.
	 */
	public void stops() {
		startForeground(0, notification);
		stopForeground(true);
		stopSelf();
	}

	/**
	 * Empties the shared list, then stops and re-prepares the player. If that throws, reset
	 * returns it to idle.
	 */
	public static void cleanList() {
		playList.clear();
		if (mediaPlayer != null) {
			try {
				mediaPlayer.stop();
				mediaPlayer.prepare();
			} catch (Exception e) {// IllegalStateException
				e.printStackTrace();
				mediaPlayer.reset();
			}
		}
	}

	/**
	 * Logs the story before currentPlay, wrapping, as the one left by moving forward. With three
	 * stories and currentPlay 0, index 2 is logged. An empty list logs nothing.
	 */
	private void nextEndXlog() {
		int position = 0;
		if (currentPlay == 0) {
			position = playList.size() - 1;
		} else {
			position = currentPlay - 1;
		}
		StoryData s = null;
		if(playList.size()==0){
			s=null;
		}else {
			s = playList.get(position);
		}
		if (s != null) {
			XlogUtils.getInstance().storyNextEnd(gllPlayService, s.getDataId());
		}
	}

	/**
	 * Logs the story after currentPlay, wrapping, as the one left by moving back. With three
	 * stories and currentPlay 2, index 0 is logged.
	 */
	private void previousEndXlog() {
		int position = 0;
		if (currentPlay == playList.size() - 1) {
			position = 0;
		} else {
			position = currentPlay + 1;
		}
		StoryData s = null;
		if(playList.size()==0){
			s=null;
		}else {
			s = playList.get(position);
		}
		if (s != null) {
			XlogUtils.getInstance().storyPreviousEnd(gllPlayService, s.getDataId());
		}
	}

	public interface OnCacheListener {
		void getCacheProgress(int secondsProgress);
	}

	public static void setOnCacheListener(OnCacheListener onCacheListener) {
		GllPlayService2.onCacheListener = onCacheListener;
	}

	/**
	 * Rebuilds the custom notification from the story: cover, name, and a play or pause icon that
	 * follows isPause. The buttons are hidden when SystemUtils.getVersion returns 9 or less.
	 */
	public void showButtonNotify(StoryData data) {
		if (data == null) {
			return;
		}
		int play;
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				this);
		RemoteViews contentView = new RemoteViews(getPackageName(),
				R.layout.notification_gll_story_view);

		if (data.getImgurl() != null && !data.getImgurl().equals("")) {
			contentView.setImageViewBitmap(R.id.custom_song_icon,
					getImageBitmap(data.getImgurl()));
		} else {
			contentView.setImageViewResource(R.id.custom_song_icon,
					R.drawable.story_loading_error);
		}
		contentView.setTextViewText(R.id.tv_custom_song_name, data == null? "" : data.getName());
		if (SystemUtils.getVersion(gllPlayService) <= 9) {
			contentView.setViewVisibility(R.id.ll_custom_button, View.GONE);
		} else {
			contentView.setViewVisibility(R.id.ll_custom_button, View.VISIBLE);
			if (isPause) {
				play = R.drawable.ic_gll_play_ing_lock_btn;
				contentView.setImageViewResource(R.id.btn_custom_play, play);
			} else {
				play = R.drawable.ic_gll_play_pause_lock_btn;
				contentView.setImageViewResource(R.id.btn_custom_play, play);
			}
		}

		// One Intent is reused with a changing button extra. The distinct request codes 1 to 4
		// keep four separate PendingIntents, so FLAG_UPDATE_CURRENT does not overwrite one
		// button's extra with another's.
		Intent intent = new Intent(
				"com.app.gululu.notifications.intent.action.ButtonClick");
		intent.putExtra(INTENT_BUTTONID_TAG, BUTTON_PREV_ID);
		PendingIntent intent_prev = PendingIntent.getBroadcast(this, 1, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		contentView.setOnClickPendingIntent(R.id.btn_custom_prev, intent_prev);
		intent.putExtra(INTENT_BUTTONID_TAG, BUTTON_PALY_ID);
		PendingIntent intent_paly = PendingIntent.getBroadcast(this, 2,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		contentView.setOnClickPendingIntent(R.id.btn_custom_play, intent_paly);
		intent.putExtra(INTENT_BUTTONID_TAG, BUTTON_NEXT_ID);
		PendingIntent intent_next = PendingIntent.getBroadcast(this, 3,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		contentView.setOnClickPendingIntent(R.id.btn_custom_next, intent_next);
		intent.putExtra(INTENT_BUTTONID_TAG, BUTTON_CLEAN);
		PendingIntent intent_setting = PendingIntent.getBroadcast(this, 4,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		contentView.setOnClickPendingIntent(R.id.clean, intent_setting);

		builder.setContent(contentView)
				.setContentIntent(contentIntent)
				// 必须设置
				.setWhen(System.currentTimeMillis())
				// 必须设置
				.setTicker(data != null ? data.getName() : "")
				// 必须设置
				.setPriority(Notification.PRIORITY_DEFAULT).setOngoing(true)
				.setAutoCancel(true).setSmallIcon(R.drawable.icon_logo);
		final Notification notify = builder.build();
		notify.flags = Notification.FLAG_ONGOING_EVENT;// 设置不能被清除
		// The fixed id 200 makes each call replace the same notification, and clearNotification
		// cancels that id.
		mNM.notify(200, notify);
	}

	private void clearNotification() {
		if (mNM!=null) {
			mNM.cancel(200);
		}
	}

	/**
	 * Reads the cover from the Fresco disk-cache path for the URL. A missing file returns null.
	 */
	private Bitmap getImageBitmap(String url) {
		String cachePath = ImageUtil.frescoImageCachePath(url);
		FileInputStream fis;
		try {
			fis = new FileInputStream(cachePath);
			return BitmapFactory.decodeStream(fis);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	@SuppressLint("InflateParams")
	private void createFloatView() {
		wmParams = new WindowManager.LayoutParams();
		mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		if (android.os.Build.VERSION.SDK_INT >=android.os.Build.VERSION_CODES.N) {
			if (android.os.Build.VERSION.SDK_INT>=android.os.Build.VERSION_CODES.O) {
				wmParams.type=WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
			}else {
				wmParams.type=WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			}
		}else {
			String packageName=getPackageName();
			PackageManager pm = getPackageManager();
			boolean permission = (PackageManager.PERMISSION_GRANTED ==
					pm.checkPermission("android.permission.SYSTEM_ALERT_WINDOW",
							packageName));
			if (!permission) {
				wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
			} else {
				wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
			}
		}
		wmParams.format = PixelFormat.RGBA_8888; 
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE; 
		wmParams.gravity = Gravity.LEFT | Gravity.TOP;
		wmParams.x = SysUtils.getScreenWidth(this)-Utils.dipToPx(this, 40); 
		wmParams.y = SysUtils.GetScreenHight(this)-Utils.dipToPx(this, 140); 
		wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT; 
		wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT; 
		
		initFloatWindow();
		
		// A drag moves the window so it is centred under the finger, 75px higher. A horizontal
		// move of more than 5px returns true and consumes the event, so no click fires. Only the x
		// delta is checked, so a purely vertical drag still ends as a click.
		mFloatView.setOnTouchListener(new OnTouchListener() {
			boolean isMoved;
			int secondX = 0;
			int firstX = 0;

			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					isMoved = false;
					firstX = (int) event.getRawX();
					return false;
				case MotionEvent.ACTION_MOVE:
					isMoved = true;
					wmParams.x = (int) event.getRawX() - mFloatView.getMeasuredWidth() / 2;
					wmParams.y = (int) event.getRawY() - mFloatView.getMeasuredHeight() / 2 - 75;
					mWindowManager.updateViewLayout(mFloatLayout, wmParams);
					// 拖动时同样判断位移，继续执行下方逻辑
				case MotionEvent.ACTION_UP:
					secondX = (int) event.getRawX();
					if (Math.abs(secondX - firstX) > 5) {
						return true;
					} else {
						return false;
					}
				}
				return false;
			}
		});
		mFloatView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// NEW_TASK is needed because the activity is started from a service context.
				Intent i = new Intent(GllPlayService2.this.getApplicationContext(), GllPlayActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			}
		});
		//动画播放
		mFloatView.setBackgroundResource(R.drawable.story_windows_menu_anim);
		floatViewAnimaition = (AnimationDrawable) mFloatView.getBackground();
		floatViewAnimaition.start();
		dismissFloatView();
	}
	
	private AnimationDrawable floatViewAnimaition;
	/**
	 * Static, and it inflates with gllPlayService, so onCreate must have run first. Measuring with
	 * UNSPECIFIED fills in the measured sizes that the drag math uses.
	 */
	private static void initFloatWindow() {
		mFloatLayout = (LinearLayout) LayoutInflater.from(gllPlayService).inflate(R.layout.story_window_menu, null);
		mWindowManager.addView(mFloatLayout, wmParams);
		mFloatView = (ImageView) mFloatLayout.findViewById(R.id.alert_window_imagebtn);
		mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
	}

	/**
	 * Every overlay visibility change goes through this handler: what=1 shows and what=2 hides. A
	 * show checks isPause only when handled, and rebuilds the layout if onDestroy removed it.
	 */
	private static Handler floatViewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					if (!isPause) {
						if (mFloatLayout == null) {
							initFloatWindow();
						}
						mFloatLayout.setVisibility(View.VISIBLE);
					}
					break;
				case 2:
					if (mFloatLayout != null) {
						mFloatLayout.setVisibility(View.GONE);
					}
					break;

				default:
					break;
			}
		}
	};

	public static void showFloatView() {
		floatViewHandler.sendEmptyMessage(1);
	}

	public static void dismissFloatView() {
		floatViewHandler.sendEmptyMessage(2);
	}

	/**
	 * Both animation controls check the running state first, so calling them repeatedly has no
	 * further effect.
	 */
	public void playFloatViewAnimaition() {
		if (null != floatViewAnimaition) {
			if (!floatViewAnimaition.isRunning()) {
				floatViewAnimaition.start();
			}
		}
	}

	public void stopFloatViewAnimaition() {
		if (null != floatViewAnimaition) {
			if (floatViewAnimaition.isRunning()) {
				floatViewAnimaition.stop();
			}
		}
	}
}
