/*
 * Records a voice clip while the user holds a press area, lets them replay or discard it, and
 * sends it as a voice notice or message to phone-book recipients. Recipients arrive either in the
 * launching intent or from PhoneBookViewerActivity2, and initSendDestAddr turns them into a label,
 * a count and the notice type. Touch handling in onTouchEvent starts and stops SoundMeter, while a
 * 100 ms poll updates the timer and volume icon and ends the clip after 60 seconds. Confirming in
 * the title bar leads through a dialog to sendFile and sendNotice, which hand a SendNoticeTask to
 * the SendNoticeModel service. Task status then comes back through onTaskStatusChanged and
 * UIHandle, and on success a toast is shown, NoticeActivity is opened and the screen finishes two
 * seconds later.
 */
package cn.dortanor.ybt.ui.notice.activity;

import cn.dortanor.module.notify.NoticeActivity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.commonlib.util.SoundMeter;
import cn.dortanor.ybt.ui.notice.bean.ISendNoticeInterface;
import cn.dortanor.ybt.ui.notice.bean.SendNoticeTask;
import cn.dortanor.ybt.ui.notice.bean.SendNoticeTask.Status;
import cn.dortanor.ybt.ui.notice.network.XXT_SendNoticeRequest;
import cn.dortanor.ybt.ui.notice.network.XXT_SendNoticeResult;
import cn.dortanor.ybt.ui.notice.network.YBT_SendNoticeRequest;
import cn.dortanor.ybt.ui.notice.network.YBT_SendNoticeResult;
import cn.dortanor.ybt.ui.notice.utils.SendNoticeModel;
import cn.dortanor.ybt.ui.phonebook.activity.PhoneBookViewerActivity2;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookGroup_table;
import cn.dortanor.ybt.util.CommonUtil;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.SystemUtils;
import cn.dortanor.ybt.log.YBTLog;
import cn.dortanor.ybt.view.TitleBarView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SendNoticeVoiceActivity extends BaseActivity implements OnClickListener, ISendNoticeInterface {
    /**
     * Call ids for the two HTTP requests; onSuccessResult, onFailResult and onStartResult compare
     * getCallid() or the flag argument against them to tell the XXT step from the YBT step.
     */
    public final int SendXXTNotice = 1;
    public final int SendYBTNotice = 2;
    /**
     * Message codes for statusHandler only: beginUpLoadFile shows the upload dialog, and
     * endUpLoadFile dismisses it and starts SendXXTNotice. They share the numbers 1 and 2 with the
     * call ids but go to a different handler.
     */
    public final int beginUpLoadFile = 1;
    public final int endUpLoadFile = 2;
    public TitleBarView  titleView;
    public TextView groupname_num_tv; ///收到的人
    public LinearLayout ly_uparea; //最上面的那个白布页面
    public LinearLayout bt_adduser;
    public ImageButton bt_voice;
	public ImageButton btn_del;
    public TextView et_groupname;//分组名称
    public ImageView iv_voice_body;
    public ChatMessageBean chatMsg;
    public ArrayList<String> names;
    public String signName;
    String orgId;

    /**
     * One player is reused for every replay; onPlay resets it before each new data source and
     * onDestroy releases it.
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();
    /**
     * Set true by stop(). ACTION_UP is handled only while this is false, so after an automatic
     * stop at the time limit the later finger lift does nothing.
     */
    public boolean bStop = false;
    /**
     * Recording state: 1 means idle and ready for a press, 2 means recording. ACTION_DOWN needs 1,
     * while ACTION_MOVE and ACTION_UP need 2.
     */
    private int flag = 1;
    private long startVoiceT, endVoiceT; //录音时间
    /**
     * Clip length in milliseconds; sendNotice divides by 1000, so 12,400 ms becomes a voice length
     * of 12.
     */
    private long VoiceT; // 录音的总时长
    /**
     * Runs mPollTask on the main thread; stop() removes its pending callbacks.
     */
    private Handler mHandler = new Handler();
    private SoundMeter mSensor;
    private static final int POLL_INTERVAL = 100; //100ms每次调update方法的间隔
    ArrayList<PhoneBookGroupBean> phoneGroup;
    private ImageView volume;
    private boolean isShosrt = false;

    public String destUserType;
    public final int request_selectUser = 5;  //进通讯录
    /**
     * initSendDestAddr sets 2 when every selected group is fully selected and 1 when any group is
     * partly selected. SendXXTNotice and sendYBTNotice treat 0 as a notice and any other value as
     * a message.
     */
    public int type = 0; // 0是公告 1 是留言
    public String showGroupName = ""; //显示分组名字

    public String logTag = "voice_notice";

    private LinearLayout ly_playNoice; //播放发音公告的按钮
    public AnimationDrawable ad = null;
    /**
     * Message 0 ends the recording through stop(); OverTimeDeal posts here when the time limit is
     * passed.
     */
    public Handler stopHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                stop();
            }
            super.handleMessage(msg);
        }
    };//结束录音
    int selectCount;
    private TextView tv_status; //显示左边的文本
    private LinearLayout ly_press; //按住录音
    private TextView tv_voice_time; //录音的实时时间
    private TextView tv_voice_final_time; //录音的最终文本
    private LinearLayout ly_voice_notice_replay; //重新录入
    private LinearLayout ly_rc_popup_bo; //分贝控制界面
    private RelativeLayout ly_rc_popup_replay; //重新录入按钮
    private TextView tv_voice_length_tag; //分贝之前的占位符
    private String voiceName;  //自定义语音文本名字
    public final int ShowAnim = 1; //开始播放动画
    public final int StopAnim = 2; //停止播放动画

    /**
     * ShowAnim swaps in the animated voice drawable and starts it. StopAnim stops that animation
     * and restores the static icon, and it is ignored if no animation was ever started.
     */
    public Handler showanimHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ShowAnim:
                    iv_voice_body.setImageResource(R.drawable.voice_open);
                    ad = (AnimationDrawable) iv_voice_body.getDrawable();
                    ad.start();
                    break;
                case StopAnim:
                    if (ad == null) {
                        return;
                    }
                    ad.stop();
                    iv_voice_body.setImageResource(R.drawable.icon_notice_voice);
                    break;
            }
            super.handleMessage(msg);
        }
    };//播放发音公告的按钮

    /**
     * Overrides dispatchMessage, so the switch runs before the normal dispatch that super then
     * performs.
     */
    public Handler statusHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case beginUpLoadFile:
                    showLoadDialog("上传公告中");
                    break;
                case endUpLoadFile:
                    DismissLoadDialog();
                    SendXXTNotice();
                    break;
            }
            super.dispatchMessage(msg);
        }
    };//上传文件的状态

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_notice_voicenotice2);
    }

    @Override
    public void bindController() {
        titleView = (TitleBarView) findViewById(R.id.title_view);
        et_groupname = (TextView) findViewById(R.id.et_groupname);
        ly_playNoice = (LinearLayout) findViewById(R.id.ly_voice_img_back);
        ly_uparea = (LinearLayout) findViewById(R.id.ly_uparea);
        tv_voice_time = (TextView) findViewById(R.id.voice_time);
        ly_voice_notice_replay = (LinearLayout) findViewById(R.id.voice_notice_replay);
        ly_rc_popup_bo = (LinearLayout) findViewById(R.id.rc_popup_bo);
        ly_rc_popup_replay = (RelativeLayout) findViewById(R.id.rc_popup_replay);
        volume = (ImageView) findViewById(R.id.volume);
        tv_voice_length_tag = (TextView) findViewById(R.id.voice_length_tag);
        // The meter is created before setListener, so it exists before any touch can call start().
        mSensor = new SoundMeter();
        ly_press = (LinearLayout) findViewById(R.id.ly_press);
        tv_status = (TextView) findViewById(R.id.tv_status);
        btn_del = (ImageButton) findViewById(R.id.btn_del);
        btn_del.setVisibility(View.GONE);
        iv_voice_body = (ImageView) findViewById(R.id.iv_voice_body);
        tv_voice_final_time = (TextView) findViewById(R.id.voice_length);
        bt_adduser = (LinearLayout) findViewById(R.id.send_notice_select_user_layout);
        groupname_num_tv = (TextView) findViewById(R.id.et_groupname_num_tv);
        // Send stays disabled until a recording longer than one second exists.
        titleView.setRightEnabled(false);
    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        });
        titleView.setRightClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onRight();
            }
        });
        bt_adduser.setOnClickListener(this);
        // The listener consumes nothing, so recording is driven by the activity's onTouchEvent,
        // which checks the coordinates of ly_press itself.
        ly_press.setOnTouchListener(btnaudiopressotcl);
        ly_playNoice.setOnClickListener(this);
        btn_del.setOnClickListener(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initDatas() {
        // Reads the extras "data" (selected groups), "names", "dataj" (a forwarded chat message),
        // "orgId" and "selectCount".
        Intent mIntent = getIntent();
        phoneGroup = (ArrayList<PhoneBookGroupBean>) mIntent.getSerializableExtra("data");
        names = mIntent.getStringArrayListExtra("names");
        chatMsg = (ChatMessageBean) mIntent.getSerializableExtra("dataj");
        orgId = mIntent.getStringExtra("orgId");
        selectCount = mIntent.getIntExtra("selectCount", 0);

        if (phoneGroup != null) {
            initSendDestAddr();
        }
        // sendNotice passes its task to SendNoticeModel, so the service is started here if it is
        // not already running.
        if (!SystemUtils.isServiceRunning(getApplication(), SendNoticeModel.class.getName())) {
            YBTLog.d(logTag, "启动公告发送服务");
            Intent intent2 = new Intent("cn.dortanor.ybt.ui.notice.utils.SendNoticeModel");
            intent2.setPackage(this.getPackageName());
            this.startService(intent2);
        }

        // A forwarded chat message is sent at once with its own content and length, with no
        // recording step.
        if (chatMsg != null) {
            initChatmsg(); //说明是从群聊、私聊转发过来的
        }
    }

    public void initChatmsg() {
        sendFile();
    }

    private OnTouchListener btnaudiopressotcl = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }
    };

    @Override
    public void setDatas() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_voice_img_back: //播放
                onPlay();
                break;
            case R.id.send_notice_select_user_layout: //增加用户
                onAddGroup();
                break;
            case R.id.btn_del: //删除
                onDel();
                break;
        }
    }

    /**
     * Returns the screen to the idle "hold to record" state, stops any replay and its animation,
     * and clears voiceName so onRight reports that nothing is recorded. The recorded file is not
     * deleted here.
     */
    public void onDel() {
        ly_uparea.setBackgroundColor(getResources().getColor(R.color.voice_notice_backup_normal));
        ly_press.setBackgroundResource(R.drawable.voice_button);
        tv_status.setText("按住录音");
        ly_rc_popup_replay.setVisibility(View.GONE);
        tv_voice_time.setText(" ");
        showanimHandler.sendEmptyMessage(StopAnim);
        stopplay();
        voiceName = "";
    }

    /**
     * Toggles replay: if the clip is playing it stops, otherwise the current file is played from
     * the start.
     */
    public void onPlay() {
        YBTLog.d(logTag, ("发送语音路径是：" + CommonUtil.getSendNoticeVoicePath()
                + voiceName));
        try {
            if (mMediaPlayer.isPlaying()) {
                stopplay();
            } else {
                // reset() puts the player back to its idle state so setDataSource is accepted
                // after an earlier play or stop.
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(CommonUtil.getSendNoticeVoicePath() + voiceName);
                mMediaPlayer.prepare();
                mMediaPlayer.start();
                // When playback ends, the animation is stopped through showanimHandler.
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        showanimHandler.sendEmptyMessage(StopAnim);
                    }
                });
                showanimHandler.sendEmptyMessage(ShowAnim);
            }
        } catch (Exception e) {
            // A missing file or an empty voiceName only prints the exception, and the animation is
            // never started.
            e.printStackTrace();
        }

    }

    public void stopplay() {
        try {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                showanimHandler.sendEmptyMessage(StopAnim);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the current selection and count to the caller with result code 1 before closing; the
     * count key is the lowercase "selectcount".
     */
    public void onBack() {
        Intent intent = new Intent();
        if (phoneGroup != null) {
            intent.putExtra("data", phoneGroup);
        }
        intent.putExtra("selectcount", selectCount);
        setResult(1, intent);
        finish();
    }

    /**
     * With more than one entry in names a chooser dialog is shown and picking any item sends. With
     * zero or one entry it sends directly, and in both paths signName is set to "家长".
     */
    public void sendFile() {
        if (names == null) {
            names = new ArrayList<String>();
        }
        if (names.size() > 1) {
            String[] items = new String[names.size()];
            HashMap<String, String> map = new HashMap<String, String>();
            for (int i = 0; i < names.size(); i++) {
                items[i] = names.get(i);
            }
            new AlertDialog.Builder(this).setTitle("请选择署名")//设置对话框标题
                    .setIcon(android.R.drawable.ic_dialog_info)//设置对话框图标
                    .setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (isFinishing() == false) {
                                dialog.dismiss();
                            }
                            signName = "家长";
                            sendNotice();
                        }
                    }).setCancelable(true).show();
        } else {
            signName = "家长";
            if (names.size() > 0) {
                signName = "家长";
            }
            sendNotice();
        }

    }

    /**
     * A stored name is the start time in milliseconds plus ".amr", so it is far longer than 3
     * characters; voiceName is null before the first recording and empty after onDel.
     */
    public void onRight() {
        YBTLog.d(logTag, "发语音公告 onRight");
        if (voiceName != null && voiceName.length() > 3) {
            showSendVoiceNoticeDialog();
        } else {
            alertFailText("请先录音");
        }
    }

    /**
     * Builds the task with message source type 3 and hands it to the service. Send is disabled
     * here and is enabled again only from the failure paths.
     */
    public void sendNotice() {
        SendNoticeTask task = new SendNoticeTask();
        task.setCtx(this);
        task.setFrom(this);
        task.setSingName(signName);
        task.setShowGroupName(showGroupName);
        task.setMsgSrcType(3);
        task.setOrgId(orgId);
        if (chatMsg != null) {
            // The chat message keeps its length as a string; Integer.parseInt throws
            // NumberFormatException if that string is not numeric.
            task.setVoiceLength(Integer.parseInt(chatMsg.getVoicetime()));
            task.addNeedUpList(chatMsg.getContent());
        } else {
            long VoiceLength = VoiceT / 1000;
            task.setVoiceLength(VoiceLength);
            // The file to upload is the clip under the notice voice directory, named by voiceName.
            task.addNeedUpList(CommonUtil.getSendNoticeVoicePath() + voiceName);
        }
        task.type = type;
        task.setPhoneBook(phoneGroup);
        titleView.setRightEnabled(false);
        SendNoticeModel.newTask(task);
    }

    /**
     * The result comes back in onActivityResult under request_selectUser.
     */
    public void onAddGroup() {
        Intent intent = new Intent(this, PhoneBookViewerActivity2.class);
        intent.putExtra("isResult", true);
        startActivityForResult(intent, request_selectUser);
    }

    /**
     * Builds the recipient label and count from phoneGroup. For example, a fully selected group
     * "Class1" with 30 members plus one selected teacher "T" from a partly selected group gives a
     * count of 31, the label "Class1，T老师" and type 1.
     */
    public void initSendDestAddr() {

        type = 2;
        if (phoneGroup != null) {
            showGroupName = "";
        }
        int selectCount = 0;
        for (PhoneBookGroupBean groupItem : phoneGroup) {
            if (groupItem.selectFlag == 1) {
                selectCount += groupItem.getMember_count();
                showGroupName += groupItem.getunitName();
                showGroupName += "，";
            } else if (groupItem.selectFlag == 2) {
                //说明没有全选
                type = 1;
                for (PhoneBookItemBean item : groupItem.getMember_list()) {
                    // In a partly selected group, a member is counted only if the group is a unit
                    // group or the member's LxrOrder is 1.
                    if (groupItem.getGroup_type() == PhoneBookGroup_table.GROUP_UNIT || item.getLxrOrder() == 1) {
                        if (item.selectFlag == 1) {
                            selectCount++;
                            YBTLog.d("ybt", item.toString());
                            // TeacheFlag 2 shows the student's name followed by "家长"; any other
                            // value shows the member's name followed by "老师".
                            if (item.getTeacheFlag() == 2) {
                                showGroupName += item.getStudentName() + "家长";
                            } else {
                                showGroupName += item.getName() + "老师";
                            }
                            showGroupName += "，";
                        }
                    }
                }
            }
        }
        // A nonzero count passed in from the intent or the picker replaces the count computed
        // above.
        if (this.selectCount != 0) {
            selectCount = this.selectCount;
        }

        if (",".equals(showGroupName.substring(showGroupName.length() - 1, showGroupName.length()))) {
            showGroupName = showGroupName.substring(0, showGroupName.length() - 1);
        }

        et_groupname.setText(showGroupName);
        // Removes the last character, which is the "，" appended after the final entry.
        showGroupName = showGroupName.substring(0, showGroupName.length() - 1);
        et_groupname.setText(showGroupName);
        // Only a selection in which every group was fully selected keeps type 2 and the notice
        // title.
        if (type == 2) {
            titleView.setTitleText("发语音公告");
        } else {
            titleView.setTitleText("发语音留言");
        }
        groupname_num_tv.setText(String.valueOf(selectCount));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBack already sets the result and finishes, and super then also handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
        }

        return super.onKeyDown(keyCode, event);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the picker is used, and a null intent is ignored. The picker's
        // count replaces the stored one only when it is nonzero.
        if (requestCode == request_selectUser && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            phoneGroup = (ArrayList<PhoneBookGroupBean>) data.getSerializableExtra("data");
            orgId = data.getStringExtra("orgId");
            if (data.getIntExtra("selectcount", 0) != 0) {
                selectCount = data.getIntExtra("selectcount", 0);
            }
            if (phoneGroup != null) {
                initSendDestAddr();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Hides the replay row, starts the meter writing to the given name and schedules the first
     * poll 100 ms later.
     */
    private void start(String name) {
        YBTLog.d(logTag, "开始录音，名字：" + name);
        ly_voice_notice_replay.setVisibility(View.GONE);
        mSensor.start(name, 1);
        mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        YBTLog.d(logTag, "开始mPollTask");
    }

    /**
     * Removes both pending tasks before stopping the meter so that no poll reads the meter after
     * it has stopped; it also resets the volume icon to its lowest level.
     */
    private void stop() {
        mHandler.removeCallbacks(mSleepTask);
        mHandler.removeCallbacks(mPollTask);
        YBTLog.d(logTag, "移除mPollTask");
        mSensor.stop();
        bStop = true;
        volume.setImageResource(R.drawable.n_amp1);
    }

    private Runnable mSleepTask = new Runnable() {
        @Override
        public void run() {
            stop();
        }
    };

    /**
     * Counts whole seconds since startVoiceT. For example, 45,300 ms gives 45, which shows as
     * "00:45" in both time views. A negative gap from a clock change is skipped.
     */
    private void updateTime() {
        long times = System.currentTimeMillis();
        int vtime = (int) ((times - startVoiceT) / 1000); //计算纯秒
        if (vtime >= 0) {
            if (OverTimeDeal(vtime)) return;
            int min = vtime / 60;
            int second = vtime % 60;
            String timeString = String.format("%02d:%02d", min, second); //两位数字
            tv_voice_time.setText(timeString);
            tv_voice_final_time.setText(timeString);
        }
    }

    /**
     * Limit in seconds. The check is strict, so recording is cut off at the first poll after 61
     * whole seconds have passed.
     */
    public int overtime = 60;

    /**
     * Returns true once the limit is passed, so updateTime skips its display. It fixes the length
     * at 60,000 ms and ends the recording as if the finger had been lifted.
     */
    public boolean OverTimeDeal(int vtime) {
        if (vtime > overtime) {
            VoiceT = 60000;
            String overText = String.format("最多录音不能超过%d秒", overtime);
            YBTLog.d(logTag, overText);
            alertFailText(overText);
            ly_rc_popup_replay.setVisibility(View.VISIBLE);
            ly_uparea.setBackgroundColor(getResources().getColor(R.color.voice_notice_backup_normal));
            stopHandler.sendEmptyMessage(0); //发送停止消息
            tv_status.setText("按住重新录制");
            tv_voice_time.setText(" ");
            // The bar width is two spaces per second, capped at 30 seconds, so it is at most 60
            // spaces.
            int voiceTagNum = vtime;
            if (vtime > 30) {
                voiceTagNum = 30;
            }
            String voiceTagToString = "";
            for (int i = 0; i < voiceTagNum; i++) {
                voiceTagToString += "  ";
            }
            tv_voice_length_tag.setText(voiceTagToString);
            ly_rc_popup_bo.setVisibility(View.GONE);
            ly_press.setBackgroundResource(R.drawable.voice_button);
            if (vtime <= 1) {
                alertFailText("时间太短了");
                onDel();
                titleView.setRightEnabled(false);
            } else {
                YBTLog.d(logTag, "显示试听界面");
                titleView.setRightEnabled(true);
                ShowVoice(vtime, voiceName);
            }
            // flag goes back to 1 and stop() sets bStop, so the later finger lift is ignored and a
            // new press can start a fresh clip.
            flag = 1;
            stop();
            return true;
        }
        return false;
    }

    /**
     * 更新显示分贝
     *
     * @param signalEMA 分贝
     */
    private void updateDisplay(double signalEMA) {

        // The amplitude is truncated to an int: 0 and 1 show the lowest icon, 2 through 9 map one
        // to one, and 10 or more or any negative value falls to the highest icon.
        switch ((int) signalEMA) {
            case 0:
            case 1:
                volume.setImageResource(R.drawable.n_amp1);
                break;
            case 2:
                volume.setImageResource(R.drawable.n_amp2);
                break;
            case 3:
                volume.setImageResource(R.drawable.n_amp3);
                break;
            case 4:
                volume.setImageResource(R.drawable.n_amp4);
                break;
            case 5:
                volume.setImageResource(R.drawable.n_amp5);
                break;
            case 6:
                volume.setImageResource(R.drawable.n_amp6);
                break;
            case 7:
                volume.setImageResource(R.drawable.n_amp7);
                break;
            case 8:
                volume.setImageResource(R.drawable.n_amp8);
                break;
            case 9:
                volume.setImageResource(R.drawable.n_amp9);
                break;
            case 10:
            case 11:
            default:
                volume.setImageResource(R.drawable.n_amp10);
                break;
        }
    }

    /**
     * 循环执行,每100毫秒执行一次
     */
    private Runnable mPollTask = new Runnable() {
        // The task reschedules itself on every run, so it keeps polling until stop() removes it.
        public void run() {
            double amp = mSensor.getAmplitude();
            updateTime();
            updateDisplay(amp);
            mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        }
    };

    /**
     * 开始录音，是否有sdcard
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Positions come from getLocationInWindow and are compared with the event's window
        // coordinates.
        int[] location = new int[2];
        ly_press.getLocationInWindow(location);//获取在当前窗口内的绝对坐标
        int btn_voice_Y = location[1]; //按钮顶部的位置
        int btn_voice_Left_X = location[0]; //按钮最左边的位置
        int[] del_location = new int[2];
        btn_del.getLocationInWindow(del_location);
        int del_Y = del_location[1];
        int del_X = del_location[0];

        // A press starts a clip only while idle and only if external storage exists. It must land
        // below the top of ly_press and to the right of its left edge.
        if (event.getAction() == MotionEvent.ACTION_DOWN && flag == 1) {
            if (!Environment.getExternalStorageDirectory().exists()) {
                alertFailText("No SDCard");
                return false;
            }
            System.out.println("2");
            if ((event.getY() > btn_voice_Y && event.getX() > btn_voice_Left_X)) {
                System.out.println("3");
                YBTLog.d(logTag, "手指按下");
                bStop = false;
                ly_rc_popup_replay.setVisibility(View.GONE);
                ly_uparea.setBackgroundColor(getResources().getColor(R.color.voice_notice_backup));
                ly_press.setBackgroundResource(R.drawable.voice_button_press);
                ly_rc_popup_bo.setVisibility(View.VISIBLE);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isShosrt) {
                            return;
                        }
                    }
                }, 300);
                startVoiceT = System.currentTimeMillis();
                // The file name is unique for each press because it is built from the press time.
                voiceName = startVoiceT + ".amr";
                start(voiceName);
                tv_status.setText("录制中,手指上滑取消");
                flag = 2;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && flag == 2) {// 上滑，取消发送
            if (event.getY() < btn_voice_Y) {
                YBTLog.d(logTag, "out");
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP && flag == 2 && bStop == false) {
            System.out.println("4");
            // The hit box starts at btn_del's position but uses ly_press's width and height.
            if (btn_del.getVisibility() == View.VISIBLE
                    && (event.getY() >= del_Y) && (event.getY() <= (del_Y + ly_press.getHeight())) && (event.getX() >= del_X)
                    && (event.getX() <= (del_X + ly_press.getWidth()))) {
                ly_press.setVisibility(View.GONE);
                YBTLog.d(logTag, "next stop");
                stop();
                flag = 1;
                File file = new File(CommonUtil.getSendNoticeVoicePath() + voiceName);
                if (file.exists()) {
                    file.delete();
                }
            } else {
                //开始录音后的按钮区域
                if (event.getY() < btn_voice_Y) {
                    YBTLog.d("ybt", "手势按下的位置不在语音录制按钮的范围内");
                    stop(); //下面取消发送
                    onDel();
                    ly_rc_popup_bo.setVisibility(View.GONE);
                    File file = new File(CommonUtil.getSendNoticeVoicePath() + voiceName);
                    if (file.exists()) {
                        file.delete();
                    }
                    flag = 1;
                    tv_status.setText("按住录音");
                } else { //手指离开
                    ly_rc_popup_replay.setVisibility(View.VISIBLE);
                    ly_uparea.setBackgroundColor(getResources().getColor(R.color.voice_notice_backup_normal));
                    YBTLog.d(logTag, "手指松开");
                    stop();
                    tv_status.setText("按住重新录制");
                    tv_voice_time.setText(" ");
                    endVoiceT = System.currentTimeMillis();
                    // For example, 4,700 ms gives a length of 4 and an 8-space bar, while 1,900 ms
                    // gives 1, which is rejected as too short and cleared through onDel.
                    VoiceT = endVoiceT - startVoiceT;
                    flag = 1;
                    int voiceLength = (int) (VoiceT / 1000);
                    int voiceTagNum = voiceLength;
                    if (voiceLength > 30) {
                        voiceTagNum = 30;
                    }
                    String voiceTagToString = "";
                    for (int i = 0; i < voiceTagNum; i++) {
                        voiceTagToString += "  ";
                    }
                    tv_voice_length_tag.setText(voiceTagToString);
                    ly_rc_popup_bo.setVisibility(View.GONE);
                    ly_press.setBackgroundResource(R.drawable.voice_button);
                    if (voiceLength <= 1) {
                        titleView.setRightEnabled(false);
                        alertFailText("时间太短了");
                        onDel();
                    } else {
                        titleView.setRightEnabled(true);
                        ShowVoice(voiceLength, voiceName);
                    }
                }

            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Only reveals the replay row; the name is logged and the length is not used.
     */
    public void ShowVoice(int second, String name) {
        YBTLog.d(logTag, "ShowVoice:" + name);
        ly_voice_notice_replay.setVisibility(View.VISIBLE);
    }

    ////////////////////-------------业务处理相关-------------///////////////////////
    public void SendXXTNotice() {
        String msgTpye = "";
        if (type == 0) {
            msgTpye = XXT_SendNoticeRequest.MsgType_GG;
        } else {
            msgTpye = XXT_SendNoticeRequest.MsgType_LY;
        }

        XXT_SendNoticeRequest request = new XXT_SendNoticeRequest(1,
                null, null, null, "您有一条语音公告", destUserType,
                msgTpye, phoneGroup, signName);
        SendRequets(request, "post", false);
    }


    /**
     * Sent as the only entry of zipName in the YBT request.
     */
    public String voiceUrl;

    //发送开卷有益公告
    public void sendYBTNotice(XXT_SendNoticeResult response, List<String> zipName) {

        int type;
        if (this.type == 0) {
            type = YBT_SendNoticeRequest.type_gg;
        } else {
            type = YBT_SendNoticeRequest.type_ly;
        }

        YBT_SendNoticeRequest request = new YBT_SendNoticeRequest(2, phoneGroup,
                UserMethod.getLoginUser().Web_id, response.datas.msgId, type, 0,
                "", signName, zipName, showGroupName,
                orgId);
        SendRequets(request, "post", false);
    }


    /**
     * Chains the two requests: a "success" XXT result leads to the YBT request, and a YBT
     * resultCode of 1 leads to onSendMsgOk. Any other result enables Send again and shows the
     * server's message.
     */
    @Override
    public void onSuccessResult(HttpResultBase baseResult) {
        if (baseResult.getCallid() == SendXXTNotice) {//走自己的接口
            XXT_SendNoticeResult result = (XXT_SendNoticeResult) baseResult;//上传公告文件
            if (!result.datas._rc.equals("success")) {//发送给XXT服务器消息发送失败
                titleView.setRightEnabled(true);
                alertFailText(result.datas.alertMessage);
            } else {
                //发送给开卷有益的接口
                List<String> zipName = new ArrayList<String>();
                zipName.add(voiceUrl);
                sendYBTNotice(result, zipName);

            }
        } else if (baseResult.getCallid() == SendYBTNotice) {//走开卷有益的接口
            YBT_SendNoticeResult result = (YBT_SendNoticeResult) baseResult;
            if (result.datas.resultCode != 1) {//如果发送给开卷有益的服务器发送失败
                titleView.setRightEnabled(true);
                alertFailText(result.datas.resultMsg);
            } else {
                onSendMsgOk();
            }
        }
        super.onSuccessResult(baseResult);
    }

    @Override
    public void onFailResult(HttpResultBase baseResult) {
        // Either transport failure enables Send again and shows which step failed.
        if (baseResult.getCallid() == SendXXTNotice) {
            titleView.setRightEnabled(true);
            alertFailText("XXT发送失败");
        } else if (baseResult.getCallid() == SendYBTNotice) {
            titleView.setRightEnabled(true);
            alertFailText("YBT发送失败");
        }
        super.onFailResult(baseResult);
    }

    @Override
    public void onStartResult(int flag, Object msg) {
        if (flag == SendXXTNotice) {
            showLoadDialog("发送XXT公告中...");
            YBTLog.d("ybt", "发送XXT公告中..");
        } else if (flag == SendYBTNotice) {
            showLoadDialog("发送YBT公告中...");
        }

        titleView.setRightEnabled(true);
        super.onStartResult(flag, msg);
    }

    @Override
    public void onStopResult(int flag, Object msg) {
        // The loading dialog is dismissed when either request stops, whatever its result.
        DismissLoadDialog();
        super.onStopResult(flag, msg);
    }

    /**
     * Holds the activity weakly so pending messages do not keep it alive. Codes 0 and 2 call
     * toString on msg.obj, so it must be non-null; an empty error text is replaced with "未知错误".
     */
    static class UIHandle extends Handler {

        WeakReference<SendNoticeVoiceActivity> mActivity;

        public UIHandle(SendNoticeVoiceActivity activity) {
            mActivity = new WeakReference<SendNoticeVoiceActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SendNoticeVoiceActivity activity = mActivity.get();
            switch (msg.what) {
                case 0://显示
                    activity.showLoadDialog(msg.obj.toString());
                    break;
                case 1://隐藏
                    activity.DismissLoadDialog();
                    break;
                case 2://提示
                    String err = msg.obj.toString();
                    if (err == null || err.length() <= 0) {
                        err = "未知错误";
                    }
                    activity.alertFailText(err);
                    break;
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Shows success and opens NoticeActivity at once, then finishes this screen after 2000 ms.
     */
    public void onSendMsgOk() {
        okHandler.sendEmptyMessage(1);
        okHandler.sendEmptyMessageDelayed(0, 2000);

    }

    public Handler okHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Code 1 shows the toast and opens the notice list, and code 0 finishes.
            switch (msg.what) {
                case 0:
                    finish();
                    break;
                case 1:
                    alertSucccessText("语音公告发送成功");
                    // Both branches open NoticeActivity at position 1. Only UserType 2 also
                    // sets the "getNewListFromNet" flag.
                    if (UserMethod.getLoginUser().UserType == 2) {
                        SharePrefUtil.saveBoolean(
                                SendNoticeVoiceActivity.this,
                                "getNewListFromNet", true);
                        Intent intent = new Intent(SendNoticeVoiceActivity.this,
                                NoticeActivity.class);
                        intent.putExtra("position", 1);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SendNoticeVoiceActivity.this,
                                NoticeActivity.class);
                        intent.putExtra("position", 1);
                        startActivity(intent);
                    }
                    break;
            }
            super.handleMessage(msg);
        }

    };

    @Override
    public void onTaskStatusChanged(SendNoticeTask task) {
        if (task.getTaskStatus() == Status.DOING) {
            Message msg = uihandle.obtainMessage(0);
            msg.obj = "公告发送中";
            uihandle.sendMessage(msg);
        } else if (task.getTaskStatus() == Status.FAIL) {
            if (task.repeat <= 0) {
                titleView.setRightEnabled(true);
                Message msg = uihandle.obtainMessage(1);
                uihandle.sendMessage(msg);
                msg = uihandle.obtainMessage(2);
                msg.obj = task.getErrorMsg();
                uihandle.sendMessage(msg);
            }
        } else if (task.getTaskStatus() == Status.SUCCESS) {
            Message msg = uihandle.obtainMessage(1);
            uihandle.sendMessage(msg);
            onSendMsgOk();
        } else if (task.getTaskStatus() == Status.UPLOADSUCCESS) {

        }
    }

    /**
     * Created with the activity, so its Handler is bound to the main looper; status callbacks post
     * through it rather than touching views directly.
     */
    public UIHandle uihandle = new UIHandle(this);

    @Override
    protected void onDestroy() {
        // Stops any replay before release; the player cannot be used after release().
        stopplay();
        mMediaPlayer.release();
        super.onDestroy();
    }

    /*
     * 发送语音公告提示文本框
     */
    private void showSendVoiceNoticeDialog() {
        final NewNormalDialog dialog = new NewNormalDialog(this, R.style.popup_dialog_style);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        window.setWindowManager(m, null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setTitleText("提示");
        dialog.setTitleLayoutGoneOrText();
        dialog.setContentText("确定要发送语音公告吗?");

        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = v.getId();
                if (i == R.id.widget_normal_dialog_new_cancel_layout) {
                    if (!isFinishing()) {
                        dialog.dismiss();
                    }
                } else if (i == R.id.widget_normal_dialog_new_confirm_layout) {
                    sendFile();
                    dialog.dismiss();
                }
            }
        });
    }
}
