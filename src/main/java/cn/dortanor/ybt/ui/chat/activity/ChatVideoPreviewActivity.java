/*
 * Previews a recorded video whose path arrives in the "videoPath" extra, then returns the user's
 * choice to the caller as a result Intent that carries the path and a "state" extra (0 to
 * re-record, 1 to send). Playback begins only after the player reports it is prepared: onPrepared
 * sets the seek bar range to the duration and checks the play checkbox. That checkbox's listener
 * is the single place that starts or pauses playback and creates or cancels the Timer. While it
 * runs, the Timer posts to videoHandler every 10 ms, which copies the playback position into the
 * seek bar, and onProgressChanged renders it as mm:ss. Sending while off Wi-Fi first asks for
 * confirmation and shows the file size.
 */
package cn.dortanor.ybt.ui.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.evrovik.framework.util.FileUtils;
import cn.evrovik.framework.util.NetworkProber;
import cn.evrovik.framework.util.SysUtils;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.VideoView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class ChatVideoPreviewActivity extends BaseActivity implements View.OnClickListener, MediaPlayer.OnErrorListener, VideoView.OnPlayStateListener, MediaPlayer.OnPreparedListener, SeekBar.OnSeekBarChangeListener{
	
	private VideoView videoView;
	private TitleBarView titleView;
	private Button anew_btn;
	private Button send_btn;
	private CheckBox videoPreviewBtn;
	private SeekBar videoProgressbar;
	private TextView videoProgressTime;
	/**
	 * A new Timer is created each time the checkbox is checked, because a cancelled
	 * java.util.Timer cannot be scheduled again.
	 */
	private Timer timer;
	LinearLayout videoLayout;
	TextView timeOverall;
	String videoPath;
	/**
	 * Screen width in pixels, used as the height of the video area so that the area is square.
	 */
	private int mWindowWidth;
	/**
	 * Only the message code that videoHandler tests for; it is not a delay.
	 */
	private final int UPDATE_VIDEO_SEEKBAR = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mWindowWidth = SysUtils.getScreenWidth(this);
		setContentView(R.layout.activity_chat_video_preview);
		videoPath = getIntent().getStringExtra("videoPath");
		if(TextUtils.isEmpty(videoPath)){
			Toast.makeText(this, "视频路径错误", Toast.LENGTH_SHORT).show();
			finish();
		}
		initView();
	}

	@Override
	public void bindController() {
		
	}

	@Override
	public void setListener() {
		
	}

	private void initView() {
		videoView = (VideoView) findViewById(R.id.video_view);
		titleView = (TitleBarView) findViewById(R.id.title_view);
		anew_btn = (Button) findViewById(R.id.video_preview_anew_btn);
		send_btn = (Button) findViewById(R.id.video_preview_send_btn);
		videoPreviewBtn = (CheckBox) findViewById(R.id.video_preview_ch);
		videoProgressbar = (SeekBar) findViewById(R.id.video_progressbar);
		videoProgressTime = (TextView) findViewById(R.id.video_progress_time);
		videoLayout = (LinearLayout) findViewById(R.id.video_layout);
		timeOverall = (TextView) findViewById(R.id.video_progress_time_overall);
		// Setting the height before the first layout pass makes the square size take effect
		// without a requestLayout call.
		videoLayout.getLayoutParams().height = mWindowWidth;
		
		anew_btn.setOnClickListener(this);
		send_btn.setOnClickListener(this);
		videoView.setOnPreparedListener(this);
		videoView.setOnErrorListener(this);
		videoView.setOnPlayStateListener(this);
		videoProgressbar.setOnSeekBarChangeListener(this);
		videoPreviewBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				// Starts looping playback and schedules the position updates with no initial delay
				// and a 10 ms period.
				if (isChecked) {
					videoView.start();
					videoView.setLooping(true);
					timer = new Timer();
					timer.schedule(new MyTimerTask(), 0, 10);
				} else{
					// Unchecking needs an earlier check, since CompoundButton fires this listener
					// only when the state changes, so the timer cancelled here exists.
					videoView.pause();
					timer.cancel();
				}
			}
		});
		//设置视频地址,准备并开始播放
		videoView.setVideoPath(videoPath);
		// Tapping the video behaves like the back button, so playback is paused before the
		// activity closes.
		videoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ChatVideoPreviewActivity.this.onBackPressed();
			}
		});
		titleView.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ChatVideoPreviewActivity.this.onBackPressed();
			}
		});
	}

	@Override
	public void onStateChanged(boolean playState) {

	}

	@Override
	public void onPause() {
		super.onPause();
		if(videoView != null){
			if(videoView.isPlaying()){
				// Unchecks the box rather than pausing directly, so the listener both pauses the
				// video and cancels the timer.
				videoPreviewBtn.setChecked(false);
			}
		}
		// Cancels the timer once more when the activity is closing.
		if(isFinishing() && timer != null){
			timer.cancel();
		}
	}
	@Override
	public void onBackPressed() {
		if(videoView != null){
			if(videoView.isPlaying()){
				videoView.pause();
			}
		}
		// Default back handling sets no result, so the caller receives RESULT_CANCELED.
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		int btnId = v.getId();
		switch(btnId){
		case R.id.video_preview_anew_btn:
			Intent anewIntent = getIntentObj();
			// A state of 0 tells the caller to record again.
			anewIntent.putExtra("state", 0);
			setResult(RESULT_OK, anewIntent);
			finish();
			break;
		case R.id.video_preview_send_btn:
			if (!NetworkProber.isWifi(this)){
				// Off Wi-Fi, the result is set only when the dialog is confirmed; the file size
				// comes from the file on disk at videoPath.
				showNotWifiDialog(FileUtils.formatFileSize(new File(videoPath).length()));
			}else {
				Intent intent = getIntentObj();
				intent.putExtra("state", 1);
				setResult(RESULT_OK, intent);//state 0--重新录制  1--发送
				finish();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * 视频预览状态
	 */
	private Intent getIntentObj(){
		Intent intent = new Intent(); 
        intent.putExtra("videoPath", videoPath);
        return intent;
	}
	
	private class MyTimerTask extends TimerTask{

		@Override
		public void run() {
			// Runs on the Timer's background thread, so it only posts a message, and the handler
			// updates the views on the thread it was created on.
			videoHandler.sendEmptyMessage(UPDATE_VIDEO_SEEKBAR); 
		}
		 
	}
	
	private Handler videoHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == UPDATE_VIDEO_SEEKBAR){
				// Positions are read only while playing, so a paused preview keeps its last
				// progress.
				if(videoView.isPlaying()){
					Log.e("videoHandler","videoHandler: "+videoView.getCurrentPosition());
					videoProgressbar.setProgress(videoView.getCurrentPosition());
				}
			}
		}
	};

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress is in milliseconds, because the seek bar's max is the duration in milliseconds.
		int[] minuteAndSecond = getMinuteAndSecond(progress);
		Log.e("", "onProgressChanged: "+progress);
		videoProgressTime.setText(String.format("%02d:%02d", minuteAndSecond[0] ,minuteAndSecond[1]));
	}

	/**
	 * Integer division truncates, so 125400 ms gives 125 s, which is 2 min 5 s and is shown as
	 * "02:05". Minutes do not wrap into hours, so 3700000 ms shows as "61:40".
	 */
	private int[] getMinuteAndSecond(int progress) {
		int minute,second,temp;
		temp = progress / 1000;
		minute = temp / 60;
		second = temp % 60;
		return new int[]{minute,second};
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		if(!isFinishing()){
			int duration = videoView.getDuration();
			int[] minuteAndSecond = getMinuteAndSecond(duration);
			Log.e("onPrepared", "onPrepared: "+duration+" : "+minuteAndSecond);
			timeOverall.setText(String.format("%02d:%02d", minuteAndSecond[0] ,minuteAndSecond[1]));
			// Using milliseconds as the range lets getCurrentPosition feed setProgress without
			// conversion.
			videoProgressbar.setMax(duration);
			// Checking the box fires its listener, which starts playback and the timer.
			videoPreviewBtn.setChecked(true);
		}
	}
	
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.e("TAG", "onError: "+what+" : "+extra+mp.getDuration());
		return false;
	}


	@Override
	public void setContentView() {
		
	}


	@Override
	public void setDatas() {
		
	}

	@Override
	public void initDatas() {
		
	}

	private void showNotWifiDialog(String fileSize) {
		final NewNormalDialog dialog = new NewNormalDialog(this, R.style.popup_dialog_style);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		dialogWindow.setWindowManager((WindowManager)getSystemService(Context.WINDOW_SERVICE), null, null);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setTitleText("提示");
		dialog.setTitleLayoutGoneOrText();
		dialog.setContentText("非wifi环境下发布, 上传该视频需要消耗"+fileSize+"流量, 是否继续发布?");
		dialog.setConfirmButtonText("确定");
		dialog.setCancelButtonText("取消");
		dialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.widget_normal_dialog_new_cancel_layout:
						dialog.dismiss();
						break;
				  	// Confirming gives the same state-1 result as the Wi-Fi path.
				  	case R.id.widget_normal_dialog_new_confirm_layout:
						Intent intent = getIntentObj();
						intent.putExtra("state", 1);
						setResult(RESULT_OK, intent);//state 0--重新录制  1--发送
						finish();
						dialog.dismiss();
						break;
				}
			}
		});
	}
}
