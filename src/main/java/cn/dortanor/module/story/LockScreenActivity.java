/*
 * Shows the playing story over the lock screen and lets the user pause, resume or step to the
 * previous or next story. State is read straight from GllPlayService's static fields (isPause,
 * currentPlay, playList, getPlayingStory). Commands go back to it as startService intents carrying
 * a MSG code and, for track changes, a list position. A receiver registered at creation keeps the
 * button, seek bar and story info in step, and a fast rightward swipe closes the screen since back
 * is ignored.
 */
package cn.dortanor.module.story;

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

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.databinding.StoryActivityLockScreenBinding;
import cn.dortanor.module.story.service.GllPlayService;
import cn.dortanor.module.story.util.ToolUtils;

public class LockScreenActivity extends BaseBindingActivity<StoryActivityLockScreenBinding>
        implements View.OnClickListener {
    private float xDown; //触摸时X坐标
    private float xMove; //移动时X坐标
    private int listPosition;// 正在播放的歌曲对应position
    private Button playBtn;// 播放/暂停
    private Button playNext;// 下一首
    private Button playLast;// 上一首
    private StoryData story;
    private CircleImageView imageView;
    private TextView storyName;
    private SeekBar seekBar;
    private int duration;// 歌曲总时间
    private int currentTime;// 歌曲当前时间
    /**
     * Distance is in raw pixels, speed in pixels per second as getScrollVelocity computes it.
     */
    private final static int XSPEED_MIN = 200; //最小速度
    private final static int XDISTANCE_MIN = 300; //最小距离
    private android.view.VelocityTracker mVelocityTracker;//用于判断甩动手势

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // FLAG_SHOW_WHEN_LOCKED lets the window appear above the keyguard, and
        // FLAG_DISMISS_KEYGUARD asks for a non-secure keyguard to be dismissed.
        getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // Read before initValue, which finishes the activity when nothing is playing or playback
        // is paused.
        story = GllPlayService.getPlayingStory();
        initView();
        initEvent();
        initValue();
        registerReciver();
    }

    private void initView() {
        playBtn = mBinding.playBtn;
        playLast = mBinding.playLast;
        playNext = mBinding.playNext;

        seekBar = mBinding.seekBar;
        storyName = mBinding.storyName;
        imageView = mBinding.coverIv;
    }

    private void initEvent() {
        playBtn.setOnClickListener(this);
        playLast.setOnClickListener(this);
        playNext.setOnClickListener(this);
    }

    private void initValue(){
        // Also called after every UPDATE_ACTION broadcast, so the screen closes if that broadcast
        // arrives while the service is paused.
        if (GllPlayService.isPause || story == null){
            finish();
        }else {
            storyName.setText(story.getName());
            imageView.setImageUrl(story.getImgurl(), R.mipmap.story_play_cover_default_image_icon, R.mipmap.story_play_cover_default_image_icon);
        }
    }


    private void registerReciver() {
        playerReceiver = new PlayerReciver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverCommon.UPDATE_ACTION);
        filter.addAction(ReceiverCommon.MUSIC_CURRENT);
        filter.addAction(ReceiverCommon.MUSIC_DURATION);
        filter.addAction(ReceiverCommon.UPDATE_NOW_PLAY_ACTION);
        filter.addAction(ReceiverCommon.TIMING_SETTING_ACTION);
        BroadcastUtils.registerReceiver(activity, playerReceiver, filter);
    }

    /**
     * Called at the start of every broadcast, so the icon is refreshed for each action in the
     * filter, including TIMING_SETTING_ACTION, which has no branch of its own.
     */
    public void updateControl() {
        if (GllPlayService.isPause) {
            playBtn.setBackgroundResource(R.mipmap.story_play_ing_btn_icon);
        } else {
            playBtn.setBackgroundResource(R.mipmap.story_play_pause_btn_icon);
        }
    }

    private class PlayerReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateControl();
            String action = intent.getAction();
            if (action.equals(ReceiverCommon.MUSIC_CURRENT)) {
                // The value becomes seek bar progress; -1 is used when the extra is missing.
                currentTime = intent.getIntExtra("currentTime", -1);
                seekBar.setProgress(currentTime);
            } else if (action.equals(ReceiverCommon.MUSIC_DURATION)) {
                String msg = intent.getStringExtra("msg");
                if (msg.equals("show")) {
                } else if (msg.equals("dismiss")) {
                }
                int duration = intent.getIntExtra("duration", -1);
                seekBar.setMax(duration);
            } else if (action.equals(ReceiverCommon.UPDATE_ACTION)) {
                // The index points into the service's play list; the story is looked up there and
                // redrawn through initValue.
                listPosition = intent.getIntExtra("current", -1);
                story = GllPlayService.playList.get(listPosition);
                initValue();
            }else if (action.equals(ReceiverCommon.UPDATE_NOW_PLAY_ACTION)){
                // Only the field changes; name and cover stay until the next initValue.
                story = GllPlayService.getPlayingStory();
            }
        }
    }

    private void playNext() {
        Intent intent2 = new Intent();
        int next = 0;
        // Wraps forward: with 5 stories, position 4 goes to 0 and position 2 to 3.
        if (GllPlayService.currentPlay == GllPlayService.playList.size() - 1) {
            next = 0;
        } else {
            next = GllPlayService.currentPlay + 1;
        }
        intent2.setAction("cn.evrovik.gululu.MUSIC_SERVICE");
        intent2.putExtra("listPosition", next);
        intent2.putExtra("MSG", ToolUtils.NEXT_MSG);
        // setPackage keeps the action-based service intent inside this app, which Android requires
        // when starting a service.
        intent2.setPackage(getPackageName());
        startService(intent2);
    }

    private void playPre() {
        Intent intent2 = new Intent();
        int last = 0;
        // Picks an upper bound, then subtracts one: with 5 stories, position 0 gives 5 - 1 = 4 and
        // position 3 gives 3 - 1 = 2.
        if (GllPlayService.currentPlay == 0) {
            last = GllPlayService.playList.size();
        } else {
            last = GllPlayService.currentPlay;
        }
        last -= 1;
        intent2.setAction("cn.evrovik.gululu.MUSIC_SERVICE");
        intent2.putExtra("listPosition", last);
        intent2.putExtra("MSG", ToolUtils.PRIVIOUS_MSG);
        intent2.setPackage(getPackageName());
        startService(intent2);
    }

    private void play() {
        // Toggles: a paused service is told to continue, a playing one to pause; the icon changes
        // only when the next broadcast arrives.
        if (GllPlayService.isPause) {
            Intent intent1 = new Intent();
            intent1.setAction("cn.evrovik.gululu.MUSIC_SERVICE");
            intent1.putExtra("MSG", ToolUtils.CONTINUE_MSG);
            intent1.setPackage(getPackageName());
            startService(intent1);
        } else {
            Intent intent1 = new Intent();
            intent1.setAction("cn.evrovik.gululu.MUSIC_SERVICE");
            intent1.putExtra("MSG", ToolUtils.PAUSE_MSG);
            intent1.setPackage(getPackageName());
            startService(intent1);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.play_btn) {
            play();
        } else if (id == R.id.play_last) {
            playPre();
        } else if (id == R.id.play_next) {
            playNext();
        }
    }

    PlayerReciver playerReceiver;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is fed to the tracker so the velocity covers the gesture from ACTION_DOWN.
        createVelocityTracker(event);
        int action = event.getAction();
        int xDistance; //X坐标移动距离
        int xVelocity;//X方向速度
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                xDown = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                xMove = event.getRawX();
                // Leftward moves give a negative distance and never pass. Example: down at x=100,
                // move at x=450 gives 350 > 300; at 800 px/s > 200 the activity finishes and
                // slides out right.
                xDistance = (int) (xMove - xDown);
                xVelocity = getScrollVelocity();
                if (xDistance > XDISTANCE_MIN && xVelocity > XSPEED_MIN) {
                    finish();
                    overridePendingTransition(0, android.R.anim.slide_out_right);// 当前页面向右滑出
                }
                break;
            case MotionEvent.ACTION_UP:
                // Released here and recreated by createVelocityTracker on the next event.
                recycleVelocityTracker();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 创建VelocityTracker对象
     */
    private void createVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = android.view.VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    /**
     * 回收VelocityTracker对象
     */
    private void recycleVelocityTracker() {
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    /**
     * 获取X方向的滑动速度（绝对值）
     */
    private int getScrollVelocity() {
        // Units of 1000 give pixels per second; the sign is dropped, so direction is judged by
        // xDistance alone.
        mVelocityTracker.computeCurrentVelocity(1000);
        int velocity = (int) mVelocityTracker.getXVelocity();
        return Math.abs(velocity);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastUtils.unregisterReceiver(activity, playerReceiver);
    }

    /**
     * Back is swallowed, so within this class the screen closes only by the swipe or initValue's
     * finish.
     */
    @Override
    public void onBackPressed() {

    }
}
