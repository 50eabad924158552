/*
 * Plays a camera's live stream through EZOpenSDK's EZPlayer onto a SurfaceView, with play/pause,
 * sound, picture quality, snapshot and local recording controls duplicated in a portrait bar and a
 * landscape overlay. initDatas reads the device and the remaining viewing seconds from the intent,
 * starts the session-end countdown and sets the access token; onResume then goes through
 * changeNetwork, which requires Wi-Fi or user consent before startRealPlay runs. The player
 * reports back through handler messages: success starts a one-second UI timer and a 20-minute
 * viewing countdown, and failure stops playback and shows an error. mStatus is the shared state
 * every entry point consults, and stopRealPlay is paired with setRealPlayStopUI wherever playback
 * ends.
 */
package cn.dortanor.ybt.ui.live;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.evrovik.widget.dialog.NormalDailog;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.module.videolive.bean.LiveDevice;
import cn.dortanor.module.videolive.util.ScreenOrientationHelper;
import cn.dortanor.ybt.util.CommonUtil;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.PhotoUtils;
import cn.dortanor.commonlib.util.ScreenTools;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.AudioPlayUtil;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.module.videolive.view.NetworkAlertDailog;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LogUtil;
import com.videogo.util.MediaScanner;
import com.videogo.util.SDCardUtil;
import com.videogo.util.Utils;
import com.videogo.widget.CustomRect;
import com.videogo.widget.CustomTouchListener;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频直播播放
 */
public class LiveVideoPlayActivity extends BaseActivity
        implements View.OnClickListener, SurfaceHolder.Callback {

    /**
     * Camera descriptor from the "deviceBean" extra; its serial and channel number address every
     * SDK call, and its screencap and voice flags decide whether the record and sound buttons are
     * shown.
     */
    LiveDevice device;

    /**
     * Landscape overlay container; clicking it hides the overlay through onClick, and fullView
     * hides it by itself 3 s after showing it.
     */
    RelativeLayout rootView2;

    private TitleBarView titleView;

    /**
     * Surface the player renders into; it receives mRealPlayTouchListener when playback starts.
     */
    private SurfaceView realplay_sv;

    /**
     * Large play button over the video, shown by setRealPlayStopUI and hidden once playback
     * succeeds.
     */
    private Button play_btn1;

    /**
     * Portrait play/pause toggle; its icon is swapped between pause and play by the success and
     * stop UI methods.
     */
    private ImageButton play_btn;

    /**
     * Tagged false in initView and handed to ScreenOrientationHelper together with size_btn2.
     */
    private ImageButton size_btn;

    /**
     * Quality selector; its text names the current level and a click opens the quality popup above
     * it.
     */
    private TextView picture;

    private ImageButton sound_btn;

    /**
     * Shows the per-second stream rate; it is visible only while playing, and that visibility
     * gates the rate check for both labels.
     */
    private TextView net_flow;

    private Button jietu_btn;

    /**
     * Record toggle, hidden unless the device's screencap flag is "1"; in portrait its top
     * compound drawable shows whether recording is on.
     */
    private Button mv_btn;

    private LinearLayout bottomMenuLayout;

    private RelativeLayout bottomLayout;

    private RelativeLayout videoLayout;
    /**
     * full screen
     **/
    private TitleBarView titleView2;

    /**
     * Right-hand menu of the landscape overlay, shown and hidden together with the other overlay
     * views in fullView.
     */
    LinearLayout menuRight2;

    RelativeLayout bottomLayout2;

    private ImageButton play_btn2;

    private ImageButton size_btn2;

    private TextView picture2;

    private ImageButton sound_btn2;

    private TextView net_flow2;

    private Button jietu_btn2;

    private Button mv_btn2;
    /**
     * record live video
     **/
    LinearLayout recordLayout;

    /**
     * Recording dot that updateRecordTime flips between visible and invisible on each UI tick, so
     * it blinks while recording.
     */
    ImageView recordIv;

    /**
     * Elapsed recording time as mm:ss, reset to "00:00" when a recording starts.
     */
    TextView recordTv;

    LinearLayout recordLayout2;

    ImageView recordIv2;

    TextView recordTv2;

    /**
     * preview picture
     **/
    RelativeLayout thumbLayout;

    /**
     * Shows the last snapshot or a video thumbnail for 3 s, only in landscape.
     */
    LoadImageView thumbIv;

    /**
     * Shown only over a video thumbnail, not over a snapshot preview.
     */
    ImageView thumbMark;

    public static final float BIG_SCREEN_RATIO = 1.6f;

    /**
     * Current player; each startRealPlay releases the previous one and creates a new one, and most
     * controls return early while it is null.
     */
    EZPlayer mEZPlayer;

    /**
     * Transitions: startRealPlay sets 1, handlePlaySuccess sets 3, stopRealPlay sets 2, and onStop
     * sets 4 after stopping so onResume knows to restart.
     */
    private int mStatus = 0; //status : 0: init, 1: starting, 2: stopped, 3: playing, 4: stopped in onStop

    /**
     * SDK level integer applied before each start; it drives the quality label text and which
     * popup button is disabled, and it starts at the balanced level.
     */
    private int mVideoLevel = EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel();


    /**
     * Enum form of the chosen level, written by the quality worker thread and reset to balanced
     * when the SDK call fails.
     */
    private EZConstants.EZVideoLevel mCurrentQulityMode = EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED;

    //current stream flow
    private long mStreamFlow = 0;

    private int mRealFlow = 0;

    /**
     * Seconds recorded so far; the timer thread adds one each time the player's OSD time string
     * changes, and handleRecordSuccess resets it to 0.
     */
    private int mRecordSecond = 0;

    /**
     * Last orientation reported to onConfigurationChanged; layout, snapshot preview and record
     * icon updates branch on it.
     */
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    //force orientation, not follow system
    private int mForceOrientation = 0;

    private int mControlDisplaySec = 0;

    /**
     * True between a successful startLocalRecordWithFile and stopRealPlayRecord; it decides
     * whether the record button starts or stops and whether the timer counts seconds.
     */
    private boolean mIsRecording = false;

    private int mCaptureDisplaySec = 0;

    private float mRealRatio = 9.0f / 16.0f;

    //timer
    private Timer mUpdateTimer = null;
    /**
     * Created together with mUpdateTimer in startUpdateTimer and nulled together in
     * stopUpdateTimer; the task runs on the Timer's own thread, so it only reads player state and
     * posts MSG_PLAY_UI_UPDATE for the view work.
     */
    private TimerTask mUpdateTimerTask = null;

    /**
     * Non-null only while the quality popup is open; closeQualityPopupWindow dismisses it and
     * clears the reference.
     */
    PopupWindow mQualityPopupWindow;

    /**
     * Built in initView2 with both size buttons; setOrientation, setForceOrientation and
     * onBackPressed rotate the screen through it.
     */
    ScreenOrientationHelper mScreenOrientationHelper;

    private AudioPlayUtil mAudioPlayUtil = null;

    /**
     * Last OSD time string seen by the timer; a different string means one more recorded second.
     */
    private String mRecordTime = null;

    private boolean isSoundOpen = false;// sound open flag

    /**
     * Set when the user accepts mobile data in the network dialog; it lasts only for this
     * activity, unlike the stored switch written by the dialog's cancel button.
     */
    boolean isNetWorkPlay = false;

    boolean isDownTimer = false;// down timer is running

    /**
     * Full viewing allowance: 20 × 60 × 1000 = 1,200,000 ms.
     */
    long downTimer = 20 * 60 * 1000;

    /**
     * Remaining allowance, written by onTick and reset to downTimer by onFinish; it is read only
     * when countDownTimer is first constructed.
     */
    long downTimer2 = downTimer;

    /**
     * Seconds left in the viewing window, replaced by the "lastTime" extra in initDatas;
     * livePlayEnd multiplies it by 1000, so lastTime 600 gives a 600,000 ms timer.
     */
    long endMillis = 30;

    private static final int ANIMATION_DURING_TIME = 500;

    /**
     * dialog is the mobile-network prompt and downTimeDialog the viewing-limit prompt; each show
     * method returns early while its dialog is already showing, so prompts don't stack.
     */
    NetworkAlertDailog dialog, downTimeDialog;

    /**
     * Counts down the remaining viewing window from the intent; ticks are ignored, and only the
     * end matters.
     */
    private class LiveEndDownTimer extends CountDownTimer {

        public LiveEndDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            Log.e("LiveEndDownTimer", "onFinish: ");
            // Work is posted to handler so that stopping the stream, resetting the UI and showing
            // the dialog run on the handler's thread; the dialog's dismissal then finishes the
            // activity.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    stopRealPlay();
                    setRealPlayStopUI();
                    // 弹窗提醒用户
                    showLiveVideoEndDialog();

                }
            });
        }
    }

    LiveEndDownTimer liveEndTimer;

    /**
     * Viewing-limit timer started on each successful play; when it ends, playback stops and the
     * user chooses between closing and watching longer.
     */
    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Keeps the remaining time; CountDownTimer.start on a reused object still begins its
            // full original span again, so this value matters only for the first construction.
            downTimer2 = millisUntilFinished;
            Log.e("Timer-onTick", "onTick: " + millisUntilFinished);
        }

        @Override
        public void onFinish() {
            Log.e("Timer-onFinish", "onFinish: ");
            // Restores the full allowance once the limit has run out.
            downTimer2 = downTimer;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    stopRealPlay();
                    setRealPlayStopUI();
                    // 弹窗提醒用户
                    showDownTimerFinishDialog();

                }
            });

        }
    }

    MyCountDownTimer countDownTimer;


    /**
     * Message codes for handler; this class sends only MSG_PLAY_UI_UPDATE and the two video-mode
     * codes, while 102 and 103 come from the player after setHandler.
     */
    public static final int MSG_PLAY_UI_UPDATE = 200;
    public static final int MSG_AUTO_START_PLAY = 202;
    public static final int MSG_CLOSE_PTZ_PROMPT = 203;
    public static final int MSG_HIDE_PTZ_DIRECTION = 204;
    public static final int MSG_HIDE_PAGE_ANIM = 205;
    public static final int MSG_PLAY_UI_REFRESH = 206;
    public static final int MSG_PREVIEW_START_PLAY = 207;
    public static final int MSG_SET_VEDIOMODE_SUCCESS = 105;
    public static final int MSG_SET_VEDIOMODE_FAIL = 106;

    /**
     * Created as a field, so it is bound to the looper of the thread that constructs the activity;
     * player callbacks, timer ticks and quality results from worker threads all reach the views
     * through it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SET_VEDIOMODE_SUCCESS:
                    handleSetVedioModeSuccess();
                    break;
                case MSG_SET_VEDIOMODE_FAIL:
                    handleSetVedioModeFail(msg.arg1);
                    break;
                // real play started
                case 102:
                    handlePlaySuccess(msg);
                    break;
                // real play failed
                case 103:
                    handlePlayFail(msg.obj);
                    break;
                case MSG_PLAY_UI_UPDATE:
                    updateRealPlayUI();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Attached to the surface in startRealPlay; zooming is allowed only while mStatus is 3,
     * dragging is refused in every branch, and a single tap can bring back the landscape overlay.
     */
    CustomTouchListener mRealPlayTouchListener = new CustomTouchListener() {
        @Override
        public boolean canZoom(float scale) {
            if (mStatus != 3) {
                return false;
            }
            return true;
        }

        @Override
        public boolean canDrag(int direction) {
            // Nothing before the playing check or after it returns true, so dragging never starts.
            if (mStatus != 3) {
                return false;
            }

            if (mEZPlayer != null) {
                LiveDevice deviceInfo = device;
            }
            return false;
        }

        @Override
        public void onSingleClick() {
            onRealPlaySvClick();
        }

        @Override
        public void onZoom(float scale) {
            LogUtil.debugLog(TAG, "onZoom:" + scale);
        }

        @Override
        public void onDrag(int direction, float xVelocity, float yVelocity) {
            LogUtil.debugLog(TAG, "onDrag:" + direction);

            EZPlayer player = mEZPlayer;
            if (player == null) {
                return;
            }
            LiveDevice deviceInfo = device;
        }

        @Override
        public void onEnd(int direction) {
            LogUtil.debugLog(TAG, "onEnd:" + direction);
            EZPlayer player = mEZPlayer;
            if (player == null) {
                return;
            }
            LiveDevice deviceInfo = device;
        }

        @Override
        public void onDoubleClick(View v, MotionEvent event) {

        }

        @Override
        public void onZoomChange(float scale, CustomRect oRect, CustomRect curRect) {
            LogUtil.debugLog(TAG, "onZoomChange:" + scale);
            EZPlayer player = mEZPlayer;
            if (player == null) {
                return;
            }

            // Only a zoom-in while playing picks a direction: scale 1.05 gives -1, exactly 1.1
            // gives 0, and 1.5 gives 1.
            if (mStatus == 3 && scale > 1.0f) {
                int direction = -1;
                if (scale < 1.1f) {
                    direction = -1;
                } else if (scale == 1.1f) {
                    direction = 0;
                } else {
                    direction = 1;
                }

            }
        }

    };

    /**
     * Path of the current or last recording, set by handleRecordSuccess and read by
     * stopRealPlayRecord to build the landscape thumbnail.
     */
    String videoPath;

    /**
     * initView must run before initView2, because initView2 hands size_btn to
     * ScreenOrientationHelper.
     */
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_live_video_play);
        //初始化控件
        initView();
        initView2();


    }

    /**
     * All three play buttons route through changeNetwork(1), and both title bars' back arrows go
     * to onBackPressed, so in landscape the arrow rotates to portrait instead of closing.
     */
    @Override
    public void setListener() {
        //初始化监听器
        play_btn.setOnClickListener(this);
        play_btn2.setOnClickListener(this);
        play_btn1.setOnClickListener(this);
        sound_btn.setOnClickListener(this);
        sound_btn2.setOnClickListener(this);
        picture.setOnClickListener(this);
        picture2.setOnClickListener(this);
        jietu_btn.setOnClickListener(this);
        mv_btn.setOnClickListener(this);
        jietu_btn2.setOnClickListener(this);
        mv_btn2.setOnClickListener(this);
        rootView2.setOnClickListener(this);
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView2.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * The receiver is registered first, so onDestroy can unregister it even when this method
     * finishes the activity at once; playback itself is started later by onResume.
     */
    @Override
    public void initDatas() {
        //注册广播接受者
        regReceiver();
        //语音引用
        mAudioPlayUtil = AudioPlayUtil.getInstance();

        Intent intent = getIntent();


        device = (LiveDevice) intent.getSerializableExtra("deviceBean");


        // With default 0, a missing extra counts as no time left and the check below closes the
        // page.
        endMillis = intent.getIntExtra("lastTime", 0);

        if (null == device || endMillis <= 0) {
            alertCommonText("设备信息错误");

            finish();
        } else {
            // 直播倒计时
            livePlayEnd();
            // 加载accessToken并初始化设备
            initAccessToken();
        }
    }

    @Override
    public void bindController() {

    }

    /***
     *加载accessToken并初始化设备
     *
     */
    private void initAccessToken() {
        //查看本地是否存储过accessToken
        String accessToken = SharePrefUtil.getLiveVideoAccessToken();
        // Without a stored token nothing is set: no SDK token, no title and no change to button
        // visibility.
        if (accessToken != null)
            //具体获取设备信息
            initDeviceInfo(accessToken);

    }

    /**
     * 设置accessToken并初始化界面
     *
     * @param accessToken accessToken
     **/
    private void initDeviceInfo(String accessToken) {

        EZOpenSDK ezOpenSDK = YBTAppliction.getInstance().getOpenSDK();

        // A null SDK instance means playback cannot work, so the page shows a message and closes.
        if (ezOpenSDK==null){
            alertCommonText("视频初始化错误, 请再次尝试进入播放页面!");

            finish();
            return;
        }
        //设置accessToken
        ezOpenSDK.setAccessToken(accessToken);

        titleView.setTitleText(device.getChannelName());

        titleView2.setTitleText(device.getChannelName());

        // Only the exact string "1" enables recording; any other value, including null, hides both
        // record buttons.
        isOpenScreencap = ("1".equals(device.getScreencap())) ? true : false;

        // Same rule for the sound buttons.
        isOpenVoice = ("1".equals(device.getVoice())) ? true : false;

        if (isOpenScreencap) {
            mv_btn.setVisibility(View.VISIBLE);
            mv_btn2.setVisibility(View.VISIBLE);
        } else {
            mv_btn.setVisibility(View.GONE);
            mv_btn2.setVisibility(View.GONE);
        }

        if (isOpenVoice) {
            sound_btn.setVisibility(View.VISIBLE);
            sound_btn2.setVisibility(View.VISIBLE);
        } else {
            sound_btn.setVisibility(View.GONE);
            sound_btn2.setVisibility(View.GONE);
        }
    }

    /**
     * 视频质量模式设置成功处理
     */
    private void handleSetVedioModeSuccess() {
        // The new level takes effect only on a new stream, so while playing the stream is
        // restarted; stopRealPlay must come first because startRealPlay rejects mStatus 1 or 3.
        closeQualityPopupWindow();
        setVideoLevel();
        if (mStatus == 3) // 播放状态设置才生效
        {
            stopRealPlay();
            // Pauses the handler's thread for 500 ms between stop and restart.
            SystemClock.sleep(500);
            startRealPlay();
        }
    }

    /**
     * 视频质量模式设置失败处理
     */
    private void handleSetVedioModeFail(int errorCode) {
        closeQualityPopupWindow();
        // The worker thread has already reset mVideoLevel to balanced, so the label shows the
        // balanced level after a failure.
        setVideoLevel();
        alertCommonText("视频质量切换失败");
    }

    private void initView() {
        titleView = (TitleBarView) findViewById(R.id.title_view);
        realplay_sv = (SurfaceView) findViewById(R.id.realplay_sv);
        play_btn1 = (Button) findViewById(R.id.play_btn1);
        play_btn = (ImageButton) findViewById(R.id.play_btn);
        size_btn = (ImageButton) findViewById(R.id.size_btn);
        picture = (TextView) findViewById(R.id.picture);
        sound_btn = (ImageButton) findViewById(R.id.sound_btn);
        net_flow = (TextView) findViewById(R.id.net_flow);
        jietu_btn = (Button) findViewById(R.id.jietu_btn);
        mv_btn = (Button) findViewById(R.id.mv_btn);

        bottomMenuLayout = (LinearLayout) findViewById(R.id.bottom_menu_layout);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);

        videoLayout = (RelativeLayout) findViewById(R.id.video_layout);

        recordLayout = (LinearLayout) findViewById(R.id.record_layout);
        recordIv = (ImageView) findViewById(R.id.record_iv);
        recordTv = (TextView) findViewById(R.id.record_tv);
        // The size buttons carry a Boolean tag that starts as false.
        size_btn.setTag(false);
    }

    private void initView2() {
        rootView2 = (RelativeLayout) findViewById(R.id.root_view2);

        titleView2 = (TitleBarView) findViewById(R.id.title_view2);
        menuRight2 = (LinearLayout) findViewById(R.id.menu_right2);
        bottomLayout2 = (RelativeLayout) findViewById(R.id.bottom_layout2);
        play_btn2 = (ImageButton) findViewById(R.id.play_btn2);
        size_btn2 = (ImageButton) findViewById(R.id.size_btn2);
        picture2 = (TextView) findViewById(R.id.picture2);
        sound_btn2 = (ImageButton) findViewById(R.id.sound_btn2);
        net_flow2 = (TextView) findViewById(R.id.net_flow2);
        jietu_btn2 = (Button) findViewById(R.id.jietu_btn2);
        mv_btn2 = (Button) findViewById(R.id.mv_btn2);

        recordLayout2 = (LinearLayout) findViewById(R.id.record_layout2);
        recordIv2 = (ImageView) findViewById(R.id.record_iv2);
        recordTv2 = (TextView) findViewById(R.id.record_tv2);

        thumbLayout = (RelativeLayout) findViewById(R.id.thumb_layout);
        thumbIv = (LoadImageView) findViewById(R.id.thumb_iv);
        thumbMark = (ImageView) findViewById(R.id.thumb_mark);

        size_btn2.setTag(false);

        // Needs both size buttons, so it is created only after both view sets are bound.
        mScreenOrientationHelper = new ScreenOrientationHelper(this, size_btn, size_btn2);
    }

    /**
     * 播放屏幕点击事件处理
     */
    private void onRealPlaySvClick() {
        // Taps are ignored until a player exists.
        if (mEZPlayer == null) {
            return;
        }
        // landscape
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // A tap in landscape re-shows the hidden overlay, and fullView schedules it to hide
            // again after 3 s.
            if (rootView2.getVisibility() == View.GONE) {
                fullView(View.VISIBLE);
            }
        }

    }

    /**
     * Ignored while a forced orientation is set; the sensor value enables auto-rotation and any
     * other value turns it off.
     */
    private void setOrientation(int orientation) {
        if (mForceOrientation != 0) {
            LogUtil.debugLog(TAG, "setOrientation mForceOrientation:" + mForceOrientation);
            return;
        }
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
            mScreenOrientationHelper.enableSensorOrientation();
        } else {
            mScreenOrientationHelper.disableSensorOrientation();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    @Override
    public void setDatas() {

    }

    /**
     * Does nothing when unchanged; 0 clears the force and reapplies the rule in updateOrientation,
     * and any other value rotates if needed and then locks out the sensor.
     */
    public void setForceOrientation(int orientation) {
        if (mForceOrientation == orientation) {
            LogUtil.debugLog(TAG, "setForceOrientation no change");
            return;
        }

        mForceOrientation = orientation;
        if (mForceOrientation == 0) {
            updateOrientation();
        } else {
            if (mForceOrientation != mOrientation) {
                if (mForceOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    mScreenOrientationHelper.portrait();
                } else {
                    mScreenOrientationHelper.landscape();
                }
            }
            mScreenOrientationHelper.disableSensorOrientation();
        }
    }

    /**
     * 开始播放
     */
    private void startRealPlay() {
        LogUtil.debugLog(TAG, "startRealPlay");
        // Being called while starting or already playing closes the page instead of opening a
        // second stream.
        if (mStatus == 1 || mStatus == 3) {
            finish();
            return;
        }

        // Without a network only a message is shown, and mStatus is left unchanged.
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            // 提示没有连接网络
            alertCommonText("视频播放失败，请检查您的网络");
            return;
        }

        try {
            // Set before any SDK work so that the receiver and onResume see a start in progress.
            mStatus = 1;

            EZOpenSDK ezOpenSDK = YBTAppliction.getInstance().getOpenSDK();

            if (ezOpenSDK == null) {

                // Returns with mStatus still at 1 and without the loading dialog.
                alertCommonText("没有权限, 请先授权视频播放必须系统权限");

                return;
            }

            // The old player is released before a new one is created, so only the newest player
            // holds the surface.
            if (mEZPlayer != null) {
                mEZPlayer.release();
            }
            mEZPlayer = ezOpenSDK.createPlayer(device.getDeviceSerial(), device.getChannelNo());

            if (mEZPlayer == null) {
                return;
            }

            // A device flagged 1 as encrypted needs its validate code before the stream can be
            // decoded.
            if (1 == device.getIsEncrypt()) {
                mEZPlayer.setPlayVerifyCode(device.getValidateCode());
            }

            // Applied before the start so the stream opens at the chosen level.
            ezOpenSDK.setVideoLevel(device.getDeviceSerial(), device.getChannelNo(), mVideoLevel);


            // The player posts 102 on success and 103 with an ErrorInfo on failure to this
            // handler.
            mEZPlayer.setHandler(handler);

            realplay_sv.setOnTouchListener(mRealPlayTouchListener);

            mEZPlayer.setSurfaceHold(realplay_sv.getHolder());

            // Returns without waiting; the outcome arrives later as a handler message.
            mEZPlayer.startRealPlay();


        } catch (Exception e) {
            e.printStackTrace();
            // Passing null gives error code 0 and the generic message.
            handlePlayFail(null);
            return;
        }
        // Shown only when the start call returned normally; setRealPlaySuccessUI or
        // updateRealPlayFailUI dismisses it.
        showLoadDialog("视频安全传输中....");
    }

    /**
     * 启动播放处理
     */
    private void handlePlaySuccess(Message msg) {

        LogUtil.d(TAG, "handlePlaySuccess");

        //视频播放成功，启动定时器

        startDownTimer();

        // Playing state enables zoom and makes a quality change restart the stream.
        mStatus = 3;

        // Each start creates a new player, so the saved sound choice is applied to it again.
        setRealPlaySound();

        mRealRatio = 9.0f / 16.0f;

        setRealPlaySuccessUI();

        if (mEZPlayer != null) {
            // Baseline for the first rate tick, so the first value shown is a one-second delta
            // rather than the running total.
            mStreamFlow = mEZPlayer.getStreamFlow();
        }
    }

    /**
     * Reads the player's cumulative byte count only while the portrait rate label is visible; the
     * landscape label is updated in the same call.
     */
    private void checkRealPlayFlow() {
        if (mEZPlayer != null) {
            if (net_flow.getVisibility() == View.VISIBLE) {
                long oFlow = mEZPlayer.getStreamFlow();
                updateRealPlayFlowTv(oFlow);
            }
        }
    }

    /**
     * The delta since the last tick is divided by 1024; ticks are one second apart, so this is
     * kilobytes per second. Example: baseline 1,000,000, now 1,262,144, delta 262,144, giving
     * "256.00 k/s ". A counter that went backwards is clamped to 0.
     */
    private void updateRealPlayFlowTv(long flow) {
        long oCurFlow = flow - mStreamFlow;
        if (oCurFlow < 0) {
            oCurFlow = 0;
        }
        float oFlowKb = oCurFlow / 1024.0f;
        String oString = String.format("%.2f k/s ", oFlowKb);
        net_flow.setText(oString);
        net_flow2.setText(oString);
        mStreamFlow = flow;
    }

    /**
     * setVideoLevel needs the player, which exists by now, and startUpdateTimer starts the
     * one-second ticks that drive the rate and record time.
     */
    private void setRealPlaySuccessUI() {

        DismissLoadDialog();
        play_btn1.setVisibility(View.GONE);
        play_btn.setImageResource(R.drawable.ic_live_pause_btn_small);
        play_btn2.setImageResource(R.drawable.ic_live_pause_btn_full);
        net_flow.setVisibility(View.VISIBLE);

        setVideoLevel();
        updateOrientation();
        startUpdateTimer();
    }

    /**
     * Runs on the handler's thread for each timer tick.
     */
    private void updateRealPlayUI() {
        checkRealPlayFlow();
        if (mIsRecording) {
            updateRecordTime();
        }
    }

    /**
     * msg is the player's ErrorInfo, or null from the exception path in startRealPlay; playback is
     * stopped before the error is shown.
     */
    private void handlePlayFail(Object msg) {
        int errorCode = 0;
        String errorStr = null;
        if (msg != null) {
            ErrorInfo errorInfo = (ErrorInfo) msg;
            errorCode = errorInfo.errorCode;
            errorStr = errorInfo.description;
            LogUtil.debugLog(TAG, "handlePlayFail:" + errorInfo.errorCode);
        }

        stopRealPlay();

        setRealPlayStopUI();
        updateRealPlayFailUI(errorCode, errorStr);
    }

    /**
     * The listed codes get fixed messages, 101011 and 120005 keep the generic text, and any other
     * code uses the SDK description when it is not empty; the toast always begins with the numeric
     * code.
     */
    private void updateRealPlayFailUI(int errorCode, String errorStr) {
        LogUtil.i(TAG, "updateRealPlayFailUI: errorCode:" + errorCode);
        String oErrString = "视频播放错误";
        switch (errorCode) {
            case 101011:
            case 120005:
                break;
            case 380045:
                oErrString = "设备连接数过大，停止其他连接后再试试吧";
                break;
            case 395405:
                oErrString = "连接设备超时";
                break;
            case 400034:
                oErrString = "播放失败，连接设备异常";
                break;
            case 400035:
            case 400036:
                oErrString = "验证码错误";
                break;
            case 400901:
                oErrString = "设备不在线";
                break;
            case 400902:
                oErrString = "验证信息已过期, 请返回尝试";
                break;
            case 400903:
                oErrString = "请在萤石客户端关闭终端绑定";
                break;
            default:
                if (!TextUtils.isEmpty(errorStr)) {
                    oErrString = errorStr;
                }
                break;
        }

        DismissLoadDialog();

        alertCommonText("错误代码: " + errorCode + " , " + oErrString);
    }

    /**
     * Order: cancel the viewing countdown, mark stopped, stop the ticks, end any recording so its
     * file is saved, then stop the stream; the player is kept so it can be restarted or released
     * later.
     */
    private void stopRealPlay() {

        LogUtil.debugLog(TAG, "stopRealPlay");

        //结束倒计时

        stopDownTimer();

        mStatus = 2;

        stopUpdateTimer();
        if (mEZPlayer != null) {
            stopRealPlayRecord();
            mEZPlayer.stopRealPlay();
        }
        mStreamFlow = 0;
    }

    /**
     * Any earlier timer is stopped first, so only one runs; the first run comes at once and then
     * every 1000 ms, and recorded seconds follow the device's OSD clock rather than local ticks.
     */
    private void startUpdateTimer() {
        stopUpdateTimer();
        mUpdateTimer = new Timer();
        mUpdateTimerTask = new TimerTask() {
            @Override
            public void run() {
                EZPlayer ezPlayer = mEZPlayer;
                if (ezPlayer != null && mIsRecording) {
                    Calendar time = ezPlayer.getOSDTime();
                    if (time != null) {
                        String strRecordTime = Utils.OSD2Time(time);
                        if (!TextUtils.equals(strRecordTime, mRecordTime)) {
                            mRecordSecond++;
                            mRecordTime = strRecordTime;
                        }
                    }
                }

                Handler handler1 = handler;
                if (handler1 != null) {
                    handler1.sendEmptyMessage(MSG_PLAY_UI_UPDATE);
                }
            }
        };
        mUpdateTimer.schedule(mUpdateTimerTask, 0, 1000);
    }

    /**
     * Puts back the play icons and hides both rate labels showing "0kb/s"; updateOrientation then
     * picks sensor or portrait depending on whether a player object still exists.
     */
    private void setRealPlayStopUI() {

        play_btn1.setVisibility(View.VISIBLE);
        net_flow.setText("0kb/s");
        net_flow.setVisibility(View.GONE);

        net_flow2.setText("0kb/s");

        net_flow2.setVisibility(View.GONE);


        play_btn.setImageResource(R.drawable.ic_live_play_btn_small);
        play_btn2.setImageResource(R.drawable.ic_live_play_btn_full);
        stopUpdateTimer();
        updateOrientation();
    }

    /**
     * Pending MSG_PLAY_UI_UPDATE messages are removed too, so no queued tick updates the views
     * after a stop.
     */
    private void stopUpdateTimer() {
        mCaptureDisplaySec = 4;
        updateCaptureUI();
        handler.removeMessages(200);
        if (mUpdateTimer != null) {
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }
        if (mUpdateTimerTask != null) {
            mUpdateTimerTask.cancel();
            mUpdateTimerTask = null;
        }
    }

    /**
     * Play buttons toggle through changeNetwork(1) and initPlay, and a click on the overlay
     * background hides it.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.root_view2:
                fullView(View.GONE);
                break;
            case R.id.play_btn:
            case R.id.play_btn1:
            case R.id.play_btn2:
                changeNetwork(1);
                break;
            case R.id.sound_btn:
            case R.id.sound_btn2:
                onSoundBtnClick();
                break;
            case R.id.picture:
            case R.id.picture2:
                openQualityPopupWindow(v);
                break;
            case R.id.jietu_btn:
            case R.id.jietu_btn2:
                onCapturePicBtnClick();
                break;

            case R.id.mv_btn:
            case R.id.mv_btn2:
                onRecordBtnClick();
                break;

            default:
                break;
        }
    }

    /**
     * Only flips the flag; it persists across restarts because handlePlaySuccess applies it again.
     */
    private void onSoundBtnClick() {


        if (isSoundOpen) {
            isSoundOpen = false;
        } else {
            isSoundOpen = true;
        }

        setRealPlaySound();
    }

    /**
     * With no player the flag changes but neither the icons nor the audio do.
     */
    private void setRealPlaySound() {

        if (mEZPlayer != null) {
            if (isSoundOpen) {
                sound_btn.setImageResource(R.drawable.ic_live_sound_open_btn_small);
                sound_btn2.setImageResource(R.drawable.ic_live_sound_open_btn_full);
                mEZPlayer.openSound();
            } else {
                sound_btn.setImageResource(R.drawable.ic_live_sound_close_btn_small);
                sound_btn2.setImageResource(R.drawable.ic_live_sound_close_btn_full);
                mEZPlayer.closeSound();
            }
        }
    }

    /**
     * 抓图
     **/
    private void onCapturePicBtnClick() {
        mControlDisplaySec = 0;
        // A snapshot needs usable storage.
        if (!SDCardUtil.isSDCardUseable()) {
            alertCommonText("存储卡不可用");
            return;
        }

        // Requires at least 10,485,760 bytes (10 MiB) free.
        if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
            alertCommonText("抓图失败,存储空间已满");
            return;
        }
        if (mEZPlayer != null) {
            mCaptureDisplaySec = 4;
            updateCaptureUI();
            // capturePicture and the file write run on a worker thread; views are touched only
            // inside runOnUiThread.
            new Thread() {
                @Override
                public void run() {
                    Bitmap bitmap = mEZPlayer.capturePicture();
                    try {
                        if (bitmap != null) {
                            mAudioPlayUtil.playAudioFile(LiveVideoPlayActivity.this, AudioPlayUtil.CAPTURE_SOUND);
                            final String path = PhotoUtils.savePhotoToSDCard(bitmap);
                            MediaScanner mMediaScanner = new MediaScanner(activity);
                            mMediaScanner.scanFile(path, "jpg");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // The preview is shown only in landscape and hides itself
                                    // after 3 s, while the toast with the saved path appears in
                                    // both orientations.
                                    if (!TextUtils.isEmpty(path) && mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                                        thumbIv.setImageUrl(ImageUtil.nativeImageToPath(path));
                                        thumbMark.setVisibility(View.GONE);
                                        thumbLayout.setVisibility(View.VISIBLE);
                                        thumbLayout.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                thumbLayout.setVisibility(View.GONE);
                                            }
                                        }, 3000);
                                    }

                                    Toast.makeText(activity, "已保存至相册 " + path, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The bitmap is recycled in finally, so it is freed even when saving
                        // throws.
                        if (bitmap != null) {
                            bitmap.recycle();
                        }
                    }
                    super.run();
                }
            }.start();
        }
    }

    /**
     * Toggles recording; starting checks storage the same way a snapshot does and names the file
     * from the video directory plus the current time in milliseconds plus ".mp4".
     */
    private void onRecordBtnClick() {
        mControlDisplaySec = 0;
        if (mIsRecording) {
            stopRealPlayRecord();
        } else {
            if (!SDCardUtil.isSDCardUseable()) {
                Utils.showToast(activity, "存储卡不可用");
                return;
            }

            if (SDCardUtil.getSDCardRemainSize() < 10485760L) {
                Utils.showToast(activity, "录像中断,存储空间已满");
                return;
            }

            if (mEZPlayer != null) {
                mCaptureDisplaySec = 4;
                updateCaptureUI();
                mAudioPlayUtil.playAudioFile(this, AudioPlayUtil.RECORD_SOUND);
                String fileName = CommonUtil.getVideoFilePath() + System.currentTimeMillis() + ".mp4";
                // The SDK reports synchronously whether local recording started.
                if (mEZPlayer.startLocalRecordWithFile(fileName)) {
                    handleRecordSuccess(fileName);
                } else {
                    handleRecordFail();
                }
            }
        }
    }

    /**
     * Does nothing unless a recording is on; stopRealPlay calls it, so stopping playback also ends
     * and saves a recording. The icon is reset for the current orientation before the recorder
     * stops.
     */
    private void stopRealPlayRecord() {
        if (mEZPlayer != null) {
            if (mIsRecording) {
                alertCommonText("已保存至相册");
                if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    Drawable top = getResources().getDrawable(R.drawable.ic_live_video_normal_small);
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                    mv_btn.setCompoundDrawables(null, top, null, null);
                } else {
                    mv_btn2.setBackgroundResource(R.drawable.ic_live_video_normal_full);
                }
                mAudioPlayUtil.playAudioFile(this, AudioPlayUtil.RECORD_SOUND);
                mEZPlayer.stopLocalRecord();
                // In landscape a thumbnail of the saved file is shown with the video mark for 3 s.
                if (!TextUtils.isEmpty(videoPath) && mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    Bitmap bitmap = cn.dortanor.commonlib.util.Utils.getVideoThumbnail(videoPath);
                    if (bitmap != null) {
                        thumbIv.setImageBitmap(bitmap);
                        thumbMark.setVisibility(View.VISIBLE);
                        thumbLayout.setVisibility(View.VISIBLE);
                        thumbLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                thumbLayout.setVisibility(View.GONE);
                                thumbMark.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                }
                recordLayout.setVisibility(View.GONE);
                mCaptureDisplaySec = 0;
                mIsRecording = false;
                updateCaptureUI();
            }
        }
    }

    /**
     * Keeps the path for the later thumbnail, marks the button as pressed, shows the timer at
     * "00:00" and resets the second count.
     */
    private void handleRecordSuccess(String fileName) {
        videoPath = fileName;
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            Drawable top = getResources().getDrawable(R.drawable.ic_live_video_press_small);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            mv_btn.setCompoundDrawables(null, top, null, null);
            recordLayout.setVisibility(View.VISIBLE);
            recordTv.setText("00:00");
        } else {
            mv_btn2.setBackgroundResource(R.drawable.ic_live_video_press_full);
            recordLayout.setVisibility(View.VISIBLE);
            recordTv.setText("00:00");
        }
        mIsRecording = true;
        mRecordSecond = 0;
    }

    /**
     * Only the toast is shown when recording is not already on.
     */
    private void handleRecordFail() {
        alertCommonText("录像失败");
        if (mIsRecording) {
            stopRealPlayRecord();
        }
    }


    /**
     * Flipping the dot on each one-second tick gives a blink with a 2 s period. Seconds are taken
     * modulo 3600, so 3725 becomes 125, shown as "02:05".
     */
    private void updateRecordTime() {

        if (recordIv.getVisibility() == View.VISIBLE) {

            recordIv.setVisibility(View.INVISIBLE);

        } else {

            recordIv.setVisibility(View.VISIBLE);

        }

        int second = mRecordSecond % 3600;
        int oMin = second / 60;
        int oSec = second % 60;

        String oString = String.format("%02d:%02d", oMin, oSec);
        recordTv.setText(oString);
    }

    private void updateCaptureUI() {
    }

    /**
     * The new orientation is stored before relayout because every branch below reads mOrientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        mOrientation = newConfig.orientation;
        onOrientationChanged();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Resizes the video area, swaps the control bars and updates the capture UI for the new
     * orientation.
     */
    private void onOrientationChanged() {
        setRealPlaySvLayout();
        updateOperatorUI();
        updateCaptureUI();
    }

    boolean isOpenScreencap;
    boolean isOpenVoice;

    /** 更新界面 */
    private void updateOrientation() {
        // With a player the screen follows the sensor; without one it is locked to portrait.
        if (mEZPlayer != null) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setForceOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void showControlRlAndFullOperateBar() {
    }

    /**
     * Portrait leaves fullscreen and reapplies the rotation rule, and landscape enters fullscreen;
     * the popup is closed because its anchor belongs to the layout being replaced.
     */
    private void updateOperatorUI() {
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            fullScreen(false);
            updateOrientation();
        } else {
            fullScreen(true);
        }
        closeQualityPopupWindow();
        if (mStatus == 1) {
            showControlRlAndFullOperateBar();
        }
    }

    /**
     * Portrait sets the video area to 200 dp high, landscape fills the screen. In portrait
     * smallView makes rootView2 visible, so fullView(GONE) must follow to hide it again.
     */
    private void setRealPlaySvLayout() {
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            layoutParams.height = ScreenTools.instance(activity).dip2px(200);

            videoLayout.setLayoutParams(layoutParams);
            smallView(View.VISIBLE);
            fullView(View.GONE);
        } else {
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            videoLayout.setLayoutParams(layoutParams);
            smallView(View.GONE);
            fullView(View.VISIBLE);
        }
    }

    /**
     * rootView2 is toggled here too, so the order of smallView and fullView calls decides its
     * final visibility.
     */
    private void smallView(int visible) {
        rootView2.setVisibility(visible);
        titleView.setVisibility(visible);
        bottomLayout.setVisibility(visible);
        bottomMenuLayout.setVisibility(visible);
    }

    /**
     * Showing schedules a hide 3 s later that also closes the popup; hiding closes the popup at
     * once.
     */
    private void fullView(int visible) {
        rootView2.setVisibility(visible);
        titleView2.setVisibility(visible);
        bottomLayout2.setVisibility(visible);
        menuRight2.setVisibility(visible);
        if (visible == View.VISIBLE) {
            rootView2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeQualityPopupWindow();
                    rootView2.setVisibility(View.GONE);
                }
            }, 3000);

        } else {
            closeQualityPopupWindow();
            rootView2.setVisibility(View.GONE);
        }

    }

    /**
     * Sets or clears FLAG_FULLSCREEN through the window attributes and adds or clears
     * FLAG_LAYOUT_NO_LIMITS to match.
     */
    private void fullScreen(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attr);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * If playback is not already stopped it is stopped and marked 4, which initPlayResume treats
     * as a state to restart from.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mScreenOrientationHelper != null) {
            mScreenOrientationHelper.postOnStop();
        }
        handler.removeMessages(MSG_AUTO_START_PLAY);
        if (mStatus != 2) {
            stopRealPlay();
            mStatus = 4;
            setRealPlayStopUI();
        }
    }

    /**
     * Also runs on first launch, which gives the initial automatic start from status 0.
     */
    @Override
    protected void onResume() {
        super.onResume();
        changeNetwork(0);

    }

    /**
     * Playing is allowed on Wi-Fi, with the stored always-allow switch, or after acceptance in
     * this session; otherwise the network dialog decides, and its buttons start playback directly.
     */
    private void changeNetwork(int operation) {

        boolean isLivePlay = SharePrefUtil.getLivePlaySwitch(activity);

        if (NetworkProber.isWifi(activity) || isLivePlay || isNetWorkPlay) {
            if (operation == 1) {
                initPlay();
            } else {
                initPlayResume();
            }
        } else {
            showPlayNetworkAlertDialog(operation);
        }
    }

    /**
     * Toggle used by the play buttons: a stopped stream starts, and any other state stops.
     */
    private void initPlay() {
        if (mStatus == 2) {
            startRealPlay();
        }  else {
            stopRealPlay();
            setRealPlayStopUI();
        }
    }

    /**
     * The online check runs only when a player already exists; a device whose status is not 1 is
     * stopped and reported offline. Only states 0, 4 and 5 restart automatically.
     */
    private void initPlayResume() {
        if (mEZPlayer != null) {
            LiveDevice deviceInfo = device;

            if (null != deviceInfo) {
                if (deviceInfo.getStatus() != 1) {
                    if (mStatus != 2) {
                        stopRealPlay();
                        setRealPlayStopUI();
                    }
                    alertCommonText("设备不在线");

                    return;
                }
            }
        }
        if (mStatus == 0 || mStatus == 4 || mStatus == 5) {
            startRealPlay();
        }

    }

    /**
     * In portrait back leaves the page; in landscape it only rotates back to portrait.
     */
    @Override
    public void onBackPressed() {
        if (getResources().getConfiguration().orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            exit();
        } else {
            mScreenOrientationHelper.portrait();
        }
    }

    /**
     * Stops if needed, releases the player and removes any pending auto-start before finishing;
     * onDestroy releases the player again.
     */
    private void exit() {
        if (mStatus != 2) {
            stopRealPlay();
            setRealPlayStopUI();
        }
        if (mEZPlayer != null) {
            mEZPlayer.release();
        }
        handler.removeMessages(MSG_AUTO_START_PLAY);
        finish();
    }

    /**
     * With no device or player nothing changes; a level other than the three listed leaves the
     * labels as they are.
     */
    private void setVideoLevel() {
        if (device == null || mEZPlayer == null) {
            return;
        }

        picture.setEnabled(true);

        if (mVideoLevel == EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET.getVideoLevel()) {
            picture.setText("流畅");
            picture2.setText("流畅");
        } else if (mVideoLevel == EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel()) {
            picture.setText("标清");
            picture2.setText("标清");
        } else if (mVideoLevel == EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel()) {
            picture.setText("高清");
            picture2.setText("高清");
        }
    }

    /**
     * 画质模式切换弹窗处理
     *
     * @param v
     */
    private void openQualityPopupWindow(View v) {
        // The popup needs a player because the chosen level is applied to its device.
        if (mEZPlayer == null) {
            return;
        }
        closeQualityPopupWindow();

        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        ViewGroup menuView = (ViewGroup) layoutInflater
                .inflate(R.layout.popup_realplay_quality_items, null, true);
        Button hdBtn = (Button) menuView.findViewById(R.id.quality_hd_btn);
        hdBtn.setOnClickListener(mOnPopWndClickListener);
        Button balancedBtn = (Button) menuView.findViewById(R.id.quality_balanced_btn);
        balancedBtn.setOnClickListener(mOnPopWndClickListener);
        Button fluentBtn = (Button) menuView.findViewById(R.id.quality_flunet_btn);
        fluentBtn.setOnClickListener(mOnPopWndClickListener);

        // The current level's button is disabled so it can't be picked again.
        if (mVideoLevel == EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET.getVideoLevel()) {
            fluentBtn.setEnabled(false);
        } else if (mVideoLevel == EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel()) {
            balancedBtn.setEnabled(false);
        } else if (mVideoLevel == EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel()) {
            hdBtn.setEnabled(false);
        }
        fluentBtn.setVisibility(View.VISIBLE);
        balancedBtn.setVisibility(View.VISIBLE);
        hdBtn.setVisibility(View.VISIBLE);

        // The popup is 110 dp high and opens above the anchor: x is -20 dp and y is -(height +
        // anchor height + 8 dp). At 2 px per dp with a 60 px anchor, that is y = -(220 + 60 + 16)
        // = -296.
        int height = Utils.dip2px(this, 110);
        mQualityPopupWindow = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, height, true);

        mQualityPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mQualityPopupWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        LogUtil.infoLog(TAG, "KEYCODE_BACK DOWN");
                        // Cleared first so that closeQualityPopupWindow doesn't dismiss the same
                        // window again.
                        mQualityPopupWindow = null;
                        closeQualityPopupWindow();
                    }
                });
        try {
            mQualityPopupWindow.showAsDropDown(v,
                    -Utils.dip2px(this, 20),
                    -(height + v.getHeight() + Utils.dip2px(this, 8)));
        } catch (Exception e) {
            e.printStackTrace();
            closeQualityPopupWindow();
        }
    }

    /**
     * Clearing the reference marks the popup as closed for every later check.
     */
    private void closeQualityPopupWindow() {
        if (mQualityPopupWindow != null) {
            dismissPopWindow(mQualityPopupWindow);
            mQualityPopupWindow = null;
        }
    }

    /**
     * popwindow item单击事件处理
     */
    private View.OnClickListener mOnPopWndClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each button requests its level from the SDK; the disabled button for the current
            // level sends no click.
            switch (v.getId()) {
                case R.id.quality_hd_btn:
                    setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_HD);
                    break;
                case R.id.quality_balanced_btn:
                    setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED);
                    break;
                case R.id.quality_flunet_btn:
                    setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 设置视频质量模式
     *
     * @param qulityMode 视频质量模式
     */
    private void setQualityMode(final EZConstants.EZVideoLevel qulityMode) {
        // Needs a network and a player; the SDK call runs on a worker thread, and the result
        // returns through the handler.
        if (ConnectionDetector.isNetworkAvailable(activity)) {
            if (mEZPlayer != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            YBTAppliction.getInstance().getOpenSDK()
                                    .setVideoLevel(device.getDeviceSerial(),
                                            device.getChannelNo(), qulityMode.getVideoLevel());
                            mCurrentQulityMode = qulityMode;
                            mVideoLevel = mCurrentQulityMode.getVideoLevel();
                            Message msg = Message.obtain();
                            msg.what = MSG_SET_VEDIOMODE_SUCCESS;
                            handler.sendMessage(msg);
                            LogUtil.i(TAG, "setQualityMode success");
                        } catch (BaseException e) {
                            // On a BaseException the level falls back to balanced before the
                            // failure message is sent.
                            mCurrentQulityMode = EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED;
                            mVideoLevel = mCurrentQulityMode.getVideoLevel();
                            e.printStackTrace();
                            Message msg = Message.obtain();
                            msg.what = MSG_SET_VEDIOMODE_FAIL;
                            handler.sendMessage(msg);
                            LogUtil.i(TAG, "setQualityMode fail");
                        }


                    }
                }).start();
            }
        } else {
            alertCommonText("设置失败，请检查您的网络");
        }
    }

    /**
     * Skipped while the activity is finishing, and any exception from dismiss is dropped.
     */
    private void dismissPopWindow(PopupWindow window) {
        if (window != null && !isFinishing()) {
            try {
                window.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * One network prompt at a time. Close finishes the page, done plays and allows mobile data for
     * this session, and cancel plays and saves the always-allow switch.
     */
    private void showPlayNetworkAlertDialog(final int operation) {

        if (dialog != null && dialog.isShowing()) {
            return;
        }

        dialog = new NetworkAlertDailog(activity, R.style.popup_dialog_style);

        Window window = dialog.getWindow();

        window.setGravity(Gravity.CENTER);

        WindowManager m = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        window.setWindowManager(m, null, null);

        dialog.setCanceledOnTouchOutside(true);

        dialog.show();

        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.close_btn:

                        dialog.dismiss();
                        finish();
                        break;
                    case R.id.normal_dialog_done:
                        startRealPlay();
                        isNetWorkPlay = true;
                        dialog.dismiss();
                        break;
                    case R.id.normal_dialog_cancel:
                        startRealPlay();
                        SharePrefUtil.saveLivePlaySwitch(activity, true);
                        dialog.dismiss();
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * One prompt at a time. Done and close both finish the page, and cancel restarts playback,
     * which starts the countdown again on success.
     */
    private void showDownTimerFinishDialog() {
        if (downTimeDialog != null && downTimeDialog.isShowing()) {
            return;
        }

        downTimeDialog = new NetworkAlertDailog(activity, R.style.popup_dialog_style);

        Window window = downTimeDialog.getWindow();

        window.setGravity(Gravity.CENTER);

        WindowManager m = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);

        window.setWindowManager(m, null, null);

        downTimeDialog.setCanceledOnTouchOutside(true);

        downTimeDialog.show();

        downTimeDialog.setTitleText("观看提醒");

        downTimeDialog.setContentText("您当前观看视频超过20分钟, 是否关闭视频休息一下.");

        downTimeDialog.setCancelButtonText("再看20分钟");

        downTimeDialog.setDoneButtonText("关闭");

        downTimeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.close_btn:
                        downTimeDialog.dismiss();
                        finish();
                        break;
                    case R.id.normal_dialog_done:
                        downTimeDialog.dismiss();
                        finish();
                        break;
                    case R.id.normal_dialog_cancel:
                        startRealPlay();
                        downTimeDialog.dismiss();
                        break;

                    default:
                        break;
                }
            }
        });
    }


    /**
     * Outside touches don't close it and the cancel button is hidden, so every way out finishes
     * the page.
     */
    private void showLiveVideoEndDialog() {
        final NormalDailog normalDialog = new NormalDailog(this, R.style.popup_dialog_style);
        Window window = normalDialog.getWindow();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        window.setWindowManager(m, null, null);
        normalDialog.setCanceledOnTouchOutside(false);
        normalDialog.show();
        normalDialog.setContentText("视频播放时间段已结束!");
        //取消按钮隐藏掉
        normalDialog.setCancelBtnVisible(View.GONE);
        normalDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                switch (id) {
                    case R.id.normal_dialog_done:
                        normalDialog.dismiss();
                        finish();
                        break;
                    default:
                        break;
                }

            }
        });
        normalDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
    }


    /**
     * endMillis is in seconds and the timer ticks once a second.
     */
    private void livePlayEnd() {

        liveEndTimer = new LiveEndDownTimer(endMillis * 1000, 1 * 1000);
        liveEndTimer.start();
    }


    /**
     * isDownTimer stops repeated success messages from restarting a running countdown; the timer
     * object is created only once and reused afterwards.
     */
    private void startDownTimer() {
        if (isDownTimer) {
            return;
        }

        if (countDownTimer == null) {

            countDownTimer = new MyCountDownTimer(downTimer2, 1 * 1000);
        }
        isDownTimer = true;
        countDownTimer.start();
    }

    /**
     * Cancels only a running countdown and clears the flag so the next success can start it again.
     */
    private void stopDownTimer() {

        if (countDownTimer != null && isDownTimer) {
            isDownTimer = false;
            countDownTimer.cancel();
        }
    }

    /**
     * Listens for the app's "CHANGE_NETWORK" broadcast; it is registered in initDatas and
     * unregistered in onDestroy.
     */
    private void regReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("CHANGE_NETWORK");
        registerReceiver(receiver, filter);
    }

    private void unRegRecviver() {

        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * When mobile play is not allowed, a running or starting stream is stopped and the user is
     * prompted; otherwise the prompt is closed and playback starts unless it is already starting
     * or playing.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if ("CHANGE_NETWORK".equals(action)) {
                boolean isLivePlay = SharePrefUtil.getLivePlaySwitch(activity);

                if (!NetworkProber.isWifi(activity) && !isLivePlay && !isNetWorkPlay) {
                    if (mStatus != 2) {
                        stopRealPlay();
                        setRealPlayStopUI();
                        showPlayNetworkAlertDialog(0);
                    }
                } else {
                    if (null != dialog && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (mStatus != 1 && mStatus != 3) {
                        startRealPlay();
                    }
                }
            }
        }
    };

    /**
     * The end timer is cancelled so its onFinish can't post after destroy; the surface and player
     * are released and the receiver unregistered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != liveEndTimer) {
            liveEndTimer.cancel();
        }

        if (null != realplay_sv) {
            realplay_sv.getHolder().getSurface().release();
        }


        if (mEZPlayer != null) {
            mEZPlayer.release();
        }

        unRegRecviver();
    }
}
