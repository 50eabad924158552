/*
 * Turns a text view into a hold-to-talk recorder. A long press sets mReady and asks AudioManager
 * to prepare; its wellPreared callback posts to mHandler, which shows RecordDialog, sets
 * isRecording and starts a thread that adds 0.1 s to mTime every 100 ms and posts volume updates.
 * Finger moves switch between recording and cancel states by how far the finger strays. The
 * release either shows too short, finishes and reports time and file path, or cancels, and reset
 * then clears every flag.
 */
package cn.dortanor.commonlib.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.voice.AudioManager;
import cn.dortanor.commonlib.util.voice.RecordDialog;

/**
 * 录音按钮控件
 *
 */

public class AudioRecordButton extends androidx.appcompat.widget.AppCompatTextView implements AudioManager
        .AudioStateListener {

    private static final int STATE_NORMAL = 1;      // 默认
    private static final int STATE_RECORDING = 2;       // 录音
    private static final int STATE_WANT_TO_CANCLE = 3;      // 取消

    private static final int MSG_AUDIO_PREPARED = 0x110;        // 准备结束
    private static final int MSG_VOICE_CHANGED = 0x111;

    private static final int MSG_DIALOG_DIMISS = 0x112;
    /**
     * Static, so each newly built button recomputes the cancel distance shared by all instances.
     */
    private static float scale;
    private static int DISTANCE_Y_CANCLE;  // 滑动距离，判断是否取消录音
    private int mCurState = STATE_NORMAL;   // 当前状态 默认
    private boolean isRecording = false;    // 是否开启录音
    private RecordDialog mDialogManager;
    private AudioManager mAudioManager;
    private float mTime;
    private boolean mReady;     // 是否触发onLongClick

    // 获取音量大小的线程
    private Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs until reset() sets isRecording to false, so each recording's polling thread
            // ends after release.
            while (isRecording) {
                try {
                    Thread.sleep(100);
                    mTime += 0.1f;
                    mHandler.sendEmptyMessage(MSG_VOICE_CHANGED);

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    /**
     * Created without a Looper argument, so it runs on the thread that built the view; updates
     * from the polling thread and AudioManager reach the dialog through here.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:

                    mDialogManager.showRecordingDialog();
                    isRecording = true;

                    new Thread(mGetVoiceLevelRunnable).start();
                    break;

                case MSG_VOICE_CHANGED:
                    mDialogManager.updateVoiceLevel(mAudioManager.getVoiceLevel(11));

                    break;

                case MSG_DIALOG_DIMISS:
                    mDialogManager.dimissDialog();
                    break;

            }
        }
    };
    private AudioFinishRecorderListener mListener;

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        scale = context.getResources().getDisplayMetrics().density;
        // 50 dp in pixels, rounded: density 2.75 gives (int)(137.5 + 0.5) = 138.
        DISTANCE_Y_CANCLE = (int) (scale * 50 + 0.5f);
        mDialogManager = new RecordDialog(context);

        String dir = FileUtil.getAppTempPath();
        mAudioManager = AudioManager.getInstance(dir);
        mAudioManager.setOnAudioStateListener(this);

        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mReady = true;
                // Returning false reports the long press as unconsumed; recording begins only
                // after wellPreared arrives.
                mAudioManager.prepareAudio();

                return false;
            }
        });
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    // 录音初始化
    @Override
    public void wellPreared() {
        // Called by AudioManager once prepared; posting moves the dialog and thread start onto
        // mHandler's thread.
        mHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);  // wellprepared执行 showRecordingDialog()
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Until audio is prepared, every touch except the release after a long press gets the
        // default TextView handling.
        if (!isRecording && !(mReady && action == MotionEvent.ACTION_UP)) {
            return super.onTouchEvent(event);
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                changeState(STATE_RECORDING);
                break;

            case MotionEvent.ACTION_MOVE:
                if (wantToCancle(x, y)) {
                    changeState(STATE_WANT_TO_CANCLE);
                } else {
                    changeState(STATE_RECORDING);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (!mReady) { //touch事件触发，而非longClick事件触发
                    reset();
                    return super.onTouchEvent(event);
                }
                if (!isRecording || mTime < 0.6f) { // 录音时间过短，则提示录音过短且不发送
                    // Also covers a release before preparation finished: removing the pending
                    // message keeps the dialog from appearing later. The too-short popup closes
                    // after 1300 ms, and a hold shorter than about six 100 ms ticks is discarded.
                    mHandler.removeMessages(MSG_AUDIO_PREPARED);
                    mDialogManager.tooShort();
                    mAudioManager.cancle();
                    mHandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 1300);  // 延迟
                } else if (mCurState == STATE_RECORDING) {    // 正常录制结束
                    mDialogManager.dimissDialog();
                    mAudioManager.release();

                    if (mListener != null) {
                        mListener.onFinish(mTime, mAudioManager.getCurrentFilePath());
                    }

                } else if (mCurState == STATE_WANT_TO_CANCLE) { // 取消
                    mDialogManager.dimissDialog();
                    mAudioManager.cancle();
                }
                reset();    // 恢复标志位

                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 恢复标志位
     */
    private void reset() {

        mTime = 0;
        mReady = false;
        isRecording = false;
        changeState(STATE_NORMAL);

    }

    private boolean wantToCancle(int x, int y) {
        // Cancels when the finger leaves the width or goes more than DISTANCE_Y_CANCLE above or
        // below; with height 120 and distance 138, y below -138 or above 258 cancels.
        if (x < 0 || x > getWidth()) {
            return true;
        }

        if (y < -DISTANCE_Y_CANCLE || y > getHeight() + DISTANCE_Y_CANCLE) {
            return true;
        }

        return false;
    }

    private void changeState(int state) {
        // Acts only on a change, so repeated moves in one state do not redraw; STATE_RECORDING
        // updates the dialog only once recording has begun, and STATE_NORMAL has no dialog action.
        if (mCurState != state) {
            mCurState = state;

            switch (state) {
                case STATE_RECORDING:
                    if (isRecording) {
                        mDialogManager.recording();
                    }

                    break;

                case STATE_WANT_TO_CANCLE:
                    mDialogManager.wantToCancle();
                    break;
            }
        }
    }

    // 录音回调函数
    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

}
