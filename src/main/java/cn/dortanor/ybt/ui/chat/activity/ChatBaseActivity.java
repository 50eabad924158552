/*
 * Runs a chat screen that sends text, voice, pictures, video and locations, and handles resending,
 * favoriting and forwarding of messages. Typing, the emote panel, the plus grid and a hold-to-talk
 * recording area share one input bar, and each click or touch handler shows one of them and hides
 * the rest. The voice gesture runs in onTouchEvent as a two-state machine (flag 1 idle, 2
 * recording), with a Timer and a Handler driving the countdown near the 60-second cap. Pickers
 * return through onActivityResult, and the string selectPicReturn selects the message table and
 * request type for resends, send-state updates, favorites and image previews. setListener and
 * initDatas read views that bindController looks up, so bindController must run first.
 */
package cn.dortanor.ybt.ui.chat.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.commonlib.util.permission.PermissionsUtil;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.ui.chat.adapter.ChatAdapter;
import cn.dortanor.ybt.ui.chat.adapter.ChatPlusGridViewAdapter;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.chat.db.ChatMessageTable;
import cn.dortanor.ybt.ui.chat.db.ChatUtil;
import cn.dortanor.ybt.ui.chat.db.QinziMessageTable;
import cn.dortanor.ybt.ui.chat.db.QunChatMessageTable;
import cn.dortanor.ybt.ui.chat.network.TestYBT_SendMessageRequest;
import cn.dortanor.ybt.ui.chat.network.TestYBT_SendQunMessageRequest;
import cn.dortanor.ybt.ui.chat.network.YBT_FirstParentsSendMessageRequest;
import cn.dortanor.commonlib.util.SoundMeter;
import cn.dortanor.ybt.ui.chat.utils.VoiceUtil;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneGetShareUnitListRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneGetShareUnitListResponse;
import cn.dortanor.ybt.ui.classzone.util.ClassZoneTransmitUtil;
import cn.dortanor.ybt.ui.main.activity.ImagePreviewActivity;
import cn.dortanor.ybt.ui.main.activity.MainActivity;
import cn.dortanor.ybt.ui.main.db.MessageMainpageTable;
import cn.dortanor.ybt.activity.network.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.ui.phonebook.utils.ReadPhoneBookThread;
import cn.dortanor.ybt.ui.user.network.YBT_SendFavorRequest;
import cn.dortanor.ybt.ui.user.network.YBT_SendFavorResult;
import cn.dortanor.ybt.util.CommonUtil;
import cn.dortanor.ybt.util.DbUtils;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.commonlib.util.PhotoUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.log.YBTLog;
import cn.dortanor.ybt.map.MyLocationListenner;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.ybt.view.listViews.ChatListView;
import cn.dortanor.ybt.view.textView.EmoteInputView;
import cn.dortanor.ybt.view.textView.EmoticonsEditText;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.galtalin.lky.galtalin.main.MediaLibUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Base chat activity; the empty hooks sendVoiceMessage, sendVideo, sendLocation and refreshList
 * are the points where the actual sending and list reload happen. It listens for its own clicks,
 * editor text changes and one-shot location fixes.
 */
public class ChatBaseActivity extends BaseActivity implements View.OnClickListener, TextWatcher, BDLocationListener {

    /**
     * Request code for the video recorder; onActivityResult matches it with the literal case 10.
     */
    private static final int INTENT_SELECT_RECORDER_VIDEO = 10;
    /**
     * Request code for the video preview; its result either records again or sends the video.
     */
    private static final int INTENT_PREVIEW_VIDEO = 11;
    public ChatListView mClvList;
    protected EmoticonsEditText mEetTextDitorEditer;
    protected EmoteInputView mInputView;
    protected ChatPlusGridViewAdapter chatplusapapter;
    protected List<ChatMessageBean> mMessages = new ArrayList<ChatMessageBean>();
    protected ChatAdapter mAdapter;
    protected BaseApplication mApplication;
    protected GridView chatplusgrid;
    public String PicImgTag = "ChatPicImgTag";
    /**
     * 录音
     */
    private RelativeLayout btnaudiopress;
    private RelativeLayout btnkeyboard;

    /**
     * Drop zone: releasing the finger inside it throws the current recording away instead of
     * sending it.
     */
    private LinearLayout del_re;

    /**
     * Gesture state for voice recording: 1 means idle and a DOWN may start recording, 2 means
     * recording so MOVE and UP are handled.
     */
    private int flag = 1;
    private Handler mHandler = new Handler();

    /**
     * Recording popup that holds the loading, recording and too-short hints plus the volume image.
     */
    private android.view.View rcChat_popup;
    private ImageView volume;
    private LinearLayout voice_rcd_hint_loading, voice_rcd_hint_rcding;
    private RelativeLayout voice_rcd_hint_tooshort;
    /**
     * Set while the too-short hint is showing, so the delayed loading-to-recording switch posted
     * on DOWN leaves the hints alone.
     */
    private boolean isShosrt = false;
    private TextView textnotice;
    /**
     * Unsent text taken from phoneBookItemBean in initDatas and put back into the editor.
     */
    protected String draft;
    protected UserBean user;
    public MyLocationListenner myListener = new MyLocationListenner(this);
    protected PhoneBookItemBean phoneBookItemBean;
    protected ChatMessageBean transmitChatBean;
    protected TitleBarView titleView;
    protected ImageView btn_gh_tochat, btn_gh_togh;
    protected LinearLayout layout_custommenu, ll_model_chat, ll_model_gh, chat_layout_editor;
    /**
     * Read from the "transmitFlag" intent extra, defaulting to false.
     */
    protected boolean transmitFlag;
    /**
     * Call ids that tag requests; onSuccessResult and onFailResult compare getCallid against them
     * to route each response.
     */
    protected final int CallId_UpLoadVoice = 98;//上传语音
    protected final int CallId_UpLoadPic = 99;//上传图片
    protected final int CallId_Favor = 100;//收藏
    protected final int CallId_ClassUnitList = 101;
    protected final int CallId_UpLoadVideo = 102;//上传视频
    /**
     * Static and never assigned here, so it stays 0 unless set elsewhere; every resend text and
     * file-id request carries it as its call id.
     */
    protected static int REQUEST_CODE_CHAT_MESSAGE;
    protected static int REQUEST_CODE_UNREADMESSAGE = 1;
    /**
     * Starts null and is passed into several resend and direct-send requests.
     */
    protected String parentId = null;
    protected String cometype = "";
    /**
     * Used as the MESSAGE_TYPE filter in setDatas when selectPicReturn is "2".
     */
    protected String quntype = null;
    protected ImageButton mIbTextDitorEmote, mIbTextDitorPlus, mBtnTextDitorSend, mIbTextDitorKeyBoard;
    /**
     * Holds the processed image path from sendImage or the "finalPath" extra of the image browser
     * result.
     */
    protected String finalPath = null;
    /**
     * Chooses the conversation kind: "1" uses ChatMessageTable, "2" QunChatMessageTable, "3"
     * QinziMessageTable, and "4" appears only in setDatas and favor. It starts null, and
     * reSendMessage, updateVoiceReadState and toImageActivity call equals on it, so it must be set
     * before they run.
     */
    protected String selectPicReturn = null;
    /**
     * Camera output path saved before the camera starts, so the case 1 result knows which file was
     * written.
     */
    protected String mCameraImagePath;
    private ImageButton mIvTextDitorAudio;
    /**
     * Same value as the request code onSelectPic passes and the case 8 branch that reads the
     * picked images.
     */
    public final int request_selectPic = 8;
    /**
     * Main-thread handler used to post the video preview start.
     */
    private Handler handler = new Handler();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_chat);
    }

    /**
     * Looks up every view the handlers use; mSensor is taken here from the SoundMeter singleton,
     * so recording cannot start before this runs.
     */
    @Override
    public void bindController() {
        mClvList = (ChatListView) findViewById(R.id.chat_clv_list);
        mEetTextDitorEditer = (EmoticonsEditText) findViewById(R.id.chat_textditor_eet_editer);
        mInputView = (EmoteInputView) findViewById(R.id.chat_eiv_inputview);
        mIbTextDitorEmote = (ImageButton) findViewById(R.id.chat_textditor_ib_emote);
        mIbTextDitorKeyBoard = (ImageButton) findViewById(R.id.chat_textditor_ib_keyboard);
        chatplusgrid = (GridView) findViewById(R.id.chatplusgrid);
        mIbTextDitorPlus = (ImageButton) findViewById(R.id.chat_textditor_ib_plus);
        mBtnTextDitorSend = (ImageButton) findViewById(R.id.chat_textditor_btn_send);
        mIvTextDitorAudio = (ImageButton) findViewById(R.id.chat_textditor_iv_audio);
        btnaudiopress = (RelativeLayout) findViewById(R.id.btnaudiopress);
        btnkeyboard = (RelativeLayout) findViewById(R.id.btnkeyboard);

        del_re = (LinearLayout) findViewById(R.id.del_re);

        voice_rcd_hint_rcding = (LinearLayout) findViewById(R.id.voice_rcd_hint_rcding);
        voice_rcd_hint_loading = (LinearLayout) findViewById(R.id.voice_rcd_hint_loading);
        voice_rcd_hint_tooshort = (RelativeLayout) findViewById(R.id.voice_rcd_hint_tooshort);

        mSensor = SoundMeter.getInstance();

        rcChat_popup = findViewById(R.id.rcChat_popup);
        volume = (ImageView) findViewById(R.id.volume);
        textnotice = (TextView) findViewById(R.id.textnotice);

        titleView = (TitleBarView) findViewById(R.id.title_view);

        btn_gh_togh = (ImageView) findViewById(R.id.btn_gh_togh);
        btn_gh_tochat = (ImageView) findViewById(R.id.btn_gh_tochat);
        layout_custommenu = (LinearLayout) findViewById(R.id.layout_custommenu);
        ll_model_chat = (LinearLayout) findViewById(R.id.ll_model_chat);
        ll_model_gh = (LinearLayout) findViewById(R.id.ll_model_gh);
        chat_layout_editor = (LinearLayout) findViewById(R.id.chat_layout_editor);
    }

    /**
     * Wires the input bar; the activity itself is the click listener, and onClick tells the
     * buttons apart by identity.
     */
    @Override
    public void setListener() {
        mClvList.setOnTouchListener(listOtcl);
        mIbTextDitorEmote.setOnClickListener(this);
        mIbTextDitorPlus.setOnClickListener(this);
        mIvTextDitorAudio.setOnClickListener(this);
        mIbTextDitorKeyBoard.setOnClickListener(this);
        mBtnTextDitorSend.setOnClickListener(this);
        chatplusgrid.setOnItemClickListener(chatplusoicl);
        btnaudiopress.setOnTouchListener(btnaudiopressotcl);
        mEetTextDitorEditer.setOnTouchListener(edittextTouchListener);
    }

    /**
     * Each branch sets audioParentsTouchEventsFlag, which is what lets onTouchEvent run the
     * recording gesture; only the audio branch sets it true, and only after permission is granted.
     */
    @Override
    public void onClick(final View v) {
        // Emote button: closes the plus grid, then toggles the emote panel, hiding the keyboard in
        // both cases so it never shares space with the panel.
        if (v.equals(mIbTextDitorEmote)) {
            audioParentsTouchEventsFlag = false;
            chatplusgrid.setVisibility(View.GONE);
            mEetTextDitorEditer.requestFocus();
            if (mInputView.isShown()) {
                //隐藏表情布局
                hideKeyBoard(v);
                mInputView.setVisibility(View.GONE);
            } else {
                //显示表情布局
                hideKeyBoard(v);
                mInputView.setVisibility(View.VISIBLE);
            }
        } else if (v.equals(mIbTextDitorPlus)) {
            audioParentsTouchEventsFlag = false;
            if (mInputView.isShown()) {
                mInputView.setVisibility(View.GONE);
            }
            if (!chatplusgrid.isShown()) {
                chatplusgrid.setVisibility(View.VISIBLE);
            }
            hideKeyBoard(v);
            mIbTextDitorKeyBoard.setVisibility(View.GONE);
            mIvTextDitorAudio.setVisibility(View.VISIBLE);
            btnaudiopress.setVisibility(View.GONE);
            btnkeyboard.setVisibility(View.VISIBLE);
        } else if (v.equals(mIvTextDitorAudio)) {
            // The view changes run inside the permission callback, so when microphone access is
            // denied the bar stays as it was and recording stays disabled.
            PermissionsUtil.openAudioPermissions(activity, granted -> {
                if (granted) {
                    hideKeyBoard(v);
                    audioParentsTouchEventsFlag = true;
                    mIbTextDitorKeyBoard.setVisibility(View.VISIBLE);
                    mIvTextDitorAudio.setVisibility(View.GONE);
                    btnaudiopress.setVisibility(View.VISIBLE);
                    btnkeyboard.setVisibility(View.GONE);
                    if (chatplusgrid.isShown()) {
                        chatplusgrid.setVisibility(View.GONE);
                    }
                    if (mInputView.isShown()) {
                        mInputView.setVisibility(View.GONE);
                    }
                }
            });
        } else if (v.equals(mIbTextDitorKeyBoard)) {
            audioParentsTouchEventsFlag = false;
            mIbTextDitorKeyBoard.setVisibility(View.GONE);
            mIvTextDitorAudio.setVisibility(View.VISIBLE);
            btnaudiopress.setVisibility(View.GONE);
            btnkeyboard.setVisibility(View.VISIBLE);
            if (chatplusgrid.isShown()) {
                chatplusgrid.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gate for onTouchEvent; while false every touch reaching the activity is consumed and
     * ignored.
     */
    private boolean audioParentsTouchEventsFlag = false;

    /**
     * Hold-to-talk state machine. DOWN starts recording when flag is 1, MOVE updates the hint, and
     * UP either sends or discards depending on where the finger lifts. The press area's listener
     * returns false, so touches it does not consume can reach this activity-level handler.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!audioParentsTouchEventsFlag) {
            return true;
        }
        // Window positions of the press area and the drop zone, compared below against the event
        // coordinates.
        int[] location = new int[2];
        btnaudiopress.getLocationInWindow(location);
        int st_y = location[1];
        int st_x = location[0];
        int[] location2 = new int[2];
        del_re.getLocationInWindow(location2);
        int ed_y = location2[1];
        int ed_x = location2[0];
        // Recording starts only when the touch lies below and to the right of the press area's
        // top-left corner.
        if (event.getAction() == MotionEvent.ACTION_DOWN && flag == 1) {
            btnaudiopress.setBackgroundResource(R.drawable.send_btn_press);

            // Without external storage a toast is shown and flag stays 1, so no recording begins.
            if (!Environment.getExternalStorageDirectory().exists()) {
                Toast.makeText(this, "No SDCard", Toast.LENGTH_LONG).show();
                return false;
            } else {
                System.out.println("2");

                if (event.getY() > st_y) {
                    if (event.getX() > st_x) {
                        System.out.println("3");

                        rcChat_popup.setVisibility(View.VISIBLE);
                        voice_rcd_hint_loading.setVisibility(View.VISIBLE);
                        voice_rcd_hint_rcding.setVisibility(View.GONE);
                        voice_rcd_hint_tooshort.setVisibility(View.GONE);
                        // After 300 ms the loading hint gives way to the recording hint, unless a
                        // too-short release has already taken over the popup.
                        mHandler.postDelayed(new Runnable() {
                            public void run() {
                                if (!isShosrt) {
                                    voice_rcd_hint_loading
                                            .setVisibility(View.GONE);
                                    voice_rcd_hint_rcding
                                            .setVisibility(View.VISIBLE);
                                }
                            }
                        }, 300);
                        del_re.setVisibility(View.GONE);

                        // The file name is the start time in milliseconds plus ".amr"; a start of
                        // 1234567 gives "1234567.amr", stored under CommonUtil.getSendVoicePath().
                        startVoiceT = System.currentTimeMillis();
                        voiceName = startVoiceT + ".amr";
                        voiceRecordingFlag = true;
                        // The countdown timer is armed before recording starts, and flag 2 lets
                        // the following MOVE and UP events through.
                        timerVoice();
                        start(voiceName);
                        flag = 2;
                    }
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE
                && flag == 2) {
            // Sliding above the press area's top edge shows the release-to-cancel hint. Below it
            // the slide-up hint comes back only while timeLeft is still 10, so once the countdown
            // has begun its text is not overwritten.
            if (event.getY() < st_y) {
                textnotice.setText("松开取消发送");
            } else {
                if (timeLeft == 10) {
                    textnotice.setText("上滑取消发送");
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && flag == 2) {
            System.out.println("4");
            btnaudiopress.setBackgroundResource(R.drawable.send_btn_normal);

            // Finger lifted outside the drop zone, so the recording is either sent or dropped
            // according to the other checks.
            if (!(event.getY() >= ed_y
                    && event.getY() <= ed_y + del_re.getHeight()
                    && (event.getX() >= ed_x && event.getX() <= ed_x + del_re
                    .getWidth()))) {

                voice_rcd_hint_rcding.setVisibility(View.GONE);
                endVoiceT = System.currentTimeMillis();
                flag = 1;
                // Whole seconds, truncated: a 1.9 s hold gives 1, a 65.4 s hold gives 65.
                int time = (int) ((endVoiceT - startVoiceT) / 1000);
                // At 60 s or more the countdown handler has already called stop() when timeLeft
                // reached 0, so stop runs here only for shorter recordings.
                if (time < 60) {
                    stop();
                }
                // Holds under two whole seconds count as too short: the too-short hint shows for
                // 500 ms, then the popup closes and isShosrt is cleared.
                if (time <= 1) {
                    isShosrt = true;
                    voice_rcd_hint_loading.setVisibility(View.GONE);
                    voice_rcd_hint_rcding.setVisibility(View.GONE);
                    voice_rcd_hint_tooshort.setVisibility(View.VISIBLE);
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            voice_rcd_hint_tooshort
                                    .setVisibility(View.GONE);
                            rcChat_popup.setVisibility(View.GONE);
                            isShosrt = false;
                        }
                    }, 500);
                    return false;
                }
                // Released at or below the top edge: the countdown is cancelled and the voice is
                // handed to sendVoiceMessage, with the length capped so 65 becomes 60.
                if (!(event.getY() < st_y)) {//上滑时间刚结束时，忽略
                    voiceRecordingFlag = false;
                    timer.cancel();
                    sendVoiceMessage(time > 60 ? 60 : time, voiceName);
                } else {
                    voiceRecordingFlag = false;
                    timer.cancel();
                    voiceHandler.removeMessages(2);
                    rcChat_popup.setVisibility(View.GONE);
                    File file = new File(CommonUtil.getSendVoicePath() + voiceName);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            } else {
                rcChat_popup.setVisibility(View.GONE);
                del_re.setVisibility(View.GONE);
                stop();
                flag = 1;
                File file = new File(CommonUtil.getSendVoicePath() + voiceName);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * A cancelled java.util.Timer cannot take new tasks, so a fresh one replaces it. After 50 s,
     * if still recording, one message 2 starts the ten-second countdown in voiceHandler, which
     * runs on the thread that created the handler.
     */
    protected void timerVoice() {
        timer.cancel();
        timer = new Timer();
        timeLeft = 10;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (voiceRecordingFlag) {
                    voiceHandler.sendEmptyMessage(2);
                }

            }
        }, 50 * 1000);
    }

    private boolean voiceRecordingFlag = false;
    private int timeLeft = 10;
    private Timer timer = new Timer();
    /**
     * Countdown ticks: each message 2 lowers timeLeft and posts the next one 1 s later. From 50 s,
     * timeLeft goes 10, 9 … 0, and the tick at about 60 s takes the else branch, showing the
     * release-to-send hint and stopping the recorder.
     */
    protected Handler voiceHandler = new Handler() {
        public void handleMessage(Message message) {
            if (message.what == 2) {
                if (voiceRecordingFlag && timeLeft >= 1) {
                    timeLeft--;
                    textnotice.setText("还可以说" + timeLeft + "秒");
                    voiceHandler.sendEmptyMessageDelayed(2, 1 * 1000);
                } else {
                    textnotice.setText("松开发送");
                    stop();
                }
            }
        }
    };
    /**
     * Wall-clock start and end of the current recording; their difference gives the length sent.
     */
    private long startVoiceT, endVoiceT;
    private String voiceName;
    private SoundMeter mSensor;
    /**
     * Milliseconds between amplitude reads while recording.
     */
    private final static int POLL_INTERVAL = 300;

    /**
     * Starts the SoundMeter recording under the given name and begins the self-repeating amplitude
     * poll.
     */
    private void start(String name) {
        mSensor.start(name, 0);
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);
    }

    /**
     * Callbacks are removed before the meter stops, so no poll reads the meter after it is
     * stopped; the volume image is reset for the next recording.
     */
    private void stop() {
        mHandler.removeCallbacks(mSleepTask);
        mHandler.removeCallbacks(mPollTask);
        mSensor.stop();
        volume.setImageResource(R.drawable.amp1);
    }

    private Runnable mSleepTask = new Runnable() {
        public void run() {
            stop();
        }
    };
    /**
     * Reads the amplitude, updates the image and reposts itself every 300 ms until stop removes
     * it.
     */
    private Runnable mPollTask = new Runnable() {
        public void run() {
            double amp = mSensor.getAmplitude();
            updateDisplay(amp);
            mHandler.postDelayed(mPollTask, POLL_INTERVAL);

        }
    };

    /**
     * The amplitude is truncated to an int and picks one of eleven images: 0 and 1 show amp1, n
     * from 2 to 11 shows ampn, and anything else, including values above 11 or negative ones,
     * shows amp11. For example 4.8 becomes 4 and shows amp4.
     */
    private void updateDisplay(double signalEMA) {
        switch ((int) signalEMA) {
            case 0:
            case 1:
                volume.setImageResource(R.drawable.amp1);
                break;
            case 2:
                volume.setImageResource(R.drawable.amp2);
                break;
            case 3:
                volume.setImageResource(R.drawable.amp3);
                break;
            case 4:
                volume.setImageResource(R.drawable.amp4);
                break;
            case 5:
                volume.setImageResource(R.drawable.amp5);
                break;
            case 6:
                volume.setImageResource(R.drawable.amp6);
                break;
            case 7:
                volume.setImageResource(R.drawable.amp7);
                break;
            case 8:
                volume.setImageResource(R.drawable.amp8);
                break;
            case 9:
                volume.setImageResource(R.drawable.amp9);
                break;
            case 10:
                volume.setImageResource(R.drawable.amp10);
                break;
            case 11:
                volume.setImageResource(R.drawable.amp11);
                break;
            default:
                volume.setImageResource(R.drawable.amp11);
                break;
        }
    }

    /**
     * Empty hook for subclasses; receives the length in seconds, at most 60, and the file name
     * relative to the voice send directory.
     */
    protected void sendVoiceMessage(int lenth, String name) {

    }

    /**
     * Reads the launch extras. phoneBookItemBean is dereferenced at once, so the "dataj" extra
     * must be present.
     */
    @Override
    public void initDatas() {
        phoneBookItemBean = (PhoneBookItemBean) getIntent().getSerializableExtra(
                "dataj");
        transmitFlag = getIntent().getBooleanExtra("transmitFlag", false);
        draft = phoneBookItemBean.getDraft();
        transmitChatBean = (ChatMessageBean) getIntent().getSerializableExtra("transmitdata");
        cometype = getIntent().getStringExtra("cometype");

        chatplusapapter = new ChatPlusGridViewAdapter(this);
        user = UserMethod.getUserInfo();
        // The watcher is added before the draft is restored, so setText fires onTextChanged and
        // the send button replaces the plus button for a non-empty draft.
        mEetTextDitorEditer.addTextChangedListener(this);

        if (!TextUtils.isEmpty(draft)) {
            mEetTextDitorEditer.setText(draft);
        }
    }

    /**
     * Marks the matching main-page conversation as read with zero unread messages. The row is
     * matched by account id and a MESSAGE_TYPE chosen from selectPicReturn: "1" uses "4", "2" uses
     * quntype, "3" uses "7", and "4" or any other value updates nothing.
     */
    @Override
    public void setDatas() {
        // 初始化表情布局
        chatplusgrid.setAdapter(chatplusapapter);
        mInputView.setEditText(mEetTextDitorEditer);
        //更新首页会话
        ContentValues cv = new ContentValues();
        cv.put(MessageMainpageTable.MESSAGE_READABLE, "1");
        cv.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT, 0);
        if ("1".equals(selectPicReturn)) {
            new MessageMainpageTable(this).updateBy(cv, MessageMainpageTable.MESSAGE_ID, phoneBookItemBean.getAccountId(), "MESSAGE_TYPE", "4");
        } else if ("2".equals(selectPicReturn)) {
            new MessageMainpageTable(this).updateBy(cv, MessageMainpageTable.MESSAGE_ID, phoneBookItemBean.getAccountId(), "MESSAGE_TYPE", quntype);
        } else if ("3".equals(selectPicReturn)) {
            new MessageMainpageTable(this).updateBy(cv, MessageMainpageTable.MESSAGE_ID, phoneBookItemBean.getAccountId(), "MESSAGE_TYPE", "7");
        } else if ("4".equals(selectPicReturn)) {

        }
        // The btn_gh_togh button is shown only when selectPicReturn is "3"; the ll_model_gh layout
        // is always hidden at start.
        if ("3".equals(selectPicReturn)) {
            btn_gh_togh.setVisibility(View.VISIBLE);
        } else {
            btn_gh_togh.setVisibility(View.GONE);
        }
        ll_model_gh.setVisibility(View.GONE);
    }

    /**
     * Adds a main-page row of type "4" for this contact only when none exists, so opening the chat
     * again never duplicates it. The row starts read, shown, not pinned and with empty content,
     * stamped with the current time.
     */
    protected void initMainPageComeFromPhoneBook() {
        if (!ChatUtil.isExitInMainMessageTable(phoneBookItemBean.getAccountId(), "4")) {
            ContentValues cv = new ContentValues();
            cv.put("MESSAGE_ID", phoneBookItemBean.getAccountId());
            cv.put("MESSAGE_TYPE", "4");
            cv.put("MESSAGE_NAME", phoneBookItemBean.getName());
            cv.put("MESSAGE_CONTENT", "");
            cv.put("MESSAGE_READABLE", "1");
            cv.put("MESSAGE_SHOW", "1");
            cv.put("MESSAGE_TIME", String.valueOf(System.currentTimeMillis()));
            cv.put("MESSAGE_TOP", "0");
            cv.put("MESSAGE_TOP_TIME", "");
            cv.put("MESSAGE_IMAGE", phoneBookItemBean.getFace_url());
            DbUtils.insert("MESSAGE_MAIN_PAGE", cv);
        }
    }


    // 刷新activity数据
    protected void refreshList() {

    }

    /**
     * mAdapter is not assigned in this class, so a subclass must create it before this is called.
     */
    public void refreshAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    /**
     * One-shot location request: the loading dialog shown here is dismissed in onReceiveLocation.
     * A scan span of 0 asks for a single fix, and setIsNeedAddress makes getAddrStr available to
     * the callback.
     */
    protected void initLocation() {
        showLoadDialog("位置获取中");
        mLocClient = new LocationClient(YBTAppliction.getInstance());
        mLocClient.registerLocationListener(this); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(0);  //单次定位
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * Starts the recorder with request code 10, whose result opens the preview screen.
     */
    private void onSelectVideo() {//录视频
        MediaLibUtil.startRecord(activity, true, INTENT_SELECT_RECORDER_VIDEO);
    }

    /**
     * Empty hook; gets the path of a video the user confirmed in the preview.
     */
    public void sendVideo(String path) {

    }

    /**
     * Created anew on each initLocation call and stopped in onReceiveLocation after the first fix.
     */
    LocationClient mLocClient;

    /**
     * 实现键盘盒表情的自动切换
     */
    protected void showKeyBoard() {
        // The emote panel is hidden before focusing and asking for the soft keyboard, so the two
        // never show together.
        if (mInputView.isShown()) {
            mInputView.setVisibility(View.GONE);
        }
        mEetTextDitorEditer.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEetTextDitorEditer, 0);
    }

    /**
     * Relies on getCurrentFocus, so some view in the window must have focus when this is called.
     */
    protected void hideKeyBoard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    protected void hideKeyBoard(View v) {
        KeyboardUtils.hideKeyboard(v);
    }

    /**
     * Touching the editor closes the plus grid and the emote panel; returning false lets the
     * editor still handle the touch and bring up the keyboard.
     */
    private View.OnTouchListener edittextTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (chatplusgrid.isShown()) {
                chatplusgrid.setVisibility(View.GONE);
            }
            if (mInputView.isShown()) {
                //隐藏表情布局
                mInputView.setVisibility(View.GONE);
            }
            return false;
        }
    };
    /**
     * Touching the message list hides the keyboard and both panels; returning false keeps the
     * list's own scrolling and clicks working.
     */
    private View.OnTouchListener listOtcl = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            hideKeyBoard(v);
            if (chatplusgrid.isShown()) {
                chatplusgrid.setVisibility(View.GONE);
            }
            if (mInputView.isShown()) {
                //隐藏表情布局
                mInputView.setVisibility(View.GONE);
            }
            return false;
        }
    };

    /**
     * 回退键监听,隐藏表情布局等
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the emote panel, then the plus grid, consuming the key each time. Only
        // when neither is open does it return to MainActivity with CLEAR_TOP and finish this
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mInputView.isShown()) {
                //隐藏表情布局
                mInputView.setVisibility(View.GONE);
                return true;
            }

            if (chatplusgrid.isShown()) {
                chatplusgrid.setVisibility(View.GONE);
                return true;
            }
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        return false;
    }

    /**
     * On each touch of the press area, stores the current time under "voiceFlag" and stops the
     * shared voice player, so playback does not run under a new recording. Returning false leaves
     * the event unconsumed.
     */
    private View.OnTouchListener btnaudiopressotcl = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            SharePrefUtil.saveString(ChatBaseActivity.this, "voiceFlag",
                    System.currentTimeMillis() + "");
            if (VoiceUtil.getMMediaPlayer().isPlaying()) {
                VoiceUtil.getMMediaPlayer().stop();
            }
            return false;
        }
    };
    /**
     * Grid positions: 0 picks pictures, 1 takes a photo, 2 records video, 3 sends the location.
     * Each action runs only after its permission callback grants access; position 3 closes the
     * grid before asking.
     */
    protected AdapterView.OnItemClickListener chatplusoicl = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0:
                    //图片
                    PermissionsUtil.openVideoPermissions(activity, granted -> {
                        if (granted) {
                            onSelectPic();
                            chatplusgrid.setVisibility(View.GONE);
                        }
                    });
                    break;
                case 1:
                    //拍照
                    PermissionsUtil.openCameraPermissions(activity, granted -> {
                        if (granted) {
                            chatplusgrid.setVisibility(View.GONE);
                            // The returned path is kept so the case 1 result can find the photo.
                            mCameraImagePath = PhotoUtils.takePicture(ChatBaseActivity.this);
                        }
                    });
                    break;
                case 2:
                    //拍摄视频
                    PermissionsUtil.openVideoPermissions(activity, granted -> {
                        if (granted) {
                            chatplusgrid.setVisibility(View.GONE);
                            onSelectVideo();
                        }
                    });

                    break;
                case 3:
                    //位置
                    chatplusgrid.setVisibility(View.GONE);
                    String[] permissions = {
                            "android.permission.ACCESS_COARSE_LOCATION",
                            "android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.READ_PHONE_STATE",
                    };

                    PermissionsUtil.openPermissions(activity, permissions, granted -> {
                        if (granted) {
                            initLocation();
                        }
                    });
                    break;

                default:
                    break;

            }

        }
    };

    /**
     * An empty editor shows the plus button; any text shows the send button and closes the plus
     * grid, so the two buttons always swap.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            mIbTextDitorPlus.setVisibility(View.VISIBLE);
            mBtnTextDitorSend.setVisibility(View.GONE);
        } else {
            mIbTextDitorPlus.setVisibility(View.GONE);
            mBtnTextDitorSend.setVisibility(View.VISIBLE);
            if (chatplusgrid.isShown()) {
                chatplusgrid.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /******************************location******************************/
    @Override
    public void onReceiveLocation(BDLocation location) {
        // The dialog is dismissed and the client stopped before the null check, so the single
        // request ends even when no location arrives. Latitude and longitude are stored as strings
        // in shared preferences. The address is stored only when it is non-null, not the text
        // "null" and not empty, and sendLocation runs after saving.
        DismissLoadDialog();
        mLocClient.stop();
        if (location == null) {
            return;
        }
        cn.evrovik.framework.util.SharePrefUtil.saveString(YBTAppliction.getInstance(), "Latitude", location.getLatitude() + "");
        cn.evrovik.framework.util.SharePrefUtil.saveString(YBTAppliction.getInstance(), "Longitude", location.getLongitude() + "");
        if (location.getAddrStr() != null && !"null".equals(String.valueOf(location.getAddrStr())) && location.getAddrStr().length() != 0) {
            cn.evrovik.framework.util.SharePrefUtil.saveString(YBTAppliction.getInstance(), "address", String.valueOf(location.getAddrStr()));
        }
        sendLocation();

    }

    /**
     * Empty hook called after a location fix has been saved.
     */
    protected void sendLocation() {

    }

    /************************image**********************************************************************************************/
    /**
     * 选择图片
     */
    public void onSelectPic() {
        // The final 8 is the request code handled by the case 8 branch, which reads the picked
        // list with matisseImageByIntent.
        MediaLibUtil.multipleImage(this, 5, 8);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker or camera does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Gallery result: the content URI is resolved to a file path through the
                // MediaStore DATA column. The path opens the image browser with request 4 and is
                // kept in uploadPath; a null URI, a null cursor or an empty cursor ends the branch
                // early.
                case 0:// 选择图片
                    if (data.getData() == null) {
                        return;
                    }
                    if (!FileUtils.isSdcardExist()) { // 没有SD卡
                        alertFailText("SD卡不可用,请检查");
                        return;
                    }
                    Uri originalUri = data.getData();// 获得图片的uri
                    String[] proj = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
                    if (null == cursor) {
                        return;
                    }
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // 将光标移至开头 ，这个很重要，不小心很容易引起越界
                    if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                        String path = cursor.getString(column_index);// 最后根据索引值获取图片路径
                        if (null != path) {
                            toImageBrowerActivity(path);
                            uploadPath = path;
                        }
                    }
                    cursor.close();

                    break;
                // Camera result: uses the path saved before launch and clears it afterwards, so a
                // later result cannot reuse it.
                case 1:
                    //拍照
                    if (mCameraImagePath != null) {
                        toImageBrowerActivity(mCameraImagePath);
                        uploadPath = mCameraImagePath;
                    }
                    mCameraImagePath = null;
                    break;
                // Recorder result: the preview starts from a 1 ms post on the main handler and not
                // inline, and its result comes back as INTENT_PREVIEW_VIDEO.
                case 10:
                    //发视频
                    final String videoPath = data.getStringExtra("videoPath");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(activity, ChatVideoPreviewActivity.class);
                            intent.putExtra("videoPath", videoPath);
                            startActivityForResult(intent, INTENT_PREVIEW_VIDEO);
                        }
                    }, 1);
                    break;
                case INTENT_PREVIEW_VIDEO:
                    if (data != null) {
                        String path = data.getStringExtra("videoPath");
                        int state1 = data.getIntExtra("state", 0);
                        // State 0, also the default when the extra is missing, records again; any
                        // other state sends the previewed path.
                        if (state1 == 0) {//重新录制
                            onSelectVideo();
                        } else {
                            sendVideo(path);
                        }
                    }
                    break;
                // Result of the image browser started by toImageBrowerActivity with request 4.
                case 4:
                    finalPath = data.getStringExtra("finalPath");
                    uploadPath = finalPath;
                    sendImage(finalPath, false);
                    break;
                // Each picked path goes through sendPics one by one, in the order the picker
                // returned them.
                case 8:
                    if (data == null) return;
                    List<String> mSelected = MediaLibUtil.matisseImageByIntent(data);
                    if (mSelected == null) return;
                    for (String path : mSelected) {
                        sendPics(path);
                    }
                    break;


                default:
                    break;
            }

        }

    }

    private String uploadPath = null;

    /**
     * Hands each picked path to sendImage with false as the second argument.
     */
    public void sendPics(String path) {
        sendImage(path, false);
    }

    /**
     * A null path does nothing. A non-zero EXIF rotation is applied by decoding, rotating and
     * saving back over the original file, and both bitmaps are then recycled. The path returned by
     * ImageUtil.getimage becomes finalPath.
     */
    protected void sendImage(String path, boolean is) {
        if (path != null) {
            int degree = ImageUtil.readPictureDegree(path);
            if (degree != 0) {
                Bitmap bitmap = ImageUtil.getLoacalBitmap(path);// 传入图片路径
                // 旋转
                Bitmap abitmap = ImageUtil.rotaingImageView(degree, bitmap);
                ImageUtil.saveImage(abitmap, path);
                bitmap.recycle();
                abitmap.recycle();
            }
            String imgpath = ImageUtil.getimage(path);
            finalPath = imgpath;

        }
    }

    /**
     * Opens the send preview for one image with request code 4, passing the conversation kind so
     * the browser gets selectPicReturn.
     */
    private void toImageBrowerActivity(String path) {

        YBTLog.d("ybt", "图片角度:" + ImageUtil.readPictureDegree(path));
        Intent intent = new Intent(this, ImageBrowserSendActivity.class);
        intent.putExtra("image_type", "image_photo");
        intent.putExtra("path", path);
        intent.putExtra("MESSAGE_TYPE", "send");
        intent.putExtra("selectPicReturn", selectPicReturn);
        startActivityForResult(intent, 4);

    }

    /******************************************重发消息*****************************************************/
    public void reSendMessage(ChatMessageBean outMessage) {
        // Resend: the message is first marked SENDSTATE "2" by ID in the table for the
        // conversation kind, and the list refreshes. The request is then rebuilt from the content
        // type and tagged with the message id so the response can be matched to that row.
        if (selectPicReturn.equals("1")) {

            //更新为发送中
            ContentValues values = new ContentValues();
            values.put(ChatMessageTable.SENDSTATE, "2");
            new ChatMessageTable(this).updateBy(values, "ID",
                    outMessage.getId());
            refreshList();
            if (outMessage.getContentType().equals(ChatMessageBean.CONTENT_TYPE.TEXT)) {
                TestYBT_SendMessageRequest request = new TestYBT_SendMessageRequest(
                        REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(),
                        outMessage.getContent(), "1", null, null, null, null);
                request.setTag(outMessage.getId());
                SendRequets(request, "post", false);
            } else if (outMessage.getContentType().equals(ChatMessageBean.CONTENT_TYPE.IMAGE)) {
                // Content holding "getFile.do" is already on the server, so the text after the
                // first "=" is sent as the file id; "x/getFile.do?id=77" splits into
                // ["x/getFile.do?id", "77"] and gives "77". Other content is a local path that is
                // uploaded again.
                if (outMessage.getContent().contains("getFile.do")) {
                    String[] strings = outMessage.getContent().split("=");
                    TestYBT_SendMessageRequest request = new TestYBT_SendMessageRequest(
                            REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), "图片消息",
                            "3", strings[1], parentId, null, null);
                    request.setTag(outMessage.getId());
                    SendRequets(request, "post", false);
                } else {
                    YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(
                            CallId_UpLoadPic, outMessage.getContent(), "1",
                            FileUtils.getFileName(outMessage.getContent()), "2", "");
                    request.setTag(outMessage.getId());
                    SendRequets(request, "post", false);
                }
            } else if (outMessage.getContentType().equals(ChatMessageBean.CONTENT_TYPE.VOICE)) {
                if (outMessage.getContent().contains("getFile.do")) {
                    String[] strings = outMessage.getContent().split("=");
                    TestYBT_SendMessageRequest request = new TestYBT_SendMessageRequest(
                            REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), "语音消息",
                            "2", strings[1], parentId, null, null);
                    request.setTag(outMessage.getId());
                    SendRequets(request, "post", false);
                } else {
                    // Voice content is a bare file name, so the voice directory is prepended for
                    // the upload and the stored length goes along as a string.
                    YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(
                            CallId_UpLoadVoice, CommonUtil.getSendVoicePath()
                            + outMessage.getContent(), "2", outMessage.getContent(),
                            "2", String.valueOf(outMessage.getVoicetime()));
                    request.setTag(outMessage.getId());
                    SendRequets(request, "post", false);
                }
            } else if (outMessage.getContentType().equals(ChatMessageBean.CONTENT_TYPE.VIDEO)) {
                if (outMessage.getContent().contains("getFile.do")) {
                    String[] strings = outMessage.getContent().split("=");
                    TestYBT_SendMessageRequest request = new TestYBT_SendMessageRequest(
                            REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), "小视频",
                            "7", strings[1], parentId, null, null);
                    request.setTag(outMessage.getId());
                    SendRequets(request, "post", false);
                } else {
                    YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(
                            CallId_UpLoadVideo, outMessage.getContent(), "4",
                            FileUtils.getFileName(outMessage.getContent()), "2", "");
                    request.setTag(outMessage.getId());
                    SendRequets(request, "post", false);
                }
            } else if (outMessage.getContentType().equals(ChatMessageBean.CONTENT_TYPE.MAP)) {
                // Location content is sent unchanged with type "5".
                TestYBT_SendMessageRequest request = new TestYBT_SendMessageRequest(
                        REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(),
                        outMessage.getContent(), "5", null, null, null, null);
                request.setTag(outMessage.getId());
                SendRequets(request, "post", false);
            } else if (outMessage.getContentType().equals(ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS)) {
                // The content is JSON parsed into ItemStruct to get the ArticleId sent with type
                // "6".
                Gson gson = new Gson();
                PushXmlHandler.ItemStruct items = gson.fromJson(outMessage.getContent(), PushXmlHandler.ItemStruct.class);
                TestYBT_SendMessageRequest request = new TestYBT_SendMessageRequest(
                        REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), outMessage.getContent(),
                        "6", null, parentId, items.ArticleId, "1");
                request.setTag(outMessage.getId());
                SendRequets(request, "post", false);
            }
        } else if (selectPicReturn.equals("2")) {
            //更新为发送中
            ContentValues values = new ContentValues();
            values.put(ChatMessageTable.SENDSTATE, "2");
            new QunChatMessageTable(this).updateBy(values, "ID",
                    outMessage.getId());
            refreshList();
            if (outMessage.getContentType().equals(ChatMessageBean.CONTENT_TYPE.TEXT)) {
                TestYBT_SendQunMessageRequest request = new TestYBT_SendQunMessageRequest(
                        REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(),
                        outMessage.getContent(), "1", null, null, null, null);
                request.setTag(outMessage.getId());
                SendRequets(request, "post", false);
            } else if (outMessage.getContentType().equals(ChatMessageBean.CONTENT_TYPE.IMAGE)) {
                if (outMessage.getContent().contains("getFile.do")) {
                    String[] strings = outMessage.getContent().split("=");
                    TestYBT_SendQunMessageRequest request = new TestYBT_SendQunMessageRequest(
                            REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), "图片消息",
                            "3", strings[1], null, null, null);
                    request.setTag(outMessage.getId());
                    SendRequets(request, "post", false);
                } else {
                    YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(
                            CallId_UpLoadPic, outMessage.getContent(), "1",
                            FileUtils.getFileName(outMessage.getContent()), "2", "");
                    request.setTag(outMessage.getId());
                    SendRequets(request, "post", false);
                }

            } else if (outMessage.getContentType().equals(ChatMessageBean.CONTENT_TYPE.VOICE)) {
                if (outMessage.getContent().contains("getFile.do")) {
                    String[] strings = outMessage.getContent().split("=");
                    TestYBT_SendQunMessageRequest request = new TestYBT_SendQunMessageRequest(
                            REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), "语音消息",
                            "2", strings[1], null, null, null);
                    request.setTag(outMessage.getId());
                    SendRequets(request, "post", false);
                } else {
                    YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(
                            CallId_UpLoadVoice, CommonUtil.getSendVoicePath()
                            + outMessage.getContent(), "2", outMessage.getContent(),
                            "2", String.valueOf(outMessage.getVoicetime()));
                    request.setTag(outMessage.getId());
                    SendRequets(request, "post", false);
                }

            } else if (outMessage.getContentType().equals(ChatMessageBean.CONTENT_TYPE.VIDEO)) {
                if (outMessage.getContent().contains("getFile.do")) {
                    String[] strings = outMessage.getContent().split("=");
                    TestYBT_SendQunMessageRequest request = new TestYBT_SendQunMessageRequest(
                            REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), "小视频",
                            "7", strings[1], parentId, null, null);
                    request.setTag(outMessage.getId());
                    SendRequets(request, "post", false);
                } else {
                    YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(
                            CallId_UpLoadVideo, outMessage.getContent(), "4",
                            FileUtils.getFileName(outMessage.getContent()), "2", "");
                    request.setTag(outMessage.getId());
                    SendRequets(request, "post", false);
                }
            } else if (outMessage.getContentType().equals(ChatMessageBean.CONTENT_TYPE.MAP)) {
                TestYBT_SendQunMessageRequest request = new TestYBT_SendQunMessageRequest(
                        REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(),
                        outMessage.getContent(), "5", null, null, null, null);
                request.setTag(outMessage.getId());
                SendRequets(request, "post", false);
            } else if (outMessage.getContentType().equals(ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS)) {
                Gson gson = new Gson();
                PushXmlHandler.ItemStruct items = gson.fromJson(outMessage.getContent(), PushXmlHandler.ItemStruct.class);
                TestYBT_SendQunMessageRequest request = new TestYBT_SendQunMessageRequest(
                        REQUEST_CODE_CHAT_MESSAGE, phoneBookItemBean.getAccountId(), outMessage.getContent(),
                        "6", null, parentId, items.ArticleId, "1");
                request.setTag(outMessage.getId());
                SendRequets(request, "post", false);
            }

        } else if (selectPicReturn.equals("3")) {
            //更新为发送中
            ContentValues values = new ContentValues();
            values.put(ChatMessageTable.SENDSTATE, "2");
            new QinziMessageTable(this).updateBy(values, "ID",
                    outMessage.getId());
            refreshList();
            if (outMessage.getContentType().equals(ChatMessageBean.CONTENT_TYPE.TEXT)) {
                YBT_FirstParentsSendMessageRequest request = new YBT_FirstParentsSendMessageRequest(REQUEST_CODE_CHAT_MESSAGE, "1", outMessage.getContent(), "1", null);
                request.setTag(outMessage.getId());
                SendRequets(request, "post", false);
            } else if (outMessage.getContentType().equals(ChatMessageBean.CONTENT_TYPE.IMAGE)) {
                YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(
                        CallId_UpLoadPic, outMessage.getContent(), "1",
                        FileUtils.getFileName(outMessage.getContent()), "2", "");
                request.setTag(outMessage.getId());
                SendRequets(request, "post", false);
            } else if (outMessage.getContentType().equals(ChatMessageBean.CONTENT_TYPE.VOICE)) {
                YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(
                        CallId_UpLoadVoice, CommonUtil.getSendVoicePath()
                        + outMessage.getContent(), "2", outMessage.getContent(),
                        "2", String.valueOf(outMessage.getVoicetime()));
                request.setTag(outMessage.getId());
                SendRequets(request, "post", false);

            } else if (outMessage.getContentType().equals(ChatMessageBean.CONTENT_TYPE.VIDEO)) {
                YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(
                        CallId_UpLoadVideo, outMessage.getContent(), "4",
                        FileUtils.getFileName(outMessage.getContent()), "2", "");
                request.setTag(outMessage.getId());
                SendRequets(request, "post", false);


            } else if (outMessage.getContentType().equals(ChatMessageBean.CONTENT_TYPE.MAP)) {
                YBT_FirstParentsSendMessageRequest request = new YBT_FirstParentsSendMessageRequest(REQUEST_CODE_CHAT_MESSAGE, "1", outMessage.getContent(), "5", null);
                request.setTag(outMessage.getId());
                SendRequets(request, "post", false);

            } else if (outMessage.getContentType().equals(ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS)) {

            }
        }
    }

    /**
     * The message waiting to be forwarded until the class unit list response arrives.
     */
    private ChatMessageBean transmitClassZoneBean = null;

    /**
     * Stores the message, then asks for the unit list; onSuccessResult pairs the response with the
     * stored bean, so a second call before the reply replaces the first message.
     */
    public void transmitToClasszone(ChatMessageBean bean) {
        transmitClassZoneBean = bean;
        SendRequets(new YBT_ClasszoneGetShareUnitListRequest(CallId_ClassUnitList), "post", false);
    }

    /************************************************根据语音服务器返回路径判断更新本地存储状态为已发送****************************************************************/
    public void updateVoiceReadState(String fileId) {
        // SENDSTATE "1" marks sent, matched by SERVER_ID, while reSendMessage sets "2" for
        // sending; a selectPicReturn other than "1" to "3" updates nothing.
        if (selectPicReturn.equals("1")) {
            ContentValues values = new ContentValues();
            values.put(ChatMessageTable.SENDSTATE, "1");
            new ChatMessageTable(this).updateBy(values, "SERVER_ID",
                    fileId);
        } else if (selectPicReturn.equals("2")) {
            ContentValues values = new ContentValues();
            values.put(ChatMessageTable.SENDSTATE, "1");
            new QunChatMessageTable(this).updateBy(values, "SERVER_ID",
                    fileId);
        } else if (selectPicReturn.equals("3")) {
            ContentValues values = new ContentValues();
            values.put(ChatMessageTable.SENDSTATE, "1");
            new QinziMessageTable(this).updateBy(values, "SERVER_ID",
                    fileId);
        }
    }

    /**********************************加载通讯录**************************************************/

    public final int what_readbegin_db = 9, what_readend_db = 10,
            what_readbegin = 11, what_readend = 12;


    /**
     * Reads the phone book from the local database on a worker thread, reporting begin and end
     * with what codes 9 and 10 through handle.
     */
    public void loadPhoneBookFromDb() {
        new ReadPhoneBookThread(handle, false, what_readbegin_db,
                what_readend_db, null).start();
    }

    /**
     * Reads the phone book from the network, reporting with what codes 11 and 12.
     */
    public void loadPhoneBookFromNet() {
        new ReadPhoneBookThread(handle, true, what_readbegin,
                what_readend, null).start();
    }

    /**
     * When the local read ends, a null phone book or one with at most one entry counts as empty
     * and triggers the network load; a message with what 1 also triggers it.
     */
    public Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case what_readend_db:
                    // 本地通讯录为空时从网络加载
                    if (UserMethod.getPhoneBookPtr() == null
                            || UserMethod.getPhoneBookPtr().size() <= 1) {
                        loadPhoneBookFromNet();
                    }
                    break;
                case 1:
                    loadPhoneBookFromNet();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Picks the message table and an IS_HIDE_FAV value of 1, 2 or 3 from selectPicReturn, loads
     * all image messages for the id and opens the preview at the index of the given path.
     */
    public void toImageActivity(String path, String id) {
        int isHideFav = 0;
        String messagetablename = null;
        if (selectPicReturn.equals("1")) {
            isHideFav = 1;
            messagetablename = ChatMessageTable.T_NAME;
        } else if (selectPicReturn.equals("2")) {
            isHideFav = 2;
            messagetablename = QunChatMessageTable.T_NAME;
        } else if (selectPicReturn.equals("3")) {
            isHideFav = 3;
            messagetablename = QinziMessageTable.T_NAME;
        }
        ArrayList<FileBean> fileBeans = new ChatUtil().selectImageMessage2(id, messagetablename);
        int position = new ChatUtil().getPositionOfImageMessages(path, fileBeans);
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra(ImagePreviewActivity.IMAGE_LIST, fileBeans);
        intent.putExtra(ImagePreviewActivity.POSITION, position);
        intent.putExtra(ImagePreviewActivity.CREATE_ID, "");
        intent.putExtra(ImagePreviewActivity.IS_HIDE_FAV, isHideFav);
        startActivity(intent);
    }

    /**
     * Umeng session tracking: onPause and onResume are paired so each visit to the screen is
     * counted.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Builds a favorite request from one message. The conversation kind and direction give the
     * target account and type, and the content type gives favtype plus either inline text or a
     * file id. Sent files use getFILEID, while received ones take the text after the first "=" of
     * the content; topicId and messageType stay null.
     */
    public void favor(ChatMessageBean outMessage) {
        String type = null;
        String favtype = null;
        String content = null;
        String fileid = null;
        String topicId = null;
        String toAid = null;
        String rownum = "0";
        String messageType = null;
        // Kinds "1" and "2": sent messages target the logged-in account, received ones the sender,
        // which is messageId for "1" and the group member id for "2"; type is "1" either way.
        if ("1".equals(selectPicReturn)) {
            if (outMessage.getMessageType()
                    .equals(ChatMessageBean.MESSAGE_TYPE.SEND)) {
                toAid = UserMethod.getLoginUser().account_id;
            } else if (outMessage.getMessageType()
                    .equals(ChatMessageBean.MESSAGE_TYPE.RECEIVER)) {
                toAid = outMessage.messageId;
            }
            type = "1";
        } else if ("2".equals(selectPicReturn)) {
            if (outMessage.getMessageType()
                    .equals(ChatMessageBean.MESSAGE_TYPE.SEND)) {
                toAid = UserMethod.getLoginUser().account_id;
            } else if (outMessage.getMessageType()
                    .equals(ChatMessageBean.MESSAGE_TYPE.RECEIVER)) {
                toAid = outMessage.getGROUPMEMBER_ID();
            }
            type = "1";
        } else if ("3".equals(selectPicReturn)) {
            // Kinds "3" and "4" compare with the constant first, so a null message type counts as
            // received, giving target "0" and type "3".
            if (ChatMessageBean.MESSAGE_TYPE.SEND.equals(outMessage.getMessageType())) {
                toAid = UserMethod.getLoginUser().account_id;
                type = "1";
            } else {
                toAid = "0";
                type = "3";
            }
        } else if ("4".equals(selectPicReturn)) {
            if (ChatMessageBean.MESSAGE_TYPE.SEND.equals(outMessage.getMessageType())) {
                toAid = UserMethod.getLoginUser().account_id;
                type = "1";
            } else {
                toAid = "0";
                type = "3";
            }
        }
        switch (outMessage.getContentType()) {
            case TEXT:
                favtype = "1";
                content = outMessage.getContent();
                break;
            case VOICE:
                if (outMessage.getMessageType().equals(ChatMessageBean.MESSAGE_TYPE.SEND)) {
                    fileid = outMessage.getFILEID();
                } else if (outMessage.getMessageType().equals(
                        ChatMessageBean.MESSAGE_TYPE.RECEIVER)) {
                    String[] strings = outMessage.getContent().split("=");
                    fileid = strings[1];
                }
                favtype = "2";
                // Voice favorites pass the stored length as rownum; every other type keeps "0".
                rownum = String.valueOf(outMessage.getVoicetime());
                break;
            case IMAGE:
                favtype = "3";
                if (outMessage.getMessageType().equals(ChatMessageBean.MESSAGE_TYPE.SEND)) {
                    fileid = outMessage.getFILEID();
                } else if (outMessage.getMessageType().equals(
                        ChatMessageBean.MESSAGE_TYPE.RECEIVER)) {
                    String[] strings = outMessage.getContent().split("=");
                    fileid = strings[1];
                }
                break;
            case VIDEO:
                favtype = "4";
                if (outMessage.getMessageType().equals(ChatMessageBean.MESSAGE_TYPE.SEND)) {
                    fileid = outMessage.getFILEID();
                } else if (outMessage.getMessageType().equals(
                        ChatMessageBean.MESSAGE_TYPE.RECEIVER)) {
                    String[] strings = outMessage.getContent().split("=");
                    fileid = strings[1];
                }
                break;
            // Both article types use favtype "6" and send the ArticleId, but QINZILIST parses
            // getTransmitContent while TRANSMITFIRSTPARENTS parses getContent.
            case QINZILIST:
                favtype = "6";
                Gson gson = new Gson();
                PushXmlHandler.ItemStruct items = gson.fromJson(outMessage.getTransmitContent(), PushXmlHandler.ItemStruct.class);
                fileid = items.ArticleId;
                break;
            case TRANSMITFIRSTPARENTS:
                favtype = "6";
                Gson gson2 = new Gson();
                PushXmlHandler.ItemStruct items2 = gson2.fromJson(outMessage.getContent(), PushXmlHandler.ItemStruct.class);
                fileid = items2.ArticleId;
                break;
            case QINZITEXT:
                favtype = "1";
                content = outMessage.getContent();
                break;
            default:
                break;
        }
        SendRequets(new YBT_SendFavorRequest(CallId_Favor, favtype, fileid, content,
                toAid, topicId, type, messageType, rownum), "post", false);
    }

    /**
     * Routes successes by call id: a favorite shows the server message, and a unit-list reply with
     * resultCode 1 goes to ClassZoneTransmitUtil with the stored bean. An empty list also shows an
     * alert, and any other resultCode shows the server's message.
     */
    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        if (result.getCallid() == CallId_Favor) {
            YBT_SendFavorResult resultPost = (YBT_SendFavorResult) result;
            alertSucccessText(resultPost.messageresult.resultMsg);
        } else if (result.getCallid() == CallId_ClassUnitList) {
            YBT_ClasszoneGetShareUnitListResponse responsePost = (YBT_ClasszoneGetShareUnitListResponse) result;
            if (responsePost.datas.resultCode == 1) {
                if (responsePost.datas.data == null || responsePost.datas.data.size() < 1) {
                    alertFailText("没有可转发的班级圈");
                }
                new ClassZoneTransmitUtil(this, transmitClassZoneBean).dealTransToClassZone(responsePost.datas);
            } else {
                alertSucccessText(responsePost.datas.resultMsg);
            }
        }
    }

    /**
     * Only failed favorite requests get their own alert here; other failures are left to the base
     * class.
     */
    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        if (result.getCallid() == CallId_Favor) {
            alertFailText("收藏失败");
        }
    }

    /**
     * Holds the activity only through a WeakReference, so messages waiting in the queue do not
     * keep a finished activity reachable.
     */
    static class UIHandle extends Handler {
        WeakReference<ChatBaseActivity> mActivity;

        public UIHandle(ChatBaseActivity ac) {
            mActivity = new WeakReference<>(ac);
        }

        @Override
        public void handleMessage(Message msg) {
            ChatBaseActivity a = mActivity.get();

            // Message codes: 0 shows the loading dialog with obj as text, 1 dismisses it, 2 shows
            // obj as an alert, 3 opens the image browser for the path in obj.
            switch (msg.what) {
                case 0:
                    a.showLoadDialog(msg.obj.toString());
                    break;
                case 1:
                    a.DismissLoadDialog();
                    break;
                case 2:
                    a.alertCommonText(msg.obj.toString());
                    break;
                case 3:
                    a.toImageBrowerActivity(msg.obj.toString());
                    break;

            }

            super.handleMessage(msg);
        }
    }

    /**
     * Created when the activity is constructed, so its messages run on the thread that built the
     * activity.
     */
    public UIHandle basePicHanlder = new UIHandle(this);

    /**
     * Posts three messages in a row: show the dialog, dismiss it, then open the image browser for
     * picPath. The handler processes them in order on its own thread, so the browser opens after
     * the dialog has closed.
     */
    public class RoteThread extends Thread {
        public UIHandle handler = null;
        public String picPath = "";

        public RoteThread(UIHandle urlHandler, String path) {
            this.handler = urlHandler;
            this.picPath = path;
        }

        @Override
        public void run() {
            String path = picPath;
            Message show = handler.obtainMessage(0);
            show.obj = "图片处理中";
            handler.sendMessage(show);
            Message mess = handler.obtainMessage(1);
            handler.sendMessage(mess);
            Message mess2 = handler.obtainMessage(3);
            mess2.obj = path;
            handler.sendMessage(mess2);
            super.run();
        }

    }

    /**
     * Stops the shared voice player when the screen is destroyed, so playback does not outlive the
     * chat.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (VoiceUtil.getMMediaPlayer().isPlaying()) {
            VoiceUtil.getMMediaPlayer().stop();
        }
    }


}
