/*
 * Plays a locally stored course file, as audio through a MediaPlayer or as video through an
 * IjkVideoView, chosen by the course's file type. The course arrives as the "course" intent extra.
 * setDatas checks that its file exists and starts one of the two paths, and each path first stops
 * two playback services. For audio, the prepared listener starts playback and a Timer that posts
 * once a second to a main-thread Handler, which refreshes the seek bar and time labels. The
 * MediaPlayer sits in a static field shared by instances, and ownPlayer records the one this
 * instance created.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.story.service.GllPlayService;
import cn.dortanor.ybt.ui.story.util.ToolUtils;
import cn.dortanor.ybt.ui.weke.IPlayProgress;
import cn.dortanor.ybt.ui.weke.bean.Course;
import cn.dortanor.ybt.ui.weke.service.PlayerService;
import cn.dortanor.ybt.story.util.MediaUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.module.weke.controller.WekeVideoController;

import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class WekeNativePlayActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, IPlayProgress {

    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.normal_thumb)
    LoadImageView normalThumb;
    @BindView(R.id.audio_play)
    Button audioPlay;
    @BindView(R.id.audio_now_time)
    TextView audioNowTime;
    @BindView(R.id.audio_count_time)
    TextView audioCountTime;
    @BindView(R.id.audio_seekBar)
    SeekBar audioSeekBar;
    @BindView(R.id.audio_time_layout)
    RelativeLayout audioTimeLayout;
    @BindView(R.id.audio_layout)
    RelativeLayout audioLayout;
    @BindView(R.id.player)
    IjkVideoView ijkVideoView;
    Course course ;
    private Timer timer;
    public static MediaPlayer mMediaPlayer;
    /**
     * The player this instance created. onDestroy compares against it so it never releases a
     * player that another instance has since put in the static field.
     */
    private MediaPlayer ownPlayer;

    @Override
    public void bindController() {
        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user restart playback, because progress set by the handler
                // arrives with fromUser false. Progress is in milliseconds, since the handler sets
                // the max to the duration, so dragging to 30000 restarts at 30 seconds.
                if (fromUser && course!= null) {
                    playMusic(course,progress);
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

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_weke_native_play);
    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        audioPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                audioPlayBtn();
            }
        });
    }

    @Override
    public void initDatas() {
        course = (Course) getIntent().getSerializableExtra("course");
        initAudioPlay();
    }

    @Override
    public void setDatas() {
        if(course!= null){
            normalThumb.setImageUrl(course.getImgurl());
            titleView.setTitleText(course.getName());
            // getPlayMusicPath returns null when the local file is missing, so this check guards
            // both playback paths.
            if(!TextUtils.isEmpty(getPlayMusicPath(course.getFilePath()))){
                // File type 1 is played as audio; any other value is played as video.
                if(course.getFileType() == 1){
                    playMusic(course,0);
                }else{
                    startPlayVideo(course);
                }
            }else{
                alertCommonText("下载文件不存在");
                onBackPressed();
            }
        }else{
            alertCommonText("资源文件错误");
            onBackPressed();
        }
    }

    private void initAudioPlay() {
        // The static field may still hold a player left by an earlier instance, so that player is
        // released before a new one replaces it.
        if (mMediaPlayer != null) {// 如果正在播放，先停止
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // This timer is cancelled and replaced in PreparedListener once audio is ready.
        timer = new Timer();
        mMediaPlayer = new MediaPlayer();
        ownPlayer = mMediaPlayer;
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(new PlayErrorListener());
    }

    private final int UPDATE_VIDEO_SEEKBAR = 0;

    /**
     * Created on the main thread, so messages sent from the timer thread are handled where the
     * views may be touched.
     */
    private Handler videoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == UPDATE_VIDEO_SEEKBAR) {
                // Skips updates while paused or not yet started, leaving the last values on
                // screen.
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    int duration = mMediaPlayer.getDuration();
                    int currentPosition = mMediaPlayer.getCurrentPosition();
                    Log.e(TAG, "音频播放进度: " + currentPosition + ": total" + duration);
                    audioSeekBar.setMax(duration);
                    audioSeekBar.setProgress(currentPosition);
                    audioNowTime.setText(MediaUtils.formatTime(currentPosition));
                    audioCountTime.setText(MediaUtils.formatTime(duration));
                }
            }
        };
    };

    private void audioPlayBtn() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {// 正在播放
                // 暂停
                mMediaPlayer.pause();
                audioPlay.setBackgroundResource(R.drawable.ic_weke_audio_play_play);
            } else {// 没有播放声音
                // 开始播放
                mMediaPlayer.start();
                audioPlay.setBackgroundResource(R.drawable.ic_weke_audio_play_pause);
            }
        }
    }

    private void startPlayVideo(Course course) {
        stopAudioPlay();
        stopStoryPlay();
        audioLayout.setVisibility(View.GONE);
        ijkVideoView.setVisibility(View.VISIBLE);
        // This static flag applies to every IjkVideoView and allows playback on a mobile network.
        IjkVideoView.IS_PLAY_ON_MOBILE_NETWORK = true;
        PlayerConfig playerConfig = new PlayerConfig.Builder().enableCache().build();
        ijkVideoView.setUrl(getPlayMusicPath(course.getFilePath()));
        ijkVideoView.setTitle(course.getName());
        WekeVideoController controller = new WekeVideoController(this);
        // The controller reports video positions back through videoPlayProgress.
        controller.setProgressListener(this);
        Glide.with(this)
                .load(course.getImgurl())
                .placeholder(android.R.color.darker_gray)
                .into(controller.getThumb());
        ijkVideoView.setPlayerConfig(playerConfig);
        ijkVideoView.setVideoController(controller);
        ijkVideoView.start();
    }

    public void playMusic(Course entity, int currentTime) {
        stopStoryPlay();
        stopAudioPlay();
        ijkVideoView.setVisibility(View.GONE);
        audioLayout.setVisibility(View.VISIBLE);
        try {
            // Resetting returns the player to its idle state, which setDataSource requires whether
            // the player is fresh or already playing.
            mMediaPlayer.reset();//把各项参数恢复到初始状态
            mMediaPlayer.setDataSource(getPlayMusicPath(entity.getFilePath()));
            mMediaPlayer.prepareAsync();//进行缓冲
            // prepareAsync returns at once. Playback starts only when PreparedListener fires, and
            // the listener carries the requested start position.
            mMediaPlayer.setOnPreparedListener(new PreparedListener(currentTime));//注册一个监听器
            audioPlay.setBackgroundResource(R.drawable.ic_weke_audio_play_pause);
        } catch (IOException e) {

        }
    }

    private String getPlayMusicPath(String filePath) {
        File file = new File(ToolUtils.getGllAudioPath(filePath));
        if(file.exists()){
            return Uri.parse("file://" + file.getAbsolutePath()).toString();
        }
        return null;
    }

    /**
     * Stopping this service and the story service keeps other audio from playing over this screen.
     */
    private void stopAudioPlay() {
        Intent service = new Intent(activity, PlayerService.class);
        stopService(service);
    }

    private void stopStoryPlay() {
        Intent service = new Intent(activity, GllPlayService.class);
        stopService(service);
    }


    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's own thread, so it only posts a message instead of touching
            // views.
            videoHandler.sendEmptyMessage(UPDATE_VIDEO_SEEKBAR);
        }
    }

    /**
     * 当播放器播放完成时触发该方法
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        audioPlay.setBackgroundResource(R.drawable.ic_weke_audio_play_play);
    }

    /**
     * 实现一个OnErrorListener接口
     */
    private final class PlayErrorListener implements MediaPlayer.OnErrorListener {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Returning true marks the error as handled, so MediaPlayer does not go on to call
            // onCompletion.
            return true;
        }
    }

    /**
     * 实现一个OnPrepareLister接口,当音频准备完成时调用
     */
    private final class PreparedListener implements MediaPlayer.OnPreparedListener {
        private int currentTime;

        public PreparedListener(int currentTime) {
            this.currentTime = currentTime;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // With a saved position, playback starts and then seeks to it; at 0 it simply starts
            // from the beginning.
            if (currentTime > 0) {
                // mediaPlayer.seekTo() 改变当前流的位置
                mMediaPlayer.start();
                mMediaPlayer.seekTo(currentTime);
            } else {
                mMediaPlayer.start();// 开始播放
            }

            // 关闭之前的
            stopThread();
            timer = new Timer();
            timer.schedule(new MyTimerTask(), 0, 1000);// 每1000毫秒更新一次进度条
        }
    }

    public void finishService() {
        // Pausing and stopping the timer means no more progress messages reach the views of a
        // closing screen.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {// 判断是否播放
            mMediaPlayer.pause();// 暂停
        }
        stopThread();
    }

    /**
     * cancel stops future runs, purge drops the cancelled tasks, and setting the field to null
     * lets later calls skip this block.
     */
    private void stopThread() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    @Override
    public void videoPlayProgress(int currentPosition) {
        if(course != null){
            // Stores the video position under the course id through SharePrefUtil.
            SharePrefUtil.saveWekePlayProgress(course.getCourseId(),currentPosition);
        }
    }

    @Override
    public void audioPlayProgress(String courseId, int lastId, int currentPosition) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Video playback follows the activity lifecycle: it pauses here and resumes in onResume.
        ijkVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ijkVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the video player, and the static MediaPlayer when it is still the one this
        // instance created.
        ijkVideoView.release();
        // Stops the progress timer before the shared player may be released below.
        finishService();
        // If another instance has replaced the static player, releasing it here would stop that
        // instance's audio, so only this instance's own player is released.
        if (mMediaPlayer != null && mMediaPlayer == ownPlayer) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        ownPlayer = null;
    }

    @Override
    public void onBackPressed() {
        // The video view gets the first chance to consume the back press; only when it declines
        // does the activity go back.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
