/*
 * Plays a downloaded course file from local storage. A fileType of 1 goes through a MediaPlayer
 * with its own play button and seek bar; any other file goes through the video view with a custom
 * controller. initData reads the Course extra, recreates the shared static player and resolves the
 * local file URI, then chooses a path, or shows a toast and leaves. Both paths first stop two
 * background playback services. For audio, playMusic prepares the player asynchronously.
 * PreparedListener then starts it, seeks, and schedules a one-second timer whose task posts to
 * videoHandler, which refreshes the seek bar and time labels on the main thread.
 */
package cn.dortanor.module.weke.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.weke.IPlayProgress;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.weke.controller.WekeVideoController;
import cn.dortanor.module.weke.databinding.ActivityWekeNativePlayBinding;
import cn.dortanor.module.weke.service.PlayerService;
import cn.dortanor.module.story.util.ToolUtils;

import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 微课中心:本地播放视频和音频
 */
public class WekeNativePlayActivity extends BaseBindingActivity<ActivityWekeNativePlayBinding> implements MediaPlayer.OnCompletionListener, IPlayProgress {
    /**
     * Message code shared by MyTimerTask, which sends it, and videoHandler, which reacts to it by
     * refreshing the audio progress views.
     */
    private final int UPDATE_VIDEO_SEEKBAR = 0;
    /**
     * Static, so a new instance can release a player left by an earlier one. initAudioPlay does
     * that before creating a new one, finishService only pauses it, and onDestroy releases it
     * while it is still the one this instance created.
     */
    public static MediaPlayer mMediaPlayer;
    /**
     * Set alongside mMediaPlayer in initAudioPlay and cleared in onDestroy. Being equal to
     * mMediaPlayer is the ownership test used at teardown.
     */
    private MediaPlayer ownPlayer;
    /**
     * Replaced after each successful prepare. stopThread cancels it and sets it to null.
     */
    private Timer timer;
    /**
     * Stays null when the intent has no "course" extra, so the seek and progress callbacks check
     * it before use.
     */
    private Course course;

    public WekeNativePlayActivity() {
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    public void initEvent() {
        mBinding.titleView.setLeftClick(view -> onBackPressed());

        mBinding.audioPlay.setOnClickListener(view -> audioPlayBtn());

        //播放条
        mBinding.audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user restart playback. The handler's own setProgress calls
                // report fromUser false, so they don't loop. The progress is in milliseconds,
                // because the handler sets the bar's max to the duration.
                if (fromUser && course != null) {
                    playMusic(course, progress);
                }
            }


            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public void initData() {
        // Can be null, which the branch below handles by leaving the screen.
        course = (Course) getIntent().getSerializableExtra("course");

        // Runs before the checks, so a fresh player exists even on the error paths.
        initAudioPlay();
        if (course != null) {
            mBinding.normalThumb.setImageUrl(course.getImgurl());
            mBinding.titleView.setTitleText(course.getName());

            // getPlayMusicPath returns null when the file is missing, and isEmpty treats that as
            // "not downloaded".
            if (!TextUtils.isEmpty(getPlayMusicPath(course.getFilePath()))) {
                //如果当前的下载的不是视频，直接用音频播放
                if (course.getFileType() == 1) {
                    playMusic(course, 0);
                } else {
                    startPlayVideo(course);
                }
            } else {
                showToastMsg("下载文件不存在");
                onBackPressed();
            }
        } else {
            showToastMsg("资源文件错误");
            onBackPressed();
        }

    }

    private void initAudioPlay() {
        // Any player left by an earlier instance is reset and released before this one replaces it
        // in the static field.
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // This timer is cancelled and replaced in onPrepared, so the schedule only starts once
        // audio is ready.
        timer = new Timer();
        mMediaPlayer = new MediaPlayer();
        ownPlayer = mMediaPlayer;
        mMediaPlayer.setOnCompletionListener(this);
        // Because PlayErrorListener returns true, an error counts as handled and MediaPlayer won't
        // follow it with onCompletion, so the button icon is left as it was.
        mMediaPlayer.setOnErrorListener(new PlayErrorListener());
    }

    /**
     * Toggles playback, and the icon shows the action a tap would take next: the play icon while
     * paused, the pause icon while playing.
     */
    private void audioPlayBtn() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
                mBinding.audioPlay.setBackgroundResource(R.mipmap.weke_audio_play_play);
            } else {
                mMediaPlayer.start();
                mBinding.audioPlay.setBackgroundResource(R.mipmap.weke_audio_play_pause);
            }
        }
    }

    private void startPlayVideo(Course course) {
        // Stops both background players first so their audio doesn't overlap the video.
        stopAudioPlay();
        stopStoryPlay();
        mBinding.audioLayout.setVisibility(View.GONE);
        mBinding.player.setVisibility(View.VISIBLE);
        // This is a static flag on the library class, so it affects every IjkVideoView in the
        // process, not just this one.
        IjkVideoView.IS_PLAY_ON_MOBILE_NETWORK = true;
        PlayerConfig config = new PlayerConfig.Builder().enableCache().build();
        mBinding.player.setUrl(getPlayMusicPath(course.getFilePath()));
        mBinding.player.setTitle(course.getName());
        // The controller reports back through IPlayProgress, which reaches videoPlayProgress and
        // persists the position.
        WekeVideoController controller = new WekeVideoController(this);
        controller.setProgressListener(this);
        Glide.with(this).load(course.getImgurl()).placeholder(android.R.color.darker_gray).into(controller.getThumb());
        mBinding.player.setPlayerConfig(config);
        mBinding.player.setVideoController(controller);
        mBinding.player.start();
    }

    public void playMusic(Course course, int currentTime) {
        // Runs on every user seek too, so both services are stopped again each time the bar is
        // dragged.
        stopStoryPlay();
        stopAudioPlay();
        mBinding.player.setVisibility(View.GONE);
        mBinding.audioLayout.setVisibility(View.VISIBLE);
        try {
            // reset returns the player to the idle state. setDataSource throws
            // IllegalStateException in any other state, and the player may already be prepared or
            // playing.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(getPlayMusicPath(course.getFilePath()));
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(new PreparedListener(currentTime));
            // Shows the pause icon ahead of time, because PreparedListener starts playback once
            // preparation finishes.
            mBinding.audioPlay.setBackgroundResource(R.mipmap.weke_audio_play_pause);
        } catch (IOException e) {

        }
    }

    /**
     * Created with no explicit looper during construction on the main thread, so messages posted
     * from the Timer thread are handled where views may be touched.
     */
    private Handler videoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_VIDEO_SEEKBAR:
                    // Updates only while playing, so the bar freezes while paused. For example, a
                    // duration of 180000 and a position of 45000 give max 180000 and progress
                    // 45000, and both labels are formatted by TimeUtil.
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        int total = mMediaPlayer.getDuration();
                        int current = mMediaPlayer.getCurrentPosition();
                        Log.e(TAG, "音频播放进度: " + current + ": total" + total);
                        mBinding.audioSeekBar.setMax(total);
                        mBinding.audioSeekBar.setProgress(current);
                        mBinding.audioNowTime.setText(TimeUtil.formatTime(current));
                        mBinding.audioCountTime.setText(TimeUtil.formatTime(total));
                    }
                    break;
            }
        }
    };

    private String getPlayMusicPath(String filePath) {
        File file = new File(ToolUtils.getGllAudioPath(filePath));
        if (file.exists()) {
            Uri uri = Uri.parse("file://" + file.getAbsolutePath());
            return uri.toString();
        }
        return null;
    }

    private void stopAudioPlay() {
        // Stops PlayerService so its playback doesn't overlap this screen.
        Intent intent = new Intent(activity, PlayerService.class);
        stopService(intent);
    }

    private void stopStoryPlay() {
        // Android rejects implicit service intents, so the package is set to this app before the
        // action-based stop request is sent.
        Intent intent = new Intent();
        intent.setAction("cn.evrovik.gululu.MUSIC_SERVICE");
        intent.setPackage(activity.getPackageName());
        stopService(intent);
    }


    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Playback reached the end, so the button goes back to the play icon and a tap restarts
        // the audio.
        mBinding.audioPlay.setBackgroundResource(R.mipmap.weke_audio_play_play);
    }

    /**
     * Left empty: audio progress comes from the timer and videoHandler instead.
     */
    @Override
    public void audioPlayProgress(String filePath, int current, int total) {

    }

    @Override
    public void videoPlayProgress(int position) {
        // Stores the latest video position under this course's id in shared preferences.
        if (course != null) {
            SharePrefUtil.getInstance().saveWekePlayProgress(course.getCourseId(), position);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarded even in audio mode, when the video view is hidden and has no URL set.
        mBinding.player.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.player.resume();
    }

    @Override
    protected void onDestroy() {
        // Video teardown comes first, then the audio is paused and the timer cancelled.
        super.onDestroy();
        mBinding.player.release();
        finishService();
        // Releases the static player only if no newer instance has replaced it. Otherwise that
        // instance's player keeps working.
        if (mMediaPlayer != null && mMediaPlayer == ownPlayer) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        ownPlayer = null;
    }

    @Override
    public void onBackPressed() {
        // The video view gets the first chance to handle back; the activity closes only when it
        // declines.
        if (!mBinding.player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    public void finishService() {
        // Pauses rather than releases; onDestroy decides separately whether the player should be
        // released.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
        stopThread();
    }

    //这里释放timer
    private void stopThread() {
        // After cancel no further ticks are sent, and setting the field to null lets onPrepared
        // create a fresh timer.
        if (timer != null) {
            timer.cancel();
            timer.purge();// 从计时器的队列中删除所有已取消的任务。
            timer = null;
        }
    }

    //创建TimerTask
    private class MyTimerTask extends TimerTask {
        /**
         * Runs on the Timer's background thread, so it only posts a message and never touches
         * views.
         */
        public void run() {
            videoHandler.sendEmptyMessage(UPDATE_VIDEO_SEEKBAR);
        }
    }

    private final class PreparedListener implements MediaPlayer.OnPreparedListener {
        private int currentTime;

        public PreparedListener(int currentTime) {
            this.currentTime = currentTime;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Starts before seeking. A position of 0 or less just plays from the beginning.
            if (currentTime > 0) {
                mMediaPlayer.start();
                mMediaPlayer.seekTo(currentTime);
            } else {
                mMediaPlayer.start();
            }
            // Any earlier timer is discarded first, so repeated seeks leave exactly one one-second
            // tick, starting right away.
            stopThread();
            timer = new Timer();
            timer.schedule(new MyTimerTask(), 0, 1000);
        }
    }

    private final class PlayErrorListener implements MediaPlayer.OnErrorListener {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            return true;
        }
    }

}
