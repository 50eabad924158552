/*
 * Plays a list of stories in the background with one shared MediaPlayer, and reports its state
 * through broadcasts, an ongoing notification and a draggable floating icon. The static playList
 * and currentPlay choose the story, and PLAY_MUSIC_PATH holds the path that play2 hands to the
 * player. Online paths are first rewritten to HttpProxyCacheServer URLs. Commands arrive as start
 * intents in onStartCommand or as broadcasts in GllReceiver, including taps on the notification
 * buttons; both set the index and path before calling play, pause, resume, previous or next. When
 * a track completes, the completion listener applies the looping mode and the count or time stop
 * state kept in static fields, while a self-reposting Handler broadcasts the position and
 * buffering state once a second.
 */
package cn.dortanor.ybt.story.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;

import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.story.activity.GllPlayActivity;
import cn.dortanor.ybt.story.activity.LockScreenActivity;
import cn.dortanor.ybt.story.db.GllStoryDbUtil;
import cn.dortanor.ybt.story.entity.Story;
import cn.dortanor.ybt.story.util.AlarmUtils;
import cn.dortanor.ybt.story.util.GllNetworkPlayDialog;
import cn.dortanor.ybt.story.util.HttpProxyCacheUtil;
import cn.dortanor.ybt.story.util.ToolUtils;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.evrovik.framework.util.SysUtils;
import cn.dortanor.module.story.util.XlogUtils;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import m.framework.utils.Utils;

/**
 * Implements CacheListener so that the proxy's progress reports for each registered online URL
 * reach onCacheAvailable.
 */
public class GllPlayService extends Service implements CacheListener{
	private static final String TAG = "gllPlayService";
	public GllReceiver gllReceiver;
	/**
	 * Set in onCreate and passed as the Context by the static helpers and listeners, so it is null
	 * until the service has been created.
	 */
	public static GllPlayService gllPlayService;
	/**
	 * Shared with other classes without binding. addPlayStory inserts at the front and cleanList
	 * empties it, and most readers clamp currentPlay to 0 when it falls outside the list.
	 */
	public static List<Story> playList = new ArrayList<Story>();// 播放列表
	/**
	 * -1 means nothing is selected, and getPlayingStory returns null for it.
	 */
	public static int currentPlay = -1;//当前的歌曲
	/**
	 * Holds one of the four looping constants below. The CTR_ACTION broadcast sets it and the
	 * completion listener reads it.
	 */
	public static int PLAY_LOOPING_STATUS = 0;//循环状态
	public static boolean isPause = true;
	public static int PLAY_LOOPING_ORDER = 0;//列表循环
	public static int PLAY_LOOPING_ONE = 1;//单曲循环
	public static int PLAY_LOOPING_ALL = 2;//列表顺序播放
	public static int PLAY_NO_LOOPING = 3;//无循环
	/**
	 * 0 means no timer, and the two constants below mean a time limit or a count limit.
	 * onCompletion only tracks count mode, and time mode ends through timeFinish.
	 */
	public static int DEFINE_TIME_TYPE = 0;//定时模式
	public static int DEFINE_TIME_TYPE_TIME = 1;//定时： 时间
	public static int DEFINE_TIME_TYPE_COUNT = 2;//定时：次数
	public static int NEEDSTOP = 0;//定时停止播放
	public static int START_COUNT = 1;//定时次数播放
	/**
	 * Example: setCount(3) sets START_COUNT to 1 and RECORD_COUNT to 3. Completions raise
	 * START_COUNT to 2 and then 3, and the third completion finds it equal to RECORD_COUNT, sets
	 * NEEDSTOP and pauses.
	 */
	public static int RECORD_COUNT = 0;//记录播放第几首的时候停止，正常播放不需要关心
	/**
	 * Holds the story's raw audio URL until play2 replaces an online URL with the proxy URL that
	 * goes to setDataSource.
	 */
	private static String PLAY_MUSIC_PATH = "";
	/**
	 * Holds the seek target in ms from PROGRESS_CHANGE, or 0 for a fresh start. -1 marks a source
	 * that can't load or a wrap to the head of the list, and the Handler reports that as a dismiss
	 * with zero duration.
	 */
	public static int PLAY_CURRENT_TIME = 0;
	public static YBTAppliction application = null;
    private static final Class[] mStartForegroundSignature = new Class[] {         
            int.class, Notification.class};    
    private static final Class[] mStopForegroundSignature = new Class[] {         
    	boolean.class};
	/**
	 * Both are looked up by reflection in onCreate and left null if the lookup throws
	 * NoSuchMethodException.
	 */
	private Method mStartForeground;
	private Method mStopForeground;
    private Object[] mStartForegroundArgs = new Object[2];
    private Object[] mStopForegroundArgs = new Object[1];
	private NotificationManager mNM;
	private Notification notification=null;
	/**
	 * Opens GllPlayActivity when the body of the notification is tapped.
	 */
	PendingIntent contentIntent = null;
	private AudioFocusChangeListener mAudioFocusChangeListener = null;
	/**
	 * Static so that the static show and dismiss helpers and floatViewHandler can reach it.
	 * onCreate builds the view only while this is null, and onDestroy and finishStoryService
	 * remove it and set it back to null.
	 */
	private static LinearLayout mFloatLayout;
	private static WindowManager mWindowManager;
	private ImageView mFloatView;
	private WindowManager.LayoutParams wmParams;
	private AnimationDrawable floatViewAnimaition;
    /**
     * These ids travel as the INTENT_BUTTONID_TAG extra and also serve as the request codes of the
     * four notification PendingIntents.
     */
    public static final int BUTTON_PREV_ID = 1;
    public static final int BUTTON_PALY_ID = 2;
    public static final int BUTTON_NEXT_ID = 3;
    public static final int BUTTON_CLEAN = 4;
	public static final String INTENT_BUTTONID_TAG = "actionButtonId";
	
	/**
	 * duration is set in onPrepared and read by the Handler and onCacheAvailable. indexActivityTag
	 * and msg come from the last start intent.
	 */
	private int currentTime,duration,indexActivityTag,msg;
	AudioManager mAudioManager;

	public GllPlayService() {
		super();
	}
	private static MediaPlayer mediaPlayer;
	/**
	 * The seek path of play2 sets it to 1, and the seek-complete listener or cancleCount sets it
	 * back to 0.
	 */
	private static int IS_SEEK_LOADING = 0;//正在缓冲中  等于1在缓冲 0没有
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			return 0;
		}
		msg = intent.getIntExtra("MSG", 0);
		indexActivityTag = intent.getIntExtra("IndexActivityTag",0);
		if(msg == ToolUtils.PAUSE_MSG || msg == ToolUtils.CONTINUE_MSG){
			if(currentPlay < 0 || currentPlay > playList.size() - 1){
				currentPlay = 0;
			}
		}else{
			currentPlay = intent.getIntExtra("listPosition", 0);
			if(currentPlay < 0 || currentPlay > playList.size() - 1){
				currentPlay = 0;
			}
		}
		
		// An empty list ends the command here, so no command plays anything until stories have
		// been added.
		if (playList == null||playList.size()<=0||playList.size()-1<currentPlay) {
			return super.onStartCommand(intent, flags, startId);
		}
		// The path is set before the branch, so play and the other actions below use the chosen
		// story.
		PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
		if (msg == ToolUtils.PLAY_MSG) {
			cancleCount();
			play(0);
		} else if (msg == ToolUtils.PAUSE_MSG) {
			pause();
			XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getId());
		} else if (msg == ToolUtils.INIT_MUSIC) {
			cancleCount();
			// Because prepareAsync returns before preparation ends, pause() normally runs first
			// and sets isPause, so onPrepared pauses right after starting and the track stays
			// loaded but silent.
			new Thread() {
				@Override
				public void run() {
					play(0);
					pause();
				};
			}.start();
		} else if (msg == ToolUtils.STOP_MSG) {
			stop();
			XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getId());
		} else if (msg == ToolUtils.CONTINUE_MSG) {
			resume();
			XlogUtils.getInstance().storyResume(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getId());
		} else if (msg == ToolUtils.PRIVIOUS_MSG) {
			cancleCount();
			// The index already comes from listPosition. The log call records the story next to
			// it, with wraparound, as the one that ended.
			previousEndXlog();
			previous();
		} else if (msg == ToolUtils.NEXT_MSG) {
			cancleCount();
			nextEndXlog();
			next();
		} else if (msg == ToolUtils.PROGRESS_CHANGE) {
			// A seek resumes and then calls play with a time other than zero, which takes play2's
			// seekTo branch instead of resetting the player.
			resume();
			isPause = false;
			currentTime = intent.getIntExtra("progress", -1);
			PLAY_CURRENT_TIME = currentTime;
			new Thread() {
				@Override
				public void run() {
					play(PLAY_CURRENT_TIME);
				}
			}.start();
		} else if (msg == ToolUtils.PLAYING_MSG) {
			// Starts the once-a-second progress loop in handler.
			handler.sendEmptyMessage(1);
		} else if (isPause) {
		}

		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		  // The layout is static, so a service created again reuses any overlay that was not
		  // removed.
		  if(mFloatLayout == null)
		        createFloatView();
		gllPlayService = this;
		mNM = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		try {                
		    mStartForeground = getClass().getMethod("startForeground",              
		            mStartForegroundSignature);                
		    mStopForeground = getClass().getMethod("stopForeground",              
		            mStopForegroundSignature);          
		    } catch (NoSuchMethodException e) {
		    	mStopForeground = null;                
		    	mStartForeground = null;           
		}
		// A flags value of 0 sets no flags on the PendingIntent that opens the player screen.
		contentIntent = PendingIntent.getActivity(this, 0,
		          new Intent(this, GllPlayActivity.class), 0);
		application = (YBTAppliction) getApplication();
		mediaPlayer = new MediaPlayer();

		cancleCount();//初始化
		
		// Listens for seven actions, and onDestroy unregisters the receiver.
		gllReceiver = new GllReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.app.gululu.app.CTR_ACTION");
		filter.addAction("com.app.gululu.app.NETWORK_DOWNLOAD");
		filter.addAction("com.app.gululu.app.NETWORK_PLAY");
		filter.addAction("com.app.gululu.notifications.intent.action.ButtonClick");
		filter.addAction("com.app.gululu.SERVICE_DESTROY");
		filter.addAction("com.app.gululu.SERVICE_STOP");
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(gllReceiver, filter);
		//注册焦点
		regAudioFocus();//　一些媒体应用程序，如网络视频.  就要注册AudioFocus监听
		
		// The steps run in order: count-timer bookkeeping, logging the end, moving on by looping
		// mode, and last a pause if a stop is due. That order lets the next track start before
		// NEEDSTOP pauses it.
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				PLAY_CURRENT_TIME = 0;
				if(DEFINE_TIME_TYPE == DEFINE_TIME_TYPE_COUNT){
					if(START_COUNT ==RECORD_COUNT){
						NEEDSTOP = 1;
					}else{
						START_COUNT ++;
					}
					BroadcastUtils.sendBroadcast(GllPlayService.this, "com.app.gululu.app.TIMING_SETTING", null);
				}
				Log.i("chopin", "PLAY_LOOPING_STATUS=" + PLAY_LOOPING_STATUS);
				
				XlogUtils.getInstance().storyNormalEnd(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getId());
				// Example: with 3 stories at index 2, the index becomes 3, which is past the end,
				// so the else branch wraps to 0 and sets PLAY_CURRENT_TIME to -1 before replaying.
				if (PLAY_LOOPING_STATUS == PLAY_LOOPING_ORDER) {
					currentPlay = currentPlay + 1;
					if(currentPlay <= playList.size()-1){
						Intent intent = new Intent("com.app.gululu.app.UPDATE_ACTION");
						intent.putExtra("current", currentPlay);
						sendBroadcast(intent);
						PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
						PLAY_CURRENT_TIME = 0;
						play(0);
					}else{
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
					currentPlay = currentPlay + 1;
					if (currentPlay > playList.size() - 1) {
						currentPlay = 0;
					}
					Intent intent = new Intent("com.app.gululu.app.UPDATE_ACTION");
					intent.putExtra("current", currentPlay);
					sendBroadcast(intent);
					PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
					play(0);
					
				} else if(PLAY_LOOPING_STATUS == PLAY_LOOPING_ONE){
					XlogUtils.getInstance().storyPlay(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getId());
					mediaPlayer.start();
				}else if(PLAY_LOOPING_STATUS == PLAY_NO_LOOPING){
					
				}
				if (NEEDSTOP == 1) {
					cancleCount();
					pause();
					XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getId());
				}
			}
		});
	}
	
	/**
	 * Runs from onCreate and from every fresh start in play2. Each call stores a new listener, and
	 * unRegAudioFocus abandons only the one stored last.
	 */
	private void regAudioFocus(){
		mAudioFocusChangeListener = new AudioFocusChangeListener();
		mAudioManager = (AudioManager) getSystemService(GllPlayService.AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
	}
	
	private void unRegAudioFocus(){
		 if (mAudioManager != null && mAudioFocusChangeListener != null) { 
			 mAudioManager.abandonAudioFocus(mAudioFocusChangeListener); 
		 }
	}
	
	/**
	 * Set only when losing focus paused active playback, so regaining focus resumes playback that
	 * the system stopped but not playback the user paused.
	 */
	private boolean isAudioAutoFocus = false;//true为由audiofocus控制, false为人为控制

	/**
	 * Full and transient losses are handled the same way, as are the two gains. Any other focus
	 * value does nothing.
	 */
	class AudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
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
	}

	@Override
	public void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		unRegAudioFocus();//注销audiofocus
		clearNotification();
		YBTAppliction.isNetworkPlay = false;
		isPause=true;
		unregisterReceiver(gllReceiver);
		AlarmUtils.cancleMusicTime(this);
		if(mFloatLayout != null){
			mWindowManager.removeView(mFloatLayout);
			mFloatLayout = null;
		}
		XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getId());
		
	}
	
	/**
	 * Opens the network dialog instead of playing when all four hold: no Wi-Fi, the stored play
	 * switch off, the app-wide network-play flag off, and no cached temp file for the story's URL.
	 * The NETWORK_PLAY branch of the receiver calls this again, and it passes only once one of
	 * those has changed.
	 */
	private void play(int currentTime) {
		
		boolean is = SharePrefUtil.getStorePlaySwitch(gllPlayService);
		String newFile = ToolUtils.getCacheFileName(getPlayingStory() == null ? "" : getPlayingStory().getAudiourl());
		File file = new File(ToolUtils.getTempPath(), newFile);
		if(!NetworkProber.isWifi(gllPlayService) && (!is) && !YBTAppliction.isNetworkPlay && !file.exists()){
			pause();
			Intent intent = new Intent(gllPlayService, GllNetworkPlayDialog.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}else{
			play2(currentTime);
		}
	}

	/**
	 * When currentTime is not 0 it seeks the player that is already prepared and starts it. When
	 * it is 0 it resets the player, sets the source and prepares it asynchronously, and
	 * PreparedListener starts playback. Either way it then starts the progress loop.
	 */
	private void play2(int currentTime) {
		
		String switchStatus = SharePreTableUtil.selectSharePr(getApplicationContext(), "IS_GLLPLAY_TOP");
		// An empty or "0" IS_GLLPLAY_TOP value shows the floating icon, and any other value hides
		// it.
		if(TextUtils.isEmpty(switchStatus) || "0".equals(switchStatus)){
			showFloatView();
		}else{
			dismissFloatView();
    	}
		try {
			isPause = false;
			if (PLAY_MUSIC_PATH == null) {
				if (playList != null &&playList.size() - 1 >= currentPlay) {
					PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
				}
			}
			// Only fresh starts count as a play. Seeks pass a positive time and are not logged.
			if (currentTime <= 0) {//只有播放的时候才计入播放量
				XlogUtils.getInstance().storyPlay(gllPlayService, playList.get(currentPlay).getId());
			}
			
			GllStoryDbUtil.getInstance().installTiningStory(gllPlayService,playList.get(currentPlay));	//不管在线播放还是缓存播放  都加入正在播放表

			if(!FileUtils.isNativePath(PLAY_MUSIC_PATH)){//在线音频
				HttpProxyCacheServer proxy = HttpProxyCacheUtil.getProxy();
				// The listener is registered for the raw URL before the path is overwritten with
				// the proxy URL, which would lose the raw URL.
				proxy.registerCacheListener(gllPlayService, PLAY_MUSIC_PATH);
				PLAY_MUSIC_PATH = proxy.getProxyUrl(PLAY_MUSIC_PATH);
			}
			showButtonNotify(playList.get(currentPlay));
			if (currentTime != 0) {
				mediaPlayer.seekTo(currentTime);
				// Stays 1 until the seek-complete listener clears it, and the Handler shows the
				// buffering dialog for as long as it stays 1.
				IS_SEEK_LOADING = 1;//seek 进入缓冲状态
				mediaPlayer.start();
			} else {
				mediaPlayer.reset();
				regAudioFocus();
				if(PLAY_MUSIC_PATH != null){
					
					mediaPlayer.setDataSource(PLAY_MUSIC_PATH);//本地路径或者在线路径
					if (PLAY_MUSIC_PATH.contains("http://")&&!NetworkProber.isNetworkAvailable(this)) {
						PLAY_CURRENT_TIME = -1;
						return;
					}
					mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
			    		@Override
			    		public void onSeekComplete(MediaPlayer mp) {
			    			IS_SEEK_LOADING = 0;//seek  结束缓冲    
			    		}
			        });
					mediaPlayer.setOnPreparedListener(new PreparedListener(currentTime));
					// Returning true tells MediaPlayer the error was handled, so it does not go on
					// to call the completion listener, which would move to the next track.
					mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
						@Override
						public boolean onError(MediaPlayer mp, int what, int extra) {
							onPlayFailed();
							return true;
						}
					});
					mediaPlayer.prepareAsync();
				}
			}
			handler.sendEmptyMessage(1);
		} catch (Exception e) {
			Log.i("chopin", "出错了" + currentTime);
			e.printStackTrace();
			onPlayFailed();
		}
	}

	/**
	 * Leaves the player paused with the float view hidden and the notification showing play.
	 */
	private void onPlayFailed() {
		isPause = true;
		dismissFloatView();
		showButtonNotify(getPlayingStory());
	}
	
	/**
	 * Pauses without releasing the player or stopping the service, and clears the notification,
	 * the alarm and the overlay, while onDestroy also releases the player. The dismiss message
	 * posted first finds the layout already null and does nothing.
	 */
	public void finishStoryService() {
		dismissFloatView();
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
			}
			
		}
		isPause=true;
		clearNotification();
		AlarmUtils.cancleMusicTime(gllPlayService);

		if(mFloatLayout != null){
			mWindowManager.removeView(mFloatLayout);
			mFloatLayout = null;
		}
		XlogUtils.getInstance().storyPause(gllPlayService,getPlayingStory() == null ? "" : getPlayingStory().getId() );
	}

	/**
	 * The list must not be empty here, because the notification index falls back to 0 when
	 * currentPlay is out of range.
	 */
	private void pause() {
		dismissFloatView();
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
		isPause=true;
		showButtonNotify(playList.get(currentPlay >= 0 && currentPlay <= playList.size() - 1 ? currentPlay : 0));
	}

	/**
	 * Acts only while isPause is set, and restarts the player from its current position without
	 * preparing it again, so the player must already be prepared.
	 */
	private void resume() {
		if (mediaPlayer != null ) {
			if(isPause){
				mediaPlayer.start();
				isPause=false;
				
				String switchStatus = SharePreTableUtil.selectSharePr(getApplicationContext(), "IS_GLLPLAY_TOP");
				if(TextUtils.isEmpty(switchStatus) || "0".equals(switchStatus)){
					showFloatView();
				}else {
					dismissFloatView();
				}
				showButtonNotify(playList.get(currentPlay >= 0 && currentPlay <= playList.size() - 1 ? currentPlay : 0));
			}
		}
	}

	/**
	 * The caller has already moved currentPlay and PLAY_MUSIC_PATH. UPDATE_ACTION tells listeners
	 * the new index, and play(0) starts the track from the top.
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
	 * After stop the player has to be prepared again before it can start, and once that finishes
	 * the PreparedListener already set on it runs again.
	 */
	private void stop() {
		if (mediaPlayer != null) {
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
	public IBinder onBind(Intent intent) {
		return null;
	}

	public class GllReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("com.app.gululu.app.CTR_ACTION")) {
				// The control extra maps 0 to 3 straight onto the looping constants, and any other
				// value keeps the current mode.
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
				default:
					break;
				}
			}else if(action.equals("com.app.gululu.app.NETWORK_PLAY")){
				play(0);
			}else if (action.equals("com.app.gululu.notifications.intent.action.ButtonClick")) {
				//通知栏控制按钮点击事件
				int buttonId = intent.getIntExtra(INTENT_BUTTONID_TAG, 0);
				switch (buttonId) {
				case BUTTON_PREV_ID:
					Log.d(TAG, "上一曲");
					// Previous wraps around. Example: with 4 stories at index 0 it moves to index
					// 3.
					if (currentPlay == 0) {
						currentPlay = playList.size() - 1;
					} else {
						currentPlay--;
					}
					PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
					// Runs after the index has moved. The +1 with wraparound in previousEndXlog
					// then finds the story that was playing: from 3 in a list of 4 it picks 0.
					previousEndXlog();
					previous();
					break;
				case BUTTON_PALY_ID:
					Log.d(TAG, "播放/暂停");
					if (isPause) {
						resume();
						XlogUtils.getInstance().storyResume(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getId());
					} else {
						pause();
						XlogUtils.getInstance().storyPause(gllPlayService, getPlayingStory() == null ? "" : getPlayingStory().getId());
					}
					break;
				case BUTTON_NEXT_ID:
					Log.d(TAG, "下一曲");
					// Next wraps from the last index back to 0, and nextEndXlog's -1 with
					// wraparound then logs the story just left.
					if (currentPlay == playList.size() - 1) {
						currentPlay = 0;
					} else {
						currentPlay++;
					}
					PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
					nextEndXlog();
					next();
					break;
				case BUTTON_CLEAN:
					Log.d(TAG, "清除");
				finishStoryService();
					break;

				default:
					break;
				}
			}else if(action.equals(Intent.ACTION_SCREEN_OFF)){
				System.out.println("收到锁屏广播");
				//播放中锁屏时打开锁屏页面
				if(isPause){
					
				}else{
					Intent in = new Intent(gllPlayService, LockScreenActivity.class);
					in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					GllPlayService.this.startActivity(in);
				}
			}else if(action.equals("com.app.gululu.SERVICE_DESTROY")){
				// SERVICE_DESTROY stops the service, which leads to onDestroy. SERVICE_STOP only
				// pauses and clears the UI, and the service keeps running.
				stopSelf();
			}else if(action.equals("com.app.gululu.SERVICE_STOP")){
				finishStoryService();
			}
		}
	}

	/**
	 * Returns null when the list is empty or currentPlay lies outside 0 to size-1.
	 */
	public static Story getPlayingStory() {
		return playList != null && playList.size() > 0 && playList.size() - 1 >= currentPlay && currentPlay > -1 ? playList.get(currentPlay) : null;
	}

	/**
	 * A story counts as a duplicate if it matches an entry by id or by name. A new story goes to
	 * index 0, which moves every existing entry up one place.
	 */
	public static void addPlayStory(Story story) {
		// 判断重复添加
		boolean flag = true;
		List<Story> playListCopy = new ArrayList<Story>();
		playListCopy.addAll(playList);
		for (Story storys : playListCopy) {
			if (storys.getId() == story.getId() || storys.getName().equals(story.getName())) {
				flag = false;
				break;
			}
		}
		if (flag)
			playList.add(0, story);
	}

	/**
	 * Turns on count mode and restarts the count at 1, so playback stops after count completions,
	 * as traced at RECORD_COUNT.
	 */
	public static void setCount(int count){
		DEFINE_TIME_TYPE = DEFINE_TIME_TYPE_COUNT;
		NEEDSTOP = 0;
		START_COUNT = 1;
		RECORD_COUNT = count;
	}

	/**
	 * Clears every timer field, and also IS_SEEK_LOADING, so each fresh start or track change also
	 * drops a leftover seek-buffering flag.
	 */
	public static void cancleCount(){
		DEFINE_TIME_TYPE = 0;
		NEEDSTOP = 0;
		START_COUNT = 1;
		RECORD_COUNT = 0;
		IS_SEEK_LOADING = 0;
	}

	/**
	 * Turns on time mode. onCompletion does nothing in this mode, and the stop comes from
	 * timeFinish.
	 */
	public static void setCountTime(){
		DEFINE_TIME_TYPE = DEFINE_TIME_TYPE_TIME;
		NEEDSTOP = 0;
		START_COUNT = 1;
		RECORD_COUNT = 0;
	}

	/**
	 * Acts only in time mode. cancleCount then resets NEEDSTOP and the counts, so the call ends
	 * with no timer active. The player is paused directly rather than through pause(), so the
	 * notification is not rebuilt.
	 */
	public static void timeFinish(){
		if(DEFINE_TIME_TYPE == DEFINE_TIME_TYPE_TIME){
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
			isPause=true;
			SharePrefUtil.saveGllPlayTimingType(gllPlayService, 0, 0L);
		}
	}

	/**
	 * Matches by id or name, as addPlayStory does, and returns 0 when nothing matches, the same
	 * result as a match at the first position.
	 */
	public static int getStoryIndex(Story story) {
		int current = 0;
		for (int i = 0; i < playList.size(); i++) {
			if (story.getId() == playList.get(i).getId() || story.getName().equals(playList.get(i).getName())) {
				current = i;
				break;
			}
		}
		return current;
	}
	/**
	 * Uses the same search and result as getStoryIndex.
	 */
	public static int getStoryIndexBuyType(Story story,YBTAppliction ac) {
		int current = 0;
		for(int i = 0; i < playList.size(); i++){
			
			
			if(story.getId() == playList.get(i).getId()|| story.getName().equals(playList.get(i).getName())){
				current = i;
				
				break;
			}
		}
		return current;
		
		
	}
	/**
	 * Calls startForeground with the stored notification, then stopForeground(true), which also
	 * removes that notification, and then stops the service.
	 */
	public void stops(){
		startForeground(0, notification);
		stopForeground(true);
		stopSelf();
	}
	
	/**
	 * Holds the start time that play2 passed in. When preparation ends it starts the player and,
	 * on a fresh start, stores the story in the now-playing table, then broadcasts the duration.
	 */
	private final class PreparedListener implements MediaPlayer.OnPreparedListener {
		private int currenttime;

		public PreparedListener(int currenttime) {
			this.currenttime = currenttime;
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
			
			mediaPlayer.start();
			if (currenttime <= 0) {
				// Repeats play2's fallback for a null path, including the proxy rewrite for online
				// URLs.
				if (PLAY_MUSIC_PATH == null) {
					if (playList.size() > 0 && playList.size() - 1 >= currentPlay) {
						if (FileUtils.isNativePath(playList.get(currentPlay).getAudiourl())) {
							PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
						} else {
							PLAY_MUSIC_PATH = playList.get(currentPlay).getAudiourl();
							HttpProxyCacheServer proxy = HttpProxyCacheUtil.getProxy();
							proxy.registerCacheListener(gllPlayService, PLAY_MUSIC_PATH);
							PLAY_MUSIC_PATH = proxy.getProxyUrl(PLAY_MUSIC_PATH);
						}
					}
				}
				playList.get(currentPlay).setIsTining(1);
				GllStoryDbUtil.getInstance().installTiningStory(gllPlayService, playList.get(currentPlay));
			}
			
			// Re-checks isPause after starting, because a pause that came in during preparation,
			// such as INIT_MUSIC, must win.
			if (isPause) {
				mediaPlayer.pause();
			}
			
			Intent intent = new Intent();
			intent.setAction("com.app.gululu.app.MUSIC_DURATION");
			duration = mediaPlayer.getDuration();
			intent.putExtra("duration", duration);
			intent.putExtra("msg", "show");
			sendBroadcast(intent);
			
		}
		
	};
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				if (mediaPlayer != null) {
					currentTime = mediaPlayer.getCurrentPosition();
					Intent inten2 = new Intent();
					inten2.setAction("com.app.gululu.app.MUSIC_DURATION");
					inten2.putExtra("duration", duration);
					// Position 0 with a stored time other than zero means one of two cases. -1
					// means nothing can load, so it dismisses with zero duration. A seek target is
					// reported as the current time, and the dialog shows only while the seek is
					// buffering. Example: a seek to 30000 reports 30000 and shows the dialog until
					// the seek completes.
					if(currentTime==0&&PLAY_CURRENT_TIME!=0){//第一次进入服务开始加载时，并还进入播放界面时
						//显示缓冲对话框或者不显示对话框
						if(PLAY_CURRENT_TIME==-1){
							currentTime=0;
							inten2.putExtra("duration", 0);
							inten2.putExtra("msg","dismiss");
						}else {
							currentTime=PLAY_CURRENT_TIME;
							inten2.putExtra("msg","show");
							if(IS_SEEK_LOADING==0){//是seek 就不提示缓冲了  本地的缓冲情况就马上加载完成了
								inten2.putExtra("msg","dismiss");
							}else{
								inten2.putExtra("msg","show");
							}
						}
					}else if (currentTime==0&&PLAY_CURRENT_TIME==0) {//第一次进入服务开始加载时，但没有进入播放界面时     不显示缓冲对话框
						if (indexActivityTag==1) {
							inten2.putExtra("msg","dismiss");
						}else {
							inten2.putExtra("msg","show");
						}
					}else{
						inten2.putExtra("msg","dismiss");
					}
					// These two checks run last, in this order, so a running player forces a
					// dismiss but a seek in progress forces a show over both.
					if(mediaPlayer.isPlaying()){
						inten2.putExtra("msg","dismiss");
					}
					if(IS_SEEK_LOADING == 1){
						inten2.putExtra("msg","show");
					}
	               Intent intent = new Intent();
	               intent.setAction("com.app.gululu.app.MUSIC_CURRENT");
	               intent.putExtra("currentTime", currentTime);
	               sendBroadcast(intent);
	               sendBroadcast(inten2);
	               handler.sendEmptyMessageDelayed(1, 1000);
				}
			}
		}
	};
	
	/**
	 * Empties the list, then stops the player and prepares it again synchronously on its current
	 * source. If that throws, the player is reset to idle. currentPlay is not changed.
	 */
	public static void cleanList() {
		playList.clear();
		if (mediaPlayer != null) {
			try {
				mediaPlayer.stop();
				mediaPlayer.prepare();
			} catch (Exception e) {
				e.printStackTrace();
				mediaPlayer.reset();
			}
		}
	}
	
	/**
	 * Called after the index has advanced, so the -1 with wraparound gives the story just left.
	 * Example: 3 stories at index 0 give position 2. An empty list logs nothing.
	 */
	private void nextEndXlog(){
		Story story = null;
		int position ;
		if(currentPlay == 0){
			position = playList.size()-1;
		}else{
			position = currentPlay-1;
		}
		if(playList.size()==0){
			story = null;
		}else{
			story = playList.get(position);
		}
		if (story != null) {
			XlogUtils.getInstance().storyNextEnd(gllPlayService, story.getId());
		}
	}
		
	/**
	 * Mirrors nextEndXlog with +1 and wraparound. Example: 3 stories at index 2 give position 0.
	 */
	private void previousEndXlog(){
		Story story = null;
		int position ;
		if(currentPlay == playList.size()-1){
			position = 0;
		}else{
			position = currentPlay+1;
		}
		if(playList.size()==0){
			story = null;
		}else{
			story = playList.get(position);
		}
		if (story != null) {
			XlogUtils.getInstance().storyPreviousEnd(gllPlayService, story.getId());
		}
	}
	
	/**
	 * Receives the cache progress already turned into milliseconds of the current track.
	 */
	public interface OnCacheListener{
		public void getCacheProgress(int progress);
	}
	
	private static OnCacheListener onCacheListener;
	
	public static void setOnCacheListener(OnCacheListener listener){
		onCacheListener = listener;
	}

	@Override
	public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
		if (onCacheListener != null) {
			int d = duration;
			double progress = d * (percentsAvailable / 100.00);
			onCacheListener.getCacheProgress((int)progress);
		}
	}
	
	/**
	 * Rebuilds the whole notification on each call and posts it under the fixed id 200, so it
	 * replaces the last one, and clearNotification cancels the same id.
	 */
	public void showButtonNotify(Story story){
		if(story == null){
			return;
		}
		Bitmap bitmap = null;
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);  
		RemoteViews mRemoteViews = new RemoteViews(getPackageName(),R.layout.notification_gll_story_view);
		//没有图片地址时用默认图片
		if(story.getImgurl() != null && !story.getImgurl().equals("")){
			 // The bitmap is null when the image file is not in the local image cache.
			 bitmap = getImageBitmap(story.getImgurl());
			 mRemoteViews.setImageViewBitmap(R.id.custom_song_icon, bitmap);
		}else{
			mRemoteViews.setImageViewResource(R.id.custom_song_icon, R.drawable.story_loading_error);
		}
		//设置响应的TextView的text  
		mRemoteViews.setTextViewText(R.id.tv_custom_song_name, story == null ? "" : story.getName());
		// When SysUtils reports a version of 9 or lower, the button row is hidden.
		if (SysUtils.getVersion(gllPlayService) <= 9) {
			mRemoteViews.setViewVisibility(R.id.ll_custom_button, View.GONE);
		}else{
			mRemoteViews.setViewVisibility(R.id.ll_custom_button, View.VISIBLE);
			// The button shows play while paused and pause while playing.
			if(isPause){
				mRemoteViews.setImageViewResource(R.id.btn_custom_play, R.drawable.ic_gll_play_ing_lock_btn);
			}else{
				mRemoteViews.setImageViewResource(R.id.btn_custom_play, R.drawable.ic_gll_play_pause_lock_btn);
			}
		}
		//点击的事件处理
		Intent buttonIntent = new Intent("com.app.gululu.notifications.intent.action.ButtonClick");
		
		/**按钮1**/
		buttonIntent.putExtra(INTENT_BUTTONID_TAG, BUTTON_PREV_ID);
		//这里加了广播，所及INTENT的必须用getBroadcast方法  
		PendingIntent intent_prev = PendingIntent.getBroadcast(this, 1, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);    
		// The same Intent is reused with its extra overwritten. Each PendingIntent gets its own
		// request code from 1 to 4, because PendingIntents whose intents differ only in extras
		// would otherwise be shared, and FLAG_UPDATE_CURRENT would leave all four buttons with the
		// last extra.
		mRemoteViews.setOnClickPendingIntent(R.id.btn_custom_prev, intent_prev);
		/** 按钮2**/
		buttonIntent.putExtra(INTENT_BUTTONID_TAG, BUTTON_PALY_ID);
		PendingIntent intent_paly = PendingIntent.getBroadcast(this, 2, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mRemoteViews.setOnClickPendingIntent(R.id.btn_custom_play, intent_paly);
		/**按钮3**/
		buttonIntent.putExtra(INTENT_BUTTONID_TAG, BUTTON_NEXT_ID);
		PendingIntent intent_next= PendingIntent.getBroadcast(this, 3, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mRemoteViews.setOnClickPendingIntent(R.id.btn_custom_next, intent_next);
		buttonIntent.putExtra(INTENT_BUTTONID_TAG, BUTTON_CLEAN);
		PendingIntent clean= PendingIntent.getBroadcast(this, 4, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mRemoteViews.setOnClickPendingIntent(R.id.clean, clean);
		mBuilder.setContent(mRemoteViews)
				.setContentIntent(contentIntent)
		        .setWhen(System.currentTimeMillis())  
		        .setTicker(story == null ? "" : story.getName())
		        .setPriority(Notification.PRIORITY_DEFAULT)  
		        .setOngoing(true)  
		        .setAutoCancel(true)  
		        .setSmallIcon(R.drawable.icon_logo);  
		Notification notify = mBuilder.build();
		// Assignment replaces every flag the builder set with this single flag.
		notify.flags = Notification.FLAG_ONGOING_EVENT;
		mNM.notify(200,notify);
	}
	
	private void clearNotification(){
		if(mNM!=null){
			mNM.cancel(200);
		}
	}
	
	
	/**
	 * Reads the local cache file for the URL and returns null if the file is missing.
	 */
	private Bitmap getImageBitmap(String url) {
		Bitmap bitmap = null;
		String localPath = ImageUtil.frescoImageCachePath(url);
		try {
			bitmap = BitmapFactory.decodeStream(new FileInputStream(localPath));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	
	/**
	 * Adds a TYPE_TOAST overlay that takes no focus, positioned from the top-left at 40dp in from
	 * the right edge and 140dp up from the bottom, and hides it before returning. The measure call
	 * fills the measured sizes that the drag code uses to centre the icon under the finger.
	 */
	@SuppressLint("InflateParams") private void createFloatView()
	 {
	  wmParams = new WindowManager.LayoutParams();
	  mWindowManager = (WindowManager)getSystemService(WINDOW_SERVICE);

	  wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
	  wmParams.format = PixelFormat.RGBA_8888;
	  wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
	  wmParams.gravity = Gravity.LEFT|Gravity.TOP;
	  wmParams.x = cn.evrovik.framework.util.SysUtils.getScreenWidth(this) - Utils.dipToPx(this, 40);
	  wmParams.y = cn.evrovik.framework.util.SysUtils.GetScreenHight(this) - Utils.dipToPx(this, 140);
	  wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
	  wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
	  LayoutInflater inflater = LayoutInflater.from(this);
	  //获取浮动窗口视图所在布局
	  mFloatLayout = (LinearLayout) inflater.inflate(R.layout.story_window_menu, null);
	  //添加mFloatLayout
	  mWindowManager.addView(mFloatLayout, wmParams);
	  //浮动窗口按钮
	  mFloatView = (ImageView)mFloatLayout.findViewById(R.id.alert_window_imagebtn);
	  
	  mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0, 
	    View.MeasureSpec.UNSPECIFIED), View.MeasureSpec 
	    .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

	  //设置监听浮动窗口的触摸移动
	  mFloatView.setOnTouchListener(new View.OnTouchListener() {
		   boolean isMoved;
		   int secondX = 0, firstX = 0;
	   
	   @SuppressLint("ClickableViewAccessibility")
	   @Override
	   public boolean onTouch(View v, MotionEvent event) {
 		   switch (event.getAction()) { 
		   //监听键的按下  
		   case MotionEvent.ACTION_DOWN:   
			   isMoved =false;
			   firstX = (int) event.getRawX();  
			   return false;
		   case MotionEvent.ACTION_MOVE: 
			   isMoved =true;
			   //getRawX是触摸位置相对于屏幕的坐标，getX是相对于按钮的坐标
			   wmParams.x = (int) event.getRawX() - mFloatView.getMeasuredWidth()/2;
			   wmParams.y = (int) event.getRawY() - mFloatView.getMeasuredHeight()/2 - 75;
			   //刷新
			   mWindowManager.updateViewLayout(mFloatLayout, wmParams);
			   // 移动后继续按抬起处理
		   //监听键的抬起  
		   case MotionEvent.ACTION_UP: 
			   secondX = (int) event.getRawX();  
			   //判断抬起时的绝对位置与按下时的绝对位置的差的绝对值  
			   return Math.abs(secondX - firstX) > 5;
		   default:
			   return false;
		   }
	   }
	  });

	  mFloatView.setOnClickListener(new View.OnClickListener() {

	   @Override
	   public void onClick(View v) {
	    Intent intent = new Intent(getApplicationContext(),GllPlayActivity.class);    
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);    
	    startActivity(intent); 

	   }
	  });
	  
	  // The background animation starts at once even though the overlay starts hidden. The two
	  // methods at the end restart and stop it.
	  mFloatView.setBackgroundResource(R.drawable.story_windows_menu_anim);
	  //通过AnimationDrawable来获取这个gif图片资源。
	  floatViewAnimaition = (AnimationDrawable) mFloatView.getBackground();
	  //开始执行gif动画，我们可以通过floatViewAnimaition.isRunning()来判断是否在执行gif动画。
	  floatViewAnimaition.start();
	  dismissFloatView();
	 }
	 
	 @SuppressLint("HandlerLeak")
private static Handler floatViewHandler = new Handler(){

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			if (mFloatLayout != null && !isPause) {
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
	 
	 
	 public static void showFloatView(){
		floatViewHandler.sendEmptyMessage(1);
	}
	 
	 public static void dismissFloatView(){
		floatViewHandler.sendEmptyMessage(2);
	}
	 
	 /**
	  * Starts the animation only if it exists and is not already running.
	  */
	 public void playFloatViewAnimaition(){
		 if(floatViewAnimaition != null){
			 if(!floatViewAnimaition.isRunning()){
				 floatViewAnimaition.start();
			 }
		 }
	 }
	 
	 public void stopFloatViewAnimaition(){
		 if(floatViewAnimaition != null)
			if(floatViewAnimaition.isRunning()){
				floatViewAnimaition.stop();
			}
	 }
	
}
