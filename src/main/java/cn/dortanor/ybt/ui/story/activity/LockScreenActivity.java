/*
 * Shows a playback control screen over the lock screen for the story that GllPlayService is
 * playing, and closes itself at once when the service is paused or has no story. It reads the
 * service's static state (the playing story, the isPause flag, playList and currentPlay). It sends
 * commands back by starting the service with an intent that carries a MSG code and, for skips, a
 * target list position. It listens for service broadcasts that move the progress bar, swap the
 * play button icon and change the shown story. A fast rightward swipe closes it, and the back key
 * does not.
 */
package cn.dortanor.ybt.ui.story.activity;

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
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.story.entity.AllStory;
import cn.dortanor.ybt.ui.story.service.GllPlayService;
import cn.dortanor.ybt.ui.story.util.ToolUtils;

public class LockScreenActivity extends BaseActivity implements View.OnClickListener{

    CircleImageView imageView;
    private Button playLast;
    private Button playBtn;
    private Button playNext;
    private SeekBar seekBar;
    PlayerReciver playerReceiver;

    //手机锁屏时，需要显示的状态变量
    private AllStory story;
    private int duration;
    private int currentTime;
    /**
     * Index into GllPlayService.playList taken from the update broadcast; it is -1 when the extra
     * is absent.
     */
    private int listPosition;

    private VelocityTracker mVelocityTracker;
    /**
     * Distances are raw screen pixels and speeds are pixels per second, the unit getScrollVelocity
     * returns.
     */
    private static final int XDISTANCE_MIN = 300;// 设置滑动的距离为从左到右移动的最小距离（可根据需求自定义）
    private static final int XSPEED_MIN = 200;// 设置滑动的距离为从左到右移动的最小速度（可根据需求自定义）
    private float xDown;// 滑动时手指按下x的坐标
    private float xMove;// 滑动时手指移动的距离的坐标
    private TextView storyName;

    /**
     * The steps run in a set order: the story is read before initValue uses it, and views are
     * found before initEvent attaches listeners. The receiver is registered even when initValue
     * has already called finish, and onDestroy relies on that to unregister it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 以下设置能使活动浮于锁屏界面之上
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // FLAG_DISMISS_KEYGUARD also removes a non-secure keyguard, so the controls show without
        // the user unlocking first.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        setContentView(R.layout.activity_lock_screen);
        story=GllPlayService.getPlayingStory();
        initView();
        initEvent();
        initValue();
        registerReciver();
    }

    private void initView(){
        playBtn = (Button) findViewById(R.id.play_btn);
        playLast = (Button) findViewById(R.id.play_last);
        playNext = (Button) findViewById(R.id.play_next);
        seekBar = (SeekBar)findViewById(R.id.seekBar);
        storyName=(TextView)findViewById(R.id.story_name);
        imageView=(CircleImageView)findViewById(R.id.cover_iv);
    }

    /**
     * Fills in the name and cover only while the service is playing and a story is known;
     * otherwise the activity closes. Later update broadcasts also call this, so a pause reported
     * with an update ends the screen too.
     */
    private void initValue(){
        if(!GllPlayService.isPause && story!=null){
            storyName.setText(story.getName());
            imageView.setImageUrl(story.getImgurl(), R.drawable.ic_gll_play_cover_default_image,R.drawable.ic_gll_play_cover_default_image);
        }else{
            finish();
        }
    }

    private void initEvent(){
        playBtn.setOnClickListener(this);
        playLast.setOnClickListener(this);
        playNext.setOnClickListener(this);
    }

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

    /**
     * The receiver is registered while the activity lives and removed in onDestroy, and the action
     * strings must match the ones the play service broadcasts.
     */
    private void registerReciver(){
        playerReceiver = new PlayerReciver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.app.gululu.app.UPDATE_ACTION");
        filter.addAction("com.app.gululu.app.MUSIC_CURRENT");
        filter.addAction("com.app.gululu.app.MUSIC_DURATION");
        filter.addAction("com.app.gululu.app.UPDATE_NOW_PLAY_ACTION");
        filter.addAction("com.app.gululu.app.TIMING_SETTING");
        registerReceiver(playerReceiver,filter);
    }

    /**
     * 刷新总控件的状态
     */
    public void updateControl()
    {
        // Shows the play icon while paused and the pause icon while playing, so the button shows
        // what a tap will do in play().
        if(GllPlayService.isPause)
        {
            playBtn.setBackgroundResource(R.drawable.ic_gll_play_ing_btn);
        }else{

            playBtn.setBackgroundResource(R.drawable.ic_gll_play_pause_btn);
        }
    }

    /**
     * Every broadcast first refreshes the play button from the service pause flag. This includes
     * TIMING_SETTING, which has no branch of its own below.
     */
    private class PlayerReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            updateControl();
            String action = intent.getAction();
            if (action.equals("com.app.gululu.app.MUSIC_CURRENT"))
            {
                // Defaults to -1 when the extra is missing, and SeekBar clamps that to its
                // minimum.
                currentTime = intent.getIntExtra("currentTime", -1);
                seekBar.setProgress(currentTime);
            }
            else if (action.equals("com.app.gululu.app.MUSIC_DURATION"))
            {
                String sign = intent.getStringExtra("msg");
                if(sign.equals("show")){
                }else if(sign.equals("dismiss")){
                }
                int duration = intent.getIntExtra("duration", -1);
                seekBar.setMax(duration);
            }else if(action.equals("com.app.gululu.app.UPDATE_ACTION")){
                // The index must lie within GllPlayService.playList, because the story is looked
                // up there before initValue redraws the screen or closes it.
                listPosition=intent.getIntExtra("current", -1);
                story = GllPlayService.playList.get(listPosition);
                initValue();
            }else if (action.equals("com.app.gululu.app.UPDATE_NOW_PLAY_ACTION")) {
                //更新当前播放信息
                story= GllPlayService.getPlayingStory();
                setDatas();
            }
        }
    }

    /**
     * Wraps past the last item to the front. For example, with five stories and currentPlay 4 it
     * asks for position 0; otherwise it asks for currentPlay + 1.
     */
    private  void playNext() {
        Intent intent2 = new Intent();
        int nextListPosition=0;
        if(GllPlayService.currentPlay==GllPlayService.playList.size()-1){
            nextListPosition=0;
        }else{
            nextListPosition=GllPlayService.currentPlay+1;
        }
        intent2.setAction("com.ybt.gululu.MUSIC_SERVICE");
        intent2.putExtra("listPosition", nextListPosition);
        intent2.putExtra("MSG", ToolUtils.NEXT_MSG);
        // Pinning the package makes the service intent explicit to this app, which startService
        // requires on current Android versions.
        intent2.setPackage(getPackageName());
        this.startService(intent2);
    }

    /**
     * Mirrors playNext: from position 0 it wraps to the last index, so a list of size 5 gives 4;
     * otherwise it gives currentPlay - 1.
     */
    private  void playPre() {
        Intent intent = new Intent();
        int lastListPosition=0;
        if(GllPlayService.currentPlay==0){
            lastListPosition=GllPlayService.playList.size()-1;
        }else {
            lastListPosition=GllPlayService.currentPlay-1;
        }

        intent.setAction("com.ybt.gululu.MUSIC_SERVICE");
        intent.putExtra("listPosition",lastListPosition);
        intent.putExtra("MSG", ToolUtils.PRIVIOUS_MSG);
        intent.setPackage(getPackageName());
        this.startService(intent);
    }

    /**
     * Sends CONTINUE when the service reports paused and PAUSE otherwise. The icon changes only
     * when a later service broadcast triggers updateControl.
     */
    private void play() {
        if(GllPlayService.isPause){
            Intent intent = new Intent();
            intent.setAction("com.ybt.gululu.MUSIC_SERVICE");
            intent.putExtra("MSG", ToolUtils.CONTINUE_MSG);
            intent.setPackage(getPackageName());
            this.startService(intent);

        }else{
            Intent intent = new Intent();
            intent.setAction("com.ybt.gululu.MUSIC_SERVICE");
            intent.putExtra("MSG", ToolUtils.PAUSE_MSG);
            intent.setPackage(getPackageName());
            this.startService(intent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.play_btn:
                play();
                break;
            case R.id.play_last:
                playPre();
                break;
            case R.id.play_next:
                playNext();
                break;
        }
    }

    /**
     * Back is swallowed, so the rightward swipe and the finish in initValue are this screen's own
     * ways to close.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    //手机滑动
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The tracker is fed before the switch, so a MOVE event always finds a live tracker whose
        // velocity includes the current sample.
        createVelocityTracker(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                xDown = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                xMove = event.getRawX();
                // 滑动的距离
                int distanceX = (int)(xMove - xDown);
                // 获取瞬时速度
                int xSpeed = getScrollVelocity();
                // 当滑动距离大于最小滑动值及速度大于最小速度值，finish Activity
                if (distanceX > XDISTANCE_MIN && xSpeed > XSPEED_MIN) {
                    finish();
                    // The slide_out_right exit animation makes the screen leave in the direction
                    // of the swipe.
                    overridePendingTransition(0, android.R.anim.slide_out_right);
                }
                break;
            case MotionEvent.ACTION_UP:
                // The tracker is released at the end of each gesture and recreated by the next
                // touch event.
                recycleVelocityTracker();
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 创建VelocityTracker对象，并将触摸界面的滑动事件加入到VelocityTracker当中。
     *
     * @param event 触摸界面时产生的滑动事件。
     */
    private void createVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }


    /**
     * 回收VelocityTracker对象。
     */
    private void recycleVelocityTracker() {
        mVelocityTracker.recycle();
        mVelocityTracker = null;
    }

    /**
     * 获取手指在滑动过程中的速度。
     */
    private int getScrollVelocity() {
        // A unit of 1000 makes getXVelocity return pixels per second, to match XSPEED_MIN; abs
        // drops the direction.
        mVelocityTracker.computeCurrentVelocity(1000);
        return Math.abs((int) mVelocityTracker.getXVelocity());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReciver in onCreate, which runs even when initValue finished the
        // activity during creation.
        unregisterReceiver(playerReceiver);
    }
}
