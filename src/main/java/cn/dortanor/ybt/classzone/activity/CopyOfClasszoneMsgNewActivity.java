/*
 * Composes and posts a class-zone message made of text, optional pictures, a target album and an
 * SMS checkbox. initDatas seeds the screen from intent extras (preselected pictures, a forwarded
 * chat text or image) and requests the album list; when "from" is 11005 it first sends an index
 * request whose permission check decides whether the album request follows. Camera and gallery
 * pictures are processed on a worker thread and handed back through uiHandler into imgFileList and
 * imageList, which stay index-aligned with the grid positions. doSave uploads each local picture
 * that has no file id, each upload result fills file_id by matching the request tag to localPath,
 * and doPicMsgAdd posts the message once no id is null. Network results are routed by call id, and
 * finishing outcomes go through onActivityResult with request codes 10 and 334.
 */
package cn.dortanor.ybt.classzone.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.activity.ImageBrowserActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.notice.FilesGridViewAdp;
import cn.dortanor.common.service.classAlbum.ClassAlbum;
import cn.dortanor.common.service.classAlbum.ClasszonePic;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneAlbumListGetRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneAlbumListGetResponse;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneIndexRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneIndexResponse;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgAddRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgAddResponse;
import cn.dortanor.ybt.ui.classzone.util.PowerUtil;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.http.bean.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.http.bean.YBT_UpLoadFileResult;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.ybt.util.FileUtils;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.evrovik.mina.util.ThreadExecutorUtil;
import cn.dortanor.commonlib.util.PhotoUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.album.AlbumMainActivity;

import java.util.ArrayList;

public class CopyOfClasszoneMsgNewActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * 发表班级圈动态API的调用id
     */
    public static final int CALLID_CLASSZONE_MSG_ADD = 3;
    /**
     * 获取相册列表API的调用id
     */
    public static final int CALLID_CLASSZONE_ALBUM_LIST_GET = 4;
    /**
     * 文件上传API的调用id
     */
    public static final int CALLID_CLASSZONE_FILE_UPLOAD = 1;
    /**
     * 返回
     */
    private RelativeLayout back_area;
    /**
     * 添加按钮
     */
    private Button bt_add;

    /**
     * 保存
     */
    private TextView msg_save;

    /**
     * 显示照片的控件
     */
    private GridViewPlus gd_files;

    /**
     * 整个页面的控件
     */
    private LinearLayout ll_global;

    /**
     * 相册名点击的控件
     */
    private LinearLayout ll_album_name;

    /**
     * 相册名控件
     */
    private TextView tv_album_name;

    private TextView tv_page_title;

    /**
     * 专门接收文字的控件
     */
    private EditText et_msg_content;

    /**
     * 是否发送短信
     */
    private CheckBox cb_sms_send;

    /**
     * Path returned by PhotoUtils.takePicture; request code 1 only handles a camera result while
     * this is set, and it is cleared once a batch of pictures has been shown.
     */
    public String currentFile;

    public FilesGridViewAdp   imgFileAdapter;
    /**
     * One ClasszonePic per shown picture, in the same order as imageList; file_id stays null until
     * its upload succeeds, which doPicMsgAdd relies on to know when to post.
     */
    public ArrayList<ClasszonePic> imgFileList = new ArrayList<ClasszonePic>();
    /**
     * Paths handed to the grid adapter; onItemClick indexes this list by grid position, so every
     * removal must happen at the same index in both lists.
     */
    private ArrayList<String> imageList = new ArrayList<String>();

    /**
     * 1 means delete mode (set by onDelete); 0 after a blank cell is tapped or the last picture is
     * removed. onPressItem branches on it.
     */
    public int gd_mode;

    public static final int REQUEST_SELECT_LOCAL_PIC = 8;
    public static final int REQUEST_SELECT_ALBUM = 9;
    /**
     * Stays 0 until the album list response picks the first album with def_flag 0 or the user
     * picks one in the album picker; msgAdd sends it.
     */
    private int selectedAlbumId = 0;
    private boolean picsLoaded = false;
    /**
     * The "from" extra, -1 when absent; 11005 keeps the save button hidden until the permission
     * check and album list succeed.
     */
    private int actionFrom = -1;
    /**
     * 转发消息Bean
     */
    private ChatMessageBean transmitChatMessageBean = null;

    /**
     * Read once when the activity object is constructed, from the shared preference "classzoneId".
     */
    private int qid = SharePrefUtil.getShareIntData("classzoneId");
    /**
     * Set in initDatas to the numeric sum of qid and the current time, turned into a string; for
     * example qid 7 at time 1000 gives "1007".
     */
    private String messageTemporaryId = null;
    /**
     * A single budget shared by every upload on this screen, not counted per picture, and doSave
     * does not reset it; five failed uploads in total, across any pictures, use it up.
     */
    private int imageRetryTimes = 5;
    /**
     * Set when an upload fails with the budget used up, so uploads that end after it do not open
     * the progress dialog again. doSave clears it.
     */
    private boolean picUploadFailed = false;

    /**
     * Created during construction, so it is bound to the main thread's looper; each message
     * carries a processed picture path that handlePicGot adds to the lists.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            Log.i(getClass().toString(), "handleMessage start with msg.obj.toString() = " + msg.obj.toString());
            handlePicGot(msg.obj.toString());
        };
    };
    /**
     * Number of pictures in the current batch not yet added; the grid is refreshed only when it
     * reaches zero.
     */
    private int showPicCnt = 0;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_classzone_msg_new);
    }

    @Override
    public void bindController() {
        back_area = (RelativeLayout) findViewById(R.id.back_area);
        bt_add = (Button) findViewById(R.id.bt_add);
        msg_save = (TextView) findViewById(R.id.msg_save);
        gd_files = (GridViewPlus) findViewById(R.id.gd_classzone_pics);
        ll_global = (LinearLayout) findViewById(R.id.ll_global);
        ll_album_name = (LinearLayout) findViewById(R.id.ll_album_name);
        tv_album_name = (TextView) findViewById(R.id.tv_album_name);
        tv_page_title = (TextView) findViewById(R.id.tv_page_title);
        et_msg_content = (EditText) findViewById(R.id.et_msg_content);
        cb_sms_send = (CheckBox) findViewById(R.id.cb_sms_send);

        // Starts checked, so msgAdd sends smsCheck as true unless the user clears it.
        cb_sms_send.setChecked(true);
        // 跟Grid Veiw相关
        imgFileAdapter = new FilesGridViewAdp(CopyOfClasszoneMsgNewActivity.this, FilesGridViewAdp.flag_all, true, 4);
        gd_files.setAdapter(imgFileAdapter);
    }

    @Override
    public void setListener() {
        back_area.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        bt_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                takephotoDialog();

            }
        });
        msg_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                doSave();

            }
        });

        ll_album_name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The picker is launched with from 11002 and answers under REQUEST_SELECT_ALBUM
                // with "albumname" and "albumId".
                Intent intento2 = new Intent();
                intento2.setClass(CopyOfClasszoneMsgNewActivity.this, ClasszoneAlbumSelectActivity.class);
                intento2.putExtra("from", 11002);
                startActivityForResult(intento2, REQUEST_SELECT_ALBUM);
            }
        });

        // Tapping the page background dismisses the soft keyboard.
        ll_global.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                hideKeyBoard();
            }
        });

        gd_files.setOnItemClickListener(this);
    }

    /**
     * 隐藏键盘
     */
    private boolean hideKeyBoard() {
        boolean result = false;
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus; the resulting
            // NullPointerException is swallowed and false is returned.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            result = true;
        } catch (NullPointerException e) {

        }
        return result;
    }

    @Override
    public void initDatas() {
        // A "pics" extra means the screen opened with preselected pictures, so the title and
        // button text switch to album upload wording.
        if (getIntent().getStringArrayListExtra("pics") != null) {
            loadPics();
            tv_page_title.setText("相册");
            msg_save.setText("上传");
        }
        // A forwarded text prefills the content; a forwarded image is added as a server path built
        // from FILEID, which doSave later treats as non-local.
        transmitChatMessageBean = (ChatMessageBean) getIntent().getSerializableExtra("transmitBean");
        if (transmitChatMessageBean != null) {
            if (transmitChatMessageBean.getContentType().equals(ChatMessageBean.CONTENT_TYPE.TEXT)) {
                et_msg_content.setText(transmitChatMessageBean.getContent());
            } else if (transmitChatMessageBean.getContentType().equals(ChatMessageBean.CONTENT_TYPE.IMAGE)) {
                addTransmitPic("/ajax/getFile.do?fileId=" + transmitChatMessageBean.FILEID);
            }
        }

        actionFrom = getIntent().getIntExtra("from", -1);
        // With no "from" extra the album list is requested straight away.
        if (actionFrom == -1) {
            YBT_ClasszoneAlbumListGetRequest request = new YBT_ClasszoneAlbumListGetRequest(CopyOfClasszoneMsgNewActivity.this, CALLID_CLASSZONE_ALBUM_LIST_GET);
            SendRequets(request, "get", false);
        }
        // Save stays hidden while the index request (call id 11002) for the unit in
        // "classzoneUnitId" runs; a missing extra sends -1.
        if (actionFrom == 11005) {
            msg_save.setVisibility(View.GONE);
            YBT_ClasszoneIndexRequest request = new YBT_ClasszoneIndexRequest(this, 11002);
            request.setUnitId(getIntent().getIntExtra("classzoneUnitId", -1));
            SendRequets(request, "get", false);
        }
        messageTemporaryId = String.valueOf(qid + System.currentTimeMillis());
    }

    

    private void loadPics() {
        Log.i(getClass().toString(), "loadPics start");
        // The picsLoaded guard keeps the preselected pictures from being added twice; the flag is
        // set even when the extra is absent.
        if (!picsLoaded && getIntent().getStringArrayListExtra("pics") != null) {
            showPics(getIntent().getStringArrayListExtra("pics"));
        }
        picsLoaded = true;
        Log.i(getClass().toString(), "loadPics end");
    }

    @Override
    public void setDatas() {

    }

    private void doSave() {
        // The network check comes first; the emptiness check compares the untrimmed text, while
        // msgAdd sends it trimmed.
        if (!NetworkProber.isNetworkAvailable(this)) {
            alertCommonText("当前网络不可用，请检查网络连接后重试");
        } else if ((imgFileList == null || imgFileList.size() == 0)
                && "".equals(et_msg_content.getText().toString())) {
            alertFailText("请输入动态内容或添加图片");
        }

        else {
            // The failure flag is cleared so doPicMsgAdd can update progress again during this
            // attempt.
            showLoadDialog("请稍候");
            picUploadFailed = false;

            if (imgFileList != null && imgFileList.size() > 0) {
                for (ClasszonePic item : imgFileList) {
                    // Entries whose localPath equals one of these two marker strings are skipped
                    // and are neither uploaded nor given an id.
                    if ("####".equals(item.localPath) || "----".equals(item.localPath)) {
                        continue;
                    }
                    // Local pictures without an id are uploaded; those with an id are kept. Any
                    // path FileUtils.isLoaclFile rejects, such as the forwarded /ajax/getFile.do
                    // path, takes the forwarded bean's FILEID instead of being uploaded.
                    if (FileUtils.isLoaclFile(item.localPath)) {
                        if (item.file_id == null || item.file_id.length() <= 0) {
                            upLoadPic(item.localPath);
                        }
                    } else {
                        item.file_id = transmitChatMessageBean.FILEID;
                    }
                }
                // One completion check after the loop, so pictures that already hold an id post
                // the message once; pending uploads run it again as each one ends.
                doPicMsgAdd();
            } else {
                msgAdd();
            }
        }
    }

    /**
     * Called after every upload and once after doSave's loop. It calls msgAdd only once
     * no picture in imgFileList has a null file_id, and otherwise just updates the progress text
     * (unless an upload has failed for good).
     */
    private void doPicMsgAdd() {
        // i counts pictures that already hold an id; with three pictures and one uploaded, the
        // text reads "上传第1张图片中".
        int i = 0;
        boolean finishFlag = true;
        for (ClasszonePic item : imgFileList) {
            if (item.file_id == null) {
                finishFlag = false;
                continue;
            }
            ++i;
        }
        if (finishFlag) {
            DismissLoadDialog();
            showLoadDialog("图片上传成功，发送动态中");
            msgAdd();
        } else if (!picUploadFailed) {
            DismissLoadDialog();
            showLoadDialog("上传第" + i + "张图片中");
        }
    }

    private void upLoadPic(String path) {
        // The fixed arguments "1", "11" and "" are passed as given; the file name is derived from
        // the path.
        YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(CopyOfClasszoneMsgNewActivity.this, CALLID_CLASSZONE_FILE_UPLOAD, path, "1",
                FileUtils.getFileName(path), "11", "");
        // The path is the tag, so the success handler can find the matching picture and the
        // failure handler can resend the same file.
        request.setTag(path);
        SendRequets(request, "post", false);
    }

    /**
     * 添加动态
     */
    private void msgAdd() {
        // Each id is followed by a comma; ids 12 and 15 give "12,15,".
        StringBuffer fileIds = new StringBuffer();
        if (imgFileList != null && imgFileList.size() > 0) {
            for (ClasszonePic item : imgFileList) {
                fileIds.append(item.file_id).append(",");
            }
        }

        YBT_ClasszoneMsgAddRequest request = new YBT_ClasszoneMsgAddRequest(CopyOfClasszoneMsgNewActivity.this, CALLID_CLASSZONE_MSG_ADD);
        request.setAlbumId(selectedAlbumId);
        request.setContent(et_msg_content.getText().toString().trim());
        request.setFileIds(fileIds.toString());
        request.setSmsCheck(cb_sms_send.isChecked());
        SendRequets(request, "post", false);
    }

    private void handleAlbumListGetOk(HttpResultBase result) {
        YBT_ClasszoneAlbumListGetResponse response = (YBT_ClasszoneAlbumListGetResponse) result;
        // The first album with def_flag 0 becomes the default; if none has it, selectedAlbumId and
        // the label keep their values.
        for (ClassAlbum ablum : response.datas.resultList) {
            if (ablum.def_flag == 0) {
                selectedAlbumId = ablum.album_id;
                tv_album_name.setText(ablum.name);
                break;
            }
        }

        // For from 11005 this is the point where the save button hidden in initDatas is shown
        // again.
        if (actionFrom == 11005) {
            msg_save.setVisibility(View.VISIBLE);
        }
    }

    private void handleFileUploadOk(HttpResultBase result) {
        YBT_UpLoadFileResult upLoadFileResult = (YBT_UpLoadFileResult) result;
        String tag = (String) upLoadFileResult.getTag();
        // Every entry whose localPath equals the tag receives the id, so duplicate paths share the
        // id from one upload.
        for (ClasszonePic item : imgFileList) {
            if (item.localPath.equals(tag)) {
                item.file_id = upLoadFileResult.datas.fileId;
            }

        }
        doPicMsgAdd();
    }

    private void handleMsgAddOk(HttpResultBase result) {
        DismissLoadDialog();
        YBT_ClasszoneMsgAddResponse response = (YBT_ClasszoneMsgAddResponse) result;
        Log.i(getClass().toString(), "handleMsgAddOk with response.datas.resultCode = " + response.datas.resultCode);
        // resultCode 1 is success: from 11005 finishes through request code 334 with no data;
        // otherwise the new msgId goes back through request code 10. Any other code shows the
        // server message and finishes without setting a result.
        if (response.datas.resultCode == 1) {
            if (actionFrom == 11005) {
                alertSucccessText("分享成功");
                onActivityResult(334, Activity.RESULT_OK, null);
            } else {
                Intent intento = new Intent();
                intento.putExtra("msgId", response.datas.msgId);
                onActivityResult(10, Activity.RESULT_OK, intento);
            }

        } else {
            ShowMsg.alertFailText(CopyOfClasszoneMsgNewActivity.this, response.datas.resultMsg);
            finish();
        }
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        // 11002 is the call id given to the index request in initDatas; unknown call ids are
        // ignored.
        switch (result.getCallid()) {
            case CALLID_CLASSZONE_FILE_UPLOAD:
                handleFileUploadOk(result);
                break;

            case CALLID_CLASSZONE_MSG_ADD:
                DismissLoadDialog();
                handleMsgAddOk(result);
                break;

            case 11002:
                handleClasszoneIndexGetOk(result);
                break;

            case CALLID_CLASSZONE_ALBUM_LIST_GET:
                handleAlbumListGetOk(result);
                break;

        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        switch (result.getCallid()) {
            case CALLID_CLASSZONE_FILE_UPLOAD:
                // The attempt shown is 5 minus what remains; on the first failure the budget drops
                // from 5 to 4 and the text shows attempt 1.
                if (imageRetryTimes > 0) {
                    --imageRetryTimes;
                    DismissLoadDialog();
                    showLoadDialog("图片发送失败，第" + (5 - imageRetryTimes) + "次重发中");
                    String path = (String) result.getTag();
                    upLoadPic(path);
                } else {
                    // With retries used up, the message is not sent: the dialog is closed and the
                    // user is told.
                    picUploadFailed = true;
                    DismissLoadDialog();
                    alertFailText("图片发送失败");
                }
                break;
            // A failed post only closes the dialog; the screen stays open so the user can save
            // again.
            case CALLID_CLASSZONE_MSG_ADD:
                DismissLoadDialog();
                break;
            default:
                DismissLoadDialog();
                break;
        }

    }

    /**
     * 处理班级圈索引获取成功的回调
     * 
     * @param result
     */
    private void handleClasszoneIndexGetOk(HttpResultBase result) {
        int resultCode = -1;
        String errMsg = "";
        YBT_ClasszoneIndexResponse response = (YBT_ClasszoneIndexResponse) result;
        Log.i(getClass().toString(), "handleClasszoneIndexGetOk start with response.datas.resultCode = " + response.datas.resultCode);
        // Code 0 with permission shows save and goes on to the album list; code 0 without
        // permission, or code 2, reports an error with resultCode 2. Any other code leaves errMsg
        // empty and also goes on to the album list.
        switch (response.datas.resultCode) {
            case 0:
                if (PowerUtil.canMsgCreate(response)) {
                    msg_save.setVisibility(View.VISIBLE);
                } else {
                    errMsg = "没有班级圈动态发布权限";
                    alertFailText(errMsg);
                    resultCode = 2;
                }
                break;
            case 2:
                errMsg = "班级圈子未开通";
                alertFailText(errMsg);
                resultCode = 2;
                break;
        }
        // An error is passed to the caller through request code 334, which sets the result with
        // "errMsg" and finishes.
        if (errMsg.length() > 0) {
            Log.i(getClass().toString(), "handleClasszoneIndexGetOk end with resultCode = " + resultCode);
            Intent data = new Intent();
            data.putExtra("errMsg", errMsg);
            onActivityResult(334, resultCode, data);
        } else {
            YBT_ClasszoneAlbumListGetRequest request = new YBT_ClasszoneAlbumListGetRequest(this, CALLID_CLASSZONE_ALBUM_LIST_GET);
            SendRequets(request, "get", false);
        }
    }

    // #######################################################照片选择相关的方法

    private void takephotoDialog() {

        // A bottom-aligned sheet offering camera, gallery or cancel; it cannot be closed by
        // touching outside.
        final Dialog photoDialog = new Dialog(this, R.style.MyDialog2);
        final Window window = photoDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle3);
        View view = getLayoutInflater().inflate(R.layout.classzone_event_photo_select_dialog, null);
        Button btn_takePicture = (Button) view.findViewById(R.id.btn_takePicture);
        Button btn_selectPicture = (Button) view.findViewById(R.id.btn_selectPicture);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
        btn_takePicture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each button dismisses the dialog only while the activity is not finishing, then
                // checks the SD card before starting the camera or gallery.
                if (!isFinishing()) {
                    photoDialog.dismiss();
                }
                if (!FileUtils.isSdcardExist()) {
                    alertFailText("SD卡不可用,请检查");
                } else {
                    onCamera();
                }
            }
        });

        btn_selectPicture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isFinishing()) {
                    photoDialog.dismiss();
                }
                if (!FileUtils.isSdcardExist()) {
                    alertFailText("SD卡不可用,请检查");
                } else {
                    onSelectPic();
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {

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

        // After show, the dialog window's width is set to the full display width.
        WindowManager windowManager = getWindowManager();
        Display d = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes();
        lp.width = d.getWidth();

        photoDialog.getWindow().setAttributes(lp);

    }

    protected void onCamera() {
        // The returned path is kept until the camera returns under request code 1.
        currentFile = PhotoUtils.takePicture(this);
    }

    protected void onSelectPic() {
        Intent intent = new Intent(this, AlbumMainActivity.class);
        // The gallery allows up to 100 picks and returns them under "pics".
        int canCount = 100;
        intent.putExtra("num", canCount);
        startActivityForResult(intent, REQUEST_SELECT_LOCAL_PIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(getClass().toString(), "onActivityResult start with  requestCode = " + requestCode + " and resultCode = " + resultCode);
        switch (requestCode) {
            // 拍照返回
            case 1:
                if (resultCode != RESULT_CANCELED && currentFile != null) {
                    handleCameraResult();
                }
                break;
            case REQUEST_SELECT_LOCAL_PIC:
                if (resultCode == RESULT_OK && data != null) {
                    showPics(data.getStringArrayListExtra("pics"));
                }
                break;

            case REQUEST_SELECT_ALBUM:
                if (resultCode == RESULT_OK && data != null) {
                    tv_album_name.setText(data.getStringExtra("albumname"));
                    selectedAlbumId = data.getIntExtra("albumId", 0);
                }
                break;
            // Codes 10 and 334 are also called directly by this class to hand the result back to
            // the caller and finish.
            case 10:
                setResult(RESULT_OK, data);
                finish();
                break;
            case 334:
                setResult(resultCode, data);
                finish();
                break;
        }
        Log.i(getClass().toString(), "onActivityResult start end  requestCode = " + requestCode + " and resultCode = " + resultCode);
    }

    private void picDeal(String filePath) {
        String result;
        // With the "isOrginalImage" preference set, the original path is used; otherwise
        // ImageUtil.getimage supplies the path that is shown and uploaded.
        if (SharePrefUtil.getBoolean(this, "isOrginalImage", false)) {
            result = filePath;
        } else {
            result = ImageUtil.getimage(filePath);
        }
        // picDeal runs on the worker thread showPics starts, and the message is handled on the main
        // looper. showPics sets showPicCnt to the batch size before that thread starts, so every
        // picture in a batch counts down from the full batch.
        Message msg = uiHandler.obtainMessage(1);
        msg.obj = result;
        uiHandler.sendMessage(msg);
    }

    private void showPic(final String filePath) {
        picDeal(filePath);
    }

    private void handlePicGot(String result) {
        // The list is recreated if null so the add below cannot fail.
        if (imgFileList == null) {
            imgFileList = new ArrayList<ClasszonePic>();
        }
        ClasszonePic classzonePic = new ClasszonePic();
        classzonePic.localPath = result;
        imgFileList.add(classzonePic);
        imageList.add(result);
        showPicCnt--;
        // Only when the whole batch has arrived is the grid refreshed, the add button hidden if
        // any real picture exists, save shown and the loading dialog closed.
        if (showPicCnt == 0) {
            imgFileAdapter.setDatas(imageList);
            imgFileAdapter.setShowDelFlag(false);
            if (getFileCount() > 0)
                bt_add.setVisibility(View.GONE);
            else
                bt_add.setVisibility(View.VISIBLE);
            msg_save.setVisibility(View.VISIBLE);
            currentFile = null;
            DismissLoadDialog();
        }
    }

    /**
     * Same effect as handlePicGot but synchronous and outside any batch count, so it refreshes the
     * grid itself; it runs from initDatas for a forwarded image.
     */
    private void addTransmitPic(String result) {
        if (imgFileList == null) {
            imgFileList = new ArrayList<ClasszonePic>();
        }
        ClasszonePic classzonePic = new ClasszonePic();
        classzonePic.localPath = result;
        imgFileList.add(classzonePic);
        imageList.add(result);
        imgFileAdapter.setDatas(imageList);
        imgFileAdapter.setShowDelFlag(false);
        if (getFileCount() > 0)
            bt_add.setVisibility(View.GONE);
        else
            bt_add.setVisibility(View.VISIBLE);
        msg_save.setVisibility(View.VISIBLE);
        currentFile = null;
        imgFileAdapter.notifyDataSetChanged();
    }

    private void showPics(ArrayList<String> slist) {
        if (slist != null) {
            // Save and add are hidden while the batch is processed, so a post cannot start with
            // pictures missing.
            showLoadDialog("请稍候");
            msg_save.setVisibility(View.GONE);
            bt_add.setVisibility(View.GONE);
            // The count is set before the worker starts so that each arriving picture counts down
            // from the full batch size.
            showPicCnt = slist.size();
            ThreadExecutorUtil.runTask(() -> {
                for (String path : slist) {
                    showPic(path);
                }
            });
        }
    }

    private void handleCameraResult() {
        // A camera shot is shown as a batch of one.
        ArrayList<String> slist = new ArrayList<String>();
        slist.add(currentFile);
        showPics(slist);
    }

    // #########################################GridView相关的方法

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
        // Cells holding one of the adapter's flag values open the picker, enter delete mode or
        // leave it; every other cell is a picture.
        String item = imageList.get(position);
        if (item.equals(FilesGridViewAdp.addFlag)) {
            onAdd();
        }

        else if (item.equals(FilesGridViewAdp.deleFlag)) {
            onDelete();
        } else if (item.equals(FilesGridViewAdp.blankFlag)) {
            imgFileAdapter.setShowDelFlag(false);
            gd_mode = 0;
        }

        else {
            onPressItem(position);
        }

    }

    private void onDelete() {
        // Delete mode makes the next tap on a picture remove it instead of browsing.
        gd_mode = 1;
        imgFileAdapter.setShowDelFlag(true);
    }

    /**
     * 弹出选择图片的对话框
     */
    public void onAdd() {
        takephotoDialog();
    }

    /**
     * 非删除模式下浏览图片，删除模式下移除所点的图片
     */
    public void onPressItem(int position) {
        if (gd_mode != 1) {
            // The browser receives all real picture paths, with the two marker entries left out,
            // plus the tapped position.
            Intent intent = new Intent(this, ImageBrowserActivity.class);
            ArrayList<String> files = new ArrayList<String>();
            for (ClasszonePic item : imgFileList) {
                if ("####".equals(item.localPath) || "----".equals(item.localPath)) {
                    continue;
                }
                files.add(item.localPath);
            }
            intent.putExtra("image_type", "image_phontos");
            intent.putExtra("paths", files);
            intent.putExtra("MESSAGE_TYPE", "send");
            intent.putExtra("hasMenu", false);
            intent.putExtra("pos", position);
            startActivity(intent);
            overridePendingTransition(R.anim.zoom_enter, 0);
        } else {
            // The same index is removed from both lists, keeping them aligned with the grid.
            imgFileList.remove(position);
            imageList.remove(position);
            if (getFileCount() > 0)
                bt_add.setVisibility(View.GONE);
            else {
                // With no real pictures left, delete mode ends and imgFileList is emptied so the
                // add button returns.
                gd_mode = 0;
                imgFileList.removeAll(imgFileList);
                bt_add.setVisibility(View.VISIBLE);
            }
            imgFileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts entries whose path is not one of the adapter's three flag values; for example two
     * pictures plus an add flag give 2.
     */
    private int getFileCount() {
        int count = 0;
        if (imgFileList == null)
            return 0;
        for (ClasszonePic item : imgFileList) {
            if (item.localPath.equals(FilesGridViewAdp.addFlag) || item.localPath.equals(FilesGridViewAdp.blankFlag)
                    || item.localPath.equals(FilesGridViewAdp.deleFlag)) {
                continue;
            } else {
                count++;
            }
        }
        return count;
    }

}
