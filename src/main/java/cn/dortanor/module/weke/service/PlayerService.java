/*
 * Plays course audio in a background service from a static playlist through one shared static
 * MediaPlayer, accepting commands from start intents (the MSG extra), notification button
 * broadcasts and a destroy broadcast. playMusic picks a local copy of the file or a caching proxy
 * URL and prepares it asynchronously. PreparedListener then starts playback, seeks, refreshes the
 * notification and starts a one-second Timer. Each tick is posted to a Handler that saves progress
 * per course and reports it to the listener. Completion advances to the next course, wrapping to
 * the first; setPlayList must be filled before a PLAY command, because position indexes into
 * playList.
 */
package cn.dortanor.module.weke.service;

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

import cn.priraren.framework.util.AppUtils;
import cn.dortanor.commonlib.notification.NotificationUtils;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.HttpProxyCacheUtil;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.weke.IPlayProgress;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.WekeCommon;
import cn.dortanor.module.weke.activity.WekePlayActivity;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.story.util.ToolUtils;
import cn.dortanor.module.weke.util.WekeXlog;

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

public class PlayerService extends Service implements MediaPlayer.OnCompletionListener, CacheListener {
	/**
	 * Static, so the static accessors and every service instance share one list; setPlayList
	 * refills it in place.
	 */
	private static List<Course> playList = new ArrayList<>();
	/**
	 * Index into playList, set from the POSITION extra and advanced by next(); the accessors only
	 * read it after checking it against the list size.
	 */
	private static int position = 0;

	/**
	 * Receives a progress callback about once a second, but only while the player is actually
	 * playing.
	 */
	private static IPlayProgress playProgressListener;
	/**
	 * Static so isPlayering can query it without a service instance; onCreate recreates it and
	 * onDestroy releases it and sets it to null.
	 */
	public static MediaPlayer mMediaPlayer = null; // 媒体播放器对象
	/**
	 * Final data source passed to setDataSource, either a local absolute path or a proxy URL.
	 */
	private String PLAY_MUSIC_PATH = "";
	/**
	 * Outer service reference, used by AudioReceiver as the Context for logging calls.
	 */
	private PlayerService playerService = this;
	private final String TAG = PlayerService.class.getSimpleName();

	// 通知的播放/暂停的id
	public static final int BUTTON_PALY_ID = 2;
	// 通知的上一首id
	public static final int BUTTON_PREV_ID = 1;
	// 通知的下一首
	public static final int BUTTON_NEXT_ID = 3;
	// 清除通知
	public static final int BUTTON_CLEAN = 4;
	/**
	 * Extra key holding the button id; AudioReceiver reads it with default 0, and 0 matches no
	 * case.
	 */
	public static final String INTENT_BUTTONID_TAG = "wekeActionButtonId";


	private final int UPDATE_VIDEO_SEEKBAR = 0;
	private Timer timer;
	/**
	 * A no-argument Handler binds to the Looper of the thread creating the service, the main
	 * thread. Timer ticks, which run on the Timer's own thread, are handed here before they touch
	 * the player or the listener.
	 */
	private Handler videoHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case UPDATE_VIDEO_SEEKBAR:
					if (null == mMediaPlayer) {
						return;
					}
					// A paused player produces no update, so the saved progress keeps the last
					// value written while playing.
					if (mMediaPlayer.isPlaying()) {
						//得到当前播放视频的总长度
						int total = mMediaPlayer.getDuration();
						//当前播放视频的位置
						int progress = mMediaPlayer.getCurrentPosition();

						if (null != playProgressListener) {
							Log.e(TAG, "音频播放进度: " + progress + ": total" + total);
							// onPrepared reads this saved value to resume. For example, a tick at
							// 65000 ms stores 65000 for this course id.
							SharePrefUtil.getInstance().saveWekePlayProgress(playList.get(position).getCourseId(), progress);
							playProgressListener.audioPlayProgress(playList.get(position).getCourseId(), progress, total);
						}
					}
					break;
			}
		}
	};

	/**
	 * Position is not reset here; the next PLAY command supplies it.
	 */
	public static void setPlayList(List<Course> list) {
		playList.clear();
		playList.addAll(list);
	}

	public static void setPlayProgressListener(IPlayProgress l) {
		playProgressListener = l;
	}

	public static boolean isPlayering() {
		if (null != mMediaPlayer) {
			return mMediaPlayer.isPlaying();
		}
		return false;
	}

	/**
	 * Returns null when the list is empty or position is past its end.
	 */
	public static String getCurrentPlay() {
		if (null != playList && playList.size() > 0) {
			if (position < playList.size()) {
				return playList.get(position).getCourseId();
			}
		}
		return null;
	}

	public static Course getCurrentCoures() {
		if (null != playList && playList.size() > 0) {
			if (position < playList.size()) {
				return playList.get(position);
			}
		}
		return null;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The service is only started, never bound, so no binder is offered.
		return null;
	}

	@Override
	public void onCreate() { // 当服务被首次建立的时候会调用这个方法
		super.onCreate();
		// Releases any player left in the static field by an earlier instance before creating a
		// fresh one.
		if (null != mMediaPlayer) {
			mMediaPlayer.reset();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		timer = new Timer();

		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setOnCompletionListener(this);
		// Returning true from the error listener marks the error as handled, so MediaPlayer does
		// not also call onCompletion and the playlist does not advance on a failure.
		mMediaPlayer.setOnErrorListener(new PlayErrorListener());
		regReceiver();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (null == intent) {
			// A null intent comes from a system restart; 0 is START_STICKY_COMPATIBILITY.
			return 0;
		}
		int msg = intent.getIntExtra("MSG", 0);
		if (msg == WekeCommon.PLAY_MSG) { // 播放
			// 从指定位置开始播放
			position = intent.getIntExtra("POSITION", 0);
			start();
		} else if (msg == WekeCommon.PAUSE_MSG) { // 暂停
			pause();
			WekeXlog.getInstance().wekePause(this, getCurrentCoures().getCourseId(), courseType(getCurrentCoures()));
		} else if (msg == WekeCommon.CONTINUE_MSG) { // 继续
			continues();
			WekeXlog.getInstance().wekeResume(this, getCurrentCoures().getCourseId(), courseType(getCurrentCoures()));
		} else if (msg == WekeCommon.PROGRESS_CHANGE) { // 调整进度
			// The time in milliseconds; changeProgres reloads the whole source and starts from
			// this time rather than seeking the running player.
			int current = intent.getIntExtra("progress", 0);
			changeProgres(current);
		}
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Passes time 0, so onPrepared resumes from the saved progress instead of an explicit time.
	 */
	private void start() {
		if (null != playList && playList.size() > 0) {
			if (null != playList && playList.size() > 0) {
				if (position < playList.size()) {
					playMusic(playList.get(position), 0);
				}
			}
		}
	}

	private void pause() {
		if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
			mMediaPlayer.pause();
		}
		// Redrawn after pausing so the notification button shows the play icon.
		showButtonNotify(playList.get(position));
		BroadcastUtils.sendBroadcast(PlayerService.this, ReceiverCommon.WEKE_PLAY_AUDIO_STATE_ACTION, null);

	}

	/**
	 * 停止当前播放
	 */
	private void stop() {
		if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
			mMediaPlayer.stop();
		}
		showButtonNotify(playList.get(position));
		BroadcastUtils.sendBroadcast(PlayerService.this, ReceiverCommon.WEKE_PLAY_AUDIO_STATE_ACTION, null);
	}

	/**
	 * Resumes by reloading the course through start(); onPrepared then seeks to the progress saved
	 * while it was playing, so playback restarts near the pause point.
	 */
	private void continues() {
		if (null != mMediaPlayer && !mMediaPlayer.isPlaying()) {
			start();
			BroadcastUtils.sendBroadcast(PlayerService.this, ReceiverCommon.WEKE_PLAY_AUDIO_STATE_ACTION, null);
		}
	}

	private void next() {
		// Wraps around: with 3 courses, position 2 becomes 0, otherwise position goes up by one.
		if (position == playList.size() - 1) {
			position = 0;
		} else {
			position++;
		}
		// Announces the new index as a string before playback starts.
		BroadcastUtils.sendBroadcastValue(this, ReceiverCommon.WEKE_PLAY_AUDIO_NEXT_ACTION, "WEKE_POSITION", String.valueOf(position));
		start();
	}


	private void changeProgres(int progress) {
		if (null != playList && playList.size() > 0) {
			playMusic(playList.get(position), progress);
		}
	}

	/**
	 * 播放类型 1免费试用，2购买内容，3企业号
	 */
	private int courseType(Course course) {
		// The enterprise flag overrides price. Otherwise a price parsing to 0 (such as "0.00")
		// gives 1, a bought course gives 2, and a paid, unbought course gives 0.
		if (SharePrefUtil.getInstance().getIsOpenBisWeke(this)) {
			return 3;
		} else {
			if (0 == Double.parseDouble(course.getPrice())) {
				return 1;
			} else if (course.getIsBuy() == 1) {
				return 2;
			}
			return 0;
		}
	}

	/**
	 * 判断是否可以播放音频
	 */
	private boolean changeIsPlay(Course course) {
		// Uses the same three conditions as courseType's nonzero results, so a course plays
		// exactly when courseType is not 0. A price that is not numeric makes parseDouble throw
		// NumberFormatException.
		if ((0 == Double.parseDouble(course.getPrice())) || (course.getIsBuy() == 1) || (SharePrefUtil.getInstance().getIsOpenBisWeke(this))) {
			return true;
		}
		return false;
	}

	/**
	 * 播放课程音频，优先使用本地文件，否则通过缓存代理播放网络地址；time大于0时从该位置开始播放。
	 */
	public void playMusic(Course course, int time) {
		if (!changeIsPlay(course)) {
			// A locked course is skipped silently and the player is left as it was.
			return;
		}
		try {
			// Reset returns a used player to the idle state, which setDataSource requires.
			mMediaPlayer.reset();
			String sdlPath = getPlayMusicPath(course.getFilePath());
			PLAY_MUSIC_PATH = sdlPath;
			// A remote address is streamed through HttpProxyCacheServer's local proxy URL, which
			// caches the file while playing; the registered listener is onCacheAvailable.
			if (!ImageUtil.isNativeImagePath(sdlPath)) {
				HttpProxyCacheServer proxy = HttpProxyCacheUtil.getProxy();
				proxy.registerCacheListener(this, sdlPath);
				String proxyUrl = proxy.getProxyUrl(sdlPath);
				sdlPath = proxyUrl;
			}
			PLAY_MUSIC_PATH = sdlPath;
			// Only a fresh play (time 0) is logged as a play event; a seek from PROGRESS_CHANGE is
			// not logged.
			if (time <= 0) {
				WekeXlog.getInstance().wekePlay(this, getCurrentCoures().getCourseId(), courseType(getCurrentCoures()));
			}
			mMediaPlayer.setDataSource(PLAY_MUSIC_PATH);
			mMediaPlayer.prepareAsync();
			// Prepared callbacks are delivered on this thread's Looper, so setting the listener
			// right after prepareAsync still registers it before the callback can run.
			mMediaPlayer.setOnPreparedListener(new PreparedListener(time));
			// Sent while the source is still preparing, before playback starts.
			BroadcastUtils.sendBroadcast(PlayerService.this, ReceiverCommon.WEKE_PLAY_AUDIO_STATE_ACTION, null);

		} catch (IOException e) {

		}
	}

	/**
	 * Logs, pauses, stops the ticker and removes the notification; it neither stops the service
	 * nor releases the player.
	 */
	public void finishService() {
		WekeXlog.getInstance().wekePause(this, getCurrentCoures().getCourseId(), courseType(getCurrentCoures()));
		pause();
		stopThread();
		clearNotification();
	}

	private void stopThread() {
		if (null != timer) {
			timer.cancel();
			// A cancelled Timer cannot schedule again, so the field is nulled and onPrepared
			// builds a new one.
			timer.purge();
			timer = null;
		}
	}

	@Override
	public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
	}

	private final class PlayErrorListener implements MediaPlayer.OnErrorListener {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			return true;
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Stops ticks for the finished course, logs a normal end, then continues with the next
		// course, wrapping to the first.
		stopThread();
		WekeXlog.getInstance().wekeNormalEnd(this, getCurrentCoures().getCourseId(), courseType(getCurrentCoures()));
		next();
	}

	private final class PreparedListener implements MediaPlayer.OnPreparedListener {
		/**
		 * Start time in ms carried from playMusic into the prepared callback.
		 */
		private int currentTime;

		public PreparedListener(int currentTime) {
			this.currentTime = currentTime;
		}

		@Override
		public void onPrepared(MediaPlayer mp) {
			// An explicit time (from PROGRESS_CHANGE) always wins over saved progress.
			if (currentTime > 0) {
				mMediaPlayer.start();
				mMediaPlayer.seekTo(currentTime);
			} else {
				int progress = SharePrefUtil.getInstance().getWekePlayProgress(getCurrentPlay());
				mMediaPlayer.start();
				// Resumes saved progress unless it is within 2 s of the end. With duration 300000,
				// a saved 299000 leaves 1000, so play starts at 0; a saved 120000 seeks to 120000.
				if (mMediaPlayer.getDuration() - progress > 2000) {
					mMediaPlayer.seekTo(progress);
				}
			}
			showButtonNotify(playList.get(position));
			BroadcastUtils.sendBroadcast(PlayerService.this, ReceiverCommon.WEKE_PLAY_AUDIO_STATE_ACTION, null);
			// Cancelling first ensures only one ticker runs, even when a course is prepared again
			// without completing.
			stopThread();
			timer = new Timer();
			timer.schedule(new MyTimerTask(), 0, 1000);
		}
	}

	public void showButtonNotify(Course info) {
		if (info == null) return;
		Intent notificationIntent = new Intent(this, WekePlayActivity.class);
		notificationIntent.putExtra("specialId", info.getSpecialId());
		notificationIntent.putExtra("courseId", info.getCourseId());
		notificationIntent.putExtra("isFrom", true);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// A random request code keeps this content PendingIntent distinct from earlier ones.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, UUID.randomUUID().hashCode(), notificationIntent, 0);

		//自定义Notification背景
		RemoteViews rv = new RemoteViews(getPackageName(), R.layout.weke_layout_notification_view);

		//加载图片取最新的
		if (TextUtils.isEmpty(info.getFilePath())) {
			// With no file path the error icon is shown; otherwise the cover comes from Fresco's
			// disk cache and may be null when not cached.
			rv.setImageViewResource(R.id.custom_song_icon, R.mipmap.story_loading_error);
		} else {
			Bitmap bitmap = getImageBitmap(info.getImgurl());
			rv.setImageViewBitmap(R.id.custom_song_icon, bitmap);
		}
		//更新notification的相关控件
		rv.setTextViewText(R.id.tv_custom_song_name, info.getName());

		//应用版本号
		int appVersioCode = AppUtils.getAppVersioCode();
		// Version codes up to 9 hide the control buttons entirely.
		if (appVersioCode <= 9) {
			//隐藏控制按钮
			rv.setViewVisibility(R.id.ll_custom_button, View.GONE);
		} else {
			rv.setViewVisibility(R.id.ll_custom_button, View.VISIBLE);
			// Shows the pause icon while playing and the play icon otherwise.
			if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
				rv.setImageViewResource(R.id.btn_custom_play, R.mipmap.story_play_pause_lock_btn);
			} else {
				rv.setImageViewResource(R.id.btn_custom_play, R.mipmap.story_play_ing_lock_btn);
			}
		}
		//隐藏上一首
		rv.setViewVisibility(R.id.btn_custom_prev, View.GONE);

		//按钮的点击事件 -->申明当前的Action
		Intent buttonIntent = new Intent(ReceiverCommon.WEKE_NOTIFICATION_ACTION_BUTTON);
		//上一首按钮 --> 广播
		buttonIntent.putExtra(INTENT_BUTTONID_TAG, BUTTON_PREV_ID);
		//PendingIntent.getBroadcast(context, requestCode, intent, flags) 获得一个PendingIntent对象
		PendingIntent intent_prev = PendingIntent.getBroadcast(this, BUTTON_PREV_ID, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// The listener stays bound even though the button is hidden.
		rv.setOnClickPendingIntent(R.id.btn_custom_prev, intent_prev);

		//播放/暂停  按钮 --> 广播
		buttonIntent.putExtra(INTENT_BUTTONID_TAG, BUTTON_PALY_ID);
		// The same Intent is reused with a new extra each time. A distinct request code per button
		// gives a separate PendingIntent, so FLAG_UPDATE_CURRENT does not overwrite the other
		// buttons' ids.
		PendingIntent intent_paly = PendingIntent.getBroadcast(this, BUTTON_PALY_ID, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		rv.setOnClickPendingIntent(R.id.btn_custom_play, intent_paly);


		//下一首按钮
		buttonIntent.putExtra(INTENT_BUTTONID_TAG, BUTTON_NEXT_ID);
		PendingIntent intentNext = PendingIntent.getBroadcast(this, BUTTON_NEXT_ID, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		rv.setOnClickPendingIntent(R.id.btn_custom_next, intentNext);

		buttonIntent.putExtra(INTENT_BUTTONID_TAG, BUTTON_CLEAN);
		PendingIntent intentClean = PendingIntent.getBroadcast(this, BUTTON_CLEAN, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		rv.setOnClickPendingIntent(R.id.clean, intentClean);

		// A fixed notification id, so each call replaces the previous notification instead of
		// adding one.
		NotificationUtils.getInstance(this).sendPlayNotification(769, this, pendingIntent, rv);

	}

	//取消消息
	private void clearNotification() {
		NotificationUtils.getInstance(this).cancelNotification(this);
	}

	//从Fresco缓存读取图片
	private Bitmap getImageBitmap(String url) {

		//取出缓存数据
		String frescoPath = ImageUtil.frescoImageCachePath(url);
		// Returns null when the cached file does not exist.
		try {
			//获取bitmap
			return BitmapFactory.decodeStream(new FileInputStream(frescoPath));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	//每秒刷新一次界面信息
	private class MyTimerTask extends TimerTask {
		@Override
		public void run() {
			// Runs on the Timer thread and only posts a message; all work happens in videoHandler.
			videoHandler.sendEmptyMessage(UPDATE_VIDEO_SEEKBAR);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != mMediaPlayer) {
			// Pausing before release updates the notification and broadcasts the state while the
			// player is still valid.
			pause();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}
		WekeXlog.getInstance().wekePause(this, getCurrentCoures().getCourseId(), courseType(getCurrentCoures()));
		stopThread();
		unRegReceiver();
	}

	/*
	* 注册广播接收者
	* */
	private WekeReceiver wekeReceiver;
	private AudioReceiver audioReceiver;

	private void regReceiver() {
		wekeReceiver = new WekeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ReceiverCommon.WEKE_PLAY_SERVICE_DESTROY);
		// The destroy request arrives through BroadcastUtils' own registration.
		BroadcastUtils.registerReceiver(this, wekeReceiver, filter);

		//自定义的action
		audioReceiver = new AudioReceiver();
		IntentFilter audioIntentFilter = new IntentFilter();
		audioIntentFilter.addAction(ReceiverCommon.WEKE_NOTIFICATION_ACTION_BUTTON);
		// Notification buttons fire system PendingIntent broadcasts, so this receiver is
		// registered on the Context directly.
		registerReceiver(audioReceiver, audioIntentFilter);
	}

	private void unRegReceiver() {
		// Must pair with regReceiver from onCreate, since both receivers are created there.
		unregisterReceiver(audioReceiver);
		BroadcastUtils.unregisterReceiver(this, wekeReceiver);
	}

	public class WekeReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(ReceiverCommon.WEKE_PLAY_SERVICE_DESTROY)) {
				finishService();
			}
		}
	}

	/**
	 * 自定义广播
	 */
	private class AudioReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ReceiverCommon.WEKE_NOTIFICATION_ACTION_BUTTON.equals(action)) {
				int buttonId = intent.getIntExtra(INTENT_BUTTONID_TAG, 0);
				switch (buttonId) {
					case BUTTON_PREV_ID: {
						Log.d(TAG, "上一曲");
						break;
					}
					case BUTTON_PALY_ID: {
						Log.d(TAG, "播放/暂停");
						// Toggles on the current state, logging the pause or resume before acting.
						if (mMediaPlayer.isPlaying()) {
							WekeXlog.getInstance().wekePause(playerService, getCurrentCoures().getCourseId(), courseType(getCurrentCoures()));
							pause();
						} else {
							WekeXlog.getInstance().wekeResume(playerService, getCurrentCoures().getCourseId(), courseType(getCurrentCoures()));
							continues();
						}
						break;
					}
					case BUTTON_CLEAN: {
						Log.d(TAG, "清除");
						finishService();
						break;
					}
					case BUTTON_NEXT_ID: {
						Log.d(TAG, "下一曲");
						// Logs the end of the course before the current position, then advances.
						nextEndXlog();
						next();
						break;
					}
				}

			}
		}
	}

	private String getPlayMusicPath(String filePath) {
		String sdlPath = filePath;
		// Prefers a downloaded copy at the path ToolUtils derives from the file path, and falls
		// back to the original value when it does not exist.
		File dirs = new File(ToolUtils.getGllAudioPath(filePath));
		if (dirs.exists()) {
			sdlPath = dirs.getAbsolutePath();
		}
		return sdlPath;
	}

	/**
	 * 上一曲结束xlog
	 */
	private void nextEndXlog() {
		// Looks one course back with wraparound: with 3 courses, position 0 gives index 2 and
		// position 2 gives index 1.
		int in = position == 0 ? playList.size() : position;
		in--;
		Course course = null;
		if (playList.size() != 0) {
			course = playList.get(in);
		}
		if (course != null) {
			WekeXlog.getInstance().wekeNextEnd(this, course.getCourseId(), courseType(course));
		}
	}

}
