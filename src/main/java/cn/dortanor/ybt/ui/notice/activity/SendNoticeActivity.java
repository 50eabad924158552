/*
 * Lets a user compose and send a notice: they pick recipients, write text, attach files, and can
 * set a signature and a scheduled time. Recipients come back from the phone-book picker or the
 * voice screen as a PhoneBookGroupBean list. initSendDestAddr turns that list into a label and a
 * count. Attachments go into two lists: imgFileList feeds the grid and otherFileList feeds the
 * list. onSend packs the recipients, text and attachments into a SendNoticeTask for
 * SendNoticeModel, a service started in initDatas and stopped in onDestroy. Task progress returns
 * through onTaskStatusChanged, which posts to uihandle for dialogs and to okHandler for the result
 * and the move to NoticeActivity. A forwarded chat message either prefills text or an image, or is
 * sent straight away once recipients are known.
 */
package cn.dortanor.ybt.ui.notice.activity;

import cn.dortanor.module.notify.NoticeActivity;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.dortanor.commonlib.util.permission.PermissionsUtil;
import cn.evrovik.widget.dialog.NormalDailog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean.CONTENT_TYPE;
import cn.dortanor.ybt.ui.main.activity.ImageBrowserActivity;
import cn.dortanor.ybt.ui.main.db.MessageMainpageTable;
import cn.dortanor.ybt.ui.notice.adapter.FilesGridViewAdp;
import cn.dortanor.ybt.ui.notice.adapter.FilesListViewAdp;
import cn.dortanor.ybt.ui.notice.adapter.SendNoticeSignatureDialog;
import cn.dortanor.ybt.ui.notice.bean.ISendNoticeInterface;
import cn.dortanor.ybt.ui.notice.bean.MaxLengthWatcher;
import cn.dortanor.ybt.ui.notice.bean.SendNoticeTask;
import cn.dortanor.ybt.ui.notice.utils.SendNoticeModel;
import cn.dortanor.ybt.ui.phonebook.activity.PhoneBookViewerActivity2;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.ui.phonebook.bean.PhoneBookItemBean;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookGroup_table;
import cn.dortanor.ybt.update.TCHVersionUpdateActivity;
import cn.dortanor.ybt.ui.setting.network.YBT_GetTCHVersionPromoteResponse;
import cn.dortanor.ybt.util.CommonUtil;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.NativeFileUtil;
import cn.dortanor.commonlib.util.PhotoUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.SystemUtils;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.log.YBTLog;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.ybt.view.listViews.ListViewPlus;
import cn.dortanor.ybt.view.timeHandle.JudgeDate;
import cn.dortanor.ybt.view.timeHandle.ScreenInfo;
import cn.dortanor.ybt.view.timeHandle.WheelMain;

import com.google.gson.Gson;
import com.galtalin.lky.galtalin.main.MediaLibUtil;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Handles its own button clicks, attachment item clicks and task status callbacks; each task built
 * here gets this activity through setFrom, so status changes come back to onTaskStatusChanged.
 */
public class SendNoticeActivity extends BaseActivity  implements View.OnClickListener, AdapterView.OnItemClickListener,ISendNoticeInterface {

	/**
	 * Shows the attachment count as "n/5"; showFile and onPressFileItem rewrite it.
	 */
	public TextView tv_fileNum;
	public LinearLayout ly_addly;
	public Button bt_add;
	/**
	 * Shows the recipient count that initSendDestAddr computes.
	 */
	TextView et_groupname_num_tv;
	/**
	 * Shows the comma-joined recipient label built by initSendDestAddr.
	 */
	public TextView et_groupname;
	
	/**
	 * Hidden when sendtype is "1" or the Status extra is "1" or "5".
	 */
	private LinearLayout sendnotice_no_reply;

	/**
	 * Hidden when sendtype is "1", where the recipient row also loses its click listener.
	 */
	private ImageView send_notice_select_user_mark;
	
	public EditText et_message;
	public Button bt_voice;
	public TextView bt_template;
	TextView  timing_btn;

	TextView notice_signature_btn;
	public TitleBarView titleView;

	private TextView tv_msglengthMsg;

	public LinearLayout bt_adduser;
	
	/**
	 * Lists non-image attachments from otherFileList, which stays null until the first such file
	 * is added in showFile.
	 */
	public ListViewPlus lv_files;
	public FilesListViewAdp otherFileAdp;
	public ArrayList<String> otherFileList;
	
	public RelativeLayout all_back;
	
	/**
	 * Grid of image attachments; imgFileList may hold the adapter's addFlag, blankFlag and
	 * deleFlag marker entries besides real paths, so counts go through getImgFileListSize.
	 */
	public GridViewPlus gd_files;
	
	public FilesGridViewAdp imgFileadp;
	public ArrayList<String> imgFileList;
	
	/**
	 * Created empty in initDatas and handed to the signature dialog and the voice screen.
	 */
	public ArrayList<String> names;
	
	public ArrayList<String> fileIds;

	/**
	 * Used by hideMethod to close the keyboard before a popup opens.
	 */
	InputMethodManager inputMethodManager;
	/**
	 * The "sendtype" extra; "1" locks the recipients given by the caller.
	 */
	String sendtype;
	
	/**
	 * Looks up the views initDatas touches; bindController looks up several of the same ids again,
	 * so both orders leave them set.
	 */
	@Override
	public void setContentView() {
		setContentView(R.layout.activity_sendnotice);
		inputMethodManager=(InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
		et_groupname_num_tv = (TextView) findViewById(R.id.et_groupname_num_tv);
		timing_btn=(TextView) findViewById(R.id.send_notice_timing_btn);
		notice_signature_btn=(TextView) findViewById(R.id.send_notice_signature_btn);
		send_notice_select_user_mark=(ImageView) findViewById(R.id.send_notice_select_user_mark);
		sendnotice_no_reply=(LinearLayout) findViewById(R.id.sendnotice_no_reply);
 	}

	@Override
	public void bindController() {
		et_groupname = (TextView) findViewById(R.id.et_groupname);
		bt_adduser=(LinearLayout) findViewById(R.id.send_notice_select_user_layout);

		titleView = (TitleBarView) findViewById(R.id.title_view);

		tv_msglengthMsg = (TextView) findViewById(R.id.tv_msglengthMsg);
		
		et_message = (EditText) findViewById(R.id.et_message);
		bt_voice =(Button)findViewById(R.id.bt_voice);
		bt_template=(TextView)findViewById(R.id.send_notice_template_btn);
		bt_add=(Button) findViewById(R.id.bt_add);
		gd_files=(GridViewPlus)findViewById(R.id.gd_files);
		lv_files=(ListViewPlus) findViewById(R.id.lv_files);
		tv_fileNum=(TextView) findViewById(R.id.tv_fileNum);
		ly_addly=(LinearLayout) findViewById(R.id.ly_addly);
		all_back=(RelativeLayout) findViewById(R.id.all_back);

		// Overrides the flag_normal initializer before the grid adapter is built with it.
		flag = FilesGridViewAdp.flag_all;
		imgFileadp=new FilesGridViewAdp(this,flag,true,4);
		otherFileAdp=new FilesListViewAdp(this);
		gd_files.setAdapter(imgFileadp);
		lv_files.setAdapter(otherFileAdp);
		et_groupname_num_tv = (TextView) findViewById(R.id.et_groupname_num_tv);
		timing_btn=(TextView) findViewById(R.id.send_notice_timing_btn);
		notice_signature_btn=(TextView) findViewById(R.id.send_notice_signature_btn);
		send_notice_select_user_mark=(ImageView) findViewById(R.id.send_notice_select_user_mark);
		//限制发送内容400字符
		et_message.addTextChangedListener(new MaxLengthWatcher(400, et_message,tv_msglengthMsg));
	}

	/**
	 * Request codes that onActivityResult tells apart; request code 1 is also handled there, as
	 * the path that shows currentFile after a capture.
	 */
	public final int request_selectUser = 5;
	public final int request_sendVoice = 4;
	public final int request_selectFile = 6;
	public final int request_selectPic = 8;
	public final int request_template = 7;
 	/**
 	 * Rebuilt from scratch by each initSendDestAddr call and copied into every task.
 	 */
 	public String showGroupName = "";
 	/**
 	 * Empty until a name is picked in showDialog; sent only when type is 2, or always when Status
 	 * is "5".
 	 */
 	public String signName = "";
	/**
	 * Reset to 2 by initSendDestAddr and set to 1 once individual members are listed; copied into
	 * task.type.
	 */
	public int type = 2;
 	
	/**
	 * Message codes for statusHandler; the emoji filter posts showAlert with the text to display.
	 */
	public final int beginUpLoadFile = 1;
	public final int endUpLoadFile = 2;
	public final int showAlert =3;
 	
 	/**
 	 * Path of the most recent capture or pick; showFile reads it, and onCamera sets it before the
 	 * camera returns.
 	 */
 	public String currentFile;
	public int flag = FilesGridViewAdp.flag_normal;
	/**
	 * Forwarded chat message from the "dataj" extra; showFile sets it to null after taking its
	 * image, which also stops later direct-forward checks from seeing it.
	 */
	public ChatMessageBean chatmsg;
	public String src = "";
	/**
	 * Template id taken from a request_template result and sent as the task's source id.
	 */
	public String tp_sourceid;
	/**
	 * Rebuilt on each sendNotice from the real attachment paths.
	 */
	public ArrayList<String> needUpList = new ArrayList<String>();
	/**
	 * The "Status" extra; "1" and "5" switch the hint, hide timing and change how recipients are
	 * listed, and "1" turns the success text into a reply text.
	 */
	private String noticeTypeStatus;

	/**
	 * Set from the "replyConnector" extra; on success it adds a start of NoticeActivity.
	 */
	private boolean isReplyConnector = false;

	private WheelMain wheelMain;
	private View timeView;
	private TextView timeSure;
	private TextView timeCancle;
	/**
	 * Created anew by each initTimePicker call and shown by initTimePop, so the two must run in
	 * that order.
	 */
	private PopupWindow timePop;
	private SimpleDateFormat dateFormat;

	private ScreenInfo screenInfo;
	/**
	 * The "orgId" extra, replaced by the phone-book picker's result and passed to the voice screen
	 * and every task.
	 */
	String orgId;
	
	private String messageTitle = "";
	private int messageType = 1;

	/**
	 * Evaluated once, when the activity is constructed; it gives the picker's start time until a
	 * scheduled time is accepted.
	 */
	String nowTimeStr = getCurrentTime();
	/**
	 * Null or empty means send now; it is set only after calculateTimingDate accepts the picked
	 * time.
	 */
	String timingStr;

	/**
	 * Count reported by the recipient or voice screen; a nonzero value replaces the computed count
	 * in the group branch of initSendDestAddr, and a zero result keeps the previous value.
	 */
	private int selectcount;

	/**
	 * Needs the views bound in bindController, because every listener here goes onto one of them.
	 */
	@Override
	public void setListener() {
		bt_voice.setOnClickListener(this);
		bt_add.setOnClickListener(this);
		bt_template.setOnClickListener(this);
		gd_files.setOnItemClickListener(this);
		lv_files.setOnItemClickListener(this);
		timing_btn.setOnClickListener(this);
		notice_signature_btn.setOnClickListener(this);
		titleView.setLeftClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBack();
			}
		});

		titleView.setRightClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSend();
			}
		});
		// setFilters replaces the EditText's filter array, so emojiFilter is its only InputFilter;
		// the MaxLengthWatcher added earlier is a TextWatcher and is unaffected.
		et_message.setFilters(new InputFilter[]{emojiFilter});
	}
	/**
	 * If any part of the inserted text matches the pattern, the whole insertion is dropped by
	 * returning "" and an alert is queued on statusHandler; returning null keeps the input
	 * unchanged, as InputFilter specifies.
	 */
	InputFilter emojiFilter = new InputFilter() {
		Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
				Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			Matcher emojiMatcher = emoji.matcher(source);
			if (emojiMatcher.find()) {
				// Posted rather than shown directly, so the alert appears after the filter has
				// returned to the text view.
				Message message=statusHandler.obtainMessage(showAlert);
				message.obj="公告不支持输入表情";
				statusHandler.sendMessage(message);
				return "";
			}
			return null;
		}
	};

	/**
	 * Reads the launch extras, fits the screen to sendtype and Status, starts the send service and
	 * may launch a pending update prompt.
	 */
	@Override
	public void initDatas() {
		names = new ArrayList<String>();
		screenInfo = new ScreenInfo(SendNoticeActivity.this);
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Intent intent=getIntent();
		noticeTypeStatus=intent.getStringExtra("Status");
		sendtype = intent.getStringExtra("sendtype");
		orgId = intent.getStringExtra("orgId");
		String replyConnector = intent.getStringExtra("replyConnector");
		if ("1".equals(replyConnector)){
			isReplyConnector = true;
		}
		if ("1".equals(sendtype)){
			send_notice_select_user_mark.setVisibility(View.GONE);
			// Removing the listener stops the recipient picker from being opened, so the caller's
			// recipient list stays as given.
			bt_adduser.setOnClickListener(null);
			sendnotice_no_reply.setVisibility(View.GONE);
		}else{
			bt_adduser.setOnClickListener(this);
		}
		// May be null; setDatas then opens the recipient picker at once.
		phoneGroup = (ArrayList<PhoneBookGroupBean>) intent.getSerializableExtra("data");
		src = intent.getStringExtra("src");
		chatmsg = (ChatMessageBean) intent.getSerializableExtra("dataj");
		// A forwarded message prefills the form, or hides the editor for the types sent directly.
		if (chatmsg != null) {
			initTransmitNotice();
		}
		// Started before any task exists so that SendNoticeModel.newTask has a running service to
		// work in.
		startSendService();
		if("5".equals(noticeTypeStatus)){
			et_message.setHint("请输入内容");
			timing_btn.setVisibility(View.INVISIBLE);
			sendnotice_no_reply.setVisibility(View.GONE);
		}else if("1".equals(noticeTypeStatus)){
			et_message.setHint("请输入内容");
			timing_btn.setVisibility(View.INVISIBLE);
			sendnotice_no_reply.setVisibility(View.GONE);
		}else{
			et_message.setHint("请输入公告内容");
			timing_btn.setVisibility(View.VISIBLE);
		}

		// A pending update prompt is stored as JSON under this key; it is launched once and then
		// cleared by writing an empty string, so it does not reappear on the next visit.
		String sharPreGroupName = "UPDATE_TCH_DOUBLE_TYPE_NOTICE";
		String ss = SharePreTableUtil.selectSharePr(this, sharPreGroupName);
		if (!TextUtils.isEmpty(ss)){
			YBT_GetTCHVersionPromoteResponse.DataInfo dataInfo = new Gson().fromJson(ss, YBT_GetTCHVersionPromoteResponse.DataInfo.class);
			Intent updateIntent = new Intent(this, TCHVersionUpdateActivity.class);
			updateIntent.putExtra("versionCode",dataInfo.lastVersion);
			//cancelButton为1时无需强制升级
			if (dataInfo.cancelButton == 1) {
				updateIntent.putExtra("forceUpdate",0);
			}else {
				updateIntent.putExtra("forceUpdate", 1);
			}
			updateIntent.putExtra("versionName",String.valueOf(dataInfo.lastVersion));
			updateIntent.putExtra("content",dataInfo.promptInfo);
			updateIntent.putExtra("downUrl",dataInfo.downUrl);
			updateIntent.putExtra("disappearTime",dataInfo.disappearTime);
			updateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(updateIntent);
			SharePreTableUtil.insertSharePre(this, sharPreGroupName, "");
		}
	}

	/**
	 * Text fills the editor, an image becomes the first attachment through showFile, and voice or
	 * article types hide the editor area because transNotice sends them once recipients are
	 * chosen; other types change nothing.
	 */
	public void initTransmitNotice() {
		if (chatmsg.getContentType() == CONTENT_TYPE.TEXT) {
			et_message.setText(chatmsg.getContent());
		} else if (chatmsg.getContentType() == CONTENT_TYPE.IMAGE) {
			currentFile = chatmsg.getContent();
			showFile();
		} else if (chatmsg.getContentType() == CONTENT_TYPE.VOICE) {
			hideView();
		} else if (chatmsg.getContentType() == CONTENT_TYPE.QINZILIST) {
			hideView();
		}else if (chatmsg.getContentType() == CONTENT_TYPE.TRANSMITFIRSTPARENTS) {
			hideView();
		}
	}
	
	public void hideView(){
		all_back.setVisibility(View.GONE);
		
	}

 	 
	
	/**
	 * The running check uses the service's class name, so a second screen does not start it again.
	 */
	public void startSendService(){
		if (!SystemUtils.isServiceRunning(getApplication(), SendNoticeModel.class.getName())) {
			YBTLog.d("ybt","启动公告发送服务");
			Intent i = new Intent("cn.dortanor.ybt.ui.notice.utils.SendNoticeModel");
			// setPackage keeps the action-based intent inside this app, which Android requires for
			// service intents from API 21.
			i.setPackage(getPackageName());
			startService(i);
		}
	}
	
	/**
	 * Stops the service whatever tasks it still holds; onBack asks for confirmation while
	 * SendNoticeModel reports a task in progress.
	 */
	public void stopSendService(){
		Intent i = new Intent("cn.dortanor.ybt.ui.notice.utils.SendNoticeModel");
		i.setPackage(getPackageName());
		stopService(i);
	}
	
	 
	/**
	 * Restores the per-account draft only when nothing is being forwarded. With no recipients yet
	 * it opens the picker; otherwise it labels the recipients passed in.
	 */
	@Override
	public void setDatas() {
		if(chatmsg == null){
			String temp_notice = SharePrefUtil.getString(this, "notice_temp"+ UserMethod.getLoginUser().account_id, "");
			et_message.setText(temp_notice);
		}
		if(phoneGroup==null){
			onAddGroup();
		}else{
			initSendDestAddr();
		}
		notice_signature_btn.setText(signName);

	}
 
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_voice:
				// The voice screen opens only after the permission callback reports a grant.
				PermissionsUtil.openVideoPermissions(activity, (permissionsGranted) -> {
					if (permissionsGranted){
						onVoice();
					}
				});
				break;
			case R.id.bt_add:
				onAdd();
				break;
			case R.id.send_notice_select_user_layout:
				onAddGroup();
				break;
			case R.id.send_notice_signature_btn:
				showDialog(names,signName);
				break;
			case R.id.send_notice_template_btn:
				hideMethod(et_message);
				onTemplate();
				break;
			case R.id.send_notice_timing_btn:
				hideMethod(et_message);
				// Starts the wheel at the accepted scheduled time if there is one, or else at the
				// quarter-rounded time from construction.
				initTimePicker(TextUtils.isEmpty(timingStr)?nowTimeStr:timingStr);
				initTimePop();
				break;
			default:
				break;
		}
	}
	/**
	 * Counts real attachments: for example 2 image paths plus grid markers plus 1 document give 3.
	 */
	public int getFileCount() {
		return getImgFileListSize()
				+ ((otherFileList != null) ? otherFileList.size() : 0);
	}

	public void onAdd() {
		// Five is the cap shared by onSelectPic and the "n/5" label.
		if(getFileCount()>=5){
			alertFailText("最多添加5个附件");
		}else{
			takephotoDialog();
		}
	}
	/**
	 * 拍照选择弹出框
	 */
	private void takephotoDialog() {
		// Bottom sheet with capture, gallery, file and cancel buttons. Each button dismisses it
		// only while the activity is not finishing, then waits for the permission callback before
		// acting.
		final Dialog photoDialog = new Dialog(this, R.style.MyDialog2);// 创建自定义样式dialog
		Window window = photoDialog.getWindow();
		window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
		window.setWindowAnimations(R.style.mystyle3); // 添加动画
		View view = SendNoticeActivity.this.getLayoutInflater().inflate(
				R.layout.photo_notice_select, null);// 获得dialog的view
		Button btnTakePicture = (Button) view.findViewById(R.id.btn_takePicture);

		Button btnSelectPicture = (Button) view
				.findViewById(R.id.btn_selectPicture);

		Button btnSelectFile = (Button) view
				.findViewById(R.id.btn_selectFile);

		Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);

		btnTakePicture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!SendNoticeActivity.this.isFinishing()) {
					photoDialog.dismiss();
				}
				PermissionsUtil.openCameraPermissions(activity, (permissionsGranted) -> {
					if (permissionsGranted){
						onCamera();
					}
				});
			}
		});
		btnSelectPicture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!SendNoticeActivity.this.isFinishing()) {
					photoDialog.dismiss();
				}
				PermissionsUtil.openVideoPermissions(activity, (permissionsGranted) -> {
					if (permissionsGranted){
						onSelectPic();
					}
				});
			}
		});

		btnSelectFile.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!SendNoticeActivity.this.isFinishing()) {
					photoDialog.dismiss();
				}
				PermissionsUtil.openCameraPermissions(activity, (permissionsGranted) -> {
					if (permissionsGranted){
						onSelectFile();
					}
				});
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!SendNoticeActivity.this.isFinishing()) {
					photoDialog.dismiss();
				}
			}
		});
		photoDialog.setContentView(view);
		photoDialog.setCanceledOnTouchOutside(false);
		photoDialog.show();
		// Applied after show() so the dialog's window spans the full display width.
		Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams p = photoDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		p.width = d.getWidth();
		photoDialog.getWindow().setAttributes(p); // 设置生效
	}
	public void onCamera() {
		// takePicture returns the target path up front; onActivityResult shows it when a nonzero
		// result arrives for request code 1.
		currentFile = PhotoUtils.takePicture(SendNoticeActivity.this);
	}
	public void onSelectPic(){
		// Limits the gallery picker to the remaining slots: with 3 attachments, at most 2 more can
		// be picked.
		int limitCount = 5 - getFileCount();
		MediaLibUtil.multipleImage(activity,limitCount,request_selectPic);
	}
	public void onSelectFile(){
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("*/*");
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			// If no activity can handle the chooser, an alert asks the user to install a file
			// manager.
			try {
				startActivityForResult(
						Intent.createChooser(
								intent, "Select a File to Upload")
						, request_selectFile);

			} catch (android.content.ActivityNotFoundException ex) {
				alertFailText("请先安装文件管理器");
			}

	}
	ArrayList<PhoneBookGroupBean> phoneGroup;
	/**
	 * Builds showGroupName and the count from phoneGroup. When Status is "1" or "5" it lists every
	 * selected member of every group. Otherwise a group with selectFlag 1 counts whole, and a
	 * group with selectFlag 2 lists its selected members. Example: group A (selectFlag 1, 30
	 * members) plus group B (selectFlag 2, with parent x and teacher y selected) gives count 32,
	 * label "A，x家长，y老师" and type 1.
	 */
	public void initSendDestAddr(){

		type = 2;
		// Clears the old label so repeated picks do not append to it.
		if (phoneGroup != null)
			showGroupName = "";
		int count = 0;
		if("5".equals(noticeTypeStatus)||"1".equals(noticeTypeStatus)){
			for (PhoneBookGroupBean group : phoneGroup) {
				type = 1;
				List<PhoneBookItemBean> list = group.getMember_list();
				for (PhoneBookItemBean phoneBookBean : list) {
					if (phoneBookBean.selectFlag == 1) {
						count += 1;
						YBTLog.d("ybt",phoneBookBean.toString());
						showGroupName+=phoneBookBean.getName();
						// Teacher flag 0 adds the teacher suffix and 2 adds the parent suffix;
						// other values add no suffix.
						if (phoneBookBean.getTeacheFlag() == 0)
							showGroupName+="老师";
						else if (2==(phoneBookBean.getTeacheFlag()))
							showGroupName+="家长";
						showGroupName+="，";
					}
				}
			}

		}else {
			if(phoneGroup==null)return;
			for (PhoneBookGroupBean group : phoneGroup) {
				if (group.selectFlag == 1) {
					count += group.getMember_count();
					showGroupName += group.getunitName();
					showGroupName += "，";
				} else if (group.selectFlag == 2) {
					type = 1;
					List<PhoneBookItemBean> list = group.getMember_list();
					for (PhoneBookItemBean phoneBookBean : list) {
						// In groups that are not GROUP_UNIT, members whose lxrOrder is not 1 are
						// skipped and not counted.
						if ((group.getGroup_type() != PhoneBookGroup_table.GROUP_UNIT)
								&& phoneBookBean.getLxrOrder() != 1) {
							continue;
						}
						if (phoneBookBean.selectFlag == 1) {
							count += 1;
							if (phoneBookBean.getTeacheFlag() == 2) {
								showGroupName += phoneBookBean.getStudentName()
										+ "家长";
							} else {
								showGroupName += phoneBookBean.getName() + "老师";
							}

							showGroupName += "，";
						}
					}
				}
			}
			// A count reported by the picker wins over the computed one.
			if (selectcount!=0){
				count = selectcount;
			}
		}

		// Drops the trailing full-width comma that each name appended.
		if (showGroupName != null && showGroupName.length() > 0) {
			showGroupName = showGroupName.substring(0, showGroupName.length() - 1);
		}
 		et_groupname.setText(showGroupName);
		et_groupname_num_tv.setText(String.valueOf(count));
		if (chatmsg != null) {

			// These forward types have no editor, so choosing recipients sends them at once.
			if (chatmsg.getContentType() == CONTENT_TYPE.VOICE
					|| chatmsg.getContentType() == CONTENT_TYPE.QINZILIST
					|| chatmsg.getContentType() == CONTENT_TYPE.TRANSMITFIRSTPARENTS) {
				transDirectNoticeChooseName();
			}
		}
	}
	
	public void transDirectNoticeChooseName() {
		transNotice();
	}

	/**
	 * Builds a forwarding task, with the signature sent only for group-level sends (type 2), and
	 * picks the builder for the message type; any other type just closes the screen.
	 */
	public void transNotice() {
		if (chatmsg == null)
			return;
		SendNoticeTask task = new SendNoticeTask();
		task.setCtx(this);
		task.setFrom(this);
		task.bIsTransmitMsg = true;
		task.setShowGroupName(showGroupName);
		task.setSingName((type == 2) ? signName : "");

		if (chatmsg.getContentType() == CONTENT_TYPE.VOICE) {
			transNotice_voice(task);
		} else if (chatmsg.getContentType() == CONTENT_TYPE.QINZILIST) {
			transNotice_qinzilist(task);
		}else if(chatmsg.getContentType() == CONTENT_TYPE.TRANSMITFIRSTPARENTS){
			transNotice_TRANSMITFIRSTPARENTS(task);
		} else {
			finish();
		}
	}
	
 	/**
 	 * Voice forwards use source type 3. For a message this user sent, a FILEID other than null or
 	 * "0" is sent as a getFile.do reference; otherwise the file is taken from the local send-voice
 	 * folder. Received voice uses the content as the path.
 	 */
 	public void transNotice_voice(SendNoticeTask task) {
 		task.setMsgSrcType(3);
		int timeLength = Integer.parseInt(chatmsg.getVoicetime());
 		if(chatmsg.getMessageType() == ChatMessageBean.MESSAGE_TYPE.SEND){
 			if (chatmsg.FILEID != null
 	 				&&!chatmsg.FILEID.equals("0") ) { 
 	 				task.addNeedUpList("getFile.do?fileId=" + chatmsg.FILEID);
 	 		} else { 
 	 				task.addNeedUpList(CommonUtil.getSendVoicePath()
 	 						+ chatmsg.getContent()); 	 				 
 	 		} 
 		}else{
 			task.addNeedUpList(chatmsg.getContent()); 	
 		}
		task.setVoiceLength(timeLength);
 		task.type = type;
 		task.setPhoneBook(phoneGroup);
 		SendNoticeModel.newTask(task);
	}

	/**
	 * Article forwards use source type 6 and the ArticleId parsed from the transmit JSON as the
	 * source id. Empty transmit content falls back to parsing getContent. On a null or unparsable
	 * result the screen sets result 1 with a "msg" extra, alerts and stays open.
	 */
	public void transNotice_qinzilist(SendNoticeTask task) {
		task.setMsgSrcType(6);
		String s = chatmsg.getTransmitContent();

		if (s == null || s.length()== 0 ){
			this.transNotice_TRANSMITFIRSTPARENTS(task);
			return;
 		}

		try {
			Gson gson = new Gson();
			PushXmlHandler.ItemStruct itemStruct = gson
					.fromJson(s, PushXmlHandler.ItemStruct.class);
			if (itemStruct == null ) {
				alertFailText("转发失败，没有文章ID");
				Intent intent = new Intent();
				intent.putExtra("msg", "转发失败，没有文章ID");
				setResult(1, intent);
				alertFailText("转发失败，没有文章ID");
				return;
			}
			task.setSourceId(String.valueOf(itemStruct.ArticleId));
		} catch (Exception e) {
			Intent intent = new Intent();
			intent.putExtra("msg", "转发失败，数据异常");
			setResult(1, intent);
			alertFailText("转发失败，数据异常");
			return;
		}
		task.type = type;
 		task.setPhoneBook(phoneGroup);
		SendNoticeModel.newTask(task);
	}
	/**
	 * Same as the article forward but parses getContent and finishes the screen on failure, with
	 * result 1 and a "msg" extra.
	 */
	public void transNotice_TRANSMITFIRSTPARENTS(SendNoticeTask task) {
		task.setMsgSrcType(6);
		String s = chatmsg.getContent();
 
		try {
			Gson gson = new Gson();
			PushXmlHandler.ItemStruct itemStruct = gson
					.fromJson(s, PushXmlHandler.ItemStruct.class);
			if (itemStruct == null ) {
				alertFailText("转发失败，没有文章ID");
				Intent intent = new Intent();
				intent.putExtra("msg", "转发失败，没有文章ID");
				setResult(1, intent);
				finish();
		 		return;
			}
			task.setSourceId(String.valueOf(itemStruct.ArticleId));
		} catch (Exception e) {
			Intent intent = new Intent();
			intent.putExtra("msg", "转发失败，数据异常");
			setResult(1, intent);
			finish();
			return;
		}
		task.type = type;
 		task.setPhoneBook(phoneGroup);
		SendNoticeModel.newTask(task);
	}
 
	public void onVoice() {
		jumpVoice();
	}

	/**
	 * Hands the current recipients, signature names, count and orgId to the voice screen; its
	 * result comes back under request_sendVoice.
	 */
	private void jumpVoice() {
		Intent i = new Intent(this,SendNoticeVoiceActivity.class);
		i.putExtra("data", phoneGroup);
		i.putExtra("names", names);
		i.putExtra("selectCount", selectcount);
		i.putExtra("orgId",orgId);
		startActivityForResult(i, request_sendVoice);
	}

	/**
	 * Asks for confirmation while a task is in progress, or else finishes at once. The draft is
	 * saved in every case, including when the dialog is cancelled; finish() does not end the
	 * activity at once, so the text can still be read.
	 */
	public void onBack() {
		if(SendNoticeModel.hasTaskDoing()){
			String content = String.format("还有正在发送的公告，确认退出吗？");
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(content);
			builder.setTitle("提示");
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			});
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (!SendNoticeActivity.this.isFinishing())
						dialog.dismiss();
				}
			});
			builder.show();
		}else{
			finish();
		}
		SharePrefUtil.saveString(this, "notice_temp"+UserMethod.getLoginUser().account_id, et_message.getText().toString());
	}
 	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Consumes the back key so it goes through the same confirmation and draft saving as the
		// title's back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Gathers the scheduled time, template id, signature, orgId, recipients, text and real
	 * attachment paths into one task and queues it with SendNoticeModel.
	 */
	public void sendNotice(){
		SendNoticeTask task = new SendNoticeTask();
		task.setCtx(this);
		task.setFrom(this);
		task.setSendTime(timingStr);
		task.setSourceId(tp_sourceid);
		task.setSingName((type == 2) ? signName : "");
		task.setOrgId(orgId);
		// With Status "5" the signature is sent even for member-level sends.
		if("5".equals(noticeTypeStatus)){
			task.setSingName(signName);
		}
		task.setShowGroupName(showGroupName);
		// Starts needUpList afresh so paths from an earlier send are not carried into this one.
		if(needUpList.size()>0){
			needUpList.removeAll(needUpList);
			needUpList = null;
			needUpList = new ArrayList<String>();
		}
		
		boolean needUpImg = false;
		if(imgFileList!=null){
			for (int i = 0, len = imgFileList.size(); i < len; i++) {
				String imgFileScheduleItem = imgFileList.get(i);
				// Grid marker entries are not files and are skipped.
				if (imgFileScheduleItem.equals(FilesGridViewAdp.addFlag)
						|| imgFileScheduleItem
								.equals(FilesGridViewAdp.blankFlag)
						|| imgFileScheduleItem
								.equals(FilesGridViewAdp.deleFlag)) {
					continue;
				}
				needUpList.add(imgFileScheduleItem);
				needUpImg = true;
			}
		}
		
		boolean needUpFile = false;
		if(otherFileList!=null){
			for (int i = 0, len = otherFileList.size(); i < len; i++) {
				String otherFileScheduleItem = otherFileList.get(i);
				if (otherFileScheduleItem.equals(FilesGridViewAdp.addFlag)
						|| otherFileScheduleItem
								.equals(FilesGridViewAdp.blankFlag)
						|| otherFileScheduleItem
								.equals(FilesGridViewAdp.deleFlag)) {
					continue;
				}
				needUpList.add(otherFileScheduleItem);
				needUpFile = true;
			}
		}
		String btnMsg = et_message.getText().toString();
		task.setNeedUpList(needUpList);
		// Source type by content: no attachments gives 0; images only with empty text give 1;
		// images with text give 2 even when files are attached too; files without images give 4;
		// images and files with empty text give 4.
		if(!needUpImg && !needUpFile){
			task.setMsgSrcType(0);
		}else if(needUpImg && !needUpFile && !(btnMsg.length()>0)){
			task.setMsgSrcType(1);
		}else if(needUpImg  && (btnMsg.length()>0)){
			task.setMsgSrcType(2);
		}else if(!needUpImg  && needUpFile){
			task.setMsgSrcType(4);
		}else if(needUpImg  && needUpFile){
			task.setMsgSrcType(4);
		}else{
			task.setMsgSrcType(4);
		}
		task.setMsgContent(btnMsg);
		task.type = type;
		task.setPhoneBook(phoneGroup);
		SendNoticeModel.newTask(task);
	}
	
	/**
	 * A fast second tap is ignored. Recipients are required, and so is either text or an
	 * attachment.
	 */
	public void onSend() {
		if (SystemUtils.isFastDoubleClick())
			return;

		if(phoneGroup==null){
			alertFailText("请先选择接收人");
			return;
		}else if(et_message.getText().toString().length()<=0
				&&getFileCount()<=0) {
			alertFailText("请输入发送内容");
			return;
 		}
		// The send button stays disabled until uihandle message 3 re-enables it after a final
		// failure; on success the screen finishes.
		titleView.setRightText("处理中");
		titleView.setRightEnabled(false);
		
		sendNotice();
		
	}

	public void onAddGroup() {
		Intent i = new Intent(this, PhoneBookViewerActivity2.class);
		i.putExtra("isResult", true);
		// The result comes back under request_selectUser, carrying the groups, orgId and
		// selectcount.
		startActivityForResult(i, request_selectUser); 
		 
	}
 	 
	/**
	 * Switches in dispatchMessage and then calls super, so the normal handleMessage dispatch still
	 * runs after the switch.
	 */
	public Handler statusHandler = new Handler(){

		@Override
		public void dispatchMessage(Message msg) {
			switch (msg.what) {
			case beginUpLoadFile:
				showLoadDialog("上传公告中");
				break;
			case endUpLoadFile:
				DismissLoadDialog();
				break;
			case showAlert:
				alertCommonText(msg.obj.toString());
				break;

			default:
				break;
			}
			super.dispatchMessage(msg);
		}
		
		
	};
	
	private AlertDialog OkAlert = null;
	public Handler okHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The text for message 1: reply text when Status is "1", scheduled text when a time is
			// set, and sent text otherwise.
			AlertDialog.Builder builder = new AlertDialog.Builder(SendNoticeActivity.this);
			String content = String.format("发送成功");
			if ("1".equals(noticeTypeStatus)){
				content = String.format("回复成功");
			}else if (!TextUtils.isEmpty(timingStr)){
				content = String.format("定时成功");
			}
			// what 0 leaves for NoticeActivity at position 1 and finishes. 1 shows content as
			// a success text. 2 shows msg.obj as it is.
			switch (msg.what) {
			case 0:
				if (isReplyConnector) {
					Intent toNotice = new Intent(SendNoticeActivity.this, NoticeActivity.class);
					toNotice.putExtra("position", 1);
					SendNoticeActivity.this.startActivity(toNotice);
				}

				if ("5".equals(noticeTypeStatus)) {
					// For UserType 2 a "getNewListFromNet" flag is saved before NoticeActivity
					// opens.
					if (UserMethod.getLoginUser().UserType==2) {
						SharePrefUtil.saveBoolean(SendNoticeActivity.this,"getNewListFromNet",true);
						Intent toNotice = new Intent(SendNoticeActivity.this, NoticeActivity.class);
						toNotice.putExtra("position", 1);
						SendNoticeActivity.this.startActivity(toNotice);
					}else{
						Intent toNotice = new Intent(SendNoticeActivity.this, NoticeActivity.class);
						toNotice.putExtra("position", 1);
						SendNoticeActivity.this.startActivity(toNotice);
					}
				}else{
					if(!TextUtils.isEmpty(timingStr)){
						Intent toNotice = new Intent(SendNoticeActivity.this, NoticeActivity.class);
						toNotice.putExtra("position", 1);
						SendNoticeActivity.this.startActivity(toNotice);
					}else{
						if(UserMethod.getLoginUser().UserType==2){
							SharePrefUtil.saveBoolean(SendNoticeActivity.this,"getNewListFromNet",true);
							Intent toNotice = new Intent(SendNoticeActivity.this, NoticeActivity.class);
							toNotice.putExtra("position", 1);
							SendNoticeActivity.this.startActivity(toNotice);
						}else{
							Intent toNotice = new Intent(SendNoticeActivity.this, NoticeActivity.class);
							toNotice.putExtra("position", 1);
							SendNoticeActivity.this.startActivity(toNotice);
						}
					}

				}
				finish();
				break;
			case 1:
				alertSucccessText(content);
				break;
			case 2:
				content =msg.obj.toString();
				alertCommonText(content);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	public void showLoadDialog(String msg) {
		super.showLoadDialog(msg);
	}
	/**
	 * Called on task success; message 0 opens NoticeActivity at position 1 and finishes this
	 * screen.
	 */
	public void onSendMsgOk() {
		okHandler.sendEmptyMessage(0);
	}
	
	public void showErrMsg(String msg) {
		Message newmsg = new Message();
		newmsg.what = 2;
		newmsg.obj = msg;
 		okHandler.sendMessage(newmsg);
 		// After an error the message stays up for 2 seconds, then message 0 runs the success path.
 		// That path opens NoticeActivity and finishes this screen.
 		okHandler.sendEmptyMessageDelayed(0, 2 * 1000);

	}
	
 	/**
 	 * Holds the activity weakly and applies task status to the UI: 0 shows a loading dialog with
 	 * obj as its text, 1 dismisses it, 2 shows obj as an error, and 3 restores the send button.
 	 */
 	class UIHandle extends Handler {
		WeakReference<SendNoticeActivity> mActivity;  
		public UIHandle(SendNoticeActivity activity){
			mActivity = new WeakReference<SendNoticeActivity>(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			SendNoticeActivity msgAct=mActivity.get();
			switch (msg.what) {
			case 0:
				msgAct.showLoadDialog(msg.obj.toString());
				break;
			case 1:
				msgAct.DismissLoadDialog();
				break;
			case 2:
				String errMsg = "";
				if (msg.obj != null)
					errMsg = msg.obj.toString();
				if (errMsg == null || errMsg.length()<=0)
					errMsg = "";
				// arg1 1 marks a forwarded task, whose error is shown in the fail style.
				if(msg.arg1 == 1) {
					msgAct.alertFailText(errMsg);
				}else if(YBTAppliction.getInstance()!=null){
					msgAct.alertCommonText(errMsg);
				}else{
					msgAct.alertCommonText(errMsg);
				}
				break;
			case 3:
				msgAct.titleView.setRightText("发送");
				msgAct.titleView.setRightEnabled(true);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	}
	public UIHandle uihandle = new UIHandle(this);

	/**
	 * Dismissing the loading dialog goes through uihandle so that it runs on the handler's thread.
	 */
	@Override
	public void onStopResult(int resultCode, Object _data) {
		super.onStopResult(resultCode, _data);
		Message msg = uihandle.obtainMessage(1);
		uihandle.sendMessage(msg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == request_sendVoice) {

			// Result 1 from the voice screen carries updated recipients; result 0 passes its data
			// back to this screen's caller and closes this screen.
			if (resultCode == 1) {
				if (data != null) {
					phoneGroup = (ArrayList<PhoneBookGroupBean>) data.getSerializableExtra("data");
					Log.i("sendnotice",	"getIntent().getIntExtra(selectcount, 0)="+getIntent().getIntExtra("selectcount", 0));
					if (data.getIntExtra("selectcount", 0)!=0){
						selectcount = data.getIntExtra("selectcount", 0);
					}
					initSendDestAddr();
				}
			} else if (resultCode == 0) {
				setResult(1, data);
				finish();
			}
		} else if (requestCode == request_selectUser) {
			// Result 0 from the picker carries an optional "msg": "cancel" closes the screen for
			// the direct-forward types, which have nothing left to do, and any other text is shown
			// as a failure.
			if (resultCode == 0) {
				String msg = "";
				if (data != null)
					msg = data.getStringExtra("msg");
				if (msg != null && msg.length() > 0) {
					if ("cancel".equals(msg)) {
						if (chatmsg != null) {
							if (chatmsg.getContentType() == CONTENT_TYPE.VOICE
									|| chatmsg.getContentType() == CONTENT_TYPE.QINZILIST
									|| chatmsg.getContentType() == CONTENT_TYPE.TRANSMITFIRSTPARENTS) {
								finish();
							}
						}
					} else {
						alertFailText(msg);
					}
				}
			} else {
				if (data == null)
					return;
				phoneGroup = (ArrayList<PhoneBookGroupBean>) data
						.getSerializableExtra("data");
				orgId = data.getStringExtra("orgId");
				if (data.getIntExtra("selectcount", 0)!=0){
					selectcount = data.getIntExtra("selectcount", 0);
				}
				initSendDestAddr();
			}
		} else if (requestCode == 1 && resultCode == 0) {
		} else if (requestCode == 1) {
			// A capture that did not return 0 is shown from the path stored by onCamera.
			if(currentFile!=null){
				showFile();
			}
		}else if(requestCode == request_selectFile){
			if(resultCode == Activity.RESULT_OK){
				Uri uri = data.getData();
				String filePath = FileUtils.getPath(this, uri);
				long len = FileUtils.getFileSize(filePath);
				// Files over 10 MB are rejected: a 12 MB pick shows the limit alert and
				// currentFile keeps its earlier value.
				if(FileUtils.FormatFileSize(len, NativeFileUtil.SIZETYPE_MB)>10){
					alertFailText("单个文件大小不能超过10M");
				}else{
					currentFile = filePath;
					showFile();
				}
				log(currentFile+"大小:"+String.valueOf(len));

			}
		}else if(requestCode == request_template){
			if(resultCode == Activity.RESULT_OK){
				String msg = data.getStringExtra("data");
				String yid = data.getStringExtra("t_id");
				et_message.setText(msg);
				tp_sourceid = yid;
			}
		}else if(requestCode == request_selectPic){
			// Each picked path is passed through showFile in turn, so every image is added to
			// imgFileList.
			if(resultCode == Activity.RESULT_OK&&data!=null){
				List<String> resultPaths = MediaLibUtil.matisseImageByIntent(data);
				if (resultPaths != null && resultPaths.size() > 0) {
					for (String picUrl : resultPaths) {
						currentFile = picUrl;
						showFile();

					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	public void onTemplate(){
	}
	
	/**
	 * Adds currentFile, or a forwarded image, to the right list and refreshes the counter and add
	 * button.
	 */
	public void showFile(){
		if (imgFileList == null)
			imgFileList = new ArrayList<String>();

		// The forwarded image is taken once and chatmsg is cleared; because initDatas reaches this
		// before setDatas, the saved draft text is then restored as well.
		if (chatmsg != null && chatmsg.getContentType() == CONTENT_TYPE.IMAGE) {
			imgFileList.add(chatmsg.getContent());
			chatmsg = null;
		}
		else if(!FileUtils.isLoaclFile(currentFile)){
			imgFileList.add(currentFile);
		}else { 
			if (FileUtils.isPic(currentFile)) {
				// Local pictures are stored as the path ImageUtil.getimage returns, not the
				// original.
				String compressedFile = ImageUtil.getimage(currentFile); 
				String currentFile1= new String(compressedFile);
				imgFileList.add(currentFile1); 
			}else { 
				if (otherFileList == null)
					otherFileList = new ArrayList<String>();
				otherFileList.add(currentFile);
				otherFileAdp.setDatas(otherFileList);
			}
		}
		imgFileadp.setDatas(imgFileList);

		// Once any attachment exists the add button hides and adding goes through the grid's add
		// marker.
		if(getFileCount()>0){
			bt_add.setVisibility(View.GONE);
		}else{
			bt_add.setVisibility(View.VISIBLE);
		}
		String files_num = String.format("%d/5", getFileCount());
		tv_fileNum.setText(files_num);
		// A new attachment leaves delete mode visually; gd_mode keeps its value.
		otherFileAdp.hidDel();
		imgFileadp.setShowDelFlag(false);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Grid entries can be markers: add opens the add sheet, the delete marker enters delete
		// mode, blank leaves it, and real paths are removed or previewed. List rows are other
		// files.
		if (parent.getId() == R.id.gd_files) {
			String path = imgFileList.get(position);
			if (path.equals(FilesGridViewAdp.addFlag)) {
				onAdd();
			}else if (path.equals(FilesGridViewAdp.deleFlag)) {
				onDelete();
			}else if (path.equals(FilesGridViewAdp.blankFlag)){
				imgFileadp.setShowDelFlag(false);
				otherFileAdp.hidDel();
				gd_mode = 0;
			}else {
				onPressItem(position);
			}
		}else {
			onPressFileItem(position);
		}

		
	}
	
	/**
	 * 1 while delete mode is on, 0 otherwise; onPressItem and onPressFileItem remove items only in
	 * mode 1.
	 */
	public int gd_mode;
	public void onDelete(){
		gd_mode = 1;
		imgFileadp.setShowDelFlag(true);
		otherFileAdp.showDel();
	}
	/**
	 * In delete mode, removes the tapped file; when no attachment remains, it also empties
	 * imgFileList of its markers and leaves delete mode. Outside delete mode a tap does nothing.
	 */
	public void onPressFileItem(int position){
		if (gd_mode == 1) {
			String delpath=otherFileList.get(position);
			otherFileList.remove(position);
			otherFileAdp.notifyDataSetChanged();
			if(getFileCount()>0){
				bt_add.setVisibility(View.GONE);
			}else{
				gd_mode = 0;
				imgFileList.removeAll(imgFileList);
				bt_add.setVisibility(View.VISIBLE);
			}
			String files_num = String.format("%d/5", getFileCount());
			tv_fileNum.setText(files_num);
			imgFileadp.notifyDataSetChanged();
			
		
		}
	}

	/**
	 * In delete mode, removes the tapped grid entry, with the same reset as onPressFileItem when
	 * nothing is left. Otherwise it opens a preview of the grid images.
	 */
	public void onPressItem(int position) {
		if (gd_mode == 1) {	
			
			
			String delpath=imgFileList.get(position);
			imgFileList.remove(position);
			if(getFileCount()>0){
				bt_add.setVisibility(View.GONE);
			}else{
				gd_mode = 0;
				imgFileList.removeAll(imgFileList);
				bt_add.setVisibility(View.VISIBLE);
			}
			imgFileadp.notifyDataSetChanged();
		}else {
			Intent intent = new Intent(this,ImageBrowserActivity.class);
			
			ArrayList<String> paths1  = new ArrayList<String> ();
			for (String url:imgFileList){
				// Entries equal to these two literals are left out of the preview list.
				if ( !"####".equals(url)&&!"----".equals(url)){
					paths1.add(url);
				}
			}
			intent.putExtra("image_type", "image_phontos");
			intent.putExtra("paths",  paths1);
			intent.putExtra("MESSAGE_TYPE", "send");
			intent.putExtra("hasMenu", false);
			intent.putExtra("image_type", "image_phontos");
			intent.putExtra("pos", position);
			startActivity(intent);
			SendNoticeActivity.this.overridePendingTransition(R.anim.zoom_enter,0);
			
		}
	}
	@Override
	protected void onDestroy(){
		// Stops SendNoticeModel when this screen goes away.
		stopSendService();
		super.onDestroy();
	}

	/**
	 * Counts imgFileList entries that are not addFlag, blankFlag or deleFlag; a null list counts
	 * 0.
	 */
	public int getImgFileListSize() {
		if(imgFileList == null)
			return 0;
 
		int c = 0;
		for (String p : imgFileList) {
			if (p.equals(FilesGridViewAdp.addFlag)	|| p.equals(FilesGridViewAdp.blankFlag)
						|| p.equals(FilesGridViewAdp.deleFlag))
				continue;
			c += 1;
		}
		return c;

	}
 
	@Override
	public void onTaskStatusChanged(SendNoticeTask task) {
		// Status changes go through uihandle rather than touching views directly.
		if(task.getTaskStatus() == SendNoticeTask.Status.DOING){
			Message m = uihandle.obtainMessage(0);
			m.obj = "公告发送中";
			uihandle.sendMessage(m);
		}else if (task.getTaskStatus() == SendNoticeTask.Status.FAIL) {
			// While task.repeat is above 0 a failure shows nothing; otherwise the loading dialog
			// closes, the error appears and the send button returns.
			if(task.repeat>0){
			}else{
				Message msg = uihandle.obtainMessage(1);
				uihandle.sendMessage(msg);
				msg = uihandle.obtainMessage(2);
				msg.obj = task.getErrorMsg();
				if(task.bIsTransmitMsg)
					msg.arg1 = 1;
				else
					msg.arg1 = 0;
				uihandle.sendMessage(msg);

				uihandle.sendEmptyMessage(3);
			}
		}else if(task.getTaskStatus() == SendNoticeTask.Status.SUCCESS){
			Message msg = uihandle.obtainMessage(1);
			uihandle.sendMessage(msg);

			// The screen is closed through okHandler, and the main-page row of type "9" is
			// refreshed with a title for the message kind: msgType 1 keeps the text content, while
			// 2, 3 and 6 use fixed labels.
			onSendMsgOk();
			messageTitle = task.getMsgContent();

			if (task.getMsgType() == 1) {

			}else if (task.getMsgType() == 2) {
				messageTitle = "图片消息";
			}else if(task.getMsgType() == 3){
				messageTitle = "语音消息";
			}else if(task.getMsgType() == 6){
				messageTitle = "图文消息";
			}

			// Scheduled sends leave the main-page row unchanged.
			if(TextUtils.isEmpty(timingStr)){
				ContentValues insert = new ContentValues();
				insert.put(MessageMainpageTable.MESSAGE_READABLE, "1");
				insert.put(MessageMainpageTable.MESSAGE_CONTENT, messageTitle);
				insert.put(MessageMainpageTable.MESSAGE_TIME, String.valueOf(System.currentTimeMillis()));
				MessageMainpageTable noticeTable = new MessageMainpageTable(SendNoticeActivity.this);
				noticeTable.updateBy(insert, MessageMainpageTable.MESSAGE_TYPE, "9");
			}

		}
	}
	/**
	 * Shows the signature names with the current one preselected; tapping a name sets signName and
	 * the button text, then closes the dialog.
	 */
	private void showDialog(List<String> names,String signStr) {
		final SendNoticeSignatureDialog noticeDialog = new SendNoticeSignatureDialog(this, R.style.popup_dialog_style);
		Window window = noticeDialog.getWindow();
		window.setGravity(Gravity.CENTER_HORIZONTAL);
		window.setWindowManager((WindowManager)getSystemService(Context.WINDOW_SERVICE),
				null,null);
		noticeDialog.setCanceledOnTouchOutside(true);
		noticeDialog.show();
		noticeDialog.setListAdapterData(names);
		if (!TextUtils.isEmpty(signStr)){
			noticeDialog.setSelectName(signStr);
		}
		noticeDialog.setListOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ListView listView = (ListView)parent;
				String name = (String)listView.getItemAtPosition(position);
				signName = name;
				notice_signature_btn.setText(signName);
				noticeDialog.dismiss();
			}
		});
	}


	private void initTimePicker(String selectTime) {
		Calendar calendar;
		timeView = LayoutInflater.from(this).inflate(R.layout.item_odertimehanlder, null);
		timeCancle = (TextView)timeView.findViewById(R.id.time_cancle);
		timeSure = (TextView)timeView.findViewById(R.id.time_sure);
		timePop = new PopupWindow(timeView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

		wheelMain = new WheelMain(timeView,0);
		wheelMain.screenheight = screenInfo.getHeight();
		calendar = Calendar.getInstance();

		// If the start text does not match "yyyy-MM-dd HH:mm", the wheel starts at the current
		// time.
		if (JudgeDate.isDate(selectTime, "yyyy-MM-dd HH:mm")) {
			try {
				try {
					calendar.setTime(dateFormat.parse(selectTime));
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} catch (android.net.ParseException e) {
				e.printStackTrace();
			}
		}
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		// Rounds the minute up to the next quarter hour: 10:00 stays, 10:07 becomes 10:15, 10:38
		// becomes 10:45, 10:50 becomes 11:00, and at hour 23 any minute past 45 becomes 0:00.
		if (minute>45 && hour>= 23){
			hour = 0;
			minute = 0;
		}else if (minute>45) {
			hour += 1;
			minute = 0;
		}else if (minute>30) {
			minute = 45;
		}else if (minute>15) {
			minute = 30;
		}else if(minute>0){
			minute = 15;
		}else {
			minute=0;
		}
		wheelMain.initDateTimePicker(year,month,day,hour,minute);
	}

	/**
	 * Call after initTimePicker, which creates the views wired here. Confirm keeps the popup open
	 * when calculateTimingDate rejects the time.
	 */
	private void initTimePop() {
		timePop.setFocusable(true);
		timePop.setOutsideTouchable(false);
		timePop.setBackgroundDrawable(new ColorDrawable(0000000000));
		timePop.setAnimationStyle(R.style.popupBottomAnimation);
		timePop.showAtLocation(timeView, Gravity.BOTTOM,0,-2);

		timeCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (timePop != null &&timePop.isShowing()){
					timePop.setFocusable(false);
					timePop.dismiss();
				}
			}
		});

		timeSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String time = wheelMain.getTime();
				boolean timingDate = calculateTimingDate(time);
				if (!timingDate){
					return;
				}
				timing_btn.setText(time);
				timingStr = time;
				timePop.setFocusable(false);
				timePop.dismiss();
			}
		});

	}

	/**
	 * One-button dialog stating the allowed sending windows; it is shown by calculateTimingDate.
	 */
	private void showTimingErrorDialog() {
		final NormalDailog normalDialog = new NormalDailog(this, R.style.popup_dialog_style);
		Window window = normalDialog.getWindow();
		window.setGravity(Gravity.CENTER_HORIZONTAL);
		window.setWindowManager((WindowManager)getSystemService(Context.WINDOW_SERVICE),
				null,null);
		normalDialog.setCanceledOnTouchOutside(true);
		normalDialog.show();
		normalDialog.setContentText("预定发送时间请设定在7:00-12:30和14:00-22:00之间, 以免打扰他人休息!");
		normalDialog.setCancelBtnVisible(View.GONE);
		normalDialog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				int id = view.getId();
				if (id == R.id.normal_dialog_done) {
					normalDialog.dismiss();
				}
			}
		});

	}

	public String getCurrentTime() {
		Calendar calendar = Calendar.getInstance();
		// Reads the fields in GMT+8 and rounds like initTimePicker. The month is shifted by 1
		// because Calendar counts months from 0, and nothing is zero-padded, so 14:52 gives "15:0"
		// and 9:05 gives "9:15".
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		int year = calendar.get(Calendar.YEAR);
		int month= calendar.get(Calendar.MONTH)+1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		if (minute>45&& hour>= 23){
			hour = 0;
			minute = 0;
		}else if(minute>45){
			hour += 1;
			minute = 0;
		}else if(minute>30){
			minute = 45;
		}else if(minute>15){
			minute = 30;
		}else if(minute>0){
			minute = 15;
		}else {
			minute=0;
		}
		String allTime = year+"-"+month+"-"+day+" "+hour+":"+minute;
		return allTime;
	}

	/**
	 * Accepts a time only if it is not in the past, is at most 30 days ahead and falls between
	 * 7:00 and 12:29 or 14:00 and 21:59; each rejection shows its own toast or dialog.
	 */
	public boolean calculateTimingDate(String time) {
		long longDate = TimeUtil.dateStringToLong(time,TimeUtil.YYYYMMDDHHMM_FORMAT1);
		long currentTime = System.currentTimeMillis();
		if (longDate<currentTime){
			Toast.makeText(this,"定时时间必须大于当前时间",Toast.LENGTH_SHORT).show();
			return false;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(longDate);
		Calendar thirtyDayCalendar = Calendar.getInstance();
		thirtyDayCalendar.setTimeInMillis(currentTime);
		thirtyDayCalendar.add(Calendar.DAY_OF_YEAR, 30);
		if (longDate>thirtyDayCalendar.getTime().getTime()){
			Toast.makeText(this,"定时时间只能设定在30天内，请重新设定时间",Toast.LENGTH_SHORT).show();
			return false;
		}
		int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		// The non-short-circuit | gives the same true/false as ||; hours 0–6, 13, 22 and 23 are
		// rejected.
		boolean isIdleTime = hourOfDay == 0
				| hourOfDay == 1
				| hourOfDay == 2
				| hourOfDay == 3
				| hourOfDay == 4
				| hourOfDay == 5
				| hourOfDay == 6
				| hourOfDay == 13
				| hourOfDay == 22 |
				hourOfDay == 23;
		if (isIdleTime){
			showTimingErrorDialog();
			return false;
		}else if(hourOfDay == 12){
			if (minute >= 30) {
				showTimingErrorDialog();
				return false;
			}
		}
		return true;
	}

	private void hideMethod(EditText edittext){
		// Closes the keyboard for the editor's window before the template action or time picker
		// runs.
		inputMethodManager.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
	}
}
