/*
 * Shows a player panel above the keyguard for the story the play service is currently playing, and
 * closes itself at start if playback is paused or no story is playing. Play, previous and next
 * taps do not drive the player directly; each sends an intent to the music service with a message
 * code and, where needed, a list position. A receiver registered in onCreate and removed in
 * onDestroy refreshes the button, seek bar and title from service broadcasts. A fast rightward
 * swipe dismisses the screen, and the back key does nothing.
 */
package cn.dortanor.ybt.story.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.evrovik.framework.util.NetworkProber;
import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.story.entity.Story;
import cn.dortanor.ybt.story.service.GllPlayService;
import cn.dortanor.ybt.story.util.ToolUtils;
import cn.evrovik.framework.util.SharePrefUtil;

import java.io.File;

// 锁屏界面
public class LockScreenActivity extends BaseActivity implements View.OnClickListener{
	private Button playBtn,playLast,playNext;
	private SeekBar seekBar;
	private TextView storyName;
	CircleImageView imageView;
	
	/**
	 * Last progress from a MUSIC_CURRENT broadcast, or -1 when the extra is absent.
	 */
	private int currentTime;
	private int duration;	
	PlayerReciver playerReceiver;
	private Story story;
	
	/**
	 * Raw screen X at touch down and at the latest move, used to measure how far a swipe has gone.
	 */
	private float xDown, xMove;	
	private VelocityTracker mVelocityTracker;
	/**
	 * Minimum rightward drag in pixels before a swipe can dismiss the screen.
	 */
	private static final int XDISTANCE_MIN = 300; 
	/**
	 * Minimum horizontal speed in pixels per second, matching the 1000 ms unit used in
	 * getScrollVelocity.
	 */
	private static final int XSPEED_MIN = 200; 
	/**
	 * Index into GllPlayService.playList taken from the latest UPDATE_ACTION broadcast.
	 */
	private int listPosition;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets this window appear over the lock screen and dismiss a non-secure keyguard.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
		                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		setContentView(R.layout.activity_lock_screen);
		// Read before initValue, which uses story to decide whether to stay open.
		story = GllPlayService.getPlayingStory();
		
		initView();
		initEvent();
		initValue();
		
		// Registered last because the receiver writes to views that initView must find first.
		registerReciver();
	}
	@Override
	public void setContentView() {}
	@Override
	public void bindController() {}
	@Override
	public void initDatas() {}
	@Override
	public void setListener() {}
	
	@Override
	public void setDatas() {		
	}
	
	private void initView(){
		playBtn=(Button) findViewById(R.id.play_btn);
		playLast=(Button) findViewById(R.id.play_last);
		playNext=(Button) findViewById(R.id.play_next);
		seekBar=(SeekBar) findViewById(R.id.seekBar);
		storyName=(TextView) findViewById(R.id.story_name);
		imageView=(CircleImageView) findViewById(R.id.cover_iv);
	}
	
	private void initValue() {
		// Also rerun when an UPDATE_ACTION broadcast arrives, so a track change while paused
		// closes the screen.
		if(!GllPlayService.isPause && story != null){
			storyName.setText(story.getName());
			imageView.setImageUrl(story.getImgurl(), R.drawable.ic_gll_play_cover_default_image, R.drawable.ic_gll_play_cover_default_image);
		}else{
			finish();
		}
	}
	
	private void initEvent(){
		playBtn.setOnClickListener(this);
		playLast.setOnClickListener(this);
		playNext.setOnClickListener(this);
	}
	
	private void registerReciver(){
		playerReceiver=new PlayerReciver();
		IntentFilter filter=new IntentFilter();  
        filter.addAction("com.app.gululu.app.UPDATE_ACTION");  
        filter.addAction("com.app.gululu.app.MUSIC_CURRENT");  
        filter.addAction("com.app.gululu.app.MUSIC_DURATION");
        filter.addAction("com.app.gululu.app.UPDATE_NOW_PLAY_ACTION");
        // DOWN_OVER and TIMING_SETTING have no branch in the receiver, so they only refresh the
        // play button.
        filter.addAction("com.app.gululu.app.DOWN_OVER");  
        filter.addAction("com.app.gululu.app.TIMING_SETTING");
        registerReceiver(playerReceiver, filter);
	}
	
	/**
	 * Shows the play icon while paused and the pause icon while playing; the receiver calls this
	 * for every broadcast.
	 */
	public void updateControl(){
		if(GllPlayService.isPause){					
			playBtn.setBackgroundResource(R.drawable.ic_gll_play_ing_btn);
		}else{				
			playBtn.setBackgroundResource(R.drawable.ic_gll_play_pause_btn);
		}
	}
	
	private class PlayerReciver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// Runs before the action checks so the button follows the service state for any
			// received action.
			updateControl();
			String action=intent.getAction();
			if(action.equals("com.app.gululu.app.MUSIC_CURRENT")){
				currentTime=intent.getIntExtra("currentTime", -1);
				// Progress uses the same units as the max set from the MUSIC_DURATION broadcast.
				seekBar.setProgress(currentTime);				
			}else if(action.equals("com.app.gululu.app.MUSIC_DURATION")){
				if(intent.getStringExtra("msg").equals("show")){
				}else if(intent.getStringExtra("msg").equals("dismiss")){
				}
				int duration = intent.getIntExtra("duration", -1);
				seekBar.setMax(duration);
			}else if(action.equals("com.app.gululu.app.UPDATE_ACTION")){
				listPosition=intent.getIntExtra("current", -1);
				story=GllPlayService.playList.get(listPosition);
				initValue();
			}else if(action.equals("com.app.gululu.app.UPDATE_NOW_PLAY_ACTION")){
				// setDatas is empty in this class, so only the story field changes here.
				story = GllPlayService.getPlayingStory();
				setDatas();
			}				
		}
	}
	
	private void playNext(){
		Intent intent2 = new Intent();
		int listPosition;
		// Wraps around: with 5 stories, next from index 4 is 0.
		if(GllPlayService.currentPlay == GllPlayService.playList.size() - 1){
			listPosition = 0;
		}else {
			listPosition = GllPlayService.currentPlay + 1;
		}
		intent2.setAction("com.ybt.gululu.MUSIC_SERVICE");
		intent2.putExtra("listPosition", listPosition);
		intent2.putExtra("MSG", ToolUtils.NEXT_MSG);
		// Makes the service intent explicit to this app, which Android 5.0 and later require for
		// startService.
		intent2.setPackage(getPackageName());
		startService(intent2);
	}
	
	private void playPre(){	
		int listPosition;	
		Intent intent2 = new Intent();	
		// Wraps around: with 5 stories, previous from index 0 is 4.
		if(GllPlayService.currentPlay == 0){
			listPosition = GllPlayService.playList.size() - 1;
		}else {
			listPosition = GllPlayService.currentPlay-1;
		}		
		intent2.setAction("com.ybt.gululu.MUSIC_SERVICE");
		intent2.putExtra("listPosition", listPosition);
		intent2.putExtra("MSG", ToolUtils.PRIVIOUS_MSG);
		intent2.setPackage(getPackageName());
		startService(intent2);
	}

	private void play() {		
		boolean storeSwitch = SharePrefUtil.getStorePlaySwitch(activity);
		// An empty name is used when no story is playing.
		String filename = ToolUtils.getCacheFileName(GllPlayService.getPlayingStory() == null ? "" 
				: GllPlayService.getPlayingStory().getAudiourl());
		File f = new File(ToolUtils.getTempPath(), filename);		
		// When the audio is not cached, the device is not on Wi-Fi, and neither network play nor
		// the store switch is on, a PLAY_MSG with the current position is sent; otherwise the tap
		// toggles pause and continue.
		if(!f.exists() && !NetworkProber.isWifi(activity) && !YBTAppliction.isNetworkPlay && !storeSwitch){
			Intent intent2 = new Intent();
			intent2.setAction("com.ybt.gululu.MUSIC_SERVICE");
			intent2.putExtra("MSG", ToolUtils.PLAY_MSG);
			intent2.putExtra("listPosition", GllPlayService.currentPlay);
			intent2.setPackage(getPackageName());
			startService(intent2);
		}else {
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.play_btn:
			play();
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
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event, including the first down, is added so velocity is ready on move.
		createVelocityTracker(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			xDown = event.getRawX();
			break;
		case MotionEvent.ACTION_MOVE:
			xMove = event.getRawX();
			// Positive only for rightward drags, so leftward swipes never dismiss.
			int distanceX = (int) (xMove - xDown);
			int xSpeed = getScrollVelocity();			
			// For example, a 350 px drag at 800 px/s finishes; the same drag at 150 px/s does not.
			if (distanceX > XDISTANCE_MIN && xSpeed > XSPEED_MIN) {
				finish();
				overridePendingTransition(0,android.R.anim.slide_out_right);
			}
			break;
		case MotionEvent.ACTION_UP:
			// Released on up; the next event obtains a fresh tracker through
			// createVelocityTracker.
			recycleVelocityTracker();
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}
	
	private void createVelocityTracker(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
	}

	private void recycleVelocityTracker() {
		mVelocityTracker.recycle();
		mVelocityTracker = null;
	}

	private int getScrollVelocity() {
		mVelocityTracker.computeCurrentVelocity(1000); // 初始化速率的单位
		int velocity = (int) mVelocityTracker.getXVelocity();
		// Absolute value gives speed only; direction is checked through distanceX.
		return Math.abs(velocity);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(playerReceiver);
	}
	@Override
	public void onBackPressed() {}
}
