/*
 * Composes and sends a notice: the user picks recipients, types text, adds up to five attachments,
 * chooses a signature and, for class notices, a scheduled time. Sending builds a NoticeTask and
 * hands it to NoticeModel.newTask. The Status extra picks the mode, and a forwarded
 * ChatMessageBean in extra dataj either prefills the editor or is sent at once when recipients are
 * known. Task callbacks and HTTP results post to uihandle and okHandler, and a success opens the
 * notice list and finishes. Recipients (phoneGroup), the image lists, signName, type and timingStr
 * are shared across these paths.
 */
package cn.dortanor.ybt.activity.notice.send;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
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
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.permission.PermissionsActivity;
import cn.evrovik.framework.util.permission.PermissionsChecker;
import cn.evrovik.widget.dialog.NormalDailog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.activity.ImageBrowserActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.notice.FilesGridViewAdp;
import cn.dortanor.ybt.activity.notice.FilesListViewAdp;
import cn.dortanor.ybt.activity.notice.MaxLengthWatcher;
import cn.dortanor.ybt.activity.notice.SendNoticeSelectUserActivity;
import cn.dortanor.ybt.activity.notice.YBT_SendNoticeRequest;
import cn.dortanor.ybt.activity.notice.YBT_SendNoticeRequest2;
import cn.dortanor.ybt.activity.notice.YBT_SendNoticeResult2;
import cn.dortanor.ybt.activity.notice.YBT_SendNoticeStep2Request;
import cn.dortanor.ybt.activity.notice.receive.ShowReceiveNotice_JiaZhangActivity;
import cn.dortanor.ybt.activity.notice.send.model.ISendNoticeInterface;
import cn.dortanor.ybt.activity.notice.send.model.NoticeModel;
import cn.dortanor.ybt.activity.notice.send.model.NoticeTask;
import cn.dortanor.ybt.ui.phonebook.network.YBT_GetSignNameFromYBTRequest;
import cn.dortanor.ybt.ui.phonebook.network.YBT_GetSignNameFromYBTResponse;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.bean.PhoneBookGroupBean;
import cn.dortanor.ybt.bean.PhoneBookItemBean;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.db.MessageMainpageTable;
import cn.dortanor.ybt.db.PhoneBookGroup_table;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.db.SignNameYBTTable;
import cn.dortanor.ybt.fragment.phonebook.PhoneBookViewerActivity2;
import cn.dortanor.ybt.log.YBTLog;
import cn.dortanor.ybt.push.igetui.PushXmlHandler;
import cn.dortanor.ybt.view.timeHandle.JudgeDate;
import cn.dortanor.ybt.view.timeHandle.ScreenInfo;
import cn.dortanor.ybt.view.timeHandle.WheelMain;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.ybt.view.listViews.ListViewPlus;
import cn.dortanor.ybt.update.TCHVersionUpdateActivity;
import cn.dortanor.ybt.update.YBT_GetTCHVersionPromoteResponse;
import cn.dortanor.ybt.util.CommonUtil;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.NativeFileUtil;
import cn.dortanor.commonlib.util.PhotoUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.evrovik.framework.util.SysUtils;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.view.album.AlbumMainActivity;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements ISendNoticeInterface, whose onTaskStatusChanged receives NoticeTask status changes;
 * every task built here gets this activity through both setCtx and setFrom.
 */
public class SendNoticeActivity extends BaseActivity implements
        OnClickListener, OnItemClickListener, ISendNoticeInterface {
    public ListViewPlus lv_files;
    public GridViewPlus gd_files;
    public ImageButton bt_logo, bt_back;
    public Button bt_voice, bt_add;
    public LinearLayout bt_adduser, ly_addly;
    public RelativeLayout all_back;
    private RelativeLayout back_area;
    public TextView et_groupname, tv_title, tv_fileNum, bt_template;
    public EditText et_message;
    public FilesGridViewAdp imgFileadp;
    public FilesListViewAdp otherFileAdp;
    /**
     * Recipient shape flag: initSendDestAddr resets it to 2 and lowers it to 1 as soon as
     * individual contacts are involved. When it is 2, tasks and requests carry signName; otherwise
     * the signature is empty, except for parent notices in sendNotice.
     */
    public int type = 2;
    /**
     * Static so the static UIHandle can restore the send button for message 3 without going
     * through its weak activity reference.
     */
    public static TextView bt_right;

    /**
     * Call ids passed to SendRequets; onStartResult, onSuccessResult and onFailResult dispatch on
     * them. Only SendYBTNotice, SendYBTNoticeStep2 and GetXXTName are sent from this class, and
     * they share a number space separate from the request codes below.
     */
    public final int SendXXTNotice = 1, SendYBTNotice = 2, SendYBTNoticeStep2 = 5, GetXXTName = 3,
            CallId_UpLoadFile = 4;
    public final int Handle_UpLoadFile = 1;

    /**
     * imgFileList and imgSrcFileList are appended together in showFile and removed at the same
     * index in onPressItem, so index i of both refers to one image: the path kept for upload and
     * display, and the path the user picked. otherFileList holds non-image attachments; names
     * holds the signature choices.
     */
    public ArrayList<String> fileIds, imgFileList, imgSrcFileList, otherFileList, names;
    public String currentFile, signName;
    ArrayList<PhoneBookGroupBean> phoneGroup;

    /**
     * Request codes for startActivityForResult. Some starts use literals instead: 5 in setDatas
     * and initName equals request_selectUser, 8 in onSelectPic equals request_selectPic and 6 in
     * onSelectFile equals request_selectFile, so those results land in the matching
     * onActivityResult branches.
     */
    public final int request_selectUser = 5, request_sendVoice= 4, request_camera = 3, request_selectFile = 6, request_selectPic=8;
    /**
     * 1 while the attachment views are in delete mode (set by onDelete), 0 otherwise; onPressItem
     * and onPressFileItem remove entries only in mode 1.
     */
    public int gd_mode;
    public int flag = FilesGridViewAdp.flag_normal;
    
    /**
     * Message being forwarded, read from extra dataj; null for a plain new notice. showFile sets
     * it back to null after consuming a forwarded image, so later checks see no forward.
     */
    public ChatMessageBean chatmsg;
    public String showGroupName = "";
    public String tp_sourceid;
    /**
     * what codes for statusHandler: 1 shows the upload dialog, 2 dismisses it and calls
     * sendYBTNotice with fileIds, 3 shows msg.obj as a prompt (emojiFilter uses it).
     */
    public final int beginUpLoadFile = 1, endUpLoadFile = 2,
            showAlert = 3;
    /**
     * nowTimeStr is computed once, when the activity object is constructed, by getCurrentTime; it
     * is the picker's start time until a schedule has been confirmed.
     */
    String nowTimeStr = getCurrentTime(), sendtype, orgId;
    public String src = "";
    private LinearLayout sendnotice_no_reply;
    /**
     * Paths to upload for the next task; sendNotice rebuilds it from the attachment lists on every
     * send.
     */
    public ArrayList<String> needUpList = new ArrayList<String>();
    /**
     * True when extra replyConnector is "1"; okHandler then also starts the notice list screen on
     * success.
     */
    private boolean isReplyConnector = false;
    private String noticeTypeStatus;//1老师公告   5家长公告
    public final int request_template = 7;
    TextView notice_signature_btn;  //发布公告的签名按钮
    TextView et_groupname_num_tv;   // 右侧  接收人文本
    TextView timing_btn;            //预定发送的时间的按钮
    private TextView tv_msglengthMsg;   // 实时显示发布公告当前输入的字数
    /**
     * When non-zero, replaces the recipient count summed for class notices in initSendDestAddr. It
     * comes from the selectcount extra of the voice and picker results and is passed on to the
     * voice screen.
     */
    private int selectcount;                // 选中的接收人数
    private ImageView send_notice_select_user_mark;   //通讯录右侧小圆点标识
    private ScreenInfo screenInfo;
    private WheelMain wheelMain;
    private View timeView;
    private PopupWindow timePop;
    private TextView timeCancle;
    private TextView timeSure;
    /**
     * Text written into the main-page message row after a successful send; sendYBTNotice and
     * onTaskStatusChanged set it before the database update.
     */
    private String messageTitle = "";
    private int messageType = 1;
    InputMethodManager inputMethodManager;
    private AlertDialog OkAlert = null;

    @Override
    public void setContentView() {
        // Inflates the layout and looks up the input manager and the receiver count, timing,
        // signature, select-mark and reply-option views that setListener and initDatas use.
        setContentView(R.layout.activity_sendnotice);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        et_groupname_num_tv = (TextView) findViewById(R.id.et_groupname_num_tv);
        timing_btn = (TextView) findViewById(R.id.send_notice_timing_btn);
        notice_signature_btn = (TextView) findViewById(R.id.send_notice_signature_btn);
        send_notice_select_user_mark = (ImageView) findViewById(R.id.send_notice_select_user_mark);
        sendnotice_no_reply = (LinearLayout) findViewById(R.id.sendnotice_no_reply);
    }

    @Override
    public void bindController() {
        et_groupname = (TextView) findViewById(R.id.et_groupname);

        bt_adduser = (LinearLayout) findViewById(R.id.send_notice_select_user_layout);
        bt_logo = (ImageButton) findViewById(R.id.btn_logo);
        bt_back = (ImageButton) findViewById(R.id.btn_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        bt_right = (TextView) findViewById(R.id.btn_right);
        tv_msglengthMsg = (TextView) findViewById(R.id.tv_msglengthMsg);

        et_message = (EditText) findViewById(R.id.et_message);

        bt_right.setVisibility(View.VISIBLE);

        bt_voice = (Button) findViewById(R.id.bt_voice);
        bt_template = (TextView) findViewById(R.id.send_notice_template_btn);
        bt_add = (Button) findViewById(R.id.bt_add);
        gd_files = (GridViewPlus) findViewById(R.id.gd_files);
        lv_files = (ListViewPlus) findViewById(R.id.lv_files);
        tv_fileNum = (TextView) findViewById(R.id.tv_fileNum);

        ly_addly = (LinearLayout) findViewById(R.id.ly_addly);
        all_back = (RelativeLayout) findViewById(R.id.all_back);

        // flag_all is stored in flag and handed to the grid adapter below; the other constructor
        // arguments are passed as they stand.
        flag = FilesGridViewAdp.flag_all;

        imgFileadp = new FilesGridViewAdp(this, flag, true, 4);
        otherFileAdp = new FilesListViewAdp(this);

        gd_files.setAdapter(imgFileadp);
        lv_files.setAdapter(otherFileAdp);

        bt_right.setText("发送");
        back_area = (RelativeLayout) findViewById(R.id.back_area);

        et_groupname_num_tv = (TextView) findViewById(R.id.et_groupname_num_tv);
        timing_btn = (TextView) findViewById(R.id.send_notice_timing_btn);
        notice_signature_btn = (TextView) findViewById(R.id.send_notice_signature_btn);
        send_notice_select_user_mark = (ImageView) findViewById(R.id.send_notice_select_user_mark);

        // MaxLengthWatcher is given 180, the editor and tv_msglengthMsg, which shows the live
        // length of the message.
        et_message.addTextChangedListener(new MaxLengthWatcher(180, et_message, tv_msglengthMsg));
    }

    @Override
    public void setListener() {
        bt_logo.setOnClickListener(this);
        bt_back.setOnClickListener(this);
        bt_right.setOnClickListener(this);
        bt_voice.setOnClickListener(this);
        bt_add.setOnClickListener(this);
        bt_template.setOnClickListener(this);
        gd_files.setOnItemClickListener(this);
        lv_files.setOnItemClickListener(this);
        back_area.setOnClickListener(this);
        timing_btn.setOnClickListener(this);
        notice_signature_btn.setOnClickListener(this);
        // 设置输入框特殊字符的隔离，发送公告时不允许输入表情
        et_message.setFilters(new InputFilter[]{emojiFilter});
    }

    @Override
    public void initDatas() {
        names = new ArrayList<String>();
        screenInfo = new ScreenInfo(this);
        // dateFormat must exist before initTimePicker parses a schedule string; it uses the same
        // pattern that initTimePicker checks with JudgeDate.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        Intent intent = this.getIntent();
        noticeTypeStatus = intent.getStringExtra("Status");


        sendtype = intent.getStringExtra("sendtype");
        orgId = intent.getStringExtra("orgId");


        if ("1".equals(intent.getStringExtra("replyConnector"))) {
            isReplyConnector = true;
        }

        // sendtype "1" locks the recipients: the contact-picker dot is hidden, the receiver row
        // gets no click listener and the reply option is hidden. Any other value makes the row
        // open the phone book.
        if ("1".equals(sendtype)) {
            send_notice_select_user_mark.setVisibility(View.GONE);
            bt_adduser.setOnClickListener(null);
            sendnotice_no_reply.setVisibility(View.GONE);

        } else {
            bt_adduser.setOnClickListener(this);
        }


        // Recipients passed in by the caller; when null, setDatas or initName opens the recipient
        // picker instead of building the summary.
        phoneGroup = (ArrayList<PhoneBookGroupBean>) getIntent()
                .getSerializableExtra("data");
        src = getIntent().getStringExtra("src");

        chatmsg = (ChatMessageBean) getIntent().getSerializableExtra("dataj");
        if (chatmsg != null) {
            initTransmitNotice();
        }

        // The sending service is started here and stopped again in onDestroy.
        startSendService();

        // Status 5 and 1 both hide scheduling and the reply option; only class notices (any other
        // Status, including a missing one) show the timing button.
        if ("5".equals(noticeTypeStatus)) {    //家长公告
            et_message.setHint("请输入内容");
            timing_btn.setVisibility(View.INVISIBLE);
            sendnotice_no_reply.setVisibility(View.GONE);

        } else if ("1".equals(noticeTypeStatus)) {  //老师公告
            et_message.setHint("请输入内容");
            timing_btn.setVisibility(View.INVISIBLE);
            sendnotice_no_reply.setVisibility(View.GONE);
        } else {   //班级公告
            et_message.setHint("请输入公告内容");
            timing_btn.setVisibility(View.VISIBLE);
        }

        // A pending version prompt stored as JSON in shared preferences is shown at most once: its
        // fields are copied into the update screen's extras and the stored value is cleared right
        // after the screen is started.
        String UPDATE_TCH_DOUBLE_TYPE_NOTICE = SharePreTableUtil.selectSharePr(SendNoticeActivity.this,
                "UPDATE_TCH_DOUBLE_TYPE_NOTICE");
        if (!TextUtils.isEmpty(UPDATE_TCH_DOUBLE_TYPE_NOTICE)) {
            YBT_GetTCHVersionPromoteResponse.DataInfo datas = new Gson().fromJson(UPDATE_TCH_DOUBLE_TYPE_NOTICE, YBT_GetTCHVersionPromoteResponse.DataInfo.class);
            Intent intent2 = new Intent(this, TCHVersionUpdateActivity.class);
            intent2.putExtra("versionCode", datas.lastVersion);
            // cancelButton 1 maps to forceUpdate 0; any other value maps to forceUpdate 1.
            if (datas.cancelButton == 1) {
                intent2.putExtra("forceUpdate", 0);
            } else {
                intent2.putExtra("forceUpdate", 1);
            }
            intent2.putExtra("versionName", String.valueOf(datas.lastVersion));
            intent2.putExtra("content", datas.promptInfo);
            intent2.putExtra("downUrl", datas.downUrl);
            intent2.putExtra("disappearTime", datas.disappearTime);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent2);
            SharePreTableUtil.insertSharePre(SendNoticeActivity.this, "UPDATE_TCH_DOUBLE_TYPE_NOTICE", "");
        }

    }

    /**
     * Prefills the screen from the forwarded message: text goes into the editor and an image path
     * goes through showFile. Voice, QINZILIST and TRANSMITFIRSTPARENTS only hide the attachment
     * area, because initSendDestAddr sends those directly through transNotice once recipients
     * exist.
     */
    public void initTransmitNotice() {
        if (chatmsg.getContentType() == ChatMessageBean.CONTENT_TYPE.TEXT) {
            et_message.setText(chatmsg.getContent());
        } else if (chatmsg.getContentType() == ChatMessageBean.CONTENT_TYPE.IMAGE) {
            currentFile = chatmsg.getContent();
            showFile();
        } else if (chatmsg.getContentType() == ChatMessageBean.CONTENT_TYPE.VOICE) {
            // 显示直接转发
            hideView();
        } else if (chatmsg.getContentType() == ChatMessageBean.CONTENT_TYPE.QINZILIST) {
            hideView();
        } else if (chatmsg.getContentType() == ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS) {
            hideView();
        }
    }

    public void hideView() {
        all_back.setVisibility(View.GONE);
    }

    public void startSendService() {
        // Starts NoticeModel by its action string, limited to this package, only when SysUtils
        // reports that no service of that class is running.
        if (SysUtils.isServiceRunning(getApplication(),
                NoticeModel.class.getName()) == false) {
            YBTLog.d("ybt", "启动公告发送服务");
            Intent service = new Intent(
                    "cn.dortanor.ybt.activity.notice.send.model.NoticeModel");
            service.setPackage(getPackageName());
            startService(service);
        }

    }

    public void stopSendService() {
        // Stops the same service with the same package-limited intent; onDestroy calls it.
        Intent service = new Intent(
                "cn.dortanor.ybt.activity.notice.send.model.NoticeModel");
        service.setPackage(getPackageName());
        stopService(service);
    }

    @Override
    public void setDatas() {
        // The saved draft (key notice_temp plus the account id, written by onBack) is restored
        // only when nothing is being forwarded.
        if (chatmsg == null) {
            String content = SharePrefUtil.getString(this, "notice_temp" + UserMethod.getLoginUser().account_id, "");
            et_message.setText(content);

        }
        // Parent notices always sign as 家长 and teacher notices with the user's notice name. Class
        // notices append 老师 and then load further titles through GetName, which also decides
        // whether to open the picker.
        if ("5".equals(noticeTypeStatus)) {   //家长公告
            signName = "家长";

            if (phoneGroup == null) {
                // No recipients yet: open the picker with request code 5, which onActivityResult
                // handles as request_selectUser.
                Intent data = new Intent(this, SendNoticeSelectUserActivity.class);
                data.putExtra("status", SendNoticeSelectUserActivity.STATUS_NORMAL);
                data.putExtra("noticeTypeStatus", noticeTypeStatus);
                data.putExtra("data", phoneGroup);
                startActivityForResult(data, 5);
            } else {
                initSendDestAddr();
            }

        } else if ("1".equals(noticeTypeStatus)) {   // 老师公告
            signName = UserMethod.getNoticeName(getApplicationContext());

            if (phoneGroup == null) {
                Intent data = new Intent(this, SendNoticeSelectUserActivity.class);
                data.putExtra("status", SendNoticeSelectUserActivity.STATUS_NORMAL);
                data.putExtra("noticeTypeStatus", noticeTypeStatus);
                data.putExtra("data", phoneGroup);
                startActivityForResult(data, 5);
            } else {
                initSendDestAddr();
            }


        } else {
            //  班级公告用    老师
            signName = UserMethod.getNoticeName(getApplicationContext()) + "老师";
            GetName();

        }

        notice_signature_btn.setText(signName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBack();
                break;
            case R.id.back_area:
                onBack();
                break;
            case R.id.btn_logo:
                onBack();
                break;
            case R.id.btn_right:
                onSend();
                break;
            case R.id.bt_add:
                onAdd();
                break;
            case R.id.send_notice_select_user_layout:
                onAddGroup();
                break;
            case R.id.bt_voice:
                onVoice();
                break;
            case R.id.send_notice_signature_btn:   // 发布公告的签名按钮
                showDialog(names,signName);
                break;
            case R.id.send_notice_timing_btn:   //发布公告界面的预定发送按钮
                hideMethod(et_message);
                // The picker starts from the confirmed schedule if there is one, otherwise from
                // the rounded time captured at construction.
                initTimePicker(TextUtils.isEmpty(timingStr) ? nowTimeStr : timingStr);
                initTimePop();
                break;
            case R.id.send_notice_template_btn:
                hideMethod(et_message);
                onTemplate();
                break;
            default:
                break;
        }
    }

    public void onTemplate() {
    }

    /**
     * Counts real attachments: non-placeholder grid entries plus every non-image file. Example:
     * two images and one document give 3, so onAdd still allows two more.
     */
    public int getFileCount() {
        int total = 0;
        total = getImgFileListSize();
        if (otherFileList != null)
            total += otherFileList.size();
        return total;
    }

    public void onAdd() {
        // 5 is the attachment limit shared with onSelectPic and the n/5 counter in showFile.
        if (getFileCount() >= 5) {
            alertFailText("最多添加5个附件");
        } else {

            takephotoDialog();
        }
    }

    // 添加附件的对话框，采用自定义View的Dialog
    private void takephotoDialog() {
        final Dialog photoDialog = new Dialog(this, R.style.MyDialog2);
        Window window = photoDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.mystyle3);
        View view = getLayoutInflater().inflate(R.layout.photo_notice_select,
                null);
        Button btn_takePicture = (Button) view
                .findViewById(R.id.btn_takePicture);
        Button btn_selectPicture = (Button) view
                .findViewById(R.id.btn_selectPicture);
        Button btn_selectFile = (Button) view.findViewById(R.id.btn_selectFile);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_takePicture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option first closes the sheet, then stops with a prompt when FileUtils
                // reports no SD card, before starting the camera, album or file chooser.
                if (!isFinishing()) {
                    photoDialog.dismiss();
                }
                if (!FileUtils.isSdcardExist()) {
                    alertFailText("SD卡不可用,请检查");
                    return;
                }
                onCamera();
            }
        });
        btn_selectPicture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing()) {
                    photoDialog.dismiss();
                }
                if (!FileUtils.isSdcardExist()) {
                    alertFailText("SD卡不可用,请检查");
                    return;
                }
                onSelectPic();
            }
        });
        btn_selectFile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing()) {
                    photoDialog.dismiss();
                }
                if (!FileUtils.isSdcardExist()) {
                    alertFailText("SD卡不可用,请检查");
                    return;
                }
                onSelectFile();
            }
        });
        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing()) {
                    photoDialog.dismiss();
                }
            }
        });

        photoDialog.setContentView(view);
        photoDialog.setCanceledOnTouchOutside(false);
        photoDialog.show();
        // 获取屏幕尺寸，设置dialog的宽度
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes();
        // Width is set after show() to the full display width so the bottom sheet spans the
        // screen.
        lp.width = display.getWidth();
        photoDialog.getWindow().setAttributes(lp);
    }


    public void onCamera() {

        // On API 23 and later, a missing CAMERA permission opens PermissionsActivity with request
        // code 20011 and returns; no photo is taken in this call, so the user taps the option
        // again after granting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            String[] PERMISSIONS=new String[]{Manifest.permission.CAMERA};
            PermissionsChecker mPermissionsChecker = new PermissionsChecker(this);
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                // 没有权限，申请权限。
                PermissionsActivity.startActivityForResult(
                        this, 20011, PERMISSIONS);
                return;
            }
        }


        // currentFile keeps the path returned by PhotoUtils.takePicture; the request-code-1 branch
        // of onActivityResult shows it when the camera returns.
        currentFile = PhotoUtils.takePicture(this);
    }

    public void onSelectPic() {
        // The album may pick up to 5 minus the current attachments, e.g. 3 when two are attached.
        // isOrginalImage is reset to false first, so showFile compresses picked images unless the
        // album sets it back to true; the current source paths go along as currentpic.
        int canCount = 5 - getFileCount();
        Intent intent = new Intent(SendNoticeActivity.this,AlbumMainActivity.class);
        intent.putExtra("num",canCount);
        SharePrefUtil.saveBoolean(this,"isOrginalImage",false);
        intent.putStringArrayListExtra("currentpic",imgSrcFileList);
        startActivityForResult(intent,8);
    }

    public void onSelectFile() {
        // Opens a chooser for any openable content with literal request code 6; if no activity can
        // handle it, a prompt asks for a file manager.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            startActivityForResult(Intent.createChooser(intent, "Select a File to Upload"), 6);
        } catch (ActivityNotFoundException ex) {
            alertFailText("请先安装文件管理器");
        }
    }

    /**
     * Builds the receiver summary in et_groupname and the count in et_groupname_num_tv from
     * phoneGroup, and sets type. Each selected name gets a role suffix and a full-width comma, and
     * the last comma is cut off at the end.
     */
    public void initSendDestAddr() {
        type = 2;
        int number = 0;
        if (phoneGroup != null) {
            showGroupName = "";
        }

        // Parent and teacher notices list selected contacts one by one. Example: A with teacheFlag
        // 0 and B with 2 selected gives "A老师，B家长，", trimmed to "A老师，B家长" with count 2; type
        // becomes 1 as soon as any group is visited.
        if ("5".equals(noticeTypeStatus) || "1".equals(noticeTypeStatus)) {    //发布公告  家长公告和老师公告， 根据联系人选择
            for (PhoneBookGroupBean group : phoneGroup) {             //所有联系人
                type = 1;
                for (PhoneBookItemBean item : group.getMember_list()) {//单个联系人
                    if (item.selectFlag == 1) {
                        number = number + 1;
                        YBTLog.d("ybt", item.toString());
                        showGroupName += item.getName();
                        if (item.getTeacheFlag() == 0) {
                            showGroupName += "老师";
                        } else if(2 == item.getTeacheFlag()){
                            showGroupName += "家长";
                        }

                        showGroupName += "，";
                    }
                }
            }


        } else {    // 班级公告
            if (phoneGroup == null) {
                return;
            }
            for (PhoneBookGroupBean group : phoneGroup) { // 所有联系人
                // Class notices: a whole-group selection (selectFlag 1) adds the group's member
                // count and unit name. A partial one (selectFlag 2) adds selected members of unit
                // groups, or selected members with lxrOrder 1, and sets type to 1. Groups with
                // other flags are skipped.
                if (group.selectFlag == 1) {
                    number = number + group.getMember_count();
                    showGroupName += group.getunitName();
                    showGroupName += "，";
                    continue;
                } else if (group.selectFlag == 2) {
                    type = 1;
                    for (PhoneBookItemBean item : group.getMember_list()) {// 单个联系人
                        if (((group.getGroup_type() == PhoneBookGroup_table.GROUP_UNIT) || (item
                                .getLxrOrder() == 1))
                                && item.selectFlag == 1) {
                            number = number + 1;
                            if (item.getTeacheFlag() == 2) {
                                showGroupName += item.getStudentName() + "家长";
                            } else {
                                showGroupName += item.getName() + "老师";
                            }
                            showGroupName += "，";
                        }
                    }

                } else {
                    continue;
                }
            }
            // A count reported by a picker replaces the summed one; e.g. selectcount 40 wins over
            // a sum of 38.
            if (selectcount != 0) {
                number = selectcount;
            }
        }


        if (showGroupName != null && showGroupName.length() > 0) {
            showGroupName = showGroupName.substring(0,
                    showGroupName.length() - 1);
        }

        et_groupname.setText(showGroupName);
        tv_title.setText("发公告");
        bt_right.setText("发送");

        et_groupname_num_tv.setText(String.valueOf(number));

        // Forwarded voice, QINZILIST and TRANSMITFIRSTPARENTS messages are sent here as soon as
        // recipients exist, without the send button.
        if (chatmsg != null
                && (chatmsg.getContentType() == ChatMessageBean.CONTENT_TYPE.VOICE
                || chatmsg.getContentType() == ChatMessageBean.CONTENT_TYPE.QINZILIST || chatmsg
                .getContentType() == ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS)) {
            // 如果是语音，可以直接转发
            transDirectNoticeChooseName();
        }
    }

    public void transDirectNoticeChooseName() {
        transNotice();
    }

    public void transNotice() {
        // Builds a forwarding task marked bIsTransmitMsg, so a final failure is shown through
        // alertFailText by UIHandle, then dispatches on the forwarded type. Any other type closes
        // the screen.
        if (chatmsg != null) {
            NoticeTask task = new NoticeTask();
            task.setCtx(this);
            task.setFrom(this);
            task.bIsTransmitMsg = true;
            task.setShowGroupName(showGroupName);
            task.setSingName((type == 2) ? signName
                    : "");
            // 语音
            if (chatmsg.getContentType() == ChatMessageBean.CONTENT_TYPE.VOICE) {
                transNotice_voice(task);
            }

            else if (chatmsg.getContentType() == ChatMessageBean.CONTENT_TYPE.QINZILIST) {
                transNotice_qinzilist(task);
            }

            else if (chatmsg.getContentType() == ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS) {
                transNotice_TRANSMITFIRSTPARENTS(task);
            } else {
                // 其它类型还没支持直转
                finish();
            }
        }
    }

    public void transNotice_voice(NoticeTask task) {
        task.setMsgSrcType(3);

        // msgSrcType 3, and the voice length is read from getVoicetime with Integer.parseInt, so a
        // non-numeric length throws here.
        int time = Integer.parseInt(chatmsg.getVoicetime());
        if (chatmsg.getMessageType() == ChatMessageBean.MESSAGE_TYPE.SEND) {
            // Sent messages with a FILEID other than "0" are referenced as getFile.do?fileId=...,
            // other sent ones by the local send-voice folder plus the content name, and received
            // ones by the content as it is.
            if (chatmsg.FILEID != null && !chatmsg.FILEID.equals("0")) {

                String tmp = "getFile.do?fileId=" + chatmsg.FILEID;
                task.addNeedUpList(tmp);
            } else {
                task.addNeedUpList(CommonUtil.getSendVoicePath()
                        + chatmsg.getContent());
            }

        } else {
            task.addNeedUpList(chatmsg.getContent());
        }

        task.setVoiceLength(time);
        task.type = type;
        task.setPhoneBook(phoneGroup);
        NoticeModel.newTask(task);
    }

    public void transNotice_qinzilist(NoticeTask task) {
        task.setMsgSrcType(6);
        // The article id is parsed from the JSON transmit content into the task's source id
        // (msgSrcType 6). A null result or a parse exception sets result code 1 with a msg extra
        // and returns without queuing. Empty content falls back to
        // transNotice_TRANSMITFIRSTPARENTS, which parses getContent instead.
        String content = chatmsg.getTransmitContent();
        if (!(content == null || content.length() <= 0)) {
            try {
                Gson gson = new Gson();
                PushXmlHandler.ItemStruct artical = gson.fromJson(content,
                        PushXmlHandler.ItemStruct.class);
                if (artical == null) {
                    // 获取不到文章
                    alertFailText("转发失败，没有文章ID");
                    Intent intent = new Intent();
                    intent.putExtra("msg", "转发失败，没有文章ID");
                    setResult(1, intent);
                    alertFailText("转发失败，没有文章ID");
                    return;
                } else {
                    task.setSourceId(String.valueOf(artical.ArticleId));
                }
            } catch (Exception ex) {
                Intent intent = new Intent();
                intent.putExtra("msg", "转发失败，数据异常");
                setResult(1, intent);
                alertFailText("转发失败，数据异常");
                return;
            }
            task.type = type;
            task.setPhoneBook(phoneGroup);
            NoticeModel.newTask(task);
        }

        else {
            transNotice_TRANSMITFIRSTPARENTS(task);
        }
    }

    public void transNotice_TRANSMITFIRSTPARENTS(NoticeTask task) {
        // Same article parsing as the QINZILIST path but from getContent, and every failure also
        // finishes the screen after setting result 1.
        task.setMsgSrcType(6);
        String content = chatmsg.getContent();
        try {
            Gson gson = new Gson();
            PushXmlHandler.ItemStruct artical = gson.fromJson(content,
                    PushXmlHandler.ItemStruct.class);
            if (artical == null) {
                // 获取不到文章
                alertFailText("转发失败，没有文章ID");
                Intent intent = new Intent();
                intent.putExtra("msg", "转发失败，没有文章ID");
                setResult(1, intent);
                finish();
                return;
            } else {
                task.setSourceId(String.valueOf(artical.ArticleId));
            }
        } catch (Exception ex) {
            Intent intent = new Intent();
            intent.putExtra("msg", "转发失败，数据异常");
            setResult(1, intent);
            finish();
            return;
        }
        task.type = type;
        task.setPhoneBook(phoneGroup);
        NoticeModel.newTask(task);
    }

    public void onVoice() {
        // Hands recipients, signature choices, selected count and orgId to
        // SendNoticeVoiceActivity. Its result returns under request_sendVoice, where code 1
        // updates the recipients and code 0 closes this screen as well.
        Intent intent = new Intent(this, SendNoticeVoiceActivity.class);
        intent.putExtra("data", phoneGroup);
        intent.putExtra("names", names);
        intent.putExtra("selectCount", selectcount);
        intent.putExtra("orgId", orgId);
        startActivityForResult(intent, request_sendVoice);
    }

    public void onBack() {
        // When NoticeModel reports a task in progress, leaving needs confirmation. The draft is
        // saved right away in both branches, before any answer, so it is stored even if the user
        // stays.
        if (NoticeModel.hasTaskDoing()) {
            String showMsg = String.format("还有正在发送的公告，确认退出吗？");
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(showMsg).setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (!isFinishing()) {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        } else {
            finish();
        }
        SharePrefUtil.saveString(this, "notice_temp" + UserMethod.getLoginUser().account_id, et_message.getText().toString());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Routes the hardware back key through onBack, so the draft is saved and running tasks are
        // confirmed; the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void sendNotice() {
        // Builds the NoticeTask for a normal send from the screen state: schedule (null when
        // none), template source id, signature, orgId, summary, attachments and text.
        NoticeTask task = new NoticeTask();
        task.setCtx(this);
        task.setFrom(this);

        task.setSendTime(timingStr);
        task.setSourceId(tp_sourceid);

        // Signature rule: type 2 sends signName and other types send an empty one, but parent
        // notices (status 5) always send signName.
        task.setSingName((type == 2) ? signName
                : "");
        task.setOrgId(orgId);
        if ("5".equals(noticeTypeStatus)) {
            task.setSingName(signName);
        }
        task.setShowGroupName(showGroupName);

        boolean bHasPic = false;
        boolean bHasFile = false;

        // needUpList is emptied and replaced, then refilled from both attachment lists with
        // placeholders skipped, so a send uploads exactly what is listed on screen.
        if (needUpList.size() > 0) {
            needUpList.removeAll(needUpList);
            needUpList = null;
            needUpList = new ArrayList<String>();
        }
        if (imgFileList != null) {
            for (String item : imgFileList) {// 每个文件
                if (!(item.equals(FilesGridViewAdp.addFlag)
                        || item.equals(FilesGridViewAdp.blankFlag) || item
                        .equals(FilesGridViewAdp.deleFlag))) {
                    needUpList.add(item);
                    bHasPic = true;
                }
            }
        }

        if (otherFileList != null) {
            for (String item : otherFileList) {// 每个文件
                if (!(item.equals(FilesGridViewAdp.addFlag)
                        || item.equals(FilesGridViewAdp.blankFlag) || item
                        .equals(FilesGridViewAdp.deleFlag))) {
                    needUpList.add(item);
                    bHasFile = true;
                }
            }
        }

        String msg = et_message.getText().toString();

        task.setNeedUpList(needUpList);
        // msgSrcType: 0 for text only, 1 for images with no text and no files, 2 for images with
        // text (even with files too), and 4 for any other mix with files. Example: one image, one
        // file and no text fail the first two tests and get 4.
        if (bHasPic || bHasFile) {
            if (bHasPic && !bHasFile && !(msg.length() > 0)) {// 只有图片
                task.setMsgSrcType(1);
            } else if (bHasPic && msg.length() > 0) {    //图文消息
                task.setMsgSrcType(2);
            } else if (!bHasPic && bHasFile) {// 只有其他文件类型
                task.setMsgSrcType(4);
            } else if (bHasPic && bHasFile) {    //图片和文件
                task.setMsgSrcType(4);
            } else {
                task.setMsgSrcType(4);
            }
        } else {
            task.setMsgSrcType(0);
        }

        task.setMsgContent(msg);
        task.type = type;
        task.setPhoneBook(phoneGroup);
        NoticeModel.newTask(task);
    }

    public void onSend() {
        // Guarded by SysUtils.isFastDoubleClick. A send needs recipients and either text or an
        // attachment; the button is then disabled and labelled 处理中 until a failure handler or
        // UIHandle message 3 restores it.
        if (!SysUtils.isFastDoubleClick()) {
            if (phoneGroup == null) {

                alertFailText("请先选择接收人");
            } else {
                String msg = et_message.getText().toString();
                if (msg.length() <= 0 && getFileCount() <= 0) {

                    alertFailText("请输入发送内容");
                    return;
                }

                bt_right.setClickable(false);
                bt_right.setText("处理中");
                sendNotice();
            }
        }
    }

    public void onAddGroup() {
        // Opens the phone book in result mode; the chosen groups return under request_selectUser.
        Intent intent = new Intent(this, PhoneBookViewerActivity2.class);
        intent.putExtra("isResult", true);
        startActivityForResult(intent, request_selectUser);
    }

    // 查询签名
    public void GetName() {
        SignNameYBTTable st = new SignNameYBTTable(this);
        Cursor cur = st.Query();

        // Only the first cached row is read; its time and JSON content decide between cache and
        // network.
        if (cur.getCount() > 0) {
            cur.moveToFirst();

            String time = cur.getString(cur
                    .getColumnIndex(SignNameYBTTable.TIME));
            String content = cur.getString(cur
                    .getColumnIndex(SignNameYBTTable.CONTENT));
            cur.close();

            // A row that TimeUtil.bIsOverTime judges older than 120 is refreshed from the network
            // with call id GetXXTName. Otherwise the cached JSON is used, and a parse failure also
            // falls back to the network.
            if (TimeUtil.bIsOverTime(time, 120)) {
                // 重新获取数据
                YBT_GetSignNameFromYBTRequest request = new YBT_GetSignNameFromYBTRequest(
                        GetXXTName);
                SendRequets(request, "post", false);
            } else {
                // 用缓存数据显示
                YBT_GetSignNameFromYBTResponse.YBT_GetSignNameFromYBTResponse_struct datas;
                try {
                    Gson gson = new Gson();
                    YBTLog.i(
                            "sendnotice",
                            "initName(YBT_GetSignNameFromYBTResponse_struct re,boolean isFromNet)="
                                    + content);
                    datas = gson
                            .fromJson(
                                    content,
                                    YBT_GetSignNameFromYBTResponse.YBT_GetSignNameFromYBTResponse_struct.class);
                } catch (Exception ex) {
                    // 重新获取数据
                    YBT_GetSignNameFromYBTRequest request = new YBT_GetSignNameFromYBTRequest(
                            GetXXTName);
                    SendRequets(request, "post", false);
                    return;
                }
                initName(datas, false);
            }
        } else {
            //没有缓存的签名数据
            YBT_GetSignNameFromYBTRequest request = new YBT_GetSignNameFromYBTRequest(GetXXTName);
            SendRequets(request, "post", false);

        }
    }

    /**
     * Null responses are ignored. Network responses replace the whole cache table with one row,
     * holding the response as JSON and the current time, which GetName checks on the next open.
     */
    public void initName(
            YBT_GetSignNameFromYBTResponse.YBT_GetSignNameFromYBTResponse_struct re,
            boolean isFromNet) {
        YBTLog.i("sendnotice",
                "initName(YBT_GetSignNameFromYBTResponse_struct re,boolean isFromNet)");
        if (re != null) {
            initName(re);

            if (isFromNet) {
                SignNameYBTTable st = new SignNameYBTTable(this);
                st.removeAll();
                ContentValues values = new ContentValues();
                values.put(SignNameYBTTable.CONTENT, new Gson().toJson(re));
                values.put(SignNameYBTTable.TIME, TimeUtil.dateToString(new Date()));
                st.insert(values);
            }
        }
    }

    @Override
    public void showLoadDialog(String content) {
        super.showLoadDialog(content);
    }

    /**
     * Rebuilds the signature choices: first the user's notice name plus 老师, then every title of
     * the unitTitles entries whose orgId equals the first recipient group's orgId. Titles are
     * added only when recipients are already known.
     */
    public void initName(
            YBT_GetSignNameFromYBTResponse.YBT_GetSignNameFromYBTResponse_struct re) {
        YBTLog.i("sendnotice",
                "initName(YBT_GetSignNameFromYBTResponse_struct re)");
        names.clear();
        String username = UserMethod.getNoticeName(getApplicationContext()) + "老师";
        names.add(username);

        if (!(re.unitTitles == null || re.unitTitles.size() <= 0)) {
            if (!(phoneGroup == null || phoneGroup.size() <= 0)) {
                // 有选人
                String orgId = phoneGroup.get(0).getOrgId();
                for (int i = 0; i < re.unitTitles.size(); i++) {
                    YBT_GetSignNameFromYBTResponse.UnitTitles item = re.unitTitles
                            .get(i);
                    if (orgId.equals(String.valueOf(item.orgId))) {
                        for (int j = 0; j < item.titles.length; j++) {
                            names.add(item.titles[j]);
                        }
                    }
                }
            }

        }

        // With no recipients the picker opens under request code 5; otherwise the summary is
        // built, unless a message is being forwarded.
        if (phoneGroup == null) {
            YBTLog.d("sendnotice", "phoneGroup == null");
            Intent data = new Intent(this, SendNoticeSelectUserActivity.class);
            data.putExtra("status", SendNoticeSelectUserActivity.STATUS_NORMAL);
            data.putExtra("noticeTypeStatus", noticeTypeStatus);
            data.putExtra("data", phoneGroup);
            startActivityForResult(data, 5);
        } else {
            YBTLog.d("sendnotice", "phoneGroup != null");
            if (chatmsg == null) {
                initSendDestAddr();
            }
        }
    }

    /**
     * Sends the notice directly through SendRequets instead of a NoticeTask; statusHandler message
     * 2 calls it with fileIds. msgSrctype is 3 without file ids and 0 with them, and type 0 picks
     * type_gg with signName, while any other type picks type_ly with no name.
     */
    public void sendYBTNotice(List<String> fileIds) {
        int msgSrctype = 3;
        if (fileIds != null && fileIds.size() > 0) {
            msgSrctype = 0;
        }
        int msgType;
        if (type == 0) {
            msgType = YBT_SendNoticeRequest.type_gg;
        } else {
            msgType = YBT_SendNoticeRequest.type_ly;
        }
        String name;
        if (msgType == YBT_SendNoticeRequest.type_gg) {
            name = signName;
        } else {
            name = "";
        }

        YBT_SendNoticeRequest2 request;
        // Only msgType 2 passes timingStr to the request; the other constructor takes no schedule.
        if (msgType == 2) {
            request = new YBT_SendNoticeRequest2(
                    SendYBTNotice,
                    UserMethod.getLoginUser().Web_id,
                    phoneGroup,
                    msgType,
                    msgSrctype,
                    et_message.getText().toString(),
                    name,
                    fileIds,
                    tp_sourceid,
                    timingStr, showGroupName, orgId);
        } else {
            request = new YBT_SendNoticeRequest2(
                    SendYBTNotice,
                    UserMethod.getLoginUser().Web_id,
                    phoneGroup,
                    msgType,
                    msgSrctype,
                    et_message.getText().toString(),
                    name,
                    fileIds,
                    tp_sourceid,
                    showGroupName, orgId);
        }

        // Stored for the main-page row update in onSuccessResult.
        messageType = msgType;  //获取公告的类型
        messageTitle = et_message.getText().toString(); //获取公告的内容

        SendRequets(request, "post", false);
    }

    public void sendYBTNoticeStep2(String xxtMsgId, String ybtMsgId) {
        // Follow-up request under SendYBTNoticeStep2; the constructor receives ybtMsgId first and
        // xxtMsgId second.
        YBT_SendNoticeStep2Request request = new YBT_SendNoticeStep2Request(
                SendYBTNoticeStep2, ybtMsgId, xxtMsgId);
        SendRequets(request, "post", false);
    }

    public void onSendMsgOk() {
        // Posts what 0 to okHandler, so navigation and finish run from the handler's queue.
        okHandler.sendEmptyMessage(0);
    }

    /**
     * what 0 opens the notice list and finishes; for UserType 2 it also stores getNewListFromNet
     * as true. what 1 shows a success prompt: 回复成功 for status 1, 定时成功 when scheduled, otherwise
     * 发送成功. what 2 shows msg.obj.
     */
    public Handler okHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AlertDialog.Builder ad = new AlertDialog.Builder(SendNoticeActivity.this);
            String showMsg = String.format("发送成功");
            if ("1".equals(noticeTypeStatus)) {
                showMsg = String.format("回复成功");
            } else {
                if (!TextUtils.isEmpty(timingStr)) {
                    showMsg = String.format("定时成功");
                }
            }

            switch (msg.what) {
                case 0:
                    if (isReplyConnector) {
                        Intent intent = new Intent(SendNoticeActivity.this, ShowReceiveNotice_JiaZhangActivity.class);
                        startActivity(intent);
                    }
                    if ("5".equals(noticeTypeStatus)) {    //  发布公告家长 和老师两个界面， 公用一个消息列表页面
                        UserBean userBean = UserMethod.getLoginUser();
                        if (userBean.UserType == 2) {
                            SharePrefUtil.saveBoolean(SendNoticeActivity.this, "getNewListFromNet", true);
                            Intent intent = new Intent(SendNoticeActivity.this, ShowReceiveNotice_JiaZhangActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(SendNoticeActivity.this, ShowReceiveNotice_JiaZhangActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        if (!TextUtils.isEmpty(timingStr)) {    //  定时的公告
                            Intent intent = new Intent(SendNoticeActivity.this, ShowReceiveNotice_JiaZhangActivity.class);
                            startActivity(intent);
                        } else {
                            UserBean userBean = UserMethod.getLoginUser();
                            if (userBean.UserType == 2) {
                                SharePrefUtil.saveBoolean(SendNoticeActivity.this, "getNewListFromNet", true);
                                Intent intent = new Intent(SendNoticeActivity.this, ShowReceiveNotice_JiaZhangActivity.class);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(SendNoticeActivity.this, ShowReceiveNotice_JiaZhangActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
                    finish();
                    break;
                case 1:
                    alertSucccessText(showMsg);
                    break;
                case 2:
                    showMsg = msg.obj.toString();
                    alertCommonText(showMsg);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void showErrMsg(String msg) {
        // Shows the message through what 2 and, 2000 ms later, posts what 0, which opens the list
        // and finishes the screen.
        Message hMsg = new Message();
        hMsg.what = 2;
        hMsg.obj = msg;
        okHandler.sendMessage(hMsg);
        okHandler.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        if (result.getCallid() == GetXXTName) {
            YBT_GetSignNameFromYBTResponse response = (YBT_GetSignNameFromYBTResponse) result;
            initName(response.datas, true);
        } else if (result.getCallid() == CallId_UpLoadFile) {

        } else if (result.getCallid() == SendYBTNotice)

        {
            YBT_SendNoticeResult2 re = (YBT_SendNoticeResult2) result;

            // resultCode 1 means success. Unless the notice is scheduled, the main-page row with
            // MESSAGE_TYPE 9 is marked readable and gets messageTitle and the current time; then
            // the screen finishes through okHandler. Any other code re-enables the button and
            // shows resultMsg.
            if (re.datas.resultCode == 1) {
                if (TextUtils.isEmpty(timingStr)) {
                    // 如果不是定时发送，则更新数据库
                    ContentValues contentValue = new ContentValues();
                    contentValue.put(MessageMainpageTable.MESSAGE_READABLE, "1");
                    contentValue.put(MessageMainpageTable.MESSAGE_CONTENT, messageTitle);
                    contentValue.put(MessageMainpageTable.MESSAGE_TIME, String.valueOf(System.currentTimeMillis()));
                    MessageMainpageTable messageMainpageTable = new MessageMainpageTable(SendNoticeActivity.this);
                    messageMainpageTable.updateBy(contentValue, MessageMainpageTable.MESSAGE_TYPE, "9");
                }
                onSendMsgOk();
            } else {
                bt_right.setClickable(true);
                bt_right.setText("发送");
                alertFailText(re.datas.resultMsg);
            }

        }

        super.onSuccessResult(result);
    }

    @Override
    public void onFailResult(HttpResultBase result) {

        // A failed signature lookup still lets the user pick recipients, by opening the phone
        // book.
        if (result.getCallid() == GetXXTName) {
            bt_right.setClickable(true);
            bt_right.setText("发送");
            onAddGroup();
        } else if (result.getCallid() == SendXXTNotice) {
            bt_right.setClickable(true);
            bt_right.setText("发送");
            alertFailText("XXT发送失败");
        } else if (result.getCallid() == SendYBTNotice) {
            bt_right.setClickable(true);
            bt_right.setText("发送");
            alertFailText("YBT发送失败");
        }

        super.onFailResult(result);
    }

    @Override
    public void onStartResult(int callid, Object tag) {
        // Only SendYBTNotice shows a loading dialog, through uihandle message 0.
        if (callid == GetXXTName) {

        } else if (callid == SendXXTNotice) {

        } else if (callid == SendYBTNotice) {
            Message startMsg = uihandle.obtainMessage(0);
            startMsg.obj = "发送公告中...";
            uihandle.sendMessage(startMsg);
        }
        super.onStartResult(callid, tag);
    }

    @Override
    public void onStopResult(int callid, Object tag) {
        super.onStopResult(callid, tag);
        // Every finished request, whatever its call id, posts message 1 to dismiss the loading
        // dialog.
        Message msg = uihandle.obtainMessage(1);
        uihandle.sendMessage(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int id = requestCode;
        if (id == request_sendVoice) {

            // From the voice screen: result 1 carries updated recipients, and result 0 passes the
            // data on as result 1 to this screen's caller and finishes.
            if (resultCode == 1) {
                if (data != null) {
                    phoneGroup = (ArrayList<PhoneBookGroupBean>)
                            data.getSerializableExtra("data");
                    Log.i("sendnotice", "getIntent().getIntExtra(selectcount, 0)=" + getIntent().getIntExtra("selectcount", 0));
                    if (data.getIntExtra("selectcount", 0) != 0) {
                        selectcount = data.getIntExtra("selectcount", 0);
                    }
                    initSendDestAddr();
                }
            } else if (resultCode == 0) {
                setResult(1, data);
                finish();
            }
        } else if (id == request_selectUser) {
            // Result 0 from a picker carries an optional msg: "cancel" closes the screen only
            // while a direct-forward message is waiting, and any other text is shown.
            if (resultCode == 0) {
                String msg = "";
                if (data != null) {
                    msg = data.getStringExtra("msg");
                }

                if (msg != null && msg.length() > 0) {
                    if ("cancel".equals(msg)) {
                        if (chatmsg != null
                                && (chatmsg.getContentType() == ChatMessageBean.CONTENT_TYPE.VOICE
                                || chatmsg.getContentType() == ChatMessageBean.CONTENT_TYPE.QINZILIST || chatmsg
                                .getContentType() == ChatMessageBean.CONTENT_TYPE.TRANSMITFIRSTPARENTS)) {
                            finish();
                        }
                    } else {
                        alertFailText(msg);
                    }
                }

            } else {
                if (data == null) {
                    return;
                } else {
                    // Other result codes carry the chosen groups and orgId; a non-zero selectcount
                    // replaces the stored one, then the summary is rebuilt.
                    phoneGroup = (ArrayList<PhoneBookGroupBean>)
                            data.getSerializableExtra("data");
                    orgId = data.getStringExtra("orgId");  // 选人后可以获取orgId
                    if (data.getIntExtra("selectcount", 0) != 0) {
                        selectcount = data.getIntExtra("selectcount", 0);
                    }
                    initSendDestAddr();
                }
            }
        } else if (requestCode == 1) {
            // 拍照
            if (resultCode != RESULT_CANCELED) {
                // Request code 1 is handled as the camera return; a cancelled capture is ignored.
                if (currentFile != null) {
                    showFile();
                }
            }
        } else if (requestCode == request_selectFile) {
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();

                String filepath = FileUtils.getPath(this, uri);
                long size = FileUtils.getFileSize(filepath);
                // Files larger than 10 MB are rejected with
                // the 10M message and not added.
                if( FileUtils.FormatFileSize(size,NativeFileUtil.SIZETYPE_MB) > 10.0){
                    alertFailText("单个文件大小不能超过10M");
                }else{
                    currentFile = filepath;
                    showFile();
                }
                log(currentFile + "大小:" + String.valueOf(size));
            }
        } else if (requestCode == request_template) { //模板回复
            if (resultCode == RESULT_OK) {
                String content = data.getStringExtra("data");
                String sourceId = data.getStringExtra("t_id");

                et_message.setText(content);
                tp_sourceid = sourceId;
            }
        }else if(requestCode == request_selectPic){     //选择图片
            // Picked images replace the current ones: both image lists are cleared and each
            // returned path goes through showFile. Files in otherFileList stay.
            if (resultCode == RESULT_OK && data !=null) {
                ArrayList<String> slist = data.getStringArrayListExtra("pics");
                if (imgSrcFileList != null){
                    imgSrcFileList.clear();
                }
                if (imgFileList != null){
                    imgFileList.clear();
                }
                if (slist != null){
                    for (String path:slist ) {
                        currentFile = path;
                        showFile();
                    }
                }


            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Adds currentFile, or the forwarded image, to the attachment lists and refreshes both
     * adapters. Non-local paths are kept as they are. Local images are stored in imgFileList as
     * ImageUtil.getimage's result unless isOrginalImage is true, while imgSrcFileList keeps the
     * picked path. Other files go to otherFileList.
     */
    public void showFile() {
        if (imgFileList == null) {
            imgFileList = new ArrayList<String>();
        }

        if (imgSrcFileList == null) {
            imgSrcFileList = new ArrayList<String>();
        }

        if(chatmsg!=null && chatmsg.getContentType() == ChatMessageBean.CONTENT_TYPE.IMAGE){
        	imgFileList.add(chatmsg.getContent());
            imgSrcFileList.add(chatmsg.getContent());
            //不清空，键盘显示出来以后，会显示两个相同的图片
            chatmsg =null;
        }
        else if (!FileUtils.isLoaclFile(currentFile)) {
            // 网络图片
            imgFileList.add(currentFile);
            imgSrcFileList.add(currentFile);
        } else if (FileUtils.isPic(currentFile)) {
            // 图片
            String s;
            boolean isOriginal = SharePrefUtil.getBoolean(this,"isOrginalImage",false);
            if(isOriginal){
                s = currentFile;
            }else s = ImageUtil.getimage(currentFile);

            String filepath = new String(s);
            imgFileList.add(filepath);
            imgSrcFileList.add(currentFile);
        } else {

            // 其它文件
            if (otherFileList == null) {
                otherFileList = new ArrayList<String>();
            }
            otherFileList.add(currentFile);
            otherFileAdp.setDatas(otherFileList);
        }

        imgFileadp.setDatas(imgFileList);

        // The add button hides once anything is attached, and the counter reads n/5, e.g. 3/5 with
        // three attachments.
        if (getFileCount() > 0) {
            bt_add.setVisibility(View.GONE);
        } else {
            bt_add.setVisibility(View.VISIBLE);
        }
        String tmp = String.format("%d/5", getFileCount());
        tv_fileNum.setText(tmp);

        // Adding a file always leaves delete mode in both views.
        otherFileAdp.hidDel();
        imgFileadp.setShowDelFlag(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Grid taps dispatch on placeholder entries: addFlag adds, deleFlag enters delete mode and
        // blankFlag leaves it, while real images go to onPressItem. Taps in the file list go to
        // onPressFileItem.
        if (parent.getId() == R.id.gd_files) {
            String item = imgFileList.get(position);
            if (item.equals(FilesGridViewAdp.addFlag)) {
                onAdd();
            } else if (item.equals(FilesGridViewAdp.deleFlag)) {
                onDelete();
            } else if (item.equals(FilesGridViewAdp.blankFlag)) {
                imgFileadp.setShowDelFlag(false);
                otherFileAdp.hidDel();
                gd_mode = 0;
            } else {
                onPressItem(position);
            }
        } else {
            onPressFileItem(position);
        }
    }

    // 进入删除模式
    public void onDelete() {
        gd_mode = 1;
        imgFileadp.setShowDelFlag(true);
        otherFileAdp.showDel();
    }

    public void onPressFileItem(int position) { // 删除其他文件
        // In delete mode the tapped file is removed. When no attachment is left, delete mode ends,
        // imgFileList (by then only placeholders) is emptied and the add button returns; the
        // counter is refreshed either way.
        if (gd_mode == 1) {
            String removed = otherFileList.get(position);
            otherFileList.remove(position);
            otherFileAdp.notifyDataSetChanged();

            if (getFileCount() > 0) {
                bt_add.setVisibility(View.GONE);
            } else {
                gd_mode = 0;
                imgFileList.removeAll(imgFileList);
                bt_add.setVisibility(View.VISIBLE);
            }
            String tmp = String.format("%d/5", getFileCount());
            tv_fileNum.setText(tmp);
            imgFileadp.notifyDataSetChanged();
        }
    }

    public void onPressItem(int position) {// 图片
        // Delete mode removes the position from both image lists so they stay aligned. Outside it,
        // ImageBrowserActivity opens on the image list minus entries "####" and "----", starting
        // at the tapped position.
        if (gd_mode == 1) {
            String removed = imgFileList.get(position);
            String removedSrc = imgSrcFileList.get(position);
            imgFileList.remove(position);
            imgSrcFileList.remove(position);
            if (getFileCount() > 0) {
                bt_add.setVisibility(View.GONE);
            } else {
                gd_mode = 0;
                imgFileList.removeAll(imgFileList);
                bt_add.setVisibility(View.VISIBLE);
            }
            imgFileadp.notifyDataSetChanged();
        } else {
            Intent intent = new Intent(this, ImageBrowserActivity.class);
            ArrayList<String> files = new ArrayList<String>();
            for (String item : imgFileList) {
                if (!("####".equals(item) || "----".equals(item))) {
                    files.add(item);
                }
            }

            intent.putExtra("image_type", "image_phontos");
            intent.putExtra("paths", files);
            intent.putExtra("MESSAGE_TYPE", "send");
            intent.putExtra("hasMenu", false);
            intent.putExtra("image_type", "image_phontos");
            intent.putExtra("pos", position);

            startActivity(intent);
            overridePendingTransition(R.anim.zoom_enter, 0);
        }
    }

    /**
     * A null list counts 0; placeholder entries are not counted.
     */
    public int getImgFileListSize() {
        int size = 0;
        if (imgFileList == null) {
            return 0;
        }
        for (String item : imgFileList) {
            if (!(item.equals(FilesGridViewAdp.addFlag)
                    || item.equals(FilesGridViewAdp.blankFlag) || item
                    .equals(FilesGridViewAdp.deleFlag))) {
                size++;
            }
        }

        return size;
    }

    /**
     * Holds the activity weakly and drops messages once it is gone. what 0 shows a loading dialog
     * with obj and 1 dismisses it. 2 shows obj as a failure when arg1 is 1 (forwards) or as a
     * common prompt otherwise, and 3 re-enables the send button.
     */
    static class UIHandle extends Handler {
        WeakReference<SendNoticeActivity> mActivity;

        public UIHandle(SendNoticeActivity activity) {
            mActivity = new WeakReference<SendNoticeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            SendNoticeActivity ac = mActivity.get();
            if (ac == null) {
                return;
            }
            switch (msg.what) {
                case 0:   // 显示加载框
                    ac.showLoadDialog(msg.obj.toString());
                    break;
                case 1:   // 关闭加载框
                    ac.DismissLoadDialog();
                    break;
                case 2: {   // 失败提示
                    String showMsg = "";
                    if (msg.obj != null) {
                        showMsg = msg.obj.toString();
                    }

                    if (showMsg == null || showMsg.length() <= 0) {
                        showMsg = "";
                    }

                    if (msg.arg1 == 1) {
                        ac.alertFailText(showMsg);
                    }

                    else {
                        if (YBTAppliction.getInstance() != null) {
                            ac.alertCommonText(showMsg);
                        } else {
                            ac.alertCommonText(showMsg);
                        }

                    }
                }
                break;
                case 3:   // 恢复发送按钮
                    bt_right.setClickable(true);
                    bt_right.setText("发送");
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    }

    public UIHandle uihandle = new UIHandle(this);

    /**
     * Rejects inserted text containing any character from the listed surrogate ranges or U+2600 to
     * U+27FF: the whole inserted chunk becomes an empty string and statusHandler shows a prompt.
     * Returning null keeps the input, so a paste that mixes text with one matching character is
     * dropped entirely.
     */
    InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                // 不支持的表情编码在此添加
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                Message msg = statusHandler.obtainMessage(showAlert);
                msg.obj = "公告不支持输入表情";
                statusHandler.sendMessage(msg);
                return "";
            }
            return null;
        }
    };

    /**
     * Messages are handled in dispatchMessage before calling super; the what codes are
     * beginUpLoadFile, endUpLoadFile and showAlert.
     */
    public Handler statusHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:   // 开始上传
                    showLoadDialog("上传公告中");
                    break;
                case 2:   // 上传结束，发送公告
                    DismissLoadDialog();
                    sendYBTNotice(fileIds);
                    break;
                case 3:   // 提示信息
                    alertCommonText(msg.obj.toString());
                    break;
                default:
                    break;
            }
            super.dispatchMessage(msg);
        }
    };

    @Override
    public void onTaskStatusChanged(NoticeTask task) {
        // DOING shows the loading dialog. FAIL acts only when task.repeat is 0 or less: it
        // dismisses the dialog, shows the error and re-enables the button. SUCCESS dismisses the
        // dialog, queues the finish through onSendMsgOk and updates the main-page row.
        if (task.getTaskStatus() == NoticeTask.Status.DOING) {
            Message msg = uihandle.obtainMessage(0);
            msg.obj = "公告发送中";
            uihandle.sendMessage(msg);
        } else if (task.getTaskStatus() == NoticeTask.Status.FAIL) {
            if (task.repeat <= 0) {
                Message msg = uihandle.obtainMessage(1);
                uihandle.sendMessage(msg);

                msg = uihandle.obtainMessage(2);

                msg.obj = task.getErrorMsg();
                if (task.bIsTransmitMsg)
                    msg.arg1 = 1;
                else
                    msg.arg1 = 0;
                uihandle.sendMessage(msg);

                uihandle.sendEmptyMessage(3);
            }
        } else if (task.getTaskStatus() == NoticeTask.Status.SUCCESS) {
            Message msg = uihandle.obtainMessage(1);
            uihandle.sendMessage(msg);
            onSendMsgOk();
            // 添加转发题目
            messageTitle = task.getMsgContent();
            // messageTitle starts as the task text; msg types 2, 3 and 6 replace it with fixed
            // labels, and type 1 keeps the text.
            if (task.getMsgType() == 1) {
            } else if (task.getMsgType() == 2) {
                messageTitle = "图片消息";
            } else if (task.getMsgType() == 3) {
                messageTitle = "语音消息";
            } else if (task.getMsgType() == 6) {
                messageTitle = "图文消息";
            }
            if (TextUtils.isEmpty(timingStr)) {
                // 如果不是定时发送，则更新数据库
                ContentValues contentValue = new ContentValues();
                contentValue.put(MessageMainpageTable.MESSAGE_READABLE, "1");
                contentValue.put(MessageMainpageTable.MESSAGE_CONTENT, messageTitle);
                contentValue.put(MessageMainpageTable.MESSAGE_TIME, String.valueOf(System.currentTimeMillis()));
                MessageMainpageTable messageMainpageTable = new MessageMainpageTable(SendNoticeActivity.this);
                messageMainpageTable.updateBy(contentValue, MessageMainpageTable.MESSAGE_TYPE, "9");
            }
        } else if (task.getTaskStatus() == NoticeTask.Status.UPLOADSUCCESS) {

        }
    }

    // 自定义签名的dialog
    private void showDialog(List<String> list,String name) {
        // Shows the signature list with the current name preselected; picking an entry sets
        // signName, which sendNotice and sendYBTNotice read, and the button label.
        final SendNoticeSignatureDialog noticeDialog = new SendNoticeSignatureDialog(this,R.style.popup_dialog_style);
        Window win  = noticeDialog.getWindow();
        win.setGravity(Gravity.CENTER_HORIZONTAL);
        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        win.setWindowManager(mWindowManager, null, null);
        noticeDialog.setCanceledOnTouchOutside(true);
        noticeDialog.show();
        noticeDialog.setListAdapterData(list);
        if(!TextUtils.isEmpty(name)){
            noticeDialog.setSelectName(name);
        }
        noticeDialog.setListOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView listView = (ListView) parent;
                String name = (String) listView.getItemAtPosition(position);
                signName = name;
                notice_signature_btn.setText(signName);
                noticeDialog.dismiss();
            }
        });
    }

    /**
     * Scheduled send time in the wheel's format, null until a time is confirmed in the picker.
     * Once set, it turns scheduling on for sendNotice, sendYBTNotice, okHandler and the database
     * updates.
     */
    String timingStr;
    private void initTimePicker(String timeStr) {
        Calendar calendar;
        LayoutInflater inflater = LayoutInflater.from(SendNoticeActivity.this);
        // A fresh popup and wheel are built on every open. The start time is parsed only when
        // JudgeDate accepts timeStr as yyyy-MM-dd HH:mm; otherwise the current time is used.
        timeView = inflater.inflate(R.layout.item_odertimehanlder, null);
        timeCancle = (TextView) timeView.findViewById(R.id.time_cancle);
        timeSure = (TextView) timeView.findViewById(R.id.time_sure);

        timePop = new PopupWindow(timeView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        wheelMain = new WheelMain(timeView, 0);
        wheelMain.screenheight = screenInfo.getHeight();
        calendar = Calendar.getInstance();
        if (JudgeDate.isDate(timeStr, "yyyy-MM-dd HH:mm")) {
            try {
                calendar.setTime(dateFormat.parse(timeStr));
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (android.net.ParseException e) {
                e.printStackTrace();
            }
        }

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Rounds up to the next quarter hour: 14:05 gives 14:15, 14:31 gives 14:45, 14:50 gives
        // 15:00 and 14:00 stays; from 23:46 on it gives 0:00, with the date fields left as read.
        if (minute > 45 && hour >= 23) {
            hour = 0;
            minute = 0;
        } else if (minute > 45) {
            hour++;
            minute = 0;
        } else if (minute > 30) {
            minute = 45;
        } else if (minute > 15) {
            minute = 30;
        } else if (minute > 0) {
            minute = 15;
        } else {
            minute = 0;
        }
        wheelMain.initDateTimePicker(year, month, day, hour, minute);
    }

    private SimpleDateFormat dateFormat;
    private void initTimePop() {

        timePop.setFocusable(true);
        timePop.setOutsideTouchable(false);
        timePop.setBackgroundDrawable(new ColorDrawable(0x00000000));  // 设置背景透明，如果不设置，背景是黑色
        timePop.setAnimationStyle(R.style.popupBottomAnimation);

        timePop.showAtLocation(timeView, Gravity.BOTTOM, 0, -2);
        // Cancel closes the popup without touching timingStr. Confirm stores the wheel's time only
        // when calculateTimingDate accepts it, so a refused time keeps the popup open.
        timeCancle.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (timePop != null && timePop.isShowing()){
                    timePop.setFocusable(false);
                    timePop.dismiss();
                }
            }
        });
        timeSure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = wheelMain.getTime();
                if (calculateTimingDate(time)){   //如果合法，则设置定时时间
                    timing_btn.setText(time);
                    timingStr = time;
                    timePop.setFocusable(false);
                    timePop.dismiss();
                }
            }
        });
    }

    private void showTimingErrorDialog(){
        // One-button dialog that lists the allowed send windows; calculateTimingDate shows it.
        final NormalDailog normalDialog = new NormalDailog(this, R.style.popup_dialog_style);
        Window win  = normalDialog.getWindow();
        win.setGravity(Gravity.CENTER_HORIZONTAL);
        WindowManager mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        win.setWindowManager(mWindowManager, null, null);
        normalDialog.setCanceledOnTouchOutside(true);
        normalDialog.show();
        normalDialog.setContentText("预定发送时间请设定在7:00-12:30和14:00-22:00之间, 以免打扰他人休息!");
        normalDialog.setCancelBtnVisible(View.GONE);
        normalDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.normal_dialog_done:
                        normalDialog.dismiss();
                        break;
                }
            }
        });
    }

    public String getCurrentTime() {
        Calendar c = Calendar.getInstance();

        // The current time is read in GMT+8 and rounded with the same quarter-hour rules as
        // initTimePicker. Month is 1-based here and fields are not zero-padded, so 9:07 ends in
        // "9:15" and a rounded minute of 0 prints as "0".
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);

        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        if (minute > 45 && hour >= 23) {
            hour = 0;
            minute = 0;
        } else if (minute > 45) {
            minute = 0;
            hour += 1;
        } else if (minute > 30) {
            minute = 45;
        } else if (minute > 15) {
            minute = 30;
        } else if (minute > 0) {
            minute = 15;
        } else {
            minute = 0;
        }
        return year + "-" + month + "-" + day + " " + hour + ":"
                + minute;
    }

    /**
     * 计算定时发送时间
     */
    public boolean calculateTimingDate(String timeStr) {
        // Parses timeStr with TimeUtil.YYYYMMDDHHMM_FORMAT1. Returns false with a toast for a time
        // before now or more than 30 days ahead. Returns false with the window dialog for hours 0
        // to 6, 12:30 to 13:59 and 22 to 23; e.g. 12:45 and 22:00 are refused, while 7:00 and
        // 21:45 pass.
        boolean isfalse = true;
        long timeLong = TimeUtil.dateStringToLong(timeStr, TimeUtil.YYYYMMDDHHMM_FORMAT1);
        long nowTime = System.currentTimeMillis();
        if (timeLong < nowTime) {   //设定时间小于当前时间
            Toast.makeText(this, "定时时间必须大于当前时间", Toast.LENGTH_SHORT).show();
            return isfalse = false;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeLong);
            Calendar nowCalendar = Calendar.getInstance();
            nowCalendar.setTimeInMillis(nowTime);
            nowCalendar.add(Calendar.DAY_OF_YEAR, 30);
            long NowTime30 = nowCalendar.getTime().getTime();
            if (timeLong > NowTime30) {
                Toast.makeText(this, "定时时间只能设定在30天内，请重新设定时间", Toast.LENGTH_SHORT).show();
                return isfalse = false;

            }
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // 只允许 7:00-12:30 和 14:00-22:00
          if (hour == 0 | hour == 1 | hour == 2 | hour == 3 | hour == 4 | hour == 5 | hour == 6|hour == 22|hour == 23|hour == 13) {
              showTimingErrorDialog();
                isfalse = false;
           } else if (hour == 12 && minute >= 30) {
                showTimingErrorDialog();
                isfalse = false;
            }

        }
        return isfalse;
    }


    /**
     * 关闭键盘
     */
    private void hideMethod(EditText editText){
        // Hides the soft keyboard for the editor's window before the timing or template actions.
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    @Override
    protected void onDestroy() {
        // Stops the sending service that initDatas started.
        stopSendService();
        super.onDestroy();
    }
}
