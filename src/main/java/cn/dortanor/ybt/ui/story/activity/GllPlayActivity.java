/*
 * Shows the story that the playback service is playing and lets the user control it. The screen
 * takes the current story from GllPlayService, fills the cover, title, series, favourite, comment
 * and download views in setDatas, and sends every play, pause, skip and seek command to the
 * service as a startService intent carrying a MSG code. The service answers through broadcasts
 * caught by PlayerReciver, which update the progress bar, duration and play button, and on a track
 * change reload the story and call setDatas again. Favourite changes go out as network requests
 * whose call ids route the replies in onSuccessResult, with favoriteBtn's tag holding the 0/1
 * collected state between them. The sleep-timer label is driven by a type and start time kept in
 * shared preferences, and is shown either as a CountDownTimer countdown or as a count of stories
 * left.
 */
package cn.dortanor.ybt.ui.story.activity;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.NetworkProber;
import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.commonlib.view.dialog.ShareDialog;
import cn.dortanor.ybt.ui.main.network.YBT_NetBaseEntityResult;
import cn.dortanor.ybt.ui.story.db.StoryDbUtil;
import cn.dortanor.ybt.ui.story.dialog.GllPlayDigestDialog;
import cn.dortanor.ybt.ui.story.dialog.GllPlayQueDialog;
import cn.dortanor.ybt.ui.story.entity.AllStory;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryCollectRequest;
import cn.dortanor.ybt.ui.story.service.DownloadCommon;
import cn.dortanor.ybt.ui.story.service.GllPlayService;
import cn.dortanor.ybt.ui.story.util.AlarmUtils;
import cn.dortanor.ybt.ui.story.util.StoryUtil;
import cn.dortanor.ybt.ui.story.util.ToolUtils;
import cn.dortanor.ybt.story.util.MediaUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.module.story.util.XlogUtils;
import cn.dortanor.ybt.share.GllStoryShare;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.dialog.GllPlayModelDailog;
import cn.dortanor.ybt.view.dialog.GllStoreDownloadDialog;

import com.gyf.immersionbar.ImmersionBar;

public class GllPlayActivity extends BaseActivity {
	@BindView(R.id.play_list_btn)
	LinearLayout playListBtn;
	@BindView(R.id.series_iv)
	RoundImageView seriesIv;
	@BindView(R.id.ser_name_tv)
	TextView serNameTv;
	@BindView(R.id.series_layout)
	LinearLayout seriesLayout;
	@BindView(R.id.ser_text_tv)
	TextView serTextTv;
	@BindView(R.id.cover_iv)
	CircleImageView coverIv;
	@BindView(R.id.title_view)
	TitleBarView titleView;
	@BindView(R.id.now_time)
	TextView nowTime;
	@BindView(R.id.seekBar)
	SeekBar seekBar;
	@BindView(R.id.count_time)
	TextView countTime;
	@BindView(R.id.comment_icon)
	ImageView commentIcon;
	@BindView(R.id.favorite_icon)
	ImageView favoriteIcon;

	@BindView(R.id.download_icon)
	ImageView downloadIcon;
	@BindView(R.id.comment_text)
	TextView commentText;
	@BindView(R.id.favorite_text)
	TextView favoriteText;
	@BindView(R.id.play_timing_icon)
	ImageView playTimingIcon;
	@BindView(R.id.download_text)
	TextView downloadText;
	@BindView(R.id.play_timing_text)
	TextView playTimingText;
	@BindView(R.id.play_last)
	Button playLast;
	@BindView(R.id.play_btn)
	Button playBtn;
	@BindView(R.id.play_next)
	Button playNext;
	@BindView(R.id.play_timing_btn)
	LinearLayout playTimingBtn;
	@BindView(R.id.download_btn)
	LinearLayout downloadBtn;
	@BindView(R.id.comment_btn)
	RelativeLayout commentBtn;
	@BindView(R.id.favorite_btn)
	LinearLayout favoriteBtn;
	@BindView(R.id.comment_num_text)
	TextView commentNumText;
	@BindView(R.id.digest_btn)
	LinearLayout digestBtn;
	/**
	 * Created in registerReciver, registered there for six actions, and unregistered in onDestroy.
	 */
	PlayerReciver playerReceiver;// 播放消息接收器
	/**
	 * Filled from GllPlayService.getPlayingStory() in initDatas and replaced on UPDATE_ACTION and
	 * UPDATE_NOW_PLAY_ACTION broadcasts; if it is still null at onResume the activity finishes.
	 */
	private AllStory story;
	/**
	 * Set from MUSIC_CURRENT broadcasts, and -1 when the extra is absent.
	 */
	private int currentTime;// 当前歌曲的播放时间
	private int duration;// 当前歌曲的总时长
	/**
	 * Index into GllPlayService.playList, taken from the UPDATE_ACTION broadcast's current extra.
	 */
	private int listPosition;// 播放歌曲在playList中的位置

	@Override
	public void setContentView() {
		setContentView(R.layout.activity_gll_play);
		// Marks this page as on top with "1"; onDestroy writes "0" back under the same key.
		SharePreTableUtil.insertSharePre(this, "IS_GLLPLAY_TOP", "1");
		XlogUtils.getInstance().openPage(activity, XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_PLAY);
	}

	@Override
	public void bindController() {
		initView();
		registerReciver();
	}

	@Override
	public void setListener() {
		titleView.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleView.setRightClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Share has nothing to send until a story is loaded.
				if (null != story) {
					ShareDialog shareDialog = new ShareDialog();
					shareDialog.setData((new GllStoryShare()).share(activity, story));
					shareDialog.show(getSupportFragmentManager(), "share_dialog");
				}
			}
		});
	}

	@Override
	protected void initImmersionBar() {
		ImmersionBar.with(this).titleBar(titleView).init();
	}

	@Override
	public void initDatas() {
		if (story == null) {
			// Only fetched when no story is set yet, so a story already replaced by a broadcast is
			// kept.
			story = GllPlayService.getPlayingStory();
		}
	}

	@Override
	public void setDatas() {
		if (story != null) {
			//显示系列故事信息
			if (!TextUtils.isEmpty(story.getSeriesId())) {
				// The series block is shown only when the story belongs to a series, which lets
				// intentSeriesInfo pass a non-empty series id.
				seriesIv.setConnersImageUrl(story.getSeriesLogo(), 16f, 0f, 0f, 16f, R.mipmap.ic_placeholder_image);
				serNameTv.setText(story.getSeriesName());
				serTextTv.setText(story.getSeriesSentence());
				seriesLayout.setVisibility(View.VISIBLE);
			} else {
				seriesLayout.setVisibility(View.GONE);
			}

			//显示故事图片
			coverIv.setImageUrl(story.getImgurl());
			titleView.setTitleText(story.getName());

			// The favourite button's tag mirrors getCollected() as 0 or 1; favoriteMusic reads
			// this tag to decide whether to add or remove the favourite.
			if (story.getCollected() == 0) {
				favoriteIcon.setImageResource(R.drawable.ic_gll_favorite_normal);
				favoriteBtn.setTag(0);
				favoriteText.setText("收藏");
			} else {
				favoriteIcon.setImageResource(R.drawable.ic_gll_favorite_press);
				favoriteBtn.setTag(1);
				favoriteText.setText("已收藏");
			}

			// An empty comment count counts as 0. Example: "150" parses to 150 and shows "99+",
			// "7" shows "7", and "0" hides the badge.
			int commentNum = Integer.parseInt(TextUtils.isEmpty(story.getCommentnum()) ? "0" : story.getCommentnum());
			if (commentNum > 0) {
				commentNumText.setText(commentNum > 99 ? "99+" : story.getCommentnum());
				commentNumText.setVisibility(View.VISIBLE);
			} else {
				commentNumText.setText("");
				commentNumText.setVisibility(View.GONE);
			}

			// Both progress layers restart at 0 for the newly shown story; MUSIC_CURRENT
			// broadcasts and the cache listener fill them in again.
			seekBar.setSecondaryProgress(0);
			seekBar.setProgress(0);

			intiDownFlag();
		}

		// 刷新定时播放显示和封面动画
		playTimingType();
		// Runs even when there is no story, so the cover animation still follows the service's
		// pause state.
		updateControlImage();
    }

	private void initView() {
		seekBar.setPadding(0, 0, 0, 0);
		seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
		// The service passes cache progress for a URL to this listener, and getCacheProgress
		// matches that URL against the shown story.
		GllPlayService.setOnCacheListener(onCacheListener);
	}

	ObjectAnimator animator;

	/**
	 * Spins the cover while the service plays and stops it while paused. The animator is built
	 * once and reused: 720° over 36 000 ms with a linear interpolator is a steady 20° per second,
	 * repeated forever. end() leaves the cover at 720°, which looks upright, so a later start()
	 * turns on from the same pose.
	 */
	public void updateControlImage() {
		if (GllPlayService.isPause) {
			if (animator != null) {
				animator.end();
			}
		} else {
			if (animator == null) {
				animator = ObjectAnimator.ofFloat(coverIv, "rotation", 0f, 720f);
				animator.setInterpolator(new LinearInterpolator());
				animator.setRepeatCount(ObjectAnimator.INFINITE);
				animator.setDuration(36000l);

			}
			// Without this guard, each setDatas call would restart the spin from 0°.
			if (!animator.isStarted()) {
				animator.start();
			}

		}
	}

	/**
	 * Maps the stored download state of the current story. State 2 shows 下载中 and keeps the button
	 * enabled, 1 shows 已下载 and disables it, and any other value shows 下载. It needs story to be
	 * non-null, and it runs from setDatas and again when a download-success broadcast names this
	 * story.
	 */
	private void intiDownFlag() {
		int downState = StoryDbUtil.getInstance().queryDownloadById(story.getDataId());
		if (downState == 2) {
			downloadText.setText("下载中");
			downloadIcon.setImageResource(R.drawable.ic_gll_download_normal);
			downloadBtn.setEnabled(true);
		} else if (downState == 1) {
			downloadText.setText("已下载");
			downloadIcon.setImageResource(R.drawable.ic_gll_download_press);
			downloadBtn.setEnabled(false);
		} else {
			downloadText.setText("下载");
			downloadIcon.setImageResource(R.drawable.ic_gll_download_normal);
			downloadBtn.setEnabled(true);
		}
	}

	@OnClick({R.id.series_layout, R.id.favorite_btn,
			R.id.comment_btn, R.id.play_timing_btn, R.id.play_list_btn, R.id.play_btn,
			R.id.play_last, R.id.play_next, R.id.download_btn, R.id.digest_btn})
	public void onViewClicked(View view) {
		// Each click id maps to one helper; favourite is the only case checked against a null
		// story.
		switch (view.getId()) {
			case R.id.series_layout:
				intentSeriesInfo();
				break;
			case R.id.comment_btn:
				// 评论
				toComment();
				break;
			case R.id.favorite_btn:
				// 收藏
				if (story != null) {
					favoriteMusic();
				}
				break;
			case R.id.play_timing_btn:
				// 定时
				showPlayTypeSettingDialog();
				break;
			case R.id.play_list_btn:
				// 播放列表
				showPlayQueueDialog();
				break;
			case R.id.play_btn:
				// 播放
				play();
				break;
			case R.id.play_last:
				// 上一首
				playPre();
				break;
			case R.id.play_next:
				// 下一首
				playNext();
				break;
			case R.id.download_btn:
				// 下载
				downloadMusic();
				break;
			case R.id.digest_btn:
				//摘要
				showDigestDialog(story.getDigest());
				break;
		}
	}

	private void intentSeriesInfo() {
		Intent intent = new Intent(activity, StorySeriesInfoActivity.class);
		intent.putExtra("id", story.getSeriesId());
		startActivity(intent);
	}

	private void downloadMusic() {
		// Downloads at once on Wi-Fi, or when the user chose earlier not to be asked again;
		// otherwise showPlayNetworkDownloadDialog asks first.
		boolean storeDownloadSwitch = SharePrefUtil.getStoreDownloadSwitch(activity);
		if (NetworkProber.isWifi(activity) || storeDownloadSwitch) {
			downloadService();
		} else {
			showPlayNetworkDownloadDialog();
		}
	}

	private void downloadService() {
		StoryUtil.addDownload(activity, story);
	}

	private void favoriteMusic() {
		// Tag 0, or no tag, means not collected, so the default sends a create request, while tag
		// 1 sends a delete. The tag only changes in setDatas and onSuccessResult, so the button
		// keeps showing the old state until the reply arrives.
		int flag = 0;
		if (favoriteBtn.getTag() != null) {
			flag = (int) favoriteBtn.getTag();
		}

		if (flag == 0) {
			//收藏
			doStoryCareteCollectRequest(story.getDataId());
		} else if (1 == flag) {
			//删除收藏
			doStoryDeleteCollectRequest(story.getDataId());
		}
	}

	private void showPlayTypeSettingDialog() {
		GllPlayModelDailog dailog = new GllPlayModelDailog(activity, R.style.popup_dialog_style);
		Window window = dailog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.AnimBottom);
		window.setWindowManager((WindowManager) activity.getSystemService(activity.WINDOW_SERVICE), null, null);
		dailog.setCanceledOnTouchOutside(true);
		dailog.show();
	}

	private void showPlayNetworkDownloadDialog() {
		final GllStoreDownloadDialog dialog = new GllStoreDownloadDialog(activity, R.style.popup_dialog_style);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		window.setWindowManager((WindowManager) activity.getSystemService(activity.WINDOW_SERVICE), null, null);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// Every button closes the dialog after its own case has run.
		dialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					// close_btn starts no download.
					case R.id.close_btn:

						break;
					// normal_dialog_cancel stores the switch as true, so later taps off Wi-Fi skip
					// this dialog, and it still starts the download.
					case R.id.normal_dialog_cancel:
						//以后不再提醒了
						SharePrefUtil.saveStoreDownloadSwitch(activity, true);
						downloadService();

						break;
					case R.id.normal_dialog_done:
						//开始下载
						downloadService();
						break;
				}

				dialog.dismiss();
			}
		});
	}

	private void showPlayQueueDialog() {
		final GllPlayQueDialog dialog = new GllPlayQueDialog(activity, R.style.popup_dialog_style);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowManager((WindowManager) activity.getSystemService(activity.WINDOW_SERVICE), null, null);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the sort button reacts, by reloading the dialog's list, and the dialog
				// stays open.
				switch (v.getId()) {
					case R.id.play_sort_btn:
						dialog.initData();
						break;
				}
			}
		});
	}

	private void showDigestDialog(String text) {
		final GllPlayDigestDialog dialog = new GllPlayDigestDialog(activity, R.style.popup_dialog_style);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowManager((WindowManager) activity.getSystemService(activity.WINDOW_SERVICE), null, null);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.initData(text);
	}

	private void playNext() {
		Intent _intent = new Intent();
		int nextPosition;
		// Wraps from the last entry to the first. Example: with 5 stories and currentPlay 4,
		// position 0 is sent; with currentPlay 2, position 3 is sent.
		if (GllPlayService.currentPlay == GllPlayService.playList.size() - 1) {
			nextPosition = 0;//播放第一首
		} else {
			nextPosition = GllPlayService.currentPlay + 1;//播放下一首
		}
		_intent.setAction("com.ybt.gululu.MUSIC_SERVICE");
		_intent.putExtra("listPosition", nextPosition);
		_intent.putExtra("MSG", ToolUtils.NEXT_MSG);// 下一首
		// setPackage limits the service action to this app, which makes the intent explicit as
		// startService requires on newer Android.
		_intent.setPackage(getPackageName());
		startService(_intent);
	}

	private void playPre() {
		Intent _intent = new Intent();
		int preListNumber;
		// The position sent is preListNumber - 1, so index 0 wraps to size - 1. Example: with 5
		// stories, currentPlay 0 sends 4 and currentPlay 3 sends 2.
		if (GllPlayService.currentPlay == 0) {
			preListNumber = GllPlayService.playList.size();// 播放列表的最后一首歌
		} else {
			preListNumber = GllPlayService.currentPlay;
		}

		_intent.setAction("com.ybt.gululu.MUSIC_SERVICE");
		_intent.putExtra("listPosition", preListNumber - 1);
		_intent.putExtra("MSG", ToolUtils.PRIVIOUS_MSG);// 上一首
		_intent.setPackage(getPackageName());
		startService(_intent);
	}

	private void play() {
		// Reads the service's static pause flag: when paused it sends CONTINUE_MSG, and when
		// playing it sends PAUSE_MSG. The button image is changed later by updateControl, when the
		// service's next broadcast arrives.
		if (GllPlayService.isPause) {
			Intent _intent = new Intent();
			_intent.setAction("com.ybt.gululu.MUSIC_SERVICE");
			_intent.putExtra("MSG", ToolUtils.CONTINUE_MSG);// 继续播放
			_intent.setPackage(getPackageName());
			startService(_intent);
		} else {
			Intent _intent = new Intent();
			_intent.setAction("com.ybt.gululu.MUSIC_SERVICE");
			_intent.putExtra("MSG", ToolUtils.PAUSE_MSG);// 暂停
			_intent.setPackage(getPackageName());
			startService(_intent);
		}
	}

	/**
	 * 根据进度条拖动的进度来更改音乐的播放进度
	 */
	SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
		                              boolean fromUser) {
			// Only user drags reach the service. setProgress calls from MUSIC_CURRENT also fire
			// this callback, but with fromUser false, so they do not loop back. Each step of a
			// drag sends its own PROGRESS_CHANGE intent, and the pause flag is cleared first so
			// that a seek counts as playing.
			if (fromUser) {
				GllPlayService.isPause = false;
				audioTrackChange(progress);
			}
		}
	};

	/**
	 * Progress is in the same units as the service's time values, because seekBar's max is the
	 * broadcast duration and its progress is the broadcast currentTime.
	 */
	public void audioTrackChange(int progress) {
		Intent _intent = new Intent();
		_intent.setAction("com.ybt.gululu.MUSIC_SERVICE");
		// The current index goes along, so the seek stays within the same story.
		_intent.putExtra("listPosition", GllPlayService.currentPlay);
		_intent.putExtra("MSG", ToolUtils.PROGRESS_CHANGE);// 更新播放进度
		_intent.putExtra("progress", progress);
		_intent.setPackage(getPackageName());
		startService(_intent);
	}

	private void registerReciver() {
		// 播放消息的接收器
		playerReceiver = new PlayerReciver();
		// The four playback actions, the download-success action and the timing action all go to
		// one receiver.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.app.gululu.app.UPDATE_ACTION");
		filter.addAction("com.app.gululu.app.MUSIC_CURRENT");
		filter.addAction("com.app.gululu.app.MUSIC_DURATION");
		filter.addAction("com.app.gululu.app.UPDATE_NOW_PLAY_ACTION");
		filter.addAction(DownloadCommon.Receiver.SUCCESS);
		filter.addAction("com.app.gululu.app.TIMING_SETTING");
		registerReceiver(playerReceiver, filter);
	}

	/**
	 * 内部类 播放消息接收器
	 *
	 */
	private class PlayerReciver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// 每次都更新暂停和播放的按钮
			updateControl();
			// updateControl runs first for every action, so the play button follows isPause even
			// for download or timing broadcasts.
			String action = intent.getAction();
			if (action.equals("com.app.gululu.app.MUSIC_CURRENT")) {
				// 通知当前进度
				currentTime = intent.getIntExtra("currentTime", -1);
				// Label and bar take the same value, so the time shown and the thumb position stay
				// in step.
				nowTime.setText(MediaUtils.formatTime(currentTime));
				seekBar.setProgress(currentTime);
			} else if (action.equals("com.app.gululu.app.MUSIC_DURATION")) {
				if (intent.getStringExtra("msg").equals("show")) {

				} else if (intent.getStringExtra("msg").equals("dismiss")) {

				}
				// 通知音乐总时长
				int duration = intent.getIntExtra("duration", -1);
				// Setting max to the duration lets currentTime values map straight to progress.
				seekBar.setMax(duration);
				countTime.setText(MediaUtils.formatTime(duration));
			} else if (action.equals("com.app.gululu.app.UPDATE_ACTION")) {
				// 通知列表位置
				listPosition = intent.getIntExtra("current", -1);
				// listPosition must be a valid index, and the story comes from the service's list
				// rather than from the intent.
				story = GllPlayService.playList.get(listPosition);
				setDatas();
			} else if (action.equals(DownloadCommon.Receiver.SUCCESS)) {
				// Only a finished download of the shown story refreshes the button and shows the
				// toast.
				if (intent.getStringExtra("taskId").equals(story.getDataId())) {
					intiDownFlag();
					alertToastText("下载完成");
				}
			} else if (action.equals("com.app.gululu.app.TIMING_SETTING")) {
				int timeType = intent.getIntExtra("type", 0);
				// Any running countdown and music alarm are cancelled before the new setting is
				// read, so only one timer runs.
				cancelDownTimer();
				playTimingType();

				// Setting a timer while paused resumes playback through play(); type 0 leaves the
				// play state as it is.
				if ((timeType > 0) && (GllPlayService.isPause)) {
					play();
				}
			} else if (action.equals("com.app.gululu.app.UPDATE_NOW_PLAY_ACTION")) {
				// Re-reads the playing story from the service instead of using an index.
				story = GllPlayService.getPlayingStory();
				setDatas();
			}
		}
	}

	private void toComment() {
		// Falls back to the service's playing story when none is set yet.
		if (story == null) {
			story = GllPlayService.getPlayingStory();
		}
		Intent intent = new Intent(this, StoryCommentActivity.class);
		intent.putExtra("storyId", story.getDataId());
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// With no playing story there is nothing to show, so the screen closes.
		if (story == null) {
			finish();
		}

	}

	@Override
	protected void onDestroy() {
		// Clears the on-top flag that setContentView set.
		SharePreTableUtil.insertSharePre(this, "IS_GLLPLAY_TOP", "0");
		XlogUtils.getInstance().closePage(activity, XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_PLAY);
		super.onDestroy();
		// 解绑广播接收器
		unregisterReceiver(playerReceiver);
	}

	/**
	 * 根据当前播放状态更新播放或暂停按钮
	 */
	public void updateControl() {
		// Called first for every broadcast in PlayerReciver; the image shows the action a tap
		// would perform.
		if (GllPlayService.isPause) {
			// 如果是暂停的话更换播放按钮，代表点击后继续播放
			playBtn.setBackgroundResource(R.drawable.ic_gll_play_ing_btn);
		} else {
			// 如果是播放的话更换成暂停按钮，代表点击后暂停播放
			playBtn.setBackgroundResource(R.drawable.ic_gll_play_pause_btn);
		}


	}

	// 显示定时播放
	private void playTimingType() {
		// Type and start time come from shared preferences. Types 1–3 count down to the start time
		// plus 10, 20 or 40 minutes, types 4–6 show the stories left against limits 3, 5 and 8,
		// and type 0 shows the default label. Cancelling first keeps a single countdown, and it
		// also cancels the AlarmUtils music alarm.
		int timeType = SharePrefUtil.getGllPlayTimingType(activity);
		long time = SharePrefUtil.getGllPlayTimingTime(activity);
		cancelDownTimer();
		switch (timeType) {
			case 0:
				playTimingText.setText("定时播放");
				break;
			case 1:
				// Example: a timing saved at time T with type 1 ends at T + 600 000 ms.
				downTimer(time + 10 * 60 * 1000);
				break;
			case 2:
				downTimer(time + 20 * 60 * 1000);
				break;

			case 3:
				downTimer(time + 40 * 60 * 1000);
				break;
			case 4:
				tiningNum(3);
				break;
			case 5:
				tiningNum(5);
				break;
			case 6:
				tiningNum(8);
				break;
		}
	}

    /**
     * 收藏故事请求
     *
     * @param dataId
     */
    private void doStoryCareteCollectRequest(String dataId) {
        // Call id STORY_COLLECT_CARETE routes the reply to the create branch of onSuccessResult.
        YBT_GetStoryCollectRequest request = new YBT_GetStoryCollectRequest(STORY_COLLECT_CARETE,"1","1", dataId);
        SendRequets(request, "post", false);
    }

    /**
     * 删除宝贝收藏的故事
     *
     * @param dataId
     */
    private void doStoryDeleteCollectRequest(String dataId) {
        // Call id STORY_COLLECT_DELETE routes the reply to the delete branch of onSuccessResult.
        YBT_GetStoryCollectRequest request = new YBT_GetStoryCollectRequest(STORY_COLLECT_DELETE,"2","1", dataId);
        SendRequets(request, "post", false);
    }

	private static final int STORY_COLLECT_CARETE = 0;
	private static final int STORY_COLLECT_DELETE = 1;

	@Override
	public void onSuccessResult(HttpResultBase result) {

		// Replies are told apart only by call id. A resultCode of 1 applies the new state and
		// writes it through StoryDbUtil. Any other code puts the story and view back to the state
		// before the tap, with no database write.
		if (result.getCallid() == STORY_COLLECT_CARETE) {
			//收藏故事
			YBT_NetBaseEntityResult _result = (YBT_NetBaseEntityResult) result;
			if (1 == _result.datas.resultCode) {
				story.setCollected(1);
				favoriteBtn.setTag(1);
				favoriteIcon.setImageResource(R.drawable.ic_gll_favorite_press);
				StoryDbUtil.updateStoryFav(story.getDataId(),1);
				favoriteText.setText("已收藏");
			} else {
				story.setCollected(0);
				favoriteBtn.setTag(0);
				favoriteIcon.setImageResource(R.drawable.ic_gll_favorite_normal);
				favoriteText.setText("收藏");
			}
		} else if (result.getCallid() == STORY_COLLECT_DELETE) {
			//删除收藏
			YBT_NetBaseEntityResult _result = (YBT_NetBaseEntityResult) result;
			if (1 == _result.datas.resultCode) {
				story.setCollected(0);
				favoriteBtn.setTag(0);
				favoriteIcon.setImageResource(R.drawable.ic_gll_favorite_normal);
				StoryDbUtil.updateStoryFav(story.getDataId(),0);
				favoriteText.setText("收藏");
			} else {
				story.setCollected(1);
				favoriteBtn.setTag(1);
				favoriteIcon.setImageResource(R.drawable.ic_gll_favorite_press);
				favoriteText.setText("已收藏");
			}
		}

    }

	@Override
	public void onFailResult(HttpResultBase result) {
		super.onFailResult(result);
	}

	@Override
	public void onStartResult(int callId, Object obj) {
		super.onStartResult(callId, obj);

		// Warns at the start of any request when no network is available.
		if (!NetworkProber.isNetworkAvailable(getApplicationContext())) {
			alertCommonText("网络连接不可用，请检查您的网络设置");
		}
	}

	@Override
	public void onStopResult(int callId, Object obj) {
		super.onStopResult(callId, obj);
	}

	/**
	 * Holds at most one countdown; cancelDownTimer stops it before a new one is made.
	 */
	MyCountDownTimer mDdownTimer;

	private class MyCountDownTimer extends CountDownTimer {

		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long _l) {
			// Called about every 100 ms with the time left, which computeRush turns into minutes
			// and seconds.
			String time = computeRush(_l);
			playTimingText.setText(time);
		}

		@Override
		public void onFinish() {
			// The label returns to its default, then the service is told that the timer ran out.
			playTimingText.setText("定时播放");
			GllPlayService.timeFinish();
		}
	}


	private void downTimer(long time) {

		// Time left until the stored end. Example: an end 7 minutes ahead gives 420 000 ms and
		// starts a countdown; 2 000 ms or less, including an end already passed, clears the stored
		// timing to type 0 instead.
		long min = (time - System.currentTimeMillis());
		if (min > 2000) {
			mDdownTimer = new MyCountDownTimer(min, 100);
			mDdownTimer.start();
		} else {
			playTimingText.setText("定时播放");
			SharePrefUtil.saveGllPlayTimingType(activity, 0, 0);
		}

	}

	private void cancelDownTimer() {
		if (null != mDdownTimer) {
			mDdownTimer.cancel();
		}
		AlarmUtils.cancleMusicTime(activity);
	}

	/**
	 * Shows the stories left only while the service is in count mode (DEFINE_TIME_TYPE_COUNT) and the
	 * limit is not yet reached. With a limit of 5 and START_COUNT 2 it shows "剩余3个". In every
	 * other case the stored timing is cleared.
	 */
	private void tiningNum(int limit) {
		if (limit >= GllPlayService.START_COUNT && GllPlayService.DEFINE_TIME_TYPE == GllPlayService.DEFINE_TIME_TYPE_COUNT) {
			playTimingText.setText("剩余" + (limit - GllPlayService.START_COUNT) + "个");
		} else {
			playTimingText.setText("定时播放");
			SharePrefUtil.saveGllPlayTimingType(activity, 0, 0);
		}

	}

	/**
	 * Turns milliseconds into a minutes:seconds string and drops fractions of a second. Example:
	 * 125 900 ms is 125 s, which gives minute 2 and seconds 5, so "02:05". Above an hour, the
	 * whole-hour part is taken off before minutes are worked out and is not part of the string.
	 */
	private String computeRush(long millis) {
		millis = millis / 1000;  // 总秒数
		long hour = 0, minute = 0, seconds = 0; // 整小时部分的秒数、分钟数、秒数
		if (millis > 3600) { // 大于1小时的时间
			hour = millis / 3600 * 3600;  // 整小时部分的秒数
			seconds = millis - hour;      // 还剩多少秒，是不足一小时的
			if (seconds > 60) { // 剩余的秒数大于一分
				minute = seconds / 60;
				seconds = seconds - minute * 60; // 剩余不足一分的秒数
			}
		} else if (millis > 60) {
			minute = millis / 60;
			seconds = millis - minute * 60;

		} else {
			seconds = millis;
		}
		return StringFormat(minute) + ":" + StringFormat(seconds);
	}

	private static String StringFormat(long data) {
		// Pads to at least two digits, so 5 becomes "05"; values above 99 keep all their digits.
		return String.format("%02d", data);
	}

	GllPlayService.OnCacheListener onCacheListener = new GllPlayService.OnCacheListener() {
		@Override
		public void getCacheProgress(String url, int progress) {
			Log.e(TAG, "getCacheProgress: " + progress);
			// Cache updates for other URLs, or ones that arrive with no story or view, are
			// ignored.
			if (seekBar != null && story != null && url.equals(story.getAudiourl())) {
				seekBar.setSecondaryProgress(progress);
			}
		}
	};

}
