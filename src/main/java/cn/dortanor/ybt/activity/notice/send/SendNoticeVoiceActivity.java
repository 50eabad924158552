/*
 * Records a spoken notice, lets the user replay or discard it, and sends it to recipients chosen
 * in the phone book. Raw touches in onTouchEvent start a SoundMeter recording to a timestamp-named
 * .amr file, a 100 ms poll updates the timer and volume image, and release or the 60 second limit
 * ends it. The send button asks for confirmation, sendFile picks a signature and sendNotice queues
 * a NoticeTask with the NoticeModel service started in initDatas. Task status returns through
 * onTaskStatusChanged and reaches the views via uihandle; on success the received-notice screen
 * opens and this activity finishes two seconds later.
 */
package cn.dortanor.ybt.activity.notice.send;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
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
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.chat.SoundMeter;
import cn.dortanor.ybt.activity.notice.XXT_SendNoticeRequest;
import cn.dortanor.ybt.activity.notice.XXT_SendNoticeResult;
import cn.dortanor.ybt.activity.notice.YBT_SendNoticeRequest;
import cn.dortanor.ybt.activity.notice.YBT_SendNoticeResult;
import cn.dortanor.ybt.activity.notice.receive.ShowReceiveNotice_JiaZhangActivity;
import cn.dortanor.ybt.activity.notice.send.model.ISendNoticeInterface;
import cn.dortanor.ybt.activity.notice.send.model.NoticeModel;
import cn.dortanor.ybt.activity.notice.send.model.NoticeTask;
import cn.dortanor.ybt.activity.notice.send.model.NoticeTask.Status;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.db.PhoneBookGroup_table;
import cn.dortanor.ybt.fragment.phonebook.PhoneBookViewerActivity2;
import cn.dortanor.ybt.log.YBTLog;
import cn.dortanor.ybt.util.CommonUtil;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.evrovik.framework.util.SysUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each queued NoticeTask gets this activity through setFrom, and task status comes back here
 * through onTaskStatusChanged.
 */
public class SendNoticeVoiceActivity extends BaseActivity implements View.OnClickListener,ISendNoticeInterface{
	
	public RelativeLayout ly_back;
	public ImageButton bt_back;
	public ImageButton bt_logo;
	public TextView tv_title;
	public TextView bt_right;
	public TextView et_groupname;
	private LinearLayout ly_playNoice;
	public LinearLayout ly_uparea;
	public ImageButton bt_voice;
	public ImageButton btn_del;
	public ImageView iv_voice_body;
	private TextView tv_voice_time;
	private LinearLayout ly_voice_notice_replay;
	private LinearLayout ly_rc_popup_bo;
	private RelativeLayout ly_rc_popup_replay;
	public LinearLayout bt_adduser;
	public TextView groupname_num_tv;
    /**
     * Recipient groups from the launching intent or from the phone book picker; each group's
     * selectFlag and its members' selectFlag decide who is counted and named.
     */
    ArrayList<PhoneBookGroupBean> phoneGroup;
    String orgId;
    /**
     * Recipient count handed in by the caller or picker; when non-zero it replaces the total that
     * initSendDestAddr computes.
     */
    int selectCount;
    
    
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_notice_voicenotice2);
	}
	
	private ImageView volume;
	private TextView tv_status;
	private TextView tv_voice_length_tag;
	private TextView tv_voice_final_time;
	private SoundMeter mSensor;
    private LinearLayout ly_press;
	@Override
	public void bindController() {
		ly_back = (RelativeLayout)findViewById(R.id.back_area);
		bt_back = (ImageButton)findViewById(R.id.btn_back);
		bt_logo = (ImageButton)findViewById(R.id.btn_logo);
		tv_title = (TextView)findViewById(R.id.tv_title);
		bt_right = (TextView)findViewById(R.id.btn_right);	
		et_groupname = (TextView)findViewById(R.id.et_groupname);
		
		ly_playNoice = (LinearLayout)findViewById(R.id.ly_voice_img_back);
		ly_uparea = (LinearLayout)findViewById(R.id.ly_uparea);
		tv_voice_time = (TextView)findViewById(R.id.voice_time);
		
		ly_voice_notice_replay = (LinearLayout)findViewById(R.id.voice_notice_replay);
		ly_rc_popup_bo = (LinearLayout)findViewById(R.id.rc_popup_bo);
		ly_rc_popup_replay = (RelativeLayout)findViewById(R.id.rc_popup_replay);
		volume = (ImageView) findViewById(R.id.volume);
		tv_voice_length_tag = (TextView)findViewById(R.id.voice_length_tag);
		mSensor = new SoundMeter();
		ly_press = (LinearLayout)findViewById(R.id.ly_press);
		bt_right.setVisibility(View.VISIBLE);
		tv_status = (TextView)findViewById(R.id.tv_status);
		btn_del = (ImageButton)findViewById(R.id.btn_del);
		btn_del.setVisibility(View.GONE);
		iv_voice_body = (ImageView)findViewById(R.id.iv_voice_body);
		tv_voice_final_time = (TextView)findViewById(R.id.voice_length);
		
		bt_adduser = (LinearLayout)findViewById(R.id.send_notice_select_user_layout);
		groupname_num_tv = (TextView)findViewById(R.id.et_groupname_num_tv);
		
	}

	@Override
	public void setListener() {
		ly_back.setOnClickListener(this);
		bt_right.setOnClickListener(this);
		bt_adduser.setOnClickListener(this);
		// This listener returns false, so it does not consume the gesture; press, move and release
		// are tracked in the activity's onTouchEvent instead.
		ly_press.setOnTouchListener(btnaudiopressotcl);
		ly_playNoice.setOnClickListener(this);
		btn_del.setOnClickListener(this);
	}

	/**
	 * Present when the caller forwards an existing chat voice message; initDatas then sends it at
	 * once through sendFile, with no recording step.
	 */
	public ChatMessageBean chatMsg;
	@Override
	public void initDatas() {
		tv_title.setText("语音公告");
		bt_right.setTextColor(Color.parseColor("#c5c5c5"));
		
		Intent intent = getIntent();
		phoneGroup = (ArrayList<PhoneBookGroupBean>)intent.getSerializableExtra("data");
		names = intent.getStringArrayListExtra("names");
		chatMsg = (ChatMessageBean)intent.getSerializableExtra("dataj");
		orgId = intent.getStringExtra("orgId");
		selectCount = intent.getIntExtra("selectCount", 0);
		// Only a caller that passes recipients gets the header text and count filled in before the
		// user opens the picker.
		if(phoneGroup!=null){
			initSendDestAddr();
		}
		
		// Starts NoticeModel only when it is not already running; setPackage limits the action
		// intent to this app's own package.
		if(!SysUtils.isServiceRunning(getApplication(), NoticeModel.class.getName())){
			YBTLog.d(logTag, "启动公告发送服务");
			Intent service = new Intent("cn.dortanor.ybt.activity.notice.send.model.NoticeModel");
	    	service.setPackage(getPackageName());
	    	startService(service);
		}
		
		if(chatMsg!=null){
			initChatmsg();
		}
	}
	public void initChatmsg(){
		sendFile();
	}
	@Override
	public void setDatas() {
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
		case R.id.back_area:
		case R.id.btn_logo:
			onBack();
			break;
		case R.id.btn_right:
			onRight();
			
			break;
		case R.id.send_notice_select_user_layout:
			 onAddGroup();
			break;
		case R.id.ly_voice_img_back:
			onPlay();
			break;
		case R.id.btn_del:
			onDel();
			break;
		default:
			break;
		}
	}

	/**
	 * Returns the screen to its pre-recording state and stops any playback. Clearing voiceName
	 * makes onRight refuse to send until a new clip is recorded. The recording file itself is left
	 * on disk.
	 */
	public void onDel(){
		ly_uparea.setBackgroundColor(getResources().getColor(R.color.voice_notice_backup_normal));
		ly_press.setBackgroundResource(R.drawable.voice_button);
		tv_status.setText("按住录音");
		
		ly_rc_popup_replay.setVisibility(View.GONE);
		tv_voice_time.setText(" ");
		// StopAnim only changes the image if an earlier ShowAnim has set ad.
		showanimHandler.sendEmptyMessage(2);
		stopplay();
		voiceName = "";
	}
	
	/**
	 * Toggles playback of the current clip, so a second tap while playing stops it. reset()
	 * returns the player to its idle state, which setDataSource requires before a new source.
	 * prepare() is synchronous, so a missing or unreadable file throws here and is only printed.
	 */
	public void onPlay(){
		YBTLog.d(logTag, "发送语音路径是："+CommonUtil.getSendNoticeVoicePath()+voiceName);
		try {
			if(mMediaPlayer.isPlaying()){
				stopplay();
			}else{
				mMediaPlayer.reset();
				mMediaPlayer.setDataSource(CommonUtil.getSendNoticeVoicePath()+voiceName);
				mMediaPlayer.prepare();
				mMediaPlayer.start();
				// Restores the static icon when the clip ends by itself; a manual stop goes
				// through stopplay instead.
				mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						showanimHandler.sendEmptyMessage(2);
					}
				});
				showanimHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * One player for the activity's whole lifetime; it is released in onDestroy.
	 */
	private MediaPlayer mMediaPlayer = new MediaPlayer();
	/**
	 * Does nothing when the player is idle, so onDel and onDestroy can call it without checking
	 * first.
	 */
	public void stopplay(){
		try {
			if(mMediaPlayer.isPlaying()){
				mMediaPlayer.stop();
				showanimHandler.sendEmptyMessage(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Hands the current recipients and count back to the caller with result code 1 before
	 * finishing, so the selection made here is not lost.
	 */
	public void onBack() {
		Intent intent = new Intent();
		if(phoneGroup!=null){
			intent.putExtra("data", phoneGroup);
		}
		intent.putExtra("selectcount", selectCount);
		setResult(1, intent);
		finish();
	}
	
	
	public ArrayList<String> names;
	/**
	 * Chooses the signature before sending. With two or more names, sending waits for the user's
	 * pick in a list dialog; with exactly one, that name is used directly; with none, the fixed
	 * default text is used. For example, three names give a three-item dialog, and tapping the
	 * third item signs with names.get(2).
	 */
	public void sendFile(){
		if(names==null){
			names = new ArrayList<String>();
		}
		if(names.size()>1){
		
		     String[] infosArray = new String[names.size()];
		     HashMap<String, String> bname = new HashMap<String, String>();
		     for (int i = 0; i < names.size(); i++) {
		    	 infosArray[i] = names.get(i);
			}
		    new AlertDialog.Builder(this).setTitle("请选择署名").setIcon(android.R.drawable.ic_dialog_info).setItems(infosArray, new DialogInterface.OnClickListener() {
		        // i indexes infosArray, which mirrors names entry for entry, so names.get(i) is
		        // the tapped entry. The dismiss is skipped while the activity is finishing.
		        public void onClick(DialogInterface dialog, int i) {
		        	if (!SendNoticeVoiceActivity.this.isFinishing()) {
		            	dialog.dismiss();
		            }
		        	signName = names.get(i);
		        	sendNotice();
		        }
		    }).setCancelable(true).show();
		}else{
			signName = "老师";
			if(names.size()>0){
				signName = names.get(0);
			}
			sendNotice();
		}
	}
	public String signName;
	
	/**
	 * A recorded clip is named with its start time in milliseconds plus ".amr", so its length is
	 * well over 3. The name is empty after onDel and null before any recording, and both cases
	 * skip the dialog.
	 */
	public void onRight() {
		YBTLog.d(logTag, "发语音公告 onRight");
		if(voiceName!=null && voiceName.length()>3){
			showSendVoiceNoticeDialog();
			
		}
	}
	
	
	public String voiceUrl;
	private long VoiceT;
	/**
	 * Voice length is in whole seconds. A forwarded chat message supplies its own length, whose
	 * voicetime must be numeric text or parseInt throws, and its content is the file to upload.
	 * Otherwise VoiceT in milliseconds is divided by 1000, so 5400 gives 5, and the local
	 * recording path is uploaded.
	 */
	public void sendNotice(){
		NoticeTask task = new NoticeTask();
		task.setCtx(this);
		task.setFrom(this);
		task.setSingName(signName);
		task.setShowGroupName(showGroupName);
		task.setMsgSrcType(3);
		
		task.setOrgId(orgId);
		if(chatMsg!=null){
			task.setVoiceLength(Integer.parseInt(chatMsg.getVoicetime()));
			task.addNeedUpList(chatMsg.getContent());
		}else{
			task.setVoiceLength(VoiceT/1000);
			task.addNeedUpList(CommonUtil.getSendNoticeVoicePath()+voiceName);
		}
		task.type = type;
        task.setPhoneBook(phoneGroup);
		// Disabled to block a second send. It becomes clickable again on a finally failed task, on
		// a rejected or failed request, and when a request starts.
		bt_right.setClickable(false);
		NoticeModel.newTask(task);
	}
	
	/**
	 * Opens the phone book picker in result mode; the selection returns through onActivityResult
	 * under request_selectUser.
	 */
	public void onAddGroup() {
		Intent intent = new Intent(this,
				PhoneBookViewerActivity2.class);
		intent.putExtra("isResult", true);
		startActivityForResult(intent, request_selectUser);
	}
	public final int request_selectUser = 0x5;
	public int type = 0 ;
    /**
     * Builds the recipient summary. Whole groups (selectFlag 1) add their member count and unit
     * name. Partly selected groups (selectFlag 2) add one per selected member, but only in unit
     * groups or for members with LxrOrder 1. A member is labelled by student name plus a parent
     * suffix when TeacheFlag is 2, otherwise by name plus a teacher suffix. Any partly selected
     * group switches type from 2 to 1. For example, a whole 30-member group plus two picked
     * members gives 32 and type 1.
     */
    public void initSendDestAddr(){
    	int number = 0 ;
    	type = 2;
    	if(phoneGroup != null){
    		showGroupName = "";
    	}
    	for(PhoneBookGroupBean group:phoneGroup){
    		if(group.selectFlag == 1) {
    			number += group.getMember_count() ;
    			showGroupName += group.getunitName();
    			showGroupName += "，";
    		}else if(group.selectFlag == 2) {
    			type = 1;
    			for(PhoneBookItemBean item: group.getMember_list()){
    				if(group.getGroup_type() == PhoneBookGroup_table.GROUP_UNIT ||
    						item.getLxrOrder() == 1){
    					if(item.selectFlag == 1 ){
    						number ++ ;
    						YBTLog.d("ybt",item.toString());
    						if(item.getTeacheFlag()==2){
    							showGroupName += item.getStudentName()+"家长";
    						}else {
    							showGroupName += item.getName()+"老师";
							}
    						showGroupName += "，";
    					}
    				}
    			}
    		}
    	}
    	
    	// A non-zero count from the caller or picker overrides the computed total.
    	if(selectCount!=0){
    		number = selectCount;
    	}
        String lastChar = showGroupName.substring(showGroupName.length() - 1,
                showGroupName.length());
        if (",".equals(lastChar)) {
        	showGroupName = showGroupName.substring(0, showGroupName.length() - 1);
        }
        et_groupname.setText(showGroupName);
        // Drops the full-width comma appended after the last entry.
        showGroupName = showGroupName.substring(0, showGroupName.length() - 1);
        et_groupname.setText(showGroupName);
        // Type 2, meaning no group was only partly selected, titles the screen a voice notice;
        // type 1 titles it a voice message.
        if(type==2){
        	tv_title.setText("发语音公告");
        }else{
        	tv_title.setText("发语音留言");
        }
        bt_right.setText("发送");
        groupname_num_tv.setText(String.valueOf(number));
    }
	
	public String showGroupName = "";
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			onBack();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a confirmed pick from the phone book request is applied. orgId is always taken from
		// the result, while selectcount replaces the stored count only when it is non-zero.
		if(requestCode == request_selectUser && resultCode == RESULT_OK){
			if(data==null){
				return;
			}
			phoneGroup = (ArrayList<PhoneBookGroupBean>) data.getSerializableExtra("data");
			orgId = data.getStringExtra("orgId");
			if(data.getIntExtra("selectcount", 0)!=0){
				selectCount = data.getIntExtra("selectcount", 0);
			}
			if(phoneGroup != null ){
				initSendDestAddr();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	/**
	 * Milliseconds between amplitude and timer updates while recording.
	 */
	private static final int POLL_INTERVAL = 100;
	private long startVoiceT;
	private long endVoiceT;
	private String voiceName;
	/**
	 * Hides the replay panel, starts recording into the named file and schedules the first poll;
	 * each run of mPollTask schedules the next.
	 */
	private void start(String name) {
		YBTLog.d(logTag, "开始录音，名字："+name);
		ly_voice_notice_replay.setVisibility(View.GONE);
		mSensor.start(name,1);
		mHandler.postDelayed(mPollTask, POLL_INTERVAL);
		YBTLog.d(logTag, "开始mPollTask");
	}

	/**
	 * Ends recording for release, cancel and the time limit alike. The poll callbacks are removed
	 * before the sensor is stopped. bStop marks the recording as finished for onTouchEvent.
	 */
	private void stop() {
		mHandler.removeCallbacks(mSleepTask);
		mHandler.removeCallbacks(mPollTask);
		YBTLog.d(logTag, "移除mPollTask");
		mSensor.stop();
		bStop=true;
		volume.setImageResource(R.drawable.n_amp1);
	}
	/**
	 * True once recording has stopped. An ACTION_UP that arrives afterwards, for example after the
	 * time limit has ended the clip, is ignored.
	 */
	public boolean bStop = false;
	

	/**
	 * Formats the whole seconds since the press as mm:ss into both time labels; 42 s gives
	 * "00:42". A negative difference is ignored, and once OverTimeDeal reports the limit the
	 * labels are not updated.
	 */
	private void updateTime() {
		String tmp;
		long nowVoiceT = System.currentTimeMillis();
		int time = (int) ((nowVoiceT - startVoiceT) / 1000);
		if(time<0){
			return;
		}
		boolean bOver = OverTimeDeal(time);
		if(bOver){
			return;
		}
		int minute = time / 60;
		int second = time % 60;
		tmp = String.format("%02d:%02d", minute, second);
		tv_voice_time.setText(tmp);  
		tv_voice_final_time.setText(tmp);
		
	}
	/**
	 * Runs on every poll with the elapsed seconds. Once time exceeds overtime (61 s with the
	 * default 60), it ends the recording as if the finger were released. It sets VoiceT to 60000
	 * ms so the task reports 60 s, shows the replay panel, and sets flag back to 1 so a new press
	 * can start. It returns true so updateTime stops drawing.
	 */
	public boolean OverTimeDeal(int time){
		int voicelength = 30;
		if(time>overtime ){
			VoiceT = 60000L;
			String tmp;
			tmp = String.format("最多录音不能超过%d秒",overtime);
			YBTLog.d(logTag, tmp);
			alertFailText(tmp);
			ly_rc_popup_replay.setVisibility(View.VISIBLE);
			ly_uparea.setBackgroundColor(getResources().getColor(R.color.voice_notice_backup_normal));
			stopHandler.sendEmptyMessage(0);
			tv_status.setText("按住重新录制");
			tv_voice_time.setText(" ");
			// The length bar is two spaces per second, capped at 30 seconds, so it is 60 spaces
			// wide on this path.
			voicelength = (time>30)?30:time;
			tmp = "";

			for (int i = 0; i < voicelength; i++) {
				tmp+="  ";
			}
			tv_voice_length_tag.setText(tmp);
			ly_rc_popup_bo.setVisibility(View.GONE);
			ly_press.setBackgroundResource(R.drawable.voice_button);
			if(time<=1){
				alertFailText("时间太短了");
				onDel();
				bt_right.setTextColor(Color.parseColor("#c5c5c5"));
			}else{
				YBTLog.d(logTag, "显示试听界面");
				bt_right.setTextColor(Color.parseColor("#21cba6"));
				ShowVoice(time,voiceName );
			}
			flag = 1;
			stop();			
			return true;
		}
		return false;
	}
	/**
	 * Call ids for the two HTTP requests; the result callbacks compare against them to tell the
	 * two steps apart.
	 */
	public final int SendXXTNotice = 1;
	public final int SendYBTNotice = 2;
	public final int beginUpLoadFile = 1;
	public final int endUpLoadFile = 2;
	private Runnable mSleepTask = new Runnable() {
		public void run() {
			stop();
		}
	};
	/**
	 * Each run reads the amplitude, refreshes the timer and volume image, then posts itself again
	 * POLL_INTERVAL ms later.
	 */
	private Runnable mPollTask = new Runnable() {

		public void run() {

			double amp = mSensor.getAmplitude();
			updateTime();
			updateDisplay(amp);
			mHandler.postDelayed(mPollTask, POLL_INTERVAL);

		}

	};

	/**
	 * The amplitude is truncated to an int level. 0 and 1 show the lowest image, 2 to 9 each show
	 * their own, and 10 or more, or any negative value, show the highest. For example, 4.8 shows
	 * level 4.
	 */
	private void updateDisplay(double signalEMA) {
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
			volume.setImageResource(R.drawable.n_amp10);
			break;
		default:
			volume.setImageResource(R.drawable.n_amp10);
			break;
		}
	}
	/**
	 * Created on the main thread while the activity is constructed, so the tasks it runs can touch
	 * views.
	 */
	private Handler mHandler = new Handler();
	/**
	 * 1 means idle and ready for a new press; 2 means a recording is in progress. onTouchEvent
	 * uses it to ignore moves and releases that have no started recording.
	 */
	private int flag = 1;
	/**
	 * Maximum recording length in seconds, checked by OverTimeDeal.
	 */
	public int overtime = 60;
	private View.OnTouchListener btnaudiopressotcl = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return false;
		}
	};
	  
	
    

	/**
	 * Drives recording from raw touches, comparing their coordinates with the window positions of
	 * ly_press and btn_del.
	 */
	@Override  
	public boolean onTouchEvent(MotionEvent event) {  
		int[] location = new int[2] ;
        ly_press.getLocationInWindow(location);
        
        int btn_rc_Y = location[1];  
        int btn_rc_X = location[0];  
        int[] del_location = new int[2] ;
        btn_del.getLocationInWindow(del_location);
        int del_Y = del_location[1]; 
        int del_x = del_location[0] ; 
        // A press starts recording only when idle and when the point lies below and to the right
        // of the record area's top-left corner. Missing external storage aborts before anything
        // starts.
        if(event.getAction() == MotionEvent.ACTION_DOWN && flag == 1){      	
        	if(!android.os.Environment.getExternalStorageDirectory().exists()){
        		alertFailText("No SDCard");
        		return false;
        	}
        	System.out.println("2");
        	
        	if(event.getY() > btn_rc_Y && event.getX() > btn_rc_X){
        		System.out.println("3");
        		YBTLog.d(logTag, "手指按下");
				        	bStop=false;
							ly_rc_popup_replay.setVisibility(View.GONE);
							ly_uparea.setBackgroundColor(getResources().getColor(R.color.voice_notice_backup));
							ly_press.setBackgroundResource(R.drawable.voice_button_press);
							ly_rc_popup_bo.setVisibility(View.VISIBLE);
							mHandler.postDelayed(new Runnable() {
								public void run() {
									if (!isShosrt) {
									}
								}
							}, 300);
				        	// The start time doubles as the file name; a start of 123456 ms
				        	// records to "123456.amr".
				        	startVoiceT = System.currentTimeMillis();
				        	voiceName = startVoiceT + ".amr";
				        	
				        	start(voiceName );
				        	tv_status.setText("录制中,手指上滑取消");
				        	
				        	flag = 2;
        	}        	
        }else if(event.getAction() == MotionEvent.ACTION_MOVE && flag ==2){

        	if(event.getY() < btn_rc_Y){
        		YBTLog.d(logTag, "out");	
        	}   	
        }else if (event.getAction() == MotionEvent.ACTION_UP && flag ==2 && !bStop) {

        	System.out.println("4");
        	// On release there are three outcomes. Releasing over the delete button, tested as a
        	// box the size of the record area at btn_del's position, discards the file. Releasing
        	// above the record area cancels, deletes the file and resets the screen. Releasing
        	// anywhere else keeps the clip.
        	if(btn_del.getVisibility() == View.VISIBLE
        			&& event.getY() >= del_Y && event.getY() <= del_Y + ly_press.getHeight() 
        			&& event.getX() >= del_x && event.getX() <= del_x + ly_press.getWidth()){
	    		ly_press.setVisibility(View.GONE);
	    		YBTLog.d(logTag, "next stop");
		        	stop();
		        	flag = 1;
		        	// Deleted while voiceName still names this recording.
		        	File file = new File(CommonUtil.getSendNoticeVoicePath()+voiceName);
		    		if (file.exists()) {
		    			file.delete();
		    		}
        	}else if (event.getY() < btn_rc_Y) {
        		YBTLog.d("ybt", "手势按下的位置不在语音录制按钮的范围内");
        		stop();
        		// delete the recording before onDel() clears voiceName
        		File file = new File(CommonUtil.getSendNoticeVoicePath()+voiceName);
				if (file.exists()) {
					file.delete();
				}
				onDel();
				ly_rc_popup_bo.setVisibility(View.GONE);
				flag = 1;
				tv_status.setText("按住录音");
        	}else{

	       		// Keeps the recording and offers replay and re-recording.
	       		ly_rc_popup_replay.setVisibility(View.VISIBLE);
	       		ly_uparea.setBackgroundColor(getResources().getColor(R.color.voice_notice_backup_normal));
        		YBTLog.d(logTag, "手指松开");
	        	stop();
	        	tv_status.setText("按住重新录制");
	    		
	        	tv_voice_time.setText(" ");
	        	endVoiceT = System.currentTimeMillis();
	        	VoiceT = (endVoiceT-startVoiceT);
	        	flag = 1;
        		// VoiceT stays in milliseconds for sendNotice. Whole seconds drive the length bar
        		// at two spaces per second up to 30 s. For example, 5400 ms gives 5 s and 10
        		// spaces, while 45 s is capped at 60 spaces.
        		int time = (int) (VoiceT / 1000);
        		int voicelength = (time>30)?30:time;
        		String tmp = "";

    			for (int i = 0; i < voicelength; i++) {
    				tmp+="  ";
    			}
    			tv_voice_length_tag.setText(tmp);
        		ly_rc_popup_bo.setVisibility(View.GONE);
        		ly_press.setBackgroundResource(R.drawable.voice_button);
        		// A truncated length of one second or less, meaning held under 2000 ms, is too
        		// short. onDel then clears voiceName, and the send button stays grey.
        		if(time<=1){
					bt_right.setTextColor(Color.parseColor("#c5c5c5"));
        			alertFailText("时间太短了");
        			onDel();
        		}else{
					bt_right.setTextColor(Color.parseColor("#21cba6"));
        			ShowVoice(time,voiceName );
        		}
        	}   
	}  
        return super.onTouchEvent(event);  
    }
	/**
	 * Reveals the replay panel so the clip can be played through onPlay.
	 */
	public void ShowVoice(int time,String voiceName){
		YBTLog.d(logTag, "ShowVoice:"+voiceName);
		ly_voice_notice_replay.setVisibility(View.VISIBLE);
	}
	/**
	 * Holds the activity weakly so that queued messages do not keep it alive. what 0 shows a
	 * loading dialog with msg.obj as its text, 1 dismisses it, and 2 shows msg.obj as an error,
	 * using a fixed fallback text when that is null or empty.
	 */
	static class UIHandle extends Handler{
		WeakReference<SendNoticeVoiceActivity> mActivity;
		public UIHandle(SendNoticeVoiceActivity activity){
			mActivity = new WeakReference<SendNoticeVoiceActivity>(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			SendNoticeVoiceActivity ac = (SendNoticeVoiceActivity) mActivity.get();
			switch (msg.what) {
			case 0:
				ac.showLoadDialog(msg.obj.toString());
				break;
			case 1:
				ac.DismissLoadDialog();
				break;
			case 2:
				String errMsg = msg.obj == null ? null : msg.obj.toString();
				if(errMsg==null || errMsg.length()<=0){
					errMsg="未知错误";
				}
				ac.alertFailText(errMsg);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	}
	
	
	public SendNoticeVoiceActivity.UIHandle uihandle = new SendNoticeVoiceActivity.UIHandle(this);
	public String logTag = "voice_notice";
    public final int ShowAnim = 1;
	public final int StopAnim = 2;
	
	/**
	 * Set by ShowAnim from the playback image's drawable; StopAnim does nothing until it is set.
	 */
	public AnimationDrawable ad = null; 
	
	/**
	 * Lets OverTimeDeal queue a stop() on the main thread's message queue.
	 */
	public Handler stopHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				stop();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * ShowAnim swaps in the playing animation and starts it. StopAnim stops it, restores the
	 * static icon and falls through to default.
	 */
	public Handler showanimHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ShowAnim:
				iv_voice_body.setImageResource(R.drawable.voice_open);
				ad = (AnimationDrawable) iv_voice_body.getDrawable();
				ad.start();
				break;
			case StopAnim:
				if(ad != null){
					ad.stop();
					iv_voice_body.setImageResource(R.drawable.icon_notice_voice);
				}else {
					return;
				}
				
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Overrides dispatchMessage rather than handleMessage. what 1 shows an upload dialog; what 2
	 * dismisses it and starts the XXT request. The default dispatch then still runs.
	 */
	public Handler statusHandler = new Handler(){
		
		public void dispatchMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				showLoadDialog("上传公告中");
				break;
			case 2:
				DismissLoadDialog();
				SendXXTNotice();
				break;
			default:
				break;
			}
			super.dispatchMessage(msg);
		};
		
	};
	
	
	/**
	 * First step of the HTTP path. type 0 sends message type GG and any other value sends LY. The
	 * result arrives in onSuccessResult under SendXXTNotice.
	 */
	public void SendXXTNotice() {
		String s ;
		if(type == 0){
			s = XXT_SendNoticeRequest.MsgType_GG;
		}else {
			s = XXT_SendNoticeRequest.MsgType_LY;
		}
		XXT_SendNoticeRequest request = new XXT_SendNoticeRequest(SendXXTNotice, null, null, 
				null, "您有一条语音公告", destUserType,s,phoneGroup,signName);
		SendRequets(request, "post", false);
	}
	
	public String destUserType;

	private boolean isShosrt = false;
	/**
	 * Second step, run after the XXT request succeeds. It passes on the msgId that request
	 * returned and uses the same type mapping.
	 */
	public void sendYBTNotice(XXT_SendNoticeResult result,List<String> fileIds){
		
        int i = type == 0?YBT_SendNoticeRequest.type_gg : YBT_SendNoticeRequest.type_ly;
        
		YBT_SendNoticeRequest request = new YBT_SendNoticeRequest(
				SendYBTNotice, phoneGroup, UserMethod.getLoginUser().Web_id,
				result.datas.msgId, i, 
				0, "", signName, fileIds,showGroupName, orgId);
		SendRequets(request, "post", false);
	}
	
	/**
	 * what 1 reports success and opens the received-notice list; for user type 2 it first sets the
	 * getNewListFromNet preference to true. what 0 finishes this activity.
	 */
	public Handler okHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				finish();
				break;

			case 1:
				alertSucccessText("语音公告发送成功");
				UserBean ub=UserMethod.getLoginUser();
				if(ub.UserType==2){
					 SharePrefUtil.saveBoolean(SendNoticeVoiceActivity.this, "getNewListFromNet", true);
					 Intent intent = new Intent(SendNoticeVoiceActivity.this, ShowReceiveNotice_JiaZhangActivity.class);
					 startActivity(intent);
					}else{
					 Intent intent = new Intent(SendNoticeVoiceActivity.this, ShowReceiveNotice_JiaZhangActivity.class);
					 startActivity(intent); 
					}
				
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Success is handled at once, and the activity finishes 2000 ms later.
	 */
	public void onSendMsgOk() {
		okHandler.sendEmptyMessage(1);
		okHandler.sendEmptyMessageDelayed(0, 2000);
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		if (result.getCallid() == SendXXTNotice) {
			XXT_SendNoticeResult re = (XXT_SendNoticeResult) result;
			if (!re.datas._rc.equals("success")) {
				bt_right.setClickable(true);
				alertFailText(re.datas.alertMessage);
			} else {
				List<String> fileIds = new ArrayList<String>();
				fileIds.add(voiceUrl);
				sendYBTNotice(re, fileIds);
			}
		} else if (result.getCallid() == SendYBTNotice) {
			YBT_SendNoticeResult re = (YBT_SendNoticeResult) result;
			if (re.datas.resultCode != 1) {
				bt_right.setClickable(true);
				alertFailText(re.datas.resultMsg);
			} else {
				onSendMsgOk();
			}
		}

		super.onSuccessResult(result);
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		// A failure on either step re-enables sending and names the step that failed.
		if (result.getCallid() == SendXXTNotice) {
			bt_right.setClickable(true);
			alertFailText("XXT发送失败");
		} else if (result.getCallid() == SendYBTNotice) {
			bt_right.setClickable(true);
			alertFailText("YBT发送失败");
		}
		
		super.onFailResult(result);
	}
	
	@Override
	public void onStartResult(int callid, Object tag) {
		if(callid == SendXXTNotice){
			showLoadDialog("发送XXT公告中...");
			YBTLog.d("ybt","发送XXT公告中..");
		}else if(callid == SendYBTNotice){
			showLoadDialog("发送YBT公告中...");
		}
		bt_right.setClickable(true);
		super.onStartResult(callid, tag);
	}
	
	@Override
	public void onStopResult(int callid, Object tag) {
		// Runs at the end of every request, whatever its outcome, and closes the loading dialog.
		DismissLoadDialog();
		super.onStopResult(callid, tag);
	}
	
	@Override
	public void onTaskStatusChanged(NoticeTask task) {
	  if(task.getTaskStatus() == Status.DOING){
		  Message msg = uihandle.obtainMessage(0);
		  msg.obj = "公告发送中";
		  uihandle.sendMessage(msg);
	  }else if(task.getTaskStatus() == Status.FAIL){
		  if(task.repeat <= 0){
			  bt_right.setClickable(true);
			  Message msg = uihandle.obtainMessage(1);
			  uihandle.sendMessage(msg);
			  msg = uihandle.obtainMessage(2);
			  msg.obj = task.getErrorMsg();
			  uihandle.sendMessage(msg);
		  }
	  }else if(task.getTaskStatus() == Status.SUCCESS){
		  	Message msg = uihandle.obtainMessage(1);
			uihandle.sendMessage(msg);
		  onSendMsgOk();
	  }else if(task.getTaskStatus() == Status.UPLOADSUCCESS){

	  }
	}
	
	@Override
	protected void onDestroy() {
		// Playback is stopped before the player is released; once released, the player cannot be
		// used again.
		stopplay();
		mMediaPlayer.release();
		super.onDestroy();
	}
	
	/**
	 * Asks for confirmation before sending. Confirm runs sendFile, which may show the signature
	 * dialog, and then closes this dialog. Cancel or a touch outside closes it without sending.
	 */
	private void showSendVoiceNoticeDialog() {
		final NewNormalDialog dialog = new NewNormalDialog(this, R.style.popup_dialog_style);
		Window win = dialog.getWindow();
		win.setGravity(Gravity.CENTER);
		WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);  
		win.setWindowManager(mWindowManager, null, null); 
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		dialog.setTitleText("提示");
		dialog.setTitleLayoutGoneOrText();
		dialog.setContentText("确定要发送语音公告吗?");
		
		dialog.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.widget_normal_dialog_new_confirm_layout:
					sendFile();
					dialog.dismiss();
					break;

				case R.id.widget_normal_dialog_new_cancel_layout:
					
					if (!SendNoticeVoiceActivity.this.isFinishing()) {
						dialog.dismiss();
					}
					break;
				}
				
			}
		});
	}
}
