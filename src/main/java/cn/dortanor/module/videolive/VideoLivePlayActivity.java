/*
 * Plays a live camera stream for the LiveDevice passed in the Intent, with a portrait view and a
 * landscape overlay that share the same controls. initData checks the extras, starts the
 * viewing-window countdown and applies the stored access token. onResume then goes through
 * changeNetwork, which resumes play unless Wi-Fi is off and mobile-data play has not been allowed.
 * startRealPlay builds the player on a worker thread. The player and the class's own threads
 * report back through one main-looper handler; its success path starts a 20-minute watch timer and
 * a one-second UI timer. The play state in mStatus gates start, stop, resume, zoom and quality
 * restarts.
 */
package cn.dortanor.module.videolive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.NetworkUtils;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.AudioPlayUtil;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.PhotoUtils;
import cn.dortanor.commonlib.util.ScreenTools;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.dialog.NetworkDialog;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.videolive.bean.LiveDevice;
import cn.dortanor.module.videolive.databinding.VideoLivePlayActivityBinding;
import cn.dortanor.module.videolive.mvp.IVideoLiveView;
import cn.dortanor.module.videolive.mvp.VideoLivePresenter;
import cn.dortanor.module.videolive.util.ScreenOrientationHelper;

import com.tencent.mars.xlog.Log;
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
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频直播播放页面
 */
@CreatePresenter(presenter = VideoLivePresenter.class)
public class VideoLivePlayActivity extends BaseBindingActivity<VideoLivePlayActivityBinding> implements IVideoLiveView {
    /**
     * Used only to report the viewing state through cameraViewState.
     */
    @PresenterVariable
    private VideoLivePresenter mPresenter;
    private static final int ANIMATION_DURING_TIME = 500;
    /**
     * Read from the "deviceBean" extra; start, resume and logging depend on it, so initData leaves
     * the page when it is missing.
     */
    private LiveDevice liveDevice;
    /**
     * Taken from the "lastTime" extra; zero or less aborts the page, otherwise it sizes
     * LiveEndDownTimer, e.g. 90 becomes 90000 ms.
     */
    private int lastTime = 30; // 剩余时间：秒
    public static final float BIG_SCREEN_RATIO = 1.6F;
    private boolean isOpenScreencap = false;
    private boolean isOpenVoice = false;
    /**
     * Set once the user accepts mobile-data play in the network dialog; it lasts only for this
     * activity instance, unlike the stored play switch.
     */
    private boolean isNetWorkPlay = false;
    private static final int REALPLAY_PLAY_FAIL = 0;
    // 开始播放
    private static final int REALPLAY_PLAY_START = 1;
    // 停止播放
    private static final int REALPLAY_PLAY_STOP = 2;
    // 播放成功
    private static final int REALPLAY_PLAY_SUCCESS = 3;
    /**
     * onStop sets this after stopping play; together with REALPLAY_PLAY_FAIL, which is also the
     * initial state 0, it lets initPlayResume restart play when the page returns.
     */
    private static final int REALPLAY_PLAYBACK_RECONNECT = 4;
    private static final int REALPLAY_REALPLAY_RECONNECT = 5;
    // 播放状态
    private int mStatus = 0;
    // 播放模式
    private int mVideoLevel = EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel();
    // 当前高清模式
    private EZConstants.EZVideoLevel mCurrentQulityMode = EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED;

    /**
     * Byte total the player reported at the previous sample; the difference to the next sample
     * gives the rate shown each second, and it is reset to 0 on stop.
     */
    private long mStreamFlow = 0;
    private int mRealFlow = 0;
    /**
     * Counts changes of the player's OSD timestamp while recording, not timer ticks;
     * updateRecordTime shows it as mm:ss.
     */
    private int mRecordSecond = 0;
    // 方向
    private int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Configuration orientation the screen is pinned to, or 0 for none; while it is non-zero,
     * setOrientation ignores sensor requests.
     */
    private int mForceOrientation = 0;
    private int mControlDisplaySec = 0;
    // 录像状态
    private boolean mIsRecording = false;
    private int mCaptureDisplaySec = 0;
    // 真实的宽高比例
    private float mRealRatio = 0.5625F;
    /**
     * Background timer from startUpdateTimer that posts MSG_PLAY_UI_UPDATE each second;
     * stopUpdateTimer cancels it and clears the field.
     */
    private Timer mUpdateTimer = null;
    private TimerTask mUpdateTimerTask = null;
    /**
     * Last OSD time string seen by the timer task; mRecordSecond advances only when this string
     * changes.
     */
    private String mRecordTime = null;
    /**
     * Popup currently shown, or null; closeQualityPopupWindow clears it.
     */
    private PopupWindow mQualityPopupWindow;
    /**
     * The start runnable creates a new player on every start, and exit releases it; most controls
     * do nothing while it is null.
     */
    EZPlayer mEZPlayer;
    private AudioPlayUtil mAudioPlayUtil;
    public static final int MSG_PLAY_UI_UPDATE = 200;
    public static final int MSG_SET_VEDIOMODE_SUCCESS = 105;
    public static final int MSG_SET_VEDIOMODE_FAIL = 106;
    public static final int MSG_AUTO_START_PLAY = 202;
    public static final int MSG_CLOSE_PTZ_PROMPT = 203;
    public static final int MSG_HIDE_PTZ_DIRECTION = 204;
    public static final int MSG_HIDE_PAGE_ANIM = 205;
    public static final int MSG_PLAY_UI_REFRESH = 206;
    public static final int MSG_PREVIEW_START_PLAY = 207;
    /**
     * Chosen sound state; setRealPlaySound applies it to the player and both voice icons, and
     * handlePlaySuccess applies it again after each restart.
     */
    private boolean isSoundOpen = false;
    /**
     * Path of the latest local recording started by onRecordBtnClick.
     */
    String videoPath;
    /**
     * Ends playback when the viewing window from lastTime runs out; onDestroy cancels it.
     */
    LiveEndDownTimer liveEndTimer;

    /**
     * Binds views and listeners before initData, which can close the page at once when the extras
     * are bad.
     */
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        // Both full-screen toggle images start with a false tag before initData hands them to
        // ScreenOrientationHelper.
        mBinding.fullImg.setTag(false);
        mBinding.cancelFullImg.setTag(false);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
        // The three play buttons all call changeNetwork(1), which toggles play once network use is
        // allowed.
        mBinding.playUpBtn.setOnClickListener(v -> changeNetwork(1));
        mBinding.playBtn.setOnClickListener(v -> changeNetwork(1));

        mBinding.voiceImg.setOnClickListener(v -> onSoundBtnClick());
        mBinding.videoQualityTv.setOnClickListener(v -> openQualityPopupWindow(v));
        mBinding.screenCaptureBtn.setOnClickListener(v -> onCapturePicBtnClick());
        mBinding.videoBtn.setOnClickListener(v -> onRecordBtnClick());

        mBinding.titleViewFull.setLeftClick(v -> onBackPressed());
        mBinding.playBtnFull.setOnClickListener(v -> changeNetwork(1));
        mBinding.videoQualityTvFull.setOnClickListener(v -> openQualityPopupWindow(v));
        mBinding.voiceImgFull.setOnClickListener(v -> onSoundBtnClick());
        mBinding.screenCaptureFull.setOnClickListener(v -> onCapturePicBtnClick());
        mBinding.videoBtnFull.setOnClickListener(v -> onRecordBtnClick());

        // Tapping the landscape overlay hides it at once instead of waiting for the 3-second
        // auto-hide in fullView.
        mBinding.rootViewFull.setOnClickListener(v -> fullView(View.GONE));
    }

    private void initData() {
        // The network receiver is registered before the extras are checked.
        regReceiver();
        mAudioPlayUtil = AudioPlayUtil.getInstance();
        liveDevice = (LiveDevice) getIntent().getSerializableExtra("deviceBean");
        // The default 0 makes a missing extra fail the check below.
        lastTime = getIntent().getIntExtra("lastTime", 0);
        if (liveDevice == null || lastTime <= 0) {
            showToastMsg("设备信息错误");
            // Returning here means no timer, token or orientation helper is set up.
            onBackPressed();
            return;
        }
        // The viewing-window countdown starts before any stream is open, so waiting time counts
        // toward the window.
        livePlayEnd();
        initAccessToken();
        // Created after the countdown starts; the earliest timer finish is lastTime seconds away
        // (at least 1), so the helper exists when the timers use it.
        mScreenOrientationHelper = new ScreenOrientationHelper(this, mBinding.fullImg, mBinding.cancelFullImg);
    }

    /**
     * 可看时段倒计时，结束后停止播放并提示
     */
    private void livePlayEnd() {
        // lastTime is in seconds: 90 counts 90000 ms in 1000 ms steps, and only onFinish acts.
        liveEndTimer = new LiveEndDownTimer(lastTime * 1000, 1000);
        liveEndTimer.start();
    }

    /**
     * 获取token 开始设备信息
     */
    private void initAccessToken() {
        // Without a stored token, the titles and the record and voice buttons stay as laid out.
        String liveToken = SharePrefUtil.getInstance().getVideoLiveToken(activity);
        if (liveToken != null) {
            initDeviceInfo(liveToken);
        }
    }

    /**
     * 初始化设备信息
     *
     * @param accessToken token
     */
    private void initDeviceInfo(String accessToken) {
        EZOpenSDK ezOpenSDK = EZOpenSDK.getInstance();
        if (ezOpenSDK == null) {
            // Without an SDK instance the page cannot build a player, so it closes.
            showToastMsg("视频初始化错误, 请再次尝试进入播放页面!");
            finish();
            return;
        }
        // The token is set before the start runnable creates any player.
        ezOpenSDK.setAccessToken(accessToken);

        mBinding.titleView.setTitleText(liveDevice.getChannelName());
        mBinding.titleViewFull.setTitleText(liveDevice.getChannelName());

        // Only the string "1" enables recording or voice; any other value, including null, hides
        // both copies of that button.
        isOpenScreencap = "1".equals(liveDevice.getScreencap());
        isOpenVoice = "1".equals(liveDevice.getVoice());

        if (isOpenScreencap) {
            mBinding.videoBtn.setVisibility(View.VISIBLE);
            mBinding.videoBtnFull.setVisibility(View.VISIBLE);
        }else {
            mBinding.videoBtn.setVisibility(View.GONE);
            mBinding.videoBtnFull.setVisibility(View.GONE);
        }

        if (isOpenVoice) {
            mBinding.voiceImg.setVisibility(View.VISIBLE);
            mBinding.voiceImgFull.setVisibility(View.VISIBLE);
        }else {
            mBinding.voiceImg.setVisibility(View.GONE);
            mBinding.voiceImgFull.setVisibility(View.GONE);
        }
    }

    /**
     * 开始直播
     */
    private Runnable runnable = new Runnable() {
        // Runs on the worker thread from startRealPlay. It releases any previous player and builds
        // a new one for the device channel. It adds the verify code for an encrypted device and
        // the saved quality level, then binds the handler and the surface and starts the stream. A
        // BaseException is posted as message 103 without an ErrorInfo, so handlePlayFail shows
        // error code 0 with the default text.
        @Override
        public void run() {
            EZOpenSDK ezOpenSDK = EZOpenSDK.getInstance();
            if (ezOpenSDK == null) {
                showToastMsg("没有权限, 请先授权视频播放必须系统权限");
                return;
            }
            try {
                // A restart replaces the player, so the old one is released first.
                if (mEZPlayer != null) {
                    mEZPlayer.release();
                }
                mEZPlayer = ezOpenSDK.createPlayer(liveDevice.getDeviceSerial(), liveDevice.getChannelNo());
                if (mEZPlayer == null) {
                    return;
                }
                // A getIsEncrypt value of 1 selects the verify-code path, using the code from the
                // device record.
                if (1 == liveDevice.getIsEncrypt()) {
                    mEZPlayer.setPlayVerifyCode(liveDevice.getValidateCode());
                }
                // mVideoLevel is applied on every start; a quality change takes effect this way
                // when handleSetVedioModeSuccess restarts play.
                ezOpenSDK.setVideoLevel(liveDevice.getDeviceSerial(), liveDevice.getChannelNo(), mVideoLevel);
                // The handler runs on the main looper, so the UI work in handleMessage runs on the
                // main thread.
                mEZPlayer.setHandler(handler);
                mBinding.realPlaySv.setOnTouchListener(mRealPlayTouchListener);
                mEZPlayer.setSurfaceHold(mBinding.realPlaySv.getHolder());
                mEZPlayer.startRealPlay();
            } catch (BaseException e) {
                e.printStackTrace();
                handler.sendEmptyMessage(103);
            }
        }
    };

    /**
     * Watch timer that startDownTimer starts on each play success. Every tick stores the remaining
     * time, and ticks that land on a whole second divisible by 5 try a view-state report. On
     * finish it returns a landscape screen to portrait; 300 ms later it stops play and offers
     * another 20 minutes.
     */
    private class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            downTimer2 = millisUntilFinished;
            android.util.Log.e("Timer-onTick", "onTick: " + millisUntilFinished);
            // Example: 1195000 ms left gives 1195, which divides by 5, so playingLog runs; that
            // call still reports only after logInterval has passed.
            if (downTimer2 / 1000 % 5 == 0) {
                playingLog();
            }
        }

        @Override
        public void onFinish() {
            android.util.Log.e("Timer-onFinish", "onFinish: ");
            // downTimer2 goes back to the full 20 minutes.
            downTimer2 = downTimer;
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                mScreenOrientationHelper.portrait();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stopRealPlay();
                    setRealPlayStopUI();
                    showDownTimerFinishDialog();
                }
            }, 300);
        }
    }

    /**
     * Counts down the viewing window set in livePlayEnd; ticks do nothing. On finish it returns a
     * landscape screen to portrait. 300 ms later, on the main thread, it stops play, resets the
     * controls and shows the end dialog, whose only button leaves the page.
     */
    private class LiveEndDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public LiveEndDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            Log.e("LiveEndDownTimer", "onFinish: ");
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
                mScreenOrientationHelper.portrait();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(() -> {
                        stopRealPlay();
                        setRealPlayStopUI();
                        showLiveVideoEndDialog();
                    });
                }
            }, 300);
        }
    }

    /**
     * The start runnable attaches this to the play surface. Zoom is allowed only while mStatus is
     * REALPLAY_PLAY_SUCCESS, and a single tap goes to onRealPlaySvClick to show the landscape
     * controls.
     */
    CustomTouchListener mRealPlayTouchListener = new CustomTouchListener() {

        @Override
        public boolean canZoom(float scale) {
            if (mStatus != REALPLAY_PLAY_SUCCESS) {
                return false;
            }
            return true;
        }

        @Override
        public boolean canDrag(int direction) {
            if (mStatus != REALPLAY_PLAY_SUCCESS) {
                return false;
            }
            if (mEZPlayer != null && liveDevice != null) {
                return false;
            }
            return false;
        }

        @Override
        public void onSingleClick() {
            onRealPlaySvClick();
        }

        @Override
        public void onZoom(float scale) {
            LogUtil.d(TAG, "onZoom:" + scale);
        }

        @Override
        public void onDrag(int direction, float xVelocity, float yVelocity) {
            LogUtil.d(TAG, "onDrag:" + direction);
            if (mEZPlayer == null || liveDevice == null) {
            }
        }

        @Override
        public void onEnd(int status) {
            LogUtil.d(TAG, "onEnd:" + status);
            if (mEZPlayer == null || liveDevice == null) {
                return;
            }
        }

        @Override
        public void onZoomChange(float scale, CustomRect oRect, CustomRect cRect) {
            LogUtil.d(TAG, "onZoomChange:" + scale);
            if (mEZPlayer == null) {
                return;
            }
            if (mStatus == REALPLAY_PLAY_SUCCESS) {
                return;
            }
        }

        @Override
        public void onDoubleClick(View ev, MotionEvent event) {
        }
    };

    /**
     * Handles every message on the main looper. 102 and 103 are the play success and failure
     * codes; 103 carries an ErrorInfo in obj or, when the start runnable posts it, nothing. Codes
     * not listed only reach the base handler.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 102: // 播放成功
                    handlePlaySuccess();
                    break;
                case 103: // 播放失败
                    handlePlayFail(msg.obj);
                    break;
                case MSG_PLAY_UI_UPDATE:
                    updateRealPlayUI();
                    break;
                case MSG_SET_VEDIOMODE_SUCCESS:
                    handleSetVedioModeSuccess();
                    break;
                case MSG_SET_VEDIOMODE_FAIL:
                    // setQualityMode never sets arg1, so this is 0 for its messages.
                    handleSetVedioModeFail(msg.arg1);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 可看时段结束提示弹窗
     */
    private void showLiveVideoEndDialog() {
        showToastMsg("结束了");
        NormalDialog dialog = new NormalDialog();
        dialog.setLeftVisible(false);
        dialog.setTitleText("提示");
        dialog.setContentText("视频播放时间段已结束!");
        dialog.showAllowingStateLoss(getSupportFragmentManager(), "show_video_live_end_dialog");
        // The single remaining button dismisses the dialog and leaves the page.
        dialog.setOnClickListener(view -> {
            dialog.dismiss();
            onBackPressed();
        });
    }

    /**
     * 网络变化广播接收器
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        // Reacts to the app's own "CHANGE_NETWORK" broadcast. Play may go on when Wi-Fi is on,
        // when mobile-data play is saved as allowed, or when it was accepted on this page; then
        // any open network dialog closes and play starts. startRealPlay returns at once if play is
        // already starting or running. Otherwise running play is stopped and the user is asked
        // again.
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("CHANGE_NETWORK".equals(intent.getAction())) {
                // 是否开启使用流量播放
                boolean isPlaySwitch = SharePrefUtil.getInstance().getLivePlaySwitch(activity);
                if (NetworkUtils.isWifi(activity) || isPlaySwitch || isNetWorkPlay) {
                    if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                        dialog.dismiss();
                    }
                    startRealPlay();
                } else {
                    // Play that is already stopped is left alone, so repeated broadcasts do not
                    // open more dialogs.
                    if (mStatus != REALPLAY_PLAY_STOP) {
                        stopRealPlay();
                        setRealPlayStopUI();
                        showNetworkPlayDialog(0);
                    }
                }
            }
        }
    };

    /**
     * Shared by the three quality buttons; each view id maps to one level for setQualityMode.
     */
    private View.OnClickListener mOnPopWndClickListener = v -> {
        int id = v.getId();
        if (id == R.id.quality_hd_btn) {
            setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_HD);
        } else if (id == R.id.quality_balanced_btn) {
            setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED);
        } else if (id == R.id.quality_flunet_btn) {
            setQualityMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET);
        }
    };

    /**
     * type 1 comes from the play buttons and toggles play; any other value, such as 0 from
     * onResume, only resumes a failed or interrupted play. If no rule allows mobile data while
     * Wi-Fi is off, the network dialog opens instead.
     */
    private void changeNetwork(int type) {
        // 是否开启使用流量播放
        boolean isPlaySwitch = SharePrefUtil.getInstance().getLivePlaySwitch(activity);
        if (NetworkUtils.isWifi(activity) || isPlaySwitch || isNetWorkPlay) {
            if (type == 1) {
                initPlay();
            } else {
                initPlayResume();
            }
        }else {
            showNetworkPlayDialog(type);
        }
    }

    /**
     * 播放与停止切换
     */
    private void initPlay() {
        // Every state other than REALPLAY_PLAY_STOP, including starting, counts as playing here
        // and gets stopped.
        if (mStatus != REALPLAY_PLAY_STOP) {
            stopRealPlay();
            setRealPlayStopUI();
        } else {
            startRealPlay();
        }
    }

    /**
     * Runs once a second from MSG_PLAY_UI_UPDATE.
     */
    private void updateRealPlayUI() {
        checkRealPlayFlow();
        if (mIsRecording) {
            updateRecordTime();
        }
    }

    private void checkRealPlayFlow() {
        // Samples only while the rate label is visible, which is between the playing UI and the
        // stop UI.
        if (mEZPlayer != null && mBinding.netRateTv.getVisibility() == View.VISIBLE) {
            long streamFlow = mEZPlayer.getStreamFlow();
            updateRealPlayFlowTv(streamFlow);
        }
    }

    /**
     * The rate is the byte difference since the previous one-second sample, clamped at 0: 512000
     * now after 256000 gives 250.00 k/s. Both labels get the same text, and this sample becomes
     * the new baseline.
     */
    private void updateRealPlayFlowTv(long streamFlow) {
        long flow = streamFlow - mStreamFlow;
        float rate = (flow < 0 ? 0 : flow) / 1024.0F;
        String text = String.format("%.2f k/s ", rate);
        mBinding.netRateTv.setText(text);
        mBinding.netRateTvFull.setText(text);
        mStreamFlow = streamFlow;
    }

    /**
     * Called each second while recording; the dot blinks by toggling, and the counter shows
     * minutes and seconds. 125 gives 02:05; whole hours are dropped, so 3725 also shows 02:05.
     */
    private void updateRecordTime() {
        if (mBinding.recordIv.getVisibility() == View.VISIBLE) {
            mBinding.recordIv.setVisibility(View.INVISIBLE);
        } else {
            mBinding.recordIv.setVisibility(View.VISIBLE);
        }
        int minute = (mRecordSecond % 3600) / 60;
        int second = mRecordSecond % 60;
        String text = String.format("%02d:%02d", minute, second);
        mBinding.recordTv.setText(text);
        mBinding.recordTv2.setText(text);
    }

    /**
     * Reports the view state and starts the 20-minute timer, which is ignored if already running.
     * It marks success, applies the chosen sound state and shows the playing UI. The byte count
     * taken last is the baseline for the first rate sample.
     */
    private void handlePlaySuccess() {
        LogUtil.d(TAG, "handlePlaySuccess");
        playingLog();
        startDownTimer();
        mStatus = REALPLAY_PLAY_SUCCESS;
        setRealPlaySound();
        mRealRatio = 0.5625F;
        setRealPlaySuccessUI();
        if (mEZPlayer != null) {
            mStreamFlow = mEZPlayer.getStreamFlow();
        }
    }

    /**
     * obj is an ErrorInfo or null; null keeps code 0 and description null, which selects the
     * default text in updateRealPlayFailUI.
     */
    private void handlePlayFail(Object obj) {
        int errorCode = 0;
        String description = null;
        if (obj != null) {
            ErrorInfo errorInfo = (ErrorInfo) obj;
            errorCode = errorInfo.errorCode;
            description = errorInfo.description;
            LogUtil.d(TAG, "handlePlayFail:" + errorInfo.errorCode);
        }
        stopRealPlay();
        setRealPlayStopUI();
        updateRealPlayFailUI(errorCode, description);
    }

    /**
     * Changes the record button and counter only in the layout of the current orientation, then
     * resets the counter so the next ticks count from zero.
     */
    private void handleRecordSuccess(String recordFile) {
        videoPath = recordFile;
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            mBinding.videoBtn.setBackgroundResource(R.drawable.xml_home_green_bg);
            mBinding.recordLayout.setVisibility(View.VISIBLE);
            mBinding.recordTv.setText("00:00");
        } else {
            mBinding.videoBtnFull.setBackgroundResource(R.drawable.xml_home_green_bg);
            mBinding.recordLayoutFull.setVisibility(View.VISIBLE);
            mBinding.recordTv2.setText("00:00");
        }
        mIsRecording = true;
        mRecordSecond = 0;
    }

    private void handleRecordFail() {
        showToastMsg("录像失败");
        // Stops a recording only if one is still flagged.
        if (mIsRecording) {
            stopRealPlayRecord();
        }
    }

    /**
     * Runs after the SDK accepted a new level. The label updates, and running play is stopped and
     * started again so the start runnable applies mVideoLevel.
     */
    private void handleSetVedioModeSuccess() {
        closeQualityPopupWindow();
        setVideoLevel();
        if (mStatus == REALPLAY_PLAY_SUCCESS) {
            stopRealPlay();
            SystemClock.sleep(500);
            startRealPlay();
        }
    }

    /**
     * setQualityMode has already reset the level to balanced, so setVideoLevel shows that label.
     */
    private void handleSetVedioModeFail(int errorCode) {
        closeQualityPopupWindow();
        setVideoLevel();
        showToastMsg("视频质量切换失败");
    }

    /**
     * 关闭清晰度切换框
     */
    private void closeQualityPopupWindow() {
        // Once the field is null, further calls do nothing.
        if (mQualityPopupWindow != null) {
            dismissPopWindow(mQualityPopupWindow);
            mQualityPopupWindow = null;
        }
    }

    /**
     * Skipped while the activity is finishing; exceptions from dismiss are ignored.
     */
    private void dismissPopWindow(PopupWindow popupWindow) {
        if (popupWindow == null) {
            return;
        }
        if (!isFinishing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * 打开清晰度切换框
     */
    private void openQualityPopupWindow(View anchor) {
        // Without a player the quality label does nothing.
        if (mEZPlayer == null) {
            return;
        }
        // Any open popup is closed first, so at most one exists.
        closeQualityPopupWindow();
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup layoutView = (ViewGroup) layoutInflater.inflate(R.layout.popup_realplay_quality_item, null, true);
        Button qualityHdBtn = (Button) layoutView.findViewById(R.id.quality_hd_btn);
        qualityHdBtn.setOnClickListener(mOnPopWndClickListener);
        Button qualityBalancedBtn = (Button) layoutView.findViewById(R.id.quality_balanced_btn);
        qualityBalancedBtn.setOnClickListener(mOnPopWndClickListener);
        Button qualityFlunetBtn = (Button) layoutView.findViewById(R.id.quality_flunet_btn);
        qualityFlunetBtn.setOnClickListener(mOnPopWndClickListener);

        // 当前清晰度不可再选
        if (mVideoLevel == EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET.getVideoLevel()) {
            qualityFlunetBtn.setEnabled(false);
        } else if (mVideoLevel == EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel()) {
            qualityBalancedBtn.setEnabled(false);
        } else if (mVideoLevel == EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel()) {
            qualityHdBtn.setEnabled(false);
        }
        qualityFlunetBtn.setVisibility(View.VISIBLE);
        qualityBalancedBtn.setVisibility(View.VISIBLE);
        qualityHdBtn.setVisibility(View.VISIBLE);

        // The popup is 110 dp tall. The y offset lifts it by its own height, the anchor height and
        // 8 dp, so it opens above the anchor, 20 dp to the left.
        int height = Utils.dip2px(this, 110);
        mQualityPopupWindow = new PopupWindow(layoutView, ViewGroup.LayoutParams.WRAP_CONTENT, height, true);
        mQualityPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mQualityPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                LogUtil.i(TAG, "KEYCODE_BACK DOWN");
                // The field is cleared before closeQualityPopupWindow, so that call finds null and
                // does not dismiss again.
                mQualityPopupWindow = null;
                closeQualityPopupWindow();
            }
        });
        // If showing fails, the popup is closed and the field cleared.
        try {
            mQualityPopupWindow.showAsDropDown(anchor, -Utils.dip2px(this, 20.0F),
                    -(height + anchor.getHeight() + Utils.dip2px(this, 8.0F)));
        } catch (Exception e) {
            e.printStackTrace();
            closeQualityPopupWindow();
        }
    }

    /**
     * 初始化清晰度模式
     */
    private void setVideoLevel() {
        if (liveDevice == null || mEZPlayer == null) {
            return;
        }
        // The labels follow mVideoLevel, which setQualityMode sets on both success and failure.
        mBinding.videoQualityTv.setEnabled(true);
        if (mVideoLevel == EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET.getVideoLevel()) {
            mBinding.videoQualityTv.setText("流畅");
            mBinding.videoQualityTvFull.setText("流畅");
        } else if (mVideoLevel == EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel()) {
            mBinding.videoQualityTv.setText("标清");
            mBinding.videoQualityTvFull.setText("标清");
        } else if (mVideoLevel == EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel()) {
            mBinding.videoQualityTv.setText("高清");
            mBinding.videoQualityTvFull.setText("高清");
        }
    }

    /***
     * 设置真实播放UI
     */
    private void setRealPlaySuccessUI() {
        // Play buttons show pause and the rate label appears. The orientation may follow the
        // sensor now that a player exists, and the one-second UI timer starts.
        hideLoading();
        mBinding.playUpBtn.setVisibility(View.GONE);

        mBinding.playBtn.setImageResource(R.mipmap.classzone_video_pause_icon);
        mBinding.playBtnFull.setImageResource(R.mipmap.video_pause_icon);

        mBinding.netRateTv.setVisibility(View.VISIBLE);
        setVideoLevel();
        updateOrientation();
        startUpdateTimer();
    }

    /**
     * Any earlier timer is stopped first, so only one runs. The task runs on the Timer thread
     * every 1000 ms from now. While recording it counts changes of the OSD time, then posts
     * MSG_PLAY_UI_UPDATE so the labels change on the main thread.
     */
    private void startUpdateTimer() {
        stopUpdateTimer();
        mUpdateTimer = new Timer();
        mUpdateTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (mEZPlayer != null && mIsRecording) {
                    Calendar oSDTime = mEZPlayer.getOSDTime();
                    if (oSDTime != null) {
                        String time = Utils.OSD2Time(oSDTime);
                        if (!TextUtils.equals(time, mRecordTime)) {
                            mRecordSecond++;
                            mRecordTime = time;
                        }
                    }
                }
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_PLAY_UI_UPDATE);
                }
            }
        };
        mUpdateTimer.schedule(mUpdateTimerTask, 0, 1000);
    }

    /**
     * Created once and restarted by startDownTimer; isDownTimer tracks whether it runs.
     */
    MyCountDownTimer countDownTimer;
    boolean isDownTimer = false;

    /**
     * 1000 × 60 × 20 = 1200000 ms, i.e. 20 minutes. downTimer is the full length; downTimer2 holds
     * the remaining time from the last tick and sizes the timer when it is first created.
     */
    long downTimer = 1000 * 60 * 20;
    long downTimer2 = 1000 * 60 * 20;

    /**
     * Does nothing while the timer runs, so repeated play successes do not restart it.
     */
    private void startDownTimer() {
        if (isDownTimer) {
            return;
        }
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(downTimer2, 1000);
        }
        isDownTimer = true;
        countDownTimer.start();
    }

    /**
     * Cancels only a running timer and clears the flag so the next play success starts it again.
     */
    private void stopDownTimer() {
        if (countDownTimer != null && isDownTimer) {
            isDownTimer = false;
            countDownTimer.cancel();
        }
    }

    /**
     * 停止实时播放定时器
     */
    private void stopUpdateTimer() {
        mCaptureDisplaySec = 4;
        // Queued UI updates are removed along with the timer, so no label change runs after a
        // stop.
        handler.removeMessages(MSG_PLAY_UI_UPDATE);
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
     * Without a player only isSoundOpen has changed; handlePlaySuccess applies it later.
     */
    private void setRealPlaySound() {
        if (mEZPlayer != null) {
            if (isSoundOpen) {
                mBinding.voiceImg.setImageResource(R.mipmap.video_live_voice_icon);
                mBinding.voiceImgFull.setImageResource(R.mipmap.video_live_voice_icon);
                mEZPlayer.openSound();
            } else {
                mBinding.voiceImg.setImageResource(R.mipmap.video_live_mute_icon);
                mBinding.voiceImgFull.setImageResource(R.mipmap.video_live_mute_icon);
                mEZPlayer.closeSound();
            }
        }
    }

    /**
     * Known codes get fixed messages. Any other code uses the SDK description, or the default text
     * when that is empty. The toast shows the code, e.g. 0 when the failure carried no ErrorInfo.
     */
    private void updateRealPlayFailUI(int errorCode, String description) {
        LogUtil.i(TAG, "updateRealPlayFailUI: errorCode:" + errorCode);
        String textErr;
        switch (errorCode) {
            case 120005:
            case 101011:
                textErr = "视频播放错误";
                break;
            case 380045:
                textErr = "设备连接数过大，停止其他连接后再试试吧";
                break;
            case 395405:
                textErr = "连接设备超时";
                break;
            case 400035:
            case 400036:
                textErr = "验证码错误";
                break;
            case 400903:
                textErr = "请在萤石客户端关闭终端绑定";
                break;
            case 400034:
                textErr = "播放失败，连接设备异常";
                break;
            case 400901:
                textErr = "设备不在线";
                break;
            case 400902:
                textErr = "验证信息已过期, 请返回尝试";
                break;
            default:
                textErr = TextUtils.isEmpty(description) ? "视频播放错误" : description;
        }
        runOnUiThread(() -> hideLoading());
        showToastMsg(String.format("错误代码: %s, %s", errorCode, textErr));
    }

    /**
     * 开始或停止录像
     */
    private void onRecordBtnClick() {
        // Toggles recording. Stopping needs nothing more; starting needs a usable card, at least
        // 10 × 1024 × 1024 = 10485760 bytes free, and a player.
        mControlDisplaySec = 0;
        if (mIsRecording) {
            stopRealPlayRecord();
        } else {
            if (!SDCardUtil.isSDCardUseable()) {
                Utils.showToast(activity, "存储卡不可用");
                return;
            }
            //检测存储卡大小
            if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
                Utils.showToast(activity, "录像中断,存储空间已满");
                return;
            }
            if (mEZPlayer != null) {
                mCaptureDisplaySec = 4;
                mAudioPlayUtil.playAudioFile(activity, AudioPlayUtil.RECORD_SOUND);
                // The file is named by the current time in ms plus .mp4 under the FileUtil video
                // path, so each recording gets a new file.
                String filePath = FileUtil.getVideoFilePath() + System.currentTimeMillis() + ".mp4";
                // The SDK's boolean result chooses between the recording UI and the failure toast.
                boolean startLocalRecordWithFile = mEZPlayer.startLocalRecordWithFile(filePath);
                if (startLocalRecordWithFile) {
                    handleRecordSuccess(filePath);
                } else {
                    handleRecordFail();
                }
            }
        }
    }

    /**
     * 声音开启和关闭
     */
    private void onSoundBtnClick() {
        // Flips the flag and applies it at once when a player exists.
        if (isSoundOpen) {
            isSoundOpen = false;
        } else {
            isSoundOpen = true;
        }
        setRealPlaySound();
    }

    /**
     * 抓图
     */
    private void onCapturePicBtnClick() {
        // Uses the same card and 10 MB free-space checks as recording.
        mControlDisplaySec = 0;
        if (!SDCardUtil.isSDCardUseable()) {
            showToastMsg("存储卡不可用");
            return;
        }
        //检测存储卡大小
        if (SDCardUtil.getSDCardRemainSize() < 10 * 1024 * 1024) {
            showToastMsg("抓图失败,存储空间已满");
            return;
        }
        if (mEZPlayer != null) {
            mCaptureDisplaySec = 4;
            // Capture, save and scan run on a new thread; only the toast goes back to the UI
            // thread.
            new Thread() {
                @Override
                public void run() {
                    // A null bitmap means nothing is saved and no toast is shown.
                    Bitmap bmp = mEZPlayer.capturePicture();
                    if (bmp != null) {
                        try {
                            mAudioPlayUtil.playAudioFile(activity, AudioPlayUtil.CAPTURE_SOUND);
                            String strCaptureUri = PhotoUtils.savePhotoToSDCard(bmp);
                            new MediaScanner(activity).scanFile(strCaptureUri, "jpg");
                            runOnUiThread(() -> {
                                Toast.makeText(activity, "已保存至相册 " + strCaptureUri, Toast.LENGTH_SHORT).show();
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The bitmap is recycled whether or not saving throws.
                            if (null != bmp) {
                                bmp.recycle();
                                bmp = null;
                            }
                        }
                    }
                    super.run();
                }
            }.start();

        }
    }

    /**
     * Kept so the network receiver can dismiss it once the network becomes usable.
     */
    NetworkDialog dialog;

    /**
     * Cancel starts play and stores the mobile-data switch, so later checks pass on every visit.
     * Done starts play and sets isNetWorkPlay for this page only. Close leaves the page.
     */
    private void showNetworkPlayDialog(int type) {
        dialog = new NetworkDialog();
        dialog.setContentText(getString(R.string.network_play_text));
        dialog.show(getSupportFragmentManager(), "live_play_network_download");
        dialog.setOnClickListener(new NetworkDialog.IDialogBtnListener() {
            @Override
            public void onCancelCallback(View view) {
                startRealPlay();
                SharePrefUtil.getInstance().saveLivePlaySwitch(true);
            }

            @Override
            public void onDoneCallback(View view) {
                startRealPlay();
                isNetWorkPlay = true;
            }
        });
        dialog.setOnClickCloseListener(view -> onBackPressed());
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mScreenOrientationHelper != null)
            mScreenOrientationHelper.postOnStop();
        handler.removeMessages(MSG_AUTO_START_PLAY);
        // Play that the user did not stop is stopped and marked REALPLAY_PLAYBACK_RECONNECT, which
        // initPlayResume resumes on the next onResume; play the user stopped stays stopped.
        if (mStatus != REALPLAY_PLAY_STOP) {
            stopRealPlay();
            mStatus = REALPLAY_PLAYBACK_RECONNECT;
            setRealPlayStopUI();
        }
    }

    /**
     * Created in initData and null until then.
     */
    ScreenOrientationHelper mScreenOrientationHelper;

    @Override
    public void onBackPressed() {
        // In landscape, back first returns to portrait; only in portrait does it stop play and
        // finish.
        if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            mScreenOrientationHelper.portrait();
        } else {
            exit();
        }
    }

    /**
     * Stops play if needed, releases the player and drops pending auto-start messages before
     * finishing.
     */
    private void exit() {
        if (mStatus != REALPLAY_PLAY_STOP) {
            stopRealPlay();
            setRealPlayStopUI();
        }
        if (mEZPlayer != null) {
            mEZPlayer.release();
        }
        handler.removeMessages(MSG_AUTO_START_PLAY);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The layout changes use the new orientation before the superclass call runs.
        mOrientation = newConfig.orientation;
        onOrientationChanged();
        super.onConfigurationChanged(newConfig);
    }

    private void onOrientationChanged() {
        setRealPlaySvLayout();
        updateOperatorUI();
    }

    private void updateOperatorUI() {
        // Portrait leaves full-screen and re-checks the orientation rule; landscape enters
        // full-screen. The quality popup is closed in both cases.
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            fullScreen(false);
            updateOrientation();
        } else {
            fullScreen(true);
        }
        closeQualityPopupWindow();
    }

    private void fullScreen(boolean enable) {
        // Landscape sets the full-screen and no-limits flags; portrait clears both.
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 开启直播
     */
    private void startRealPlay() {
        LogUtil.d(TAG, "startRealPlay");
        // Ignored while starting or playing, and when no network is available.
        if (mStatus == REALPLAY_PLAY_START || mStatus == REALPLAY_PLAY_SUCCESS) {
            return;
        }
        if (!ConnectionDetector.isNetworkAvailable(this)) {
            showToastMsg("视频播放失败，请检查您的网络");
            return;
        }
        // The state becomes REALPLAY_PLAY_START before the worker thread runs, so a second call in
        // between returns early. The loading view stays until success or failure hides it.
        mStatus = REALPLAY_PLAY_START;
        new Thread(runnable).start();
        showLoading("视频安全传输中....");
    }

    // 手动停止播放
    private void stopRealPlay() {
        LogUtil.d(TAG, "stopRealPlay");
        // Stops the 20-minute timer and the UI timer and marks the state stopped. It then ends the
        // stream and resets the byte baseline so the next rate sample starts from 0.
        stopDownTimer();
        mStatus = REALPLAY_PLAY_STOP;
        stopUpdateTimer();
        if (mEZPlayer != null) {
            // Any local recording is ended before the stream stops.
            stopRealPlayRecord();
            mEZPlayer.stopRealPlay();
        }
        mStreamFlow = 0;
    }

    private void stopRealPlayRecord() {
        // Runs only while recording. It restores both record buttons, plays the record sound, ends
        // the local file and hides both counters.
        if (mEZPlayer != null && mIsRecording) {
            showToastMsg("已保存至相册");
            mBinding.videoBtn.setBackgroundResource(R.drawable.xml_home_gray_press_bg);
            mBinding.videoBtnFull.setBackgroundResource(R.drawable.xml_home_gray_press_bg);
            mAudioPlayUtil.playAudioFile(activity, AudioPlayUtil.RECORD_SOUND);
            mEZPlayer.stopLocalRecord();
            mBinding.recordLayout.setVisibility(View.GONE);
            mBinding.recordLayoutFull.setVisibility(View.GONE);
            mCaptureDisplaySec = 0;
            mIsRecording = false;
        }
    }

    /**
     * 显示播放UI
     */
    private void onRealPlaySvClick() {
        // Taps do nothing without a player or in portrait. In landscape they show the hidden
        // overlay, which fullView hides again after 3 s.
        if (mEZPlayer == null) {
            return;
        }
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mBinding.rootViewFull.getVisibility() == View.GONE) {
                fullView(View.VISIBLE);
            }
        }
    }

    /**
     * 控制竖向界面 UI
     */
    private void smallView(int visibility) {
        // Also sets rootViewFull; in setRealPlaySvLayout the fullView call that follows sets it
        // again.
        mBinding.rootViewFull.setVisibility(visibility);
        mBinding.titleView.setVisibility(visibility);
        mBinding.bottomLayout.setVisibility(visibility);
    }

    /**
     * 控制全屏界面 UI
     */
    private void fullView(int visibility) {
        mBinding.rootViewFull.setVisibility(visibility);
        mBinding.titleViewFull.setVisibility(visibility);
        mBinding.bottomLayoutFull.setVisibility(visibility);
        // Showing schedules a hide 3000 ms later, which also closes the quality popup; each call
        // adds another delayed hide.
        if (visibility == View.VISIBLE) {
            mBinding.rootViewFull.postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeQualityPopupWindow();
                    mBinding.rootViewFull.setVisibility(View.GONE);
                }
            }, 3 * 1000);
        } else {
            closeQualityPopupWindow();
            mBinding.rootViewFull.setVisibility(View.GONE);
        }
    }

    /**
     * Time of the last accepted view-state report, which the presenter sets through resultPlayLog;
     * it starts at 0, so the first playingLog always reports.
     */
    private long lastLogTime = 0;
    /**
     * 4 × 60 × 1000 = 240000 ms.
     */
    private long logInterval = 4 * 60 * 1000;

    @Override
    public void resultPlayLog(long time) {
        lastLogTime = time;
    }


    /**
     * 重新播放和继续播放合在一起
     */
    private void initPlayResume() {
        // The offline check needs both player and device; a device status other than 1 stops play
        // and shows the offline toast.
        if ((mEZPlayer != null && liveDevice != null)) {
            if (liveDevice.getStatus() != 1) {
                if (mStatus != REALPLAY_PLAY_STOP) {
                    stopRealPlay();
                    setRealPlayStopUI();
                }
                showToastMsg("设备不在线");
                return;
            }
        }
        // Only the failed state (including the initial 0) and the reconnect states restart play.
        // Starting, playing and user-stopped play stay as they are.
        if (mStatus == REALPLAY_PLAY_FAIL || mStatus == REALPLAY_PLAYBACK_RECONNECT || mStatus == REALPLAY_REALPLAY_RECONNECT) {
            // 开始直播
            startRealPlay();
        }
    }

    /***
     * 直播停止状态的UI
     */
    private void setRealPlayStopUI() {
        // Resets both rate labels to 0kb/s and hides them, which also stops checkRealPlayFlow
        // sampling. The play icons return and the orientation rule is checked again.
        mBinding.playUpBtn.setVisibility(View.VISIBLE);

        mBinding.netRateTv.setText("0kb/s");
        mBinding.netRateTv.setVisibility(View.GONE);
        mBinding.netRateTvFull.setText("0kb/s");
        mBinding.netRateTvFull.setVisibility(View.GONE);
        mBinding.playBtn.setImageResource(R.mipmap.classzone_video_play_icon);
        mBinding.playBtnFull.setImageResource(R.mipmap.video_play_icon);

        stopUpdateTimer();
        updateOrientation();
    }

    private void setOrientation(int orientation) {
        // Ignored while an orientation is forced; SENSOR turns sensor rotation on, and any other
        // value turns it off.
        if (mForceOrientation != 0) {
            LogUtil.d(TAG, "setOrientation mForceOrientation:" + mForceOrientation);
            return;
        }
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
            mScreenOrientationHelper.enableSensorOrientation();
        } else {
            mScreenOrientationHelper.disableSensorOrientation();
        }
    }

    public void setForceOrientation(int orientation) {
        // The same value does nothing. A non-zero value rotates the screen if it differs from
        // mOrientation and turns the sensor off; 0 releases the lock and checks the orientation
        // rule again.
        if (mForceOrientation == orientation) {
            LogUtil.d(TAG, "setForceOrientation no change");
            return;
        }
        mForceOrientation = orientation;
        if (mForceOrientation != 0) {
            if (mForceOrientation != mOrientation) {
                if (mForceOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    mScreenOrientationHelper.portrait();
                } else {
                    mScreenOrientationHelper.landscape();
                }
            }
            mScreenOrientationHelper.disableSensorOrientation();
        } else {
            updateOrientation();
        }
    }

    private void updateOrientation() {
        // With a player the screen may follow the sensor; without one it is forced to portrait.
        if (mEZPlayer != null) {
                setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setForceOrientation(Configuration.ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void resultGetLastTime(Integer lastTime, LiveDevice liveDevice) {
    }

    @Override
    public void resultGetLiveDevices(String accessToken, List<LiveDevice> liveDevices) {

    }

    private void setRealPlaySvLayout() {
        // Portrait gives the video area a fixed height of 200 dp and shows the small controls.
        // Landscape fills the screen and shows the overlay controls.
        if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = ScreenTools.instance(activity).dip2px(200);
            mBinding.videoLayout.setLayoutParams(layoutParams);
            smallView(View.VISIBLE);
            fullView(View.GONE);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mBinding.videoLayout.setLayoutParams(layoutParams);
            smallView(View.GONE);
            fullView(View.VISIBLE);
        }
    }

    /**
     * 注册网络监听广播
     */
    private void regReceiver() {
        IntentFilter filter = new IntentFilter();
        // Receives only the app's "CHANGE_NETWORK" action, which receiver handles.
        filter.addAction("CHANGE_NETWORK");
        registerReceiver(receiver, filter);
    }

    /**
     * 播放状态日志
     */
    private void playingLog() {
        long currentTimeMillis = System.currentTimeMillis();
        // Reports state 1 with the current time when more than 240000 ms have passed since
        // lastLogTime. lastLogTime changes only when the presenter calls resultPlayLog.
        if (currentTimeMillis - lastLogTime > logInterval) {
            mPresenter.cameraViewState(liveDevice.getIpcSerial(), 1, currentTimeMillis);
        }
    }

    private void playFinishLog() {
        // On destroy this reports state 2 with time 0; it is skipped when initData found no
        // device.
        if (liveDevice == null) {
            return;
        }
        mPresenter.cameraViewState(liveDevice.getIpcSerial(), 2, 0);
    }

    /**
     * 观看时长到达后的提醒弹窗
     */
    private void showDownTimerFinishDialog() {
        // Nothing is shown while the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        NetworkDialog dialog = new NetworkDialog();
        dialog.setTitleText("观看提醒");
        dialog.setContentText("您当前观看视频超过20分钟, 是否关闭视频休息一下.");
        dialog.setLeftText("再看20分钟");
        dialog.setRightText("关闭");
        dialog.show(getSupportFragmentManager(), "show_video_live_msg");
        // Cancel starts play again, and its success path restarts the 20-minute timer; done or
        // close leaves the page.
        dialog.setOnClickListener(new NetworkDialog.IDialogBtnListener() {
            @Override
            public void onCancelCallback(View view) {
                startRealPlay();
            }

            @Override
            public void onDoneCallback(View view) {
                onBackPressed();
            }
        });
        dialog.setOnClickCloseListener(view -> onBackPressed());
    }

    /**
     * 设置视频清晰度
     *
     * @param level 清晰度
     */
    private void setQualityMode(final EZConstants.EZVideoLevel level) {
        // Needs a network and a player, and the SDK call runs on a new thread. On success the
        // chosen level is stored and MSG_SET_VEDIOMODE_SUCCESS is posted. On BaseException the
        // level falls back to balanced and MSG_SET_VEDIOMODE_FAIL is posted.
        if (!ConnectionDetector.isNetworkAvailable(activity)) {
            showToastMsg("设置失败，请检查您的网络");
            return;
        }
        if (mEZPlayer != null) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        EZOpenSDK.getInstance().setVideoLevel(liveDevice.getDeviceSerial(), liveDevice.getChannelNo(), level.getVideoLevel());
                        mCurrentQulityMode = level;
                        mVideoLevel = mCurrentQulityMode.getVideoLevel();
                        Message msg = Message.obtain();
                        msg.what = MSG_SET_VEDIOMODE_SUCCESS;
                        handler.sendMessage(msg);
                        LogUtil.i(TAG, "setQualityMode success");
                    } catch (BaseException e) {
                        mCurrentQulityMode = EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED;
                        mVideoLevel = mCurrentQulityMode.getVideoLevel();
                        e.printStackTrace();
                        Message msg = Message.obtain();
                        msg.what = MSG_SET_VEDIOMODE_FAIL;
                        handler.sendMessage(msg);
                        LogUtil.i(TAG, "setQualityMode fail");
                    }
                }
            });
            thread.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the page checks the network rule again and resumes play that failed or
        // was interrupted.
        changeNetwork(0);
    }

    @Override
    protected void onDestroy() {
        // Cancels the viewing-window timer and clears every handler message and delayed runnable
        // so none runs after destroy, then reports the end of viewing.
        if (liveEndTimer != null) {
            liveEndTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        playFinishLog();
        super.onDestroy();
    }
}
