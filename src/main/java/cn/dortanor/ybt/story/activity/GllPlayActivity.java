/*
 * Runs the playback screen for the story the player service is currently playing. It shows the
 * story's favorite, download, comment, loop-mode and sleep-timer state, and sends each button
 * press to the play or download service as an explicit-package intent. The play intents carry an
 * "MSG" command and often a "listPosition". A broadcast receiver updates progress, duration,
 * current story, download and timing state. That state is shared through static fields on
 * GllPlayService: playList, currentPlay, isPause, the loop status and the count-timer values.
 * fragmentList is created in setContentView and filled by initView, so setContentView must run
 * before bindController.
 */
package cn.dortanor.ybt.story.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.view.dialog.GllPlayModelDailog;
import cn.dortanor.ybt.view.dialog.GllStoreDownloadDialog;
import cn.dortanor.ybt.quxue.adapter.FragmentAda;
import cn.dortanor.ybt.share.GllStoryShare;
import cn.dortanor.ybt.story.db.GllStoryDbUtil;
import cn.dortanor.ybt.story.entity.Story;
import cn.dortanor.ybt.story.fragments.GllStoryCoverFragment;
import cn.dortanor.ybt.story.fragments.GllStoryDigestFragment;
import cn.dortanor.ybt.story.fragments.GllStoryTiningFragment;
import cn.dortanor.ybt.story.network.YBT_StoryCollectCreateRequest;
import cn.dortanor.ybt.story.network.YBT_StoryCollectCreateResult;
import cn.dortanor.ybt.story.network.YBT_StoryCollectDeleteRequest;
import cn.dortanor.ybt.story.network.YBT_StoryCollectDeleteResult;
import cn.dortanor.ybt.story.service.DownLoadService;
import cn.dortanor.ybt.story.service.GllPlayService;
import cn.dortanor.ybt.story.util.AlarmUtils;
import cn.dortanor.ybt.story.util.MediaUtils;
import cn.dortanor.ybt.story.util.ToolUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.module.story.util.XlogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GllPlayActivity extends BaseActivity implements View.OnClickListener{
	private TextView backBtn;
	private ImageView favoriteIcon;
	private TextView favoriteText;
	private LinearLayout favoriteBtn;
	private ImageView downloadIcon;
	private TextView downloadText;
	private LinearLayout downloadBtn;
	private ImageView shareIcon;
	private TextView shareText;
	private LinearLayout shareBtn;
	private ImageView commentIcon;
	private TextView commentText;
	private RelativeLayout commentBtn;
	private TextView commentNumText;
	private SeekBar seekBar;
	private TextView nowTime;
	private TextView countTime;
	private ImageView playTimingIcon;
	private TextView playTimingText;
	private LinearLayout playTimingBtn;
	private Button playBtn;
	private Button playLast;
	private Button playNext;
	private ImageView playTypeIcon;
	private TextView playTypeText;
	private LinearLayout playTypeBtn;
	
	/**
	 * Registered in registerReciver and unregistered in onDestroy; it drives all service-to-screen
	 * updates.
	 */
	PlayerReciver playerReceiver;
	
	/**
	 * currentTime and listPosition are copied from receiver broadcasts. The receiver reads
	 * duration into a local of the same name, so this field is not written.
	 */
	private int currentTime,duration,listPosition;
	
	private TextView storyName;
	
	/**
	 * Holds the pager pages in order: digest at index 0, cover at 1, timing at 2. The page
	 * indicator in stateLayout is matched to these indexes.
	 */
	List<Fragment> fragmentList;
	private ViewPager viewPager;
	private LinearLayout stateLayout;
	MyCountDownTimer mDdownTimer;

	/**
	 * The story this screen shows. It comes from GllPlayService.getPlayingStory() or the service
	 * play list, so it can be null when nothing is playing, which is why each story action checks
	 * it first.
	 */
	private Story story;

	/**
	 * Call ids passed with the favorite requests so onSuccessResult can tell the create reply from
	 * the delete reply.
	 */
	private static final int STORY_COLLECT_CARETE = 0;
	private static final int STORY_COLLECT_DELETE = 1;

    @Override
    public void setContentView() {
        fragmentList = new ArrayList<Fragment>();
        setContentView(R.layout.activity_gll_play);
		//标记播放页在前台并隐藏悬浮窗
		SharePreTableUtil.insertSharePre(this,"IS_GLLPLAY_TOP","1");
		// The "IS_GLLPLAY_TOP" flag is set to "1" here and to "0" in onDestroy, pairing with the
		// dismiss and show of the floating view in those same two places.
		GllPlayService.dismissFloatView();
		XlogUtils.getInstance().openPage(activity,XlogUtils.TAG_STORY,XlogUtils.STORY_PAGE_PLAY);
    }

    @Override
    public void bindController() {
        initView();
        registerReciver();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initDatas() {
		// initDatas only fills story when nothing set it earlier, falling back to whatever the
		// service is playing.
		if(story == null){
			story = GllPlayService.getPlayingStory();
		}
    }

	@Override
	public void setDatas() {
		if(story!=null){
			storyName.setText(story.getName());
			// The favorite button's tag mirrors the collected flag (0 or 1); favoriteMusic reads
			// the tag rather than the story to decide which way to toggle.
			if(story.getCollected()==0){
				favoriteIcon.setImageResource(R.drawable.ic_gll_favorite_normal);
				favoriteBtn.setTag(0);
				favoriteText.setText("收藏");
			}else{
				favoriteIcon.setImageResource(R.drawable.ic_gll_favorite_press);
				favoriteBtn.setTag(1);
				favoriteText.setText("已收藏");
			}
			// An empty count is treated as "0". A count of "150" shows "99+", "7" shows "7", and 0
			// hides the badge.
			int commentNum = Integer.parseInt(TextUtils.isEmpty(story.getCommentnum())?"0":story.getCommentnum());
			if(commentNum>0){
				commentNumText.setText(commentNum>99?"99+":story.getCommentnum());
				commentNumText.setVisibility(View.VISIBLE);
			}else{
				commentNumText.setText("");
				commentNumText.setVisibility(View.GONE);
			}
			// Download state from the local database: 2 means downloading, 1 means downloaded, and
			// any other value means not downloaded. The DOWN_OVER broadcast repeats this same
			// mapping.
			int downFlag = GllStoryDbUtil.getInstance().queryDownloadById(activity, story.getId());
			if(downFlag == 2){//下载中
				downloadText.setText("下载中");
			}else if(downFlag == 1){//已下载
				downloadText.setText("已下载");
			}else{
				downloadText.setText("下载");
			}
			// Any loop status other than single-story loop is forced to PLAY_LOOPING_ALL here, so
			// after setDatas the static status is always one of those two values.
			if(GllPlayService.PLAY_LOOPING_STATUS == GllPlayService.PLAY_LOOPING_ONE){
				playTypeIcon.setImageResource(R.drawable.ic_gll_play_type_one);
				playTypeText.setText("单曲播放");
			}else{//默认多文件播放
				GllPlayService.PLAY_LOOPING_STATUS = GllPlayService.PLAY_LOOPING_ALL;
				playTypeIcon.setImageResource(R.drawable.ic_gll_play_type_all);
				playTypeText.setText("顺序播放");
			}
		}

		playTimingType();
	}

	/**
	 * Looks up every view, routes all clicks to onClick, and hooks the seek bar and the service's
	 * cache-progress callback before building the pager.
	 */
	private void initView() {
		backBtn = (TextView) findViewById(R.id.back_btn);
	    stateLayout = (LinearLayout) findViewById(R.id.state_layout);
		viewPager = (ViewPager) findViewById(R.id.view_pager);

		favoriteIcon = (ImageView) findViewById(R.id.favorite_icon);
		favoriteText = (TextView) findViewById(R.id.favorite_text);
		favoriteBtn = (LinearLayout) findViewById(R.id.favorite_btn);

		downloadIcon = (ImageView) findViewById(R.id.download_icon);
		downloadText = (TextView) findViewById(R.id.download_text);
		downloadBtn = (LinearLayout) findViewById(R.id.download_btn);

		shareIcon = (ImageView) findViewById(R.id.share_icon);
		shareText = (TextView) findViewById(R.id.share_text);
		shareBtn = (LinearLayout) findViewById(R.id.share_btn);

		commentIcon = (ImageView) findViewById(R.id.comment_icon);
		commentText = (TextView) findViewById(R.id.comment_text);
		commentBtn = (RelativeLayout) findViewById(R.id.comment_btn);
		commentNumText = (TextView) findViewById(R.id.comment_num_text);
		
		seekBar = (SeekBar) findViewById(R.id.seekBar);
		nowTime = (TextView) findViewById(R.id.now_time);
		countTime = (TextView) findViewById(R.id.count_time);

		playTimingIcon = (ImageView) findViewById(R.id.play_timing_icon);
		playTimingText = (TextView) findViewById(R.id.play_timing_text);
		playTimingBtn = (LinearLayout) findViewById(R.id.play_timing_btn);

		playBtn = (Button) findViewById(R.id.play_btn);
		playLast = (Button) findViewById(R.id.play_last);
		playNext = (Button) findViewById(R.id.play_next);

		playTypeIcon = (ImageView) findViewById(R.id.play_type_icon);
		playTypeText = (TextView) findViewById(R.id.play_type_text);
		playTypeBtn = (LinearLayout) findViewById(R.id.play_type_btn);
		storyName = (TextView) findViewById(R.id.story_name);

		// Padding is cleared so the bar's track lines up with the time labels.
		seekBar.setPadding(0, 0, 0, 0);
		
		backBtn.setOnClickListener(this);
		playBtn.setOnClickListener(this);
		playLast.setOnClickListener(this);
		playNext.setOnClickListener(this);
		playTimingBtn.setOnClickListener(this);
		playTypeBtn.setOnClickListener(this);
		commentBtn.setOnClickListener(this);
		shareBtn.setOnClickListener(this);
		downloadBtn.setOnClickListener(this);
		favoriteBtn.setOnClickListener(this);

		seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
		// The service calls this listener with buffering progress, which is drawn as the seek
		// bar's secondary progress.
		GllPlayService.setOnCacheListener(onCacheListener);
		
		initFragments();
	}
	/**
	 * Builds the three pager pages and opens on index 1, the cover, with the indicator listener
	 * attached before the page is set.
	 */
	private void initFragments(){

		GllStoryDigestFragment digestFragment = new GllStoryDigestFragment();
		GllStoryCoverFragment coverFragment = new GllStoryCoverFragment();
		GllStoryTiningFragment tiningFragment = new GllStoryTiningFragment();

		fragmentList.add(digestFragment);
		fragmentList.add(coverFragment);
		fragmentList.add(tiningFragment);

		viewPager.setAdapter(new FragmentAda(getSupportFragmentManager(), fragmentList));

		viewPager.setOnPageChangeListener(new PlayPageChanerListener());
		viewPager.setCurrentItem(1);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		// Favorite, download and share need a story, so they do nothing when story is null;
		// toComment does its own null handling.
		case R.id.favorite_btn:
			if(story != null){
				favoriteMusic();
			}
			break;
		case R.id.download_btn:
			if(story != null){
				downloadMusic();
			}
			break;
		case R.id.share_btn:
			if(story != null){
				new GllStoryShare().share(activity, story);
			}
			break;
		case R.id.comment_btn:
			toComment();
			break;

		case R.id.play_timing_btn:
			showPlayTypeSettingDialog();
			break;
			
			case R.id.play_btn:
				play();
				break;
			case R.id.play_type_btn:
				playMode();
				break;
			case R.id.play_last:
				playPre();
				break;
			case R.id.play_next:
				playNext();
				break;
				
			default:
				break;
		}
	}
	
	/**
	 * Downloads at once on Wi-Fi, when the stored download switch is on, or when the audio is
	 * already cached in the temp path. Only mobile data with the switch off and no cache asks
	 * first through a dialog.
	 */
	private void downloadMusic() {
		boolean is = SharePrefUtil.getStoreDownloadSwitch(activity);
		String newFile = ToolUtils.getCacheFileName(story.getAudiourl());
		File file = new File(ToolUtils.getTempPath(), newFile);
		if(!NetworkProber.isWifi(activity) && !is && !file.exists()){//非wifi且没有本地缓存
			showPlayNetworkDownloadDialog();
		}else{
			downloadService();
		}
	}

	/**
	 * The story is queued on the service's static downList before the service starts, so the
	 * service sees it when it handles the intent.
	 */
	private void downloadService(){
		Intent intent = new Intent();
		DownLoadService.downList.add(story);

		intent.setAction("com.ybt.gululu.DOWN_SERVICE");
		intent.setPackage(getPackageName());
		startService(intent);
	}

	/**
	 * Toggles between the two loop modes shown in setDatas and updates the icon, label and toast
	 * to match.
	 */
	private void playMode() {
		if(GllPlayService.PLAY_LOOPING_STATUS != GllPlayService.PLAY_LOOPING_ONE){
			//文件循环改为单首循环
			GllPlayService.PLAY_LOOPING_STATUS = GllPlayService.PLAY_LOOPING_ONE;
			playTypeIcon.setImageResource(R.drawable.ic_gll_play_type_one);
			playTypeText.setText("单曲播放");
			alertCommonText("设定单曲循环完成");
		}else{
			//文件循环改为多首循环
			GllPlayService.PLAY_LOOPING_STATUS = GllPlayService.PLAY_LOOPING_ALL;
			playTypeIcon.setImageResource(R.drawable.ic_gll_play_type_all);
			playTypeText.setText("顺序播放");
			alertCommonText("设定顺序播放完成");
		}
	}
	
	/**
	 * Updates the UI and the story's collected flag at once, then sends the server request.
	 * onSuccessResult keeps or reverts the change depending on the result code. A missing tag
	 * counts as not collected.
	 */
	private void favoriteMusic() {
		int state = 0;
		if(favoriteBtn.getTag()!=null){
			state = (Integer) favoriteBtn.getTag();
		}
		if (0 == state) {//未收藏
			story.setCollected(1);
			favoriteBtn.setTag(1);
			favoriteIcon.setImageResource(R.drawable.ic_gll_favorite_press);
			favoriteText.setText("已收藏");
			// The tag was already set to 1 above, so a successful create reply does not need to
			// set it again.
			doStoryCareteCollectRequest(story.getId());

		} else if(1 == state){//已收藏
			story.setCollected(0);
			favoriteBtn.setTag(0);
			favoriteIcon.setImageResource(R.drawable.ic_gll_favorite_normal);
			favoriteText.setText("收藏");
			doStoryDeleteCollectRequest(story.getId());
		}
	}
	
	private void showPlayTypeSettingDialog() {
		final GllPlayModelDailog dialog = new GllPlayModelDailog(
				activity, R.style.popup_dialog_style);
		
		Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);  
        win.setWindowAnimations(R.style.AnimBottom);
        final WindowManager mWindowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);  
        win.setWindowManager(mWindowManager, null, null);  
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	
	/**
	 * Confirmation dialog for downloading over mobile data. Both buttons start the download and
	 * then dismiss.
	 */
	private void showPlayNetworkDownloadDialog() {
		final GllStoreDownloadDialog dialog = new GllStoreDownloadDialog(
				activity, R.style.popup_dialog_style);
		Window win = dialog.getWindow();
		win.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
		final WindowManager mWindowManager = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);
		win.setWindowManager(mWindowManager, null, null);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	
		dialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
				case R.id.normal_dialog_cancel:
					//取消
					SharePrefUtil.saveStoreDownloadSwitch(activity,true);
					// The cancel button also saves the download switch as on, so later downloads
					// skip this dialog; the done button downloads just this once.
					downloadService();
					break;
				case R.id.normal_dialog_done:
					downloadService();
					break;
				default:
					break;
				}
				dialog.dismiss();
			}
		});
		
	}
	

	private void playNext(){

		Intent intent = new Intent();
		// Wraps around the play list: with 5 stories and currentPlay 4, the next index is 0;
		// otherwise it is currentPlay + 1.
		int i = GllPlayService.currentPlay==GllPlayService.playList.size()-1?0:GllPlayService.currentPlay+1;
		intent.setAction("com.ybt.gululu.MUSIC_SERVICE");
		intent.putExtra("listPosition", i);
		intent.putExtra("MSG", ToolUtils.NEXT_MSG);
		intent.setPackage(getPackageName());
		startService(intent);
	}
	
	/**
	 * Restores the sleep-timer label from the stored type and start time. Types 1 to 3 are timed
	 * and count down live; types 4 to 6 count stories; 0 means off and cancels both the on-screen
	 * countdown and the alarm.
	 */
	private void playTimingType() {
		int type = SharePrefUtil.getGllPlayTimingType(activity);
		long startTime = SharePrefUtil.getGllPlayTimingTime(activity);
		// Values outside 0 to 6 match no case and leave the label as it was.
		switch (type) {
		case 0:
			playTimingText.setText("定时播放");
			if(mDdownTimer!=null){
				mDdownTimer.cancel();
			}
			
			AlarmUtils.cancleMusicTime(activity);
			break;
		case 1:
			// Each end time is the stored start plus minutes in milliseconds; for example, a start
			// at S with type 2 ends at S + 1,200,000.
			downTimer(startTime+10*60000);
			break;
		case 2:
			downTimer(startTime+20*60000);
			break;
		case 3:
			downTimer(startTime+40*60000);
			break;
		case 4:
			// Story-count limits of 3, 5 and 8 map to types 4, 5 and 6.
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
	
	private void playPre(){
		Intent intent = new Intent();
		// Wraps backwards: at index 0 it goes to the last story (size − 1); otherwise it uses
		// currentPlay − 1.
		int i = GllPlayService.currentPlay==0?GllPlayService.playList.size()-1:GllPlayService.currentPlay-1;
		intent.setAction("com.ybt.gululu.MUSIC_SERVICE");
		intent.putExtra("listPosition", i);
		intent.putExtra("MSG", ToolUtils.PRIVIOUS_MSG);
		intent.setPackage(getPackageName());
		startService(intent);
	}
	
	/**
	 * When nothing is cached, the device is not on Wi-Fi, the app-wide network-play flag is off
	 * and the stored play switch is off, it sends PLAY_MSG with the current index. In every other
	 * case it toggles by isPause: CONTINUE_MSG when paused, PAUSE_MSG when playing.
	 */
	private void play(){

		boolean is = SharePrefUtil.getStorePlaySwitch(activity);
		String newFile = ToolUtils.getCacheFileName(GllPlayService.getPlayingStory() == null ? "" : GllPlayService.getPlayingStory().getAudiourl());
		File file = new File(ToolUtils.getTempPath(), newFile);

		// A null playing story yields an empty audio url, so the cached-file check for that case
		// depends only on what getCacheFileName returns for "".
		if(!file.exists() && !NetworkProber.isWifi(activity) && !YBTAppliction.isNetworkPlay &&!is){
			//非wifi模式且关闭wifi播放，不播放
			Intent intent = new Intent();
			intent.setAction("com.ybt.gululu.MUSIC_SERVICE");
			intent.putExtra("MSG", ToolUtils.PLAY_MSG);
			intent.putExtra("listPosition", GllPlayService.currentPlay);
			intent.setPackage(getPackageName());
			startService(intent);
		}else{
			// The play button icon is not changed here; updateControl redraws it on the next
			// broadcast from the service.
			if(GllPlayService.isPause){
				Intent intent = new Intent();
				intent.setAction("com.ybt.gululu.MUSIC_SERVICE");
				intent.putExtra("MSG", ToolUtils.CONTINUE_MSG);
				intent.setPackage(getPackageName());
				startService(intent);
			}else{
				Intent intent = new Intent();
				intent.setAction("com.ybt.gululu.MUSIC_SERVICE");
				intent.putExtra("MSG", ToolUtils.PAUSE_MSG);
				intent.setPackage(getPackageName());
				startService(intent);
			}
		}
	}
	/**
	 * Sends a seek to the service in the same units the seek bar uses, which are the currentTime
	 * and duration values from the service broadcasts.
	 */
	public void audioTrackChange(int progress) {

			Intent intent = new Intent();
			intent.setAction("com.ybt.gululu.MUSIC_SERVICE");
			intent.putExtra("listPosition", GllPlayService.currentPlay);
			intent.putExtra("MSG", ToolUtils.PROGRESS_CHANGE);
			intent.putExtra("progress", progress);
			intent.setPackage(getPackageName());
			startService(intent);
	}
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
			// Only drags made by the user seek; setProgress calls from the receiver also fire this
			// callback, but with fromUser false. isPause is cleared because seeking is treated as
			// playing.
			if (fromUser) {// 判断是不是用户的touch事件引起的
				GllPlayService.isPause = false;
				audioTrackChange(progress);
			}
		}
	};
	
	/**
	 * Dispatches on the broadcast action. The play button is refreshed first on every broadcast so
	 * it tracks isPause whatever the message.
	 */
	private class PlayerReciver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// Runs before the action check, so even broadcasts for downloads or timing resync the
			// play/pause icon.
			updateControl();
			String action = intent.getAction();
			if(action.equals("com.app.gululu.app.MUSIC_CURRENT")){
				currentTime = intent.getIntExtra("currentTime", -1);
				nowTime.setText(MediaUtils.formatTime(currentTime));
				// Position and max come from the same service values, so the thumb tracks
				// playback; a missing extra gives -1.
				seekBar.setProgress(currentTime);
			}else if(action.equals("com.app.gululu.app.MUSIC_DURATION")){
				if(intent.getStringExtra("msg").equals("show")){

				}else if(intent.getStringExtra("msg").equals("dismiss")){

				}
				// This reads into a local, not the field of the same name. The broadcast must
				// carry a "msg" extra, because the code calls equals on it without a null check.
				int duration = intent.getIntExtra("duration", -1);
				seekBar.setMax(duration);
				countTime.setText(MediaUtils.formatTime(duration));
			}else if(action.equals("com.app.gululu.app.UPDATE_ACTION")){
				// "current" indexes GllPlayService.playList, and the story at that index becomes
				// this screen's story before the whole display is refreshed.
				listPosition = intent.getIntExtra("current", -1);
				story = GllPlayService.playList.get(listPosition);
				setDatas();
			}else if (action.equals("com.app.gululu.app.DOWN_OVER")) {//下载新故事通知
				String text = intent.getStringExtra("MESSAGE");
				alertToastText(text);
				int downFlag = story == null ? 0 : GllStoryDbUtil.getInstance().queryDownloadById(activity, story.getId());
				if(downFlag == 2){//下载中
					downloadText.setText("下载中");
				}else if(downFlag == 1){//已下载
					downloadText.setText("已下载");
				}else{
					downloadText.setText("下载");
				}
			}else if(action.equals("com.app.gululu.app.TIMING_SETTING")){
				// The timer is cancelled before playTimingType rebuilds it, so two countdowns
				// never run at once.
				int type = intent.getIntExtra("type",0);

				cancelDownTimer();
				playTimingType();
				// Setting a timer (type greater than 0) while paused goes through play(), which
				// resumes playback or sends PLAY_MSG under the mobile-data rules there.
				if(type>0&&GllPlayService.isPause){
					play();
				}
			}else if(action.equals("com.app.gululu.app.UPDATE_NOW_PLAY_ACTION")){
				story = GllPlayService.getPlayingStory();
				setDatas();
			}
		}
		
	}
	/**
	 * All six actions filtered here are handled in PlayerReciver.onReceive; an action added here
	 * needs a branch there too.
	 */
	private void registerReciver() {
		playerReceiver = new PlayerReciver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.app.gululu.app.UPDATE_ACTION");
		filter.addAction("com.app.gululu.app.MUSIC_CURRENT");
		filter.addAction("com.app.gululu.app.MUSIC_DURATION");
		filter.addAction("com.app.gululu.app.UPDATE_NOW_PLAY_ACTION");
		filter.addAction("com.app.gululu.app.DOWN_OVER");
		filter.addAction("com.app.gululu.app.TIMING_SETTING");
		registerReceiver(playerReceiver, filter);
	}

	/**
	 * Falls back to the service's playing story and opens the comment screen only when a story
	 * exists.
	 */
	private void toComment(){
		if(story == null){
			story = GllPlayService.getPlayingStory();
		}
		if(story == null){
			return;
		}
		Intent intent = new Intent(this,StoryCommentActivity.class);
		intent.putExtra("storyId",story.getId());
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// Undoes setContentView's flag and floating-view dismissal, and stops the countdown so it
		// does not write to views after this screen is gone.
		SharePreTableUtil.insertSharePre(this, "IS_GLLPLAY_TOP", "0");
		cancelDownTimer();
		GllPlayService.showFloatView();
		XlogUtils.getInstance().closePage(activity,XlogUtils.TAG_STORY,XlogUtils.STORY_PAGE_PLAY);
		super.onDestroy();
		// The receiver is unregistered here after super.onDestroy, which pairs with the
		// registration made in bindController.
		unregisterReceiver(playerReceiver);
	}
	
	/**
	 * Chooses the button image from isPause alone; it is called on every broadcast from the
	 * service.
	 */
	public void updateControl(){
		if(GllPlayService.isPause){
			playBtn.setBackgroundResource(R.drawable.ic_gll_play_ing_btn);
		}else{
			playBtn.setBackgroundResource(R.drawable.ic_gll_play_pause_btn);
		}
	}
	
	/***
	 * 重置倒计时
	 * @param endTime by系统时间毫秒数
	 */
	private void downTimer(long endTime){
		//结束时间毫秒数-系统当前毫秒数
		long time = endTime - System.currentTimeMillis();
		// The remaining time is the end time minus now. More than 2 seconds starts a countdown
		// with 100 ms ticks; for example, an end 5 minutes away gives 300,000 ms. Otherwise the
		// timer is treated as over, and both the label and the stored type are reset to off.
		cancelDownTimer();
		if(time > 2000){
			mDdownTimer = new MyCountDownTimer(time, 100);
			mDdownTimer.start();
		}else{
			playTimingText.setText("定时播放");
			SharePrefUtil.saveGllPlayTimingType(activity,0,0);
		}
	}
	
	private void cancelDownTimer(){
		if(mDdownTimer!=null){
			mDdownTimer.cancel();
		}
	}
	
	private class MyCountDownTimer extends CountDownTimer {
		
		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Each tick shows the remaining time as minutes:seconds.
			String str = computeRush(millisUntilFinished);
			playTimingText.setText(str);
		}

		/**
		 * When the countdown ends only the label resets; the stored type is left for
		 * playTimingType and downTimer to clear.
		 */
		@Override
		public void onFinish() {
			// 定时结束逻辑
			playTimingText.setText("定时播放");
		}
	}
	
	
	//通过数量设定进度
	private void tiningNum(int sum){
		// The remaining count is sum minus the service's START_COUNT: for example, sum 5 with
		// START_COUNT 2 shows "剩余3个". If the service is not in count mode, or START_COUNT has
		// passed sum, the timer is reset to off and saved that way.
		int num = GllPlayService.START_COUNT;
		if(sum>=num && GllPlayService.DEFINE_TIME_TYPE == GllPlayService.DEFINE_TIME_TYPE_COUNT){
			playTimingText.setText("剩余"+(sum-num)+"个");
		}else{
			playTimingText.setText("定时播放");
			SharePrefUtil.saveGllPlayTimingType(activity,0,0);
		}
	}
	
	/***
	 * 将毫秒数计算成 分:秒 字符串
	 */
	private String computeRush(long l){
		// The time is split into whole seconds and then minutes; for example, 90,000 ms becomes 90
		// seconds, which gives m 1 and s 30, shown as "01:30".
		long h;//单位小时
		long m;//单位分钟
		long s;//单位秒
		//将毫秒数变成秒数
		l = l / 1000;
		//如果剩余一个小时
		if(l > 3600){
			//计算出小时
			h = l / 3600;
			//计算出分钟
			if(l - 3600 * h > 60){
				// Minutes and seconds here are taken from what remains after whole hours are
				// removed.
				m = (l - 3600 * h) / 60;
				s = l - (3600 * h + 60 * m);
			}else{
				m = 0;
				s = l - 3600 * h;
			}
		}else if(l > 60){
			h = 0;
			m = l / 60;
			s = l - 60 * m;
		}else{
			h = 0;
			m = 0;
			s = l;
		}
		//拼接返回时钟字符串 
		String rush = StringFormat(m) + ":" + StringFormat(s);
		// The returned string holds only the minute and second fields.
		return rush;
	}
	
	
	
	/***
	 * 取两位 如果小于两位前面补0
	 */
	private static String StringFormat(long num){
		// Pads to two digits: 5 becomes "05" and 12 stays "12".
		return String.format("%02d", num);
	}
	/**
	 * Kept as a field so it can be passed to the static GllPlayService.setOnCacheListener; the
	 * null check covers calls made before initView has set seekBar.
	 */
	GllPlayService.OnCacheListener onCacheListener = new GllPlayService.OnCacheListener() {
		@Override
		public void getCacheProgress(int progress) {
			if(seekBar != null){
				seekBar.setSecondaryProgress(progress);
			}
		}
	};

	/**
	 * Posts through BaseActivity's SendRequets; the reply comes back to onSuccessResult with
	 * callid STORY_COLLECT_CARETE.
	 */
	private void doStoryCareteCollectRequest(String storyId){
		YBT_StoryCollectCreateRequest request = new YBT_StoryCollectCreateRequest(STORY_COLLECT_CARETE,storyId);
		SendRequets(request, "post", false);
	}

	private void doStoryDeleteCollectRequest(String storyId){
		YBT_StoryCollectDeleteRequest request = new YBT_StoryCollectDeleteRequest(STORY_COLLECT_DELETE,storyId);
		SendRequets(request, "post", false);
	}

	/**
	 * Confirms or rolls back the favorite change made in favoriteMusic. A resultCode of 1 keeps
	 * the new state and saves it to the local database; any other code restores the earlier state,
	 * including the button tag.
	 */
	@Override
	public void onSuccessResult(HttpResultBase hb) {
		// Routes by the call id given when the request was built; replies with other ids are
		// ignored here.
		if(hb.getCallid() == STORY_COLLECT_CARETE ){
			YBT_StoryCollectCreateResult re = (YBT_StoryCollectCreateResult)hb;
			if(1 == re.datas.resultCode){
				story.setCollected(1);
				favoriteIcon.setImageResource(R.drawable.ic_gll_favorite_press);
				GllStoryDbUtil.updateStoryFav(activity, story.getId(), 1);
				favoriteText.setText("已收藏");
			}else{
				// A failed create puts everything back to not collected, so the next tap tries to
				// collect again.
				story.setCollected(0);
				favoriteBtn.setTag(0);
				favoriteIcon.setImageResource(R.drawable.ic_gll_favorite_normal);
				favoriteText.setText("收藏");
			}
		}else if(hb.getCallid() == STORY_COLLECT_DELETE){
			YBT_StoryCollectDeleteResult re = (YBT_StoryCollectDeleteResult)hb;
			if(1 == re.datas.resultCode){
				story.setCollected(0);
				favoriteIcon.setImageResource(R.drawable.ic_gll_favorite_normal);
				GllStoryDbUtil.updateStoryFav(activity, story.getId(), 0);
				favoriteText.setText("收藏");
			}else{
				story.setCollected(1);
				// A failed delete puts everything back to collected, so the next tap tries to
				// remove it again.
				favoriteBtn.setTag(1);
				favoriteIcon.setImageResource(R.drawable.ic_gll_favorite_press);
				favoriteText.setText("已收藏");
			}
		}
	}

	@Override
	public void onFailResult(HttpResultBase hb) {
		super.onFailResult(hb);
	}

	@Override
	public void onStartResult(int callid, Object handle) {
		super.onStartResult(callid, handle);
	}

	@Override
	public void onStopResult(int callid, Object handle) {
		super.onStopResult(callid, handle);
	}

	private class PlayPageChanerListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Highlights the indicator child whose index equals the selected page and clears the
			// others; every child of stateLayout is cast to ImageView, so the layout must hold
			// only image views.
			if(stateLayout != null){
				int count =	stateLayout.getChildCount();
				for(int i = 0; i < count; i++){
					ImageView iv = (ImageView)stateLayout.getChildAt(i);
					if(i == position){
						iv.setImageResource(R.drawable.ic_gll_play_status_press);
					}else{
						iv.setImageResource(R.drawable.ic_gll_play_status_normal);
					}
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}
}
