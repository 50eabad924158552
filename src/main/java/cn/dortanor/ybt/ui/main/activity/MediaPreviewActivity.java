/*
 * Plays one video file, named by the videoPath extra, in full screen with a play/pause checkbox, a
 * seek bar and elapsed/total time labels, and lets the user delete the file. onCreate does all
 * setup itself while the template methods stay empty: it checks the path, sets the layout, binds
 * views, then wires events. Playback starts when the player reports prepared and checks the box;
 * the box's listener starts looping playback and a Timer whose task posts to videoHandler every 10
 * ms. videoHandler copies the current position into the seek bar, and its change callback updates
 * the elapsed label.
 */
package cn.dortanor.ybt.ui.main.activity;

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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.evrovik.framework.util.SysUtils;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.view.VideoView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Describe:视频预览
 *
 */

public class MediaPreviewActivity extends BaseActivity implements View.OnClickListener, MediaPlayer.OnErrorListener, VideoView.OnPlayStateListener, MediaPlayer.OnPreparedListener, SeekBar.OnSeekBarChangeListener {
    private int mWindowWidth;
    private TextView videoBackBtn;
    private VideoView videoView;
    private CheckBox videoPreviewBtn;
    private SeekBar videoProgressbar;
    private TextView videoProgressTime;
    LinearLayout videoLayout;
    TextView timeOverall;
    ImageButton deleteBtn;

    /**
     * Made anew each time playback starts and cancelled on pause; null until the first start.
     */
    private Timer timer;

    @Override
    public void setContentView() {

    }

    @Override
    public void bindController() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void initDatas() {

    }

    @Override
    public void setDatas() {

    }

    private String videoPath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindowWidth = SysUtils.getScreenWidth(this);

        videoPath = getIntent().getStringExtra("videoPath");
        // A missing or empty path shows a toast and finishes before any layout is set, so no view
        // fields get bound.
        if (TextUtils.isEmpty(videoPath)) {
            Toast.makeText(this, "拍摄信息读取失败！请检查SD卡，稍后重试！", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The full-screen flag is set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_media_preview_ybt);
        initView();
        initEvent();
    }

    private void initView() {
        videoBackBtn = (TextView) findViewById(R.id.video_back_btn);
        videoView = (VideoView) findViewById(R.id.video_view);
        videoPreviewBtn = (CheckBox) findViewById(R.id.video_preview_btn);
        videoProgressbar = (SeekBar) findViewById(R.id.video_progressbar);
        videoProgressTime = (TextView) findViewById(R.id.video_progress_time);
        videoLayout=(LinearLayout)findViewById(R.id.video_layout);
        timeOverall=(TextView)findViewById(R.id.video_progress_time_overall);
        deleteBtn=(ImageButton)findViewById(R.id.delete_btn);
        // This listener is replaced in initEvent, so delete clicks go to the confirm dialog.
        deleteBtn.setOnClickListener(this);
        videoBackBtn.setOnClickListener(this);
        videoPreviewBtn.setOnClickListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnPlayStateListener(this);
        videoProgressbar.setOnSeekBarChangeListener(this);

        // Setting the path starts loading; onPrepared fires once the player is ready.
        videoView.setVideoPath(videoPath);
    }

    private void initEvent() {
        videoPreviewBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    videoView.start();
                    // Unchecking cancels the timer, and a cancelled java.util.Timer cannot be
                    // scheduled again, so each check makes a new one.
                    videoView.setLooping(true);
                    timer = new Timer();
                    // Zero delay and a 10 ms period give about 100 progress messages per second
                    // while checked.
                    timer.schedule(new MyTimerTask(), 0, 10);

                } else {
                    videoView.pause();
                    timer.cancel();
                }
            }
        });

        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the video leaves the screen the same way as the back button.
                onBackPressed();
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDelVieoDialog();
            }
        });

    }


    private final int UPDATE_VIDEO_SEEKBAR = 1000;
    /**
     * TimerTask runs on the Timer's own thread, so its ticks are posted here to reach the thread
     * that built the activity; progress is copied only while playing, so a paused bar keeps its
     * last value.
     */
    private  Handler videoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_VIDEO_SEEKBAR){
                if (videoView.isPlaying()){
                    Log.e("videoHandler", "videoHandler: "+videoView.getCurrentPosition() );
                    videoProgressbar.setProgress(videoView.getCurrentPosition());
                }
            }
        }
    };


    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            videoHandler.sendEmptyMessage(UPDATE_VIDEO_SEEKBAR);
        }
    }


    @Override
    public void onBackPressed() {
        // Pauses before leaving so playback stops as the activity closes.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
        super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_back_btn: {
                onBackPressed();
                break;
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Unchecking runs the checkbox listener, which pauses the video and cancels the timer.
        if (videoView != null && videoView.isPlaying()) {
            videoPreviewBtn.setChecked(false);
        }
        // Also cancels a timer left over when the video was not playing at pause time.
        if (isFinishing() && timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onStateChanged(boolean isPlaying) {
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // Skips setup if the screen is closing. The seek bar max is the duration in milliseconds,
        // the same unit videoHandler feeds it, and checking the box starts playback.
        if (!isFinishing()) {
            int duration = videoView.getDuration();//视频时长
            int[] minuteAndSecond = getMinuteAndSecond(duration);
            Log.e("onPrepared", "onPrepared: "+duration+" : "+minuteAndSecond );
            timeOverall.setText(String.format("%02d:%02d", minuteAndSecond[0], minuteAndSecond[1]));
            videoProgressbar.setMax(duration);
            videoPreviewBtn.setChecked(true);
        }

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false tells MediaPlayer the error was not handled here.
        Log.e("TAG", "onError: " + what + " : " + extra+mp.getDuration());
        return false;
    }

    /**
     * 根据毫秒数获取秒数和分钟数
     *
     * @param duration
     * @return 数组，下标0表示分钟，小标1表示秒数
     */
    private int[] getMinuteAndSecond(int duration) {
        // Integer division drops leftover milliseconds: 125300 ms becomes 125 s, giving 2 min and
        // 5 s, shown as 02:05.
        duration = duration / 1000;
        int sec = duration % 60;
        int min = duration / 60;
        return new int[]{min, sec};
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for timer updates and user drags alike; it only refreshes the elapsed label and
        // does not seek the video.
        int duration = progress;//当前播放时长
        int[] minuteAndSecond = getMinuteAndSecond(progress);
        Log.e("", "onProgressChanged: "+duration );
        videoProgressTime.setText(String.format("%02d:%02d", minuteAndSecond[0], minuteAndSecond[1]));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Confirm pauses playback, deletes the file if it exists, and returns RESULT_OK with isDel
     * true for the caller to read; cancel only closes the dialog.
     */
    private void showDelVieoDialog() {
        final NewNormalDialog normalDialog = new NewNormalDialog(activity,
                R.style.popup_dialog_style);
        Window window = normalDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowManager((WindowManager) getSystemService(Context.WINDOW_SERVICE), null, null);
        normalDialog.setCanceledOnTouchOutside(true);
        normalDialog.show();
        normalDialog.setTitleText("提示");
        normalDialog.setTitleLayoutGoneOrText();
        normalDialog.setContentText("确定删除小视频? 删除后将无法恢复!");
        normalDialog.setConfirmButtonText("确定");
        normalDialog.setCancelButtonText("再想想");
        normalDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.widget_normal_dialog_new_confirm_layout:
                        normalDialog.dismiss();
                        if (videoView != null && videoView.isPlaying()) {
                            videoView.pause();
                        }
                        File file = new File(videoPath);
                        if (file.exists()) {
                            file.delete();
                        }
                        Intent intent = new Intent();
                        intent.putExtra("isDel",true);
                        setResult(RESULT_OK,intent);
                        finish();
                        break;
                    case R.id.widget_normal_dialog_new_cancel_layout:
                        normalDialog.dismiss();
                        break;
                }
            }
        });
    }

}
