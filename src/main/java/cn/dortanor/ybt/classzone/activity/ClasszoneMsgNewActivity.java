/*
 * Screen for composing and posting a class-zone message with text, up to nine images, an album and
 * an optional topic. Images come from the camera, the local picker, intent extras or a forwarded
 * chat message; they are processed on a worker thread and handed back to the main thread through
 * uiHandler, which fills the parallel lists imgFileList and imageList. Saving builds a message
 * record, writes it to the local database and finishes the screen; when a network is available, a
 * background service is started to send it. When launched with "from" 11005, an index request
 * first checks posting permission, then the album list loads, and only then is the send button
 * shown again.
 */
package cn.dortanor.ybt.classzone.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.permission.PermissionsActivity;
import cn.evrovik.framework.util.permission.PermissionsChecker;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.MainActivity;
import cn.dortanor.ybt.activity.base.BaseActivity;
import cn.dortanor.ybt.activity.me.SetConst;
import cn.dortanor.ybt.activity.network.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileResult;
import cn.dortanor.ybt.activity.notice.FilesGridViewAdp;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.classzone.entity.ClassAlbum;
import cn.dortanor.ybt.classzone.entity.ClasszoneMessage;
import cn.dortanor.ybt.classzone.entity.ClasszoneMsgMessage;
import cn.dortanor.ybt.classzone.entity.ClasszonePic;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneAlbumListGetRequest;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneAlbumListGetResponse;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneIndexRequest;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneIndexResponse;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneMsgAddRequest;
import cn.dortanor.ybt.classzone.network.YBT_ClasszoneMsgAddResponse;
import cn.dortanor.ybt.classzone.service.ClasszoneOfficeService;
import cn.dortanor.ybt.classzone.util.ClasszoneDbUtil;
import cn.dortanor.ybt.classzone.util.PowerUtil;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.ui.square.activity.SquareTopicListActivity;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.ybt.util.ImageEditUtil;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.evrovik.mina.util.ThreadExecutorUtil;
import cn.dortanor.commonlib.util.PhotoUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.view.album.AlbumMainActivity;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lasque.tusdk.core.TuSdk;
import org.lasque.tusdk.core.seles.tusdk.FilterManager;

public class ClasszoneMsgNewActivity extends BaseActivity implements
        AdapterView.OnItemClickListener, ImageEditUtil.IImageEditResultUtil {

    /**
     * Path of the current camera capture: set by onCamera or by the "cameraPics" extra, read by
     * handleCameraResult, and reset to null once a display batch finishes.
     */
    public String currentFile;// 裁切原图生成的临时文件--照相
    /**
     * Grid mode read by onPressItem: 1 after onDelete switches to delete mode, 0 after a
     * blank-cell tap or once the last image is removed.
     */
    public int gd_mode;// grview的模式。 加、减、拍照
    public FilesGridViewAdp imgFileAdapter;
    /**
     * Kept index-aligned with imageList, so a grid position picks the same image in both lists;
     * each entry carries the local path and, after an upload succeeds, the server fileId.
     */
    public ArrayList<ClasszonePic> imgFileList = new ArrayList<ClasszonePic>();
    /**
     * Paths the adapter displays; onItemClick, onPressItem and imageEdit all index into it by grid
     * position.
     */
    private ArrayList<String> imageList = new ArrayList<String>();
    /**
     * Cap used by onAdd and onSelectPic, which subtract getFileCount(); for example, with 2 images
     * shown, 9 - 2 = 7 more may be picked.
     */
    private static final int maxImageCount = 9; // 每次选择拍照，图片数量上限
    /**
     * Stays 0 until handleAlbumListGetOk finds the default album or the album picker returns an
     * albumId.
     */
    private int selectedAlbumId = 0;
    /**
     * Set after the first loadPics call, so a later call cannot add the "pics" extra a second
     * time.
     */
    private boolean picsLoaded = false;

    private RelativeLayout back_area;
    private Button bt_add;
    private TextView msg_save, tv_album_name, tv_page_title;
    private GridViewPlus gd_files;
    private LinearLayout ll_global, albumLayout;
    private EditText et_msg_content;

    /**
     * Intent "from" extra: -1 loads the album list directly, while 11005 hides the send button
     * until permission and albums are confirmed.
     */
    private int actionFrom = -1;

    private RelativeLayout rl_add_topic, rl_topic;
    private TextView tv_topic;

    /**
     * 分享聊天内容bean
     */
    private ChatMessageBean transmitChatMessageBean = null;
    /**
     * Read from preferences in setContentView; used in the refresh broadcasts and as part of
     * messageTemporaryId.
     */
    private int qid = 0;
    /**
     * Filled by the topic picker result, cleared by tapping tv_topic, and copied into the message
     * in doSave; both stay null when no topic is chosen.
     */
    private String selectedTopicId = null, topicName = null;
    /**
     * Numeric sum turned into a string; for example, qid 5 and a clock value of 1000 give "1005".
     */
    private String messageTemporaryId = null;

    @Override
    public void setContentView() {
        // qid is read before the layout is set, so it is ready when initDatas runs.
        qid= SharePrefUtil.getClasszone_qun_id(this,"classzoneId");
        setContentView(R.layout.activity_classzone_msg_new);
        // Registers mFilterManagerDelegate with the image-filter SDK; its ready callback does
        // nothing.
        TuSdk.checkFilterManager(mFilterManagerDelegate);
    }

    @Override
    public void bindController() {
        back_area = (RelativeLayout) findViewById(R.id.back_area);
        bt_add = (Button) findViewById(R.id.bt_add);
        msg_save = (TextView) findViewById(R.id.msg_save);
        gd_files = (GridViewPlus) findViewById(R.id.gd_classzone_pics);
        ll_global = (LinearLayout) findViewById(R.id.ll_global);
        tv_album_name = (TextView) findViewById(R.id.tv_album_name);
        tv_page_title = (TextView) findViewById(R.id.tv_page_title);
        et_msg_content = (EditText) findViewById(R.id.et_msg_content);
        albumLayout = (LinearLayout) findViewById(R.id.ll_album_layout);

        // The adapter is created and bound once; later batches only swap its data through
        // setDatas(imageList).
        imgFileAdapter = new FilesGridViewAdp(this,
                FilesGridViewAdp.flag_all, true, 4);
        imgFileAdapter.isEdit(true);
        gd_files.setAdapter(imgFileAdapter);

        rl_topic = (RelativeLayout) findViewById(R.id.rl_topic);
        tv_topic = (TextView) findViewById(R.id.tv_topic);
        rl_add_topic = (RelativeLayout) findViewById(R.id.rl_add_topic);

    }

    @Override
    public void setListener() {
        back_area.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dealBack();
            }
        });
        bt_add.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                takephotoDialog();
            }
        });

        // Logs an analytics event tagged with the account id, hides the keyboard, then validates
        // and stores the message in doSave.
        msg_save.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("accountId", UserMethod.getLoginUser().account_id);
                MobclickAgent.onEventValue(ClasszoneMsgNewActivity.this, "classzoneSendButton", map, 1);

                hideKeyBoard();
                doSave();
            }
        });

        // Opens the album picker; the chosen name and id come back under REQUEST_SELECT_ALBUM.
        albumLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intento2 = new Intent();
                intento2.setClass(ClasszoneMsgNewActivity.this,
                        ClasszoneAlbumSelectActivity.class);
                intento2.putExtra("from", 11002);
                startActivityForResult(intento2, REQUEST_SELECT_ALBUM);
            }
        });

        ll_global.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                hideKeyBoard();
            }
        });

        gd_files.setOnItemClickListener(this);
        // Logs an analytics event, then opens the topic list with actionType 2; the result arrives
        // under REQUEST_SELECT_TOPIC.
        rl_add_topic.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("accountId", UserMethod.getLoginUser().account_id);
                MobclickAgent.onEventValue(ClasszoneMsgNewActivity.this, "Addtopic", map, 1);

                Intent intento2 = new Intent();
                intento2.setClass(ClasszoneMsgNewActivity.this, SquareTopicListActivity.class);
                intento2.putExtra("actionType", 2);
                startActivityForResult(intento2, REQUEST_SELECT_TOPIC);

            }
        });
        // Tapping the shown topic removes it: both topic fields go back to null and the topic row
        // is hidden.
        tv_topic.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedTopicId = null;
                topicName = null;
                rl_topic.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 隐藏键盘
     */
    private boolean hideKeyBoard() {
        // Returns false when nothing has focus: getCurrentFocus() is then null, and the resulting
        // NullPointerException is caught instead of crashing.
        boolean ret = true;
        try {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (NullPointerException e) {
            ret = false;
        }
        return ret;
    }

    @Override
    public void initDatas() {
        // Order of intake: picture extras first, then the camera path, then forwarded chat
        // content, then network requests chosen by "from".
        if (getIntent().getStringArrayListExtra("pics") != null) {
            loadPics();
        }
        currentFile = getIntent().getStringExtra("cameraPics");
        if (!TextUtils.isEmpty(currentFile)) {
            handleCameraResult();
        }

        // A forwarded chat message seeds the draft: text goes into the edit box, and an image
        // becomes a remote URL entry in the grid.
        transmitChatMessageBean = (ChatMessageBean) getIntent()
                .getSerializableExtra("transmitBean");

        if (transmitChatMessageBean != null) {
            if (transmitChatMessageBean.getContentType().equals(
                    ChatMessageBean.CONTENT_TYPE.TEXT)) {
                et_msg_content.setText(transmitChatMessageBean.getContent());
            } else if (transmitChatMessageBean.getContentType().equals(
                    ChatMessageBean.CONTENT_TYPE.IMAGE)) {
                // The URL is the file-get constant followed by the chat FILEID; it is added both
                // to the grid lists and to imgSrcFileList, so the picker sees it as already
                // selected.
                String fileUrl = Constansss.METHOD_CLASSZONE_FILE_GET_L
                        + transmitChatMessageBean.FILEID;
                addTransmitPic(fileUrl);
                imgSrcFileList.add(Constansss.METHOD_CLASSZONE_FILE_GET_L
                        + transmitChatMessageBean.FILEID);
            }
        }
        actionFrom = getIntent().getIntExtra("from", -1);
        if (actionFrom == -1) {
            // Default entry (no "from" extra): only the album list is fetched, to preselect the
            // default album.
            YBT_ClasszoneAlbumListGetRequest r = new YBT_ClasszoneAlbumListGetRequest(
                    CALLID_CLASSZONE_ALBUM_LIST_GET);
            r.setQid(SharePrefUtil.getClasszone_qun_id(this,"classzoneId"));
            SendRequets(r, "get", false);
        }

        // Send stays hidden until handleClasszoneIndexGetOk grants permission and
        // handleAlbumListGetOk shows it again; the index request uses call id 11002, which
        // onSuccessResult routes.
        if (actionFrom == 11005) {
            msg_save.setVisibility(View.GONE);
            YBT_ClasszoneIndexRequest r = new YBT_ClasszoneIndexRequest(
                    11002);
            r.setUnitId(getIntent().getIntExtra("classzoneUnitId", -1));
            SendRequets(r, "get", false);
        }
        // Created once per screen from qid plus the current time in milliseconds.
        messageTemporaryId = String.valueOf(qid + System.currentTimeMillis());
    }

    private void loadPics() {
        Log.i(getClass().toString(), "loadPics start");
        // Both the flag and a non-null extra are required; picsLoaded is set even when there is
        // nothing to load.
        if (!picsLoaded && getIntent().getStringArrayListExtra("pics") != null) {
            showPics(getIntent().getStringArrayListExtra("pics"));
        }
        picsLoaded = true;
        Log.i(getClass().toString(), "loadPics end");
    }

    @Override
    public void setDatas() {

    }

    /**
     * 保存
     */
    private void doSave() {
        // Rejects a draft that has no images and whose trimmed text is empty, for example
        // whitespace only with no pictures.
        if ((imgFileList == null || imgFileList.size() == 0)
                && "".equals(et_msg_content.getText().toString().trim()))// 既没有图片也没有内容
        {
            alertFailText("请输入动态内容或添加图片");
        } else {
            // The limit counts trimmed characters, so 2001 characters of text fail here, while
            // trailing spaces beyond 2000 do not.
            if (et_msg_content.getText().toString().trim().length() > 2000) {
                ShowMsg.alertCommonText(this, "最多只能输入2000字符");
            } else {
                // Disables the button and shows a loader before any work, so a second tap cannot
                // start another save.
                msg_save.setText("处理中");
                msg_save.setClickable(false);
                showLoadDialog("请稍候");
                ClasszoneMsgMessage cpm = new ClasszoneMsgMessage();
                cpm.content = et_msg_content.getText().toString();
                SimpleDateFormat df = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                cpm.createdate = df.format(new Date());
                // An empty account id is stored as 0 rather than passed to parseInt, which would
                // throw on an empty string.
                cpm.creatorId = Integer
                        .parseInt(TextUtils.isEmpty(UserMethod.getLoginUser().account_id) ? "0" : UserMethod.getLoginUser().account_id);

                cpm.msgId = 0;
                cpm.personName = "我";
                // Group id for the stored record comes from the shared int preference
                // "classzoneId".
                cpm.qId = SharePrefUtil.getShareIntData("classzoneId");
                cpm.commentNum = 0;
                cpm.zanNum = 0;
                cpm.MsgType = "text";
                cpm.topicId = selectedTopicId;
                cpm.topicName = topicName;
                // The same tempid goes on both the inner message and the wrapper, which ties the
                // two records together.
                cpm.tempid = String.valueOf(System.currentTimeMillis());
                List<FileBean> files = null;
                if (imgFileList != null && imgFileList.size() > 0) {
                    files = new ArrayList<FileBean>();
                    for (ClasszonePic item : imgFileList) {
                        // Entries whose localPath equals "####" or "----" are left out of the file
                        // list.
                        if (!"####".equals(item.localPath)
                                && !"----".equals(item.localPath)) {
                            FileBean fb = new FileBean();
                            fb.FileType = 1;
                            fb.FileUrl = item.localPath;
                            fb.path = item.localPath;
                            files.add(fb);
                        }
                    }
                }
                // The type changes from "text" to "news" only when at least one real file survived
                // the filter above.
                if (files != null && files.size() > 0) {
                    cpm.MsgType = "news";
                }
                cpm.files = files;
                ClasszoneMessage message = new ClasszoneMessage();
                message.msg = cpm;
                message.u_headportait = SharePrefUtil
                        .getString(ClasszoneMsgNewActivity.this,
                                SetConst.USER_LOGO(ClasszoneMsgNewActivity.this),
                                "");
                // Album choice and the SMS flag travel with the stored wrapper, not with the inner
                // message.
                message.selectedAlbumId = selectedAlbumId;
                message.smsCheck = false;
                message.tempid = cpm.tempid;
                message.state = 2;
                // With no network the record is written with state 0, the list screen is told to
                // refresh, and this screen closes.
                if (!NetworkProber.isNetworkAvailable(this)) {// 离线存入本地数据库
                    message.state = 0;
                    ClasszoneDbUtil.writeClasszoneOfflineMessage(message);
                    Bundle bundle = new Bundle();
                    bundle.putInt("qid", qid);
                    BroadcastUtils.sendBroadcastBundle(
                            ClasszoneMsgNewActivity.this,
                            "classzone_refresh_recviver", bundle);
                    DismissLoadDialog();
                    finish();
                } else {
                    // Online: stored records are first marked "2", then this record is written
                    // with state 2, a refresh is broadcast, and the service is started to send
                    // them.
                    ClasszoneDbUtil.updateClasszoneOfflineMessageState("2",
                            null);
                    ClasszoneDbUtil.writeClasszoneOfflineMessage(message);
                    DismissLoadDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("qid", qid);
                    BroadcastUtils.sendBroadcastBundle(
                            ClasszoneMsgNewActivity.this,
                            "classzone_refresh_recviver", bundle);
                    // Sending itself happens in the service under type "offline_classzone_send";
                    // this screen finishes right after starting it.
                    Intent intent_service = new Intent(
                            ClasszoneMsgNewActivity.this,
                            ClasszoneOfficeService.class);
                    intent_service.putExtra("type",
                            "offline_classzone_send");
                    startService(intent_service);
                    finish();
                }
            }
        }
    }

    /**
     * 处理图片上传结果
     */
    private void doPicMsgAdd() {
        // Counts items that already hold a fileId; finishFlag stays true only if every item has
        // one, and an empty list also counts as finished.
        boolean finishFlag = true;
        int i = 0;
        for (ClasszonePic item : imgFileList) {
            if (item.fileId == null) {
                finishFlag = false;
            } else {
                i++;
            }
        }

        // Once all images are uploaded, the loader text changes and the message is posted;
        // otherwise it shows i, the number done, so 2 of 3 done shows "上传第2张图片中".
        if (finishFlag) {
            DismissLoadDialog();
            showLoadDialog("图片上传成功，发送动态中");
            msgAdd();
        } else {
            DismissLoadDialog();
            showLoadDialog("上传第" + i + "张图片中");
        }
    }

    /**
     * 上传图片/文件
     * 
     * @param path
     */
    private void upLoadPic(String path) {
        // The local path is set as the request tag, so the success and failure handlers can match
        // the response to its image or upload it again.
        YBT_UpLoadFileRequest r = new YBT_UpLoadFileRequest(
                CALLID_CLASSZONE_FILE_UPLOAD, path, "1",
                FileUtils.getFileName(path), "11", "");
        r.setTag(path);
        SendRequets(r, "post", false);
    }

    /**
     * 发送班级圈动态
     */
    private void msgAdd() {
        // Joins every fileId followed by a comma; for example, ids 12 and 15 give "12,15,", and an
        // empty list gives "".
        StringBuffer fileIds = new StringBuffer();
        if (imgFileList != null && imgFileList.size() > 0) {
            for (ClasszonePic item : imgFileList) {
                fileIds.append(item.fileId).append(",");
            }
        }
        YBT_ClasszoneMsgAddRequest r = new YBT_ClasszoneMsgAddRequest(
                CALLID_CLASSZONE_MSG_ADD);
        r.setAlbumId(selectedAlbumId);
        r.setContent(et_msg_content.getText().toString().trim());
        r.setFileIds(fileIds.toString());
        r.setSmsCheck(false);
        SendRequets(r, "post", false);
    }

    /**
     * 相册列表查询结果
     * 
     * @param result
     */
    private void handleAlbumListGetOk(HttpResultBase result) {
        YBT_ClasszoneAlbumListGetResponse r = (YBT_ClasszoneAlbumListGetResponse) result;
        // Takes the first album whose def_flag is 0; if none matches, selectedAlbumId and the
        // album label stay as they were.
        for (ClassAlbum ablum : r.datas.data.resultList) {
            // 获取默认相册
            if (ablum.def_flag == 0) {
                selectedAlbumId = ablum.album_id;
                tv_album_name.setText(ablum.name);
                break;
            }
        }

        // In the 11005 flow this is the last step of the permission check, so send becomes visible
        // here.
        if (actionFrom == 11005) {
            msg_save.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 上传图片成功
     * 
     * @param result
     */
    private void handleFileUploadOk(HttpResultBase result) {
        YBT_UpLoadFileResult r = (YBT_UpLoadFileResult) result;
        String tag = (String) r.getTag();
        // Sets the returned fileId on every item whose local path equals the tag, then checks
        // whether all uploads are done.
        for (ClasszonePic item : imgFileList) {
            if (item.localPath.equals(tag)) {
                item.fileId = r.datas.data.fileId;
            }
        }
        doPicMsgAdd();
    }

    /**
     * 发送动态成功
     * 
     * @param result
     */
    private void handleMsgAddOk(HttpResultBase result) {
        DismissLoadDialog();
        YBT_ClasszoneMsgAddResponse response = (YBT_ClasszoneMsgAddResponse) result;
        Log.i(getClass().toString(),
                "handleMsgAddOk with response.datas.resultCode = "
                        + response.datas.resultCode);
        // resultCode 1 is success. Both branches call onActivityResult directly, to reuse its
        // "setResult and finish" cases: 334 for sharing, 10 for a normal post.
        if (response.datas.resultCode == 1) {
            if (actionFrom == 11005) {
                alertSucccessText("分享成功");
                // -1 equals Activity.RESULT_OK, so the caller receives RESULT_OK with no data.
                onActivityResult(334, -1, null);
            } else {
                Intent intento = new Intent();
                intento.putExtra("msgId", response.datas.msgId);
                onActivityResult(10, -1, intento);
            }
        } else {
            ShowMsg.alertFailText(this, response.datas.resultMsg);
            finish();
        }
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        // Requests are routed by call id; 11002 is the literal id used for the index request in
        // initDatas.
        switch (result.getCallid()) {
        case CALLID_CLASSZONE_FILE_UPLOAD:
            handleFileUploadOk(result);
            break;
        case CALLID_CLASSZONE_ALBUM_LIST_GET:
            handleAlbumListGetOk(result);
            break;
        case 11002:
            handleClasszoneIndexGetOk(result);
            break;
        case CALLID_CLASSZONE_MSG_ADD:
            DismissLoadDialog();
            handleMsgAddOk(result);
            break;
        }
    }

    /**
     * One shared retry budget for all image uploads in this screen, not one per image.
     */
    private int imageRetryTimes = 5;

    @Override
    public void onFailResult(HttpResultBase result) {
        switch (result.getCallid()) {
        case CALLID_CLASSZONE_FILE_UPLOAD:
            // Each failure uses one retry and uploads the tagged path again; the first failure
            // shows 5 - 4 = 1 as the retry count, and after five failures the loader is simply
            // closed.
            if (imageRetryTimes > 0) {
                imageRetryTimes--;
                DismissLoadDialog();
                showLoadDialog("图片发送失败，第" + (5 - imageRetryTimes) + "次重发中");
                String path = (String) result.getTag();
                upLoadPic(path);
            } else {
                DismissLoadDialog();
            }
            break;
        case CALLID_CLASSZONE_MSG_ADD:
            DismissLoadDialog();
            break;
        default:
            DismissLoadDialog();
            break;
        }
    }

    /**
     * 请求班级圈首页数据结果
     * 
     * @param result
     */
    private void handleClasszoneIndexGetOk(HttpResultBase result) {

        int resultCode = -1;
        String errMsg = "";
        YBT_ClasszoneIndexResponse response = (YBT_ClasszoneIndexResponse) result;
        Log.i(getClass().toString(),
                "handleClasszoneIndexGetOk start with response.datas.resultCode = "
                        + response.datas.resultCode);
        // Code 0 with create permission shows send; 0 without permission, or 2, sets errMsg and
        // resultCode 2. Any other code leaves errMsg empty.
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
        // With an error, onActivityResult(334, …) finishes the screen and returns errMsg to the
        // caller; with no error, it goes on to load the album list.
        if (errMsg.length() > 0) {
            Log.i(getClass().toString(),
                    "handleClasszoneIndexGetOk end with resultCode = "
                            + resultCode);
            Intent data = new Intent();
            data.putExtra("errMsg", errMsg);
            onActivityResult(334, resultCode, data);
        } else {
            YBT_ClasszoneAlbumListGetRequest r = new YBT_ClasszoneAlbumListGetRequest(
                    CALLID_CLASSZONE_ALBUM_LIST_GET);
            r.setQid(SharePrefUtil.getClasszone_qun_id(this,"classzoneId"));
            SendRequets(r, "get", false);
        }
    }

    /**
     * 上传图片操作提示弹出框
     */
    private void takephotoDialog() {
        // Bottom sheet offering camera, gallery or cancel; each button closes the sheet before
        // acting.
        final Dialog photoDialog = new Dialog(this, R.style.MyDialog2);
        Window m_window = photoDialog.getWindow();
        m_window.setGravity(Gravity.BOTTOM);
        m_window.setWindowAnimations(R.style.mystyle3); // 添加动画

        View view = null;
        LayoutInflater inflater = getLayoutInflater();
        view = inflater.inflate(R.layout.classzone_event_photo_select_dialog,
                null);

        // 从相机中选择
        Button btn_takePicture = (Button) view
                .findViewById(R.id.btn_takePicture);
        // 从图片库中选择
        Button btn_selectPicture = (Button) view
                .findViewById(R.id.btn_selectPicture);
        // 取消
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

        // 设置监听
        btn_takePicture.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Skips dismissing while the activity is finishing, so no dismiss call reaches a
                // window that is being torn down.
                if (!isFinishing()) {
                    photoDialog.dismiss();
                }

                // Both capture paths check external storage first and show an alert instead of
                // opening the camera or picker.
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
            public void onClick(View v) {
                if (!isFinishing()) {
                    photoDialog.dismiss();
                }
            }

        });

        photoDialog.setContentView(view);
        photoDialog.setCanceledOnTouchOutside(false);
        photoDialog.show();

        // 调整dialog背景大小
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp2 = photoDialog.getWindow()
                .getAttributes();
        // Width is set to the display width after show(), so the sheet spans the whole screen.
        lp2.width = display.getWidth();
        photoDialog.getWindow().setAttributes(lp2);
    }

    /**
     * On Android 6.0 and later, missing camera or storage permissions open the permission screen
     * with request 20011 and return; onActivityResult has no case for 20011, so the user taps
     * again after granting.
     */
    @TargetApi(Build.VERSION_CODES.M)
    protected void onCamera() {
        // android 6.0 处理权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = { Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE };

            if (new PermissionsChecker(this).lacksPermissions(PERMISSIONS)) {
                PermissionsActivity.startActivityForResult(this,
                        20011,
                        PERMISSIONS);
                return;
            }
        }

        // The path returned by the camera helper is kept in currentFile for handleCameraResult
        // when the result code 1 comes back.
        currentFile = PhotoUtils.takePicture(this);
    }

    protected void onSelectPic() {
        Intent intent = new Intent(ClasszoneMsgNewActivity.this,
                AlbumMainActivity.class);

        // Slots left = 9 minus the images already shown; the count is passed to the picker as
        // "num".
        int canCount = maxImageCount - getFileCount();
        if (canCount <= 0) {
            alertCommonText("最多选择" + maxImageCount + "张图片");
        }

        intent.putExtra("num", canCount);
        // Source paths already chosen, including forwarded image URLs, are passed so the picker
        // can show them as selected.
        intent.putStringArrayListExtra("currentpic", imgSrcFileList);
        startActivityForResult(intent, REQUEST_SELECT_LOCAL_PIC);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(getClass().toString(),
                "onActivityResult start with  requestCode = " + requestCode
                        + " and resultCode = " + resultCode);
        // Also called directly by handleMsgAddOk and handleClasszoneIndexGetOk with codes 10 and
        // 334 to close the screen.
        switch (requestCode) {
        case REQUEST_SELECT_LOCAL_PIC: // 本地图片选择
            // The picker's list replaces the whole selection: all three lists are cleared before
            // the returned paths are shown.
            if (resultCode == RESULT_OK && data != null) {
                imgSrcFileList.clear();
                imgFileList.clear();
                imageList.clear();
                showPics(data.getStringArrayListExtra("pics"));
            }
            break;
        case 1:// 照相
            // Any code other than 0 (RESULT_CANCELED) counts as a capture; a null currentFile
            // means no file was made, so nothing is added.
            if (resultCode != 0) {
                if (null != currentFile) {
                    handleCameraResult();
                }// 如果currentFile等于空，拍照失败
            }
            break;
        case REQUEST_SELECT_ALBUM:
            if (resultCode == RESULT_OK && data != null) {
                tv_album_name.setText(data.getStringExtra("albumname"));
                selectedAlbumId = data.getIntExtra("albumId", 0);
            }
            break;
        // Passes the msgId extra on to the caller with RESULT_OK.
        case 10:// 发布成功
            setResult(RESULT_OK, data);
            finish();
            break;
        case REQUEST_SELECT_TOPIC: // 话题选择。
            if (resultCode == RESULT_OK && data != null) {
                selectedTopicId = data.getStringExtra("topicId");
                topicName = data.getStringExtra("topicName");
                tv_topic.setText(data.getStringExtra("topicName"));
                rl_topic.setVisibility(View.VISIBLE);
            }
            break;
        // The given resultCode and data go straight back to the caller, for example 2 with errMsg
        // when posting is not allowed.
        case 334:
            setResult(resultCode, data);
            finish();
            break;
        }
        Log.i(getClass().toString(), "onActivityResult start end  requestCode = " + requestCode
                + " and resultCode = " + resultCode);
    }

    /**
     * 图片处理
     * 
     * @param filePath
     */
    private void picDeal(String filePath) {
        // Called off the main thread for each path; the raw path is recorded before any
        // compression, so the picker can match it later.
        imgSrcFileList.add(filePath);
        if (FileUtils.isLoaclFile(filePath)) {
            // Local files are compressed through ImageUtil.getimage unless the "isOrginalImage"
            // preference is true; remote URLs pass through unchanged.
            if (!SharePrefUtil.getBoolean(this, "isOrginalImage", false)) {
                filePath = ImageUtil.getimage(filePath);
            }
        }

        // picDeal runs on the worker thread showPics starts. The result goes through uiHandler's
        // message queue, so handlePicGot runs on the main looper, in the order of the batch.
        Message msg = uiHandler.obtainMessage(1);
        msg.obj = filePath;
        uiHandler.sendMessage(msg);
    }

    /**
     * Created while the activity is constructed on the main thread, so its messages run there;
     * what 1 carries a processed path in obj.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.i(getClass().toString(),
                    "handleMessage start with msg.obj.toString() = "
                            + msg.obj.toString());
            handlePicGot(msg.obj.toString());
        }
    };

    private void showPic(String filePath) {
        picDeal(filePath);
    }

    /**
     * Images still pending in the current batch: set by showPics, lowered by handlePicGot.
     */
    private int showPicCnt = 0;

    /**
     * Appends to both lists in step, then refreshes the grid only when the last pending image
     * arrives; for 3 paths the count goes 3→2→1→0, and only the third call updates the views.
     */
    private void handlePicGot(String filePath) {
        if (imgFileList == null) {
            imgFileList = new ArrayList<ClasszonePic>();
        }
        ClasszonePic item = new ClasszonePic();
        item.localPath = filePath;
        imgFileList.add(item);
        imageList.add(filePath);
        showPicCnt--;

        // End of the batch: the adapter gets the full list, the add button hides if any image
        // exists, send reappears, and the loader closes.
        if (showPicCnt == 0) {
            imgFileAdapter.setDatas(imageList);
            imgFileAdapter.setShowDelFlag(false);
            if (getFileCount() > 0) {
                bt_add.setVisibility(View.GONE);
            } else {
                bt_add.setVisibility(View.VISIBLE);
            }
            msg_save.setVisibility(View.VISIBLE);
            currentFile = null;
            DismissLoadDialog();
        }
    }

    /**
     * Synchronous form of handlePicGot for the single forwarded image; it does not touch
     * showPicCnt, and it notifies the adapter itself.
     */
    private void addTransmitPic(String filePath) {
        if (imgFileList == null) {
            imgFileList = new ArrayList<ClasszonePic>();
        }
        ClasszonePic item = new ClasszonePic();
        item.localPath = filePath;
        imgFileList.add(item);
        imageList.add(filePath);

        imgFileAdapter.setDatas(imageList);
        imgFileAdapter.setShowDelFlag(false);
        if (getFileCount() > 0) {
            bt_add.setVisibility(View.GONE);
        } else {
            bt_add.setVisibility(View.VISIBLE);
        }
        msg_save.setVisibility(View.VISIBLE);
        currentFile = null;
        imgFileAdapter.notifyDataSetChanged();
    }

    /**
     * 展示主界面
     */
    private void showPics(ArrayList<String> slist) {
        // A null list does nothing. Otherwise send and add stay hidden while the batch runs, and
        // all paths are processed one after another in a single background task.
        if (slist != null) {
            showLoadDialog("请稍候");
            msg_save.setVisibility(View.GONE);
            bt_add.setVisibility(View.GONE);
            showPicCnt = slist.size();
            // One task for the whole list keeps the messages in order, so the grid order matches
            // slist.
            ThreadExecutorUtil.runTask(() -> {
                for (String path : slist) {
                    showPic(path);
                }
            });
        }
    }

    /**
     * 处理拍照返回结果
     */
    private void handleCameraResult() {
        // Wraps the single capture path into a one-item batch, so it takes the same path as
        // gallery images.
        ArrayList<String> slist = new ArrayList<String>();
        slist.add(currentFile);
        showPics(slist);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
            long arg3) {
        // Grid cells are matched against the adapter's add, delete and blank markers; any other
        // cell is a real image at that position.
        String item = imageList.get(position);
        if (item.equals(FilesGridViewAdp.addFlag)) {
            onAdd();
        } else if (item.equals(FilesGridViewAdp.deleFlag)) {
            onDelete();
        } else if (item.equals(FilesGridViewAdp.blankFlag)) {
            imgFileAdapter.setShowDelFlag(false);
            gd_mode = 0;
        } else {
            onPressItem(position);
        }
    }

    /**
     * 删除动作
     */
    private void onDelete() {
        gd_mode = 1;
        imgFileAdapter.setShowDelFlag(true);
    }

    /**
     * 新增动作
     */
    public void onAdd() {
        int canCount = maxImageCount - getFileCount();
        if (canCount <= 0) {
            alertCommonText("单次最多选择" + maxImageCount + "张照片哦！");
        } else {
            takephotoDialog();
        }
    }

    /**
     * In delete mode the image is removed from all three lists at the same position; otherwise it
     * opens the editor, whose result comes back through imageEdit.
     */
    public void onPressItem(int position) {
        if (gd_mode == 1) {
            imgFileList.remove(position);
            imageList.remove(position);
            imgSrcFileList.remove(position);
            if (getFileCount() > 0) {
                bt_add.setVisibility(View.GONE);
            } else {
                // When no real image is left, the mode returns to normal and the lists are cleared
                // of leftover marker entries.
                gd_mode = 0;
                imgFileList.clear();
                imageList.clear();
                bt_add.setVisibility(View.VISIBLE);
            }
            imgFileAdapter.notifyDataSetChanged();
        } else {
            // 编辑图片
            String item = imageList.get(position);
            // The position is passed to the editor and returned with the new path, so imageEdit
            // can replace the same slot.
            ImageEditUtil iu = new ImageEditUtil(this);
            iu.openEditAdvanced(position, item);
        }
    }

    /**
     * Counts entries whose localPath is not one of the three adapter markers; for example, [a, b,
     * addFlag] gives 2, and a null list gives 0.
     */
    private int getFileCount() {
        int count = 0;

        if (imgFileList == null) {
            return 0;
        } else {
            for (ClasszonePic item : imgFileList) {
                if (!item.localPath.equals(FilesGridViewAdp.addFlag)
                        && !item.localPath.equals(FilesGridViewAdp.blankFlag)
                        && !item.localPath.equals(FilesGridViewAdp.deleFlag))
                    count++;
            }
        }

        return count;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back is consumed (returns true) and goes through the same confirm dialog as the back
        // area.
        if (event.getKeyCode() == event.KEYCODE_BACK) {
            dealBack();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    private void dealBack() {
        hideKeyBoard();
        showBackDialog(backHandler);
    }

    /**
     * Confirm sends 1 and cancel sends 0 to the given handler, then the dialog closes; tapping
     * outside just closes it.
     */
    private void showBackDialog(final Handler mHandle) {
        final NewNormalDialog dialog = new NewNormalDialog(this,
                R.style.popup_dialog_style);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        win.setWindowManager(m, null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setTitleText("提示");
        dialog.setTitleLayoutGoneOrText();
        dialog.setContentText("退出此次编辑?");
        dialog.setConfirmButtonText("确定");
        dialog.setCancelButtonText("取消");
        dialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                case R.id.widget_normal_dialog_new_cancel_layout:
                    // 取消
                    mHandle.sendEmptyMessage(0);
                    dialog.dismiss();
                    break;
                case R.id.widget_normal_dialog_new_confirm_layout:
                    // 确定
                    mHandle.sendEmptyMessage(1);
                    dialog.dismiss();
                    break;

                }
            }
        });
    }

    /**
     * Only message 1 (confirm) acts; 0 (cancel) is ignored.
     */
    private Handler backHandler = new Handler() {
        @SuppressWarnings("deprecation")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                // If this screen is the root of its task, MainActivity is started instead, so
                // leaving does not empty the task; otherwise the screen just finishes.
                if (isTaskRoot()) {
                        Intent intent = new Intent();
                        intent.setClass(ClasszoneMsgNewActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                } else {
                    finish();
                }
                break;
            default:
                break;
            }
        }
    };


    // =================================================图片编辑===============================================
    @Override
    public void imageEdit(int position, String newImagePath) {
        // Positions outside imageList are ignored.
        if (imageList.size() > position) {
            imageList.set(position, newImagePath);
            // A new item replaces the old one, so any fileId from an earlier upload is dropped for
            // the edited image.
            ClasszonePic item = new ClasszonePic();
            item.localPath = newImagePath;
            imgFileList.set(position, item);
            imgFileAdapter.notifyDataSetChanged();
        }
    }


    //=======================tusdk========================
    public static final int REQUEST_SELECT_LOCAL_PIC = 8;
    /**
     * Call ids 1, 3 and 4 route network results in onSuccessResult and onFailResult, while 8, 9
     * and 11 are activity request codes handled in onActivityResult.
     */
    public static final int CALLID_CLASSZONE_MSG_ADD = 3;
    public static final int CALLID_CLASSZONE_ALBUM_LIST_GET = 4;
    public static final int CALLID_CLASSZONE_FILE_UPLOAD = 1;
    public static final int REQUEST_SELECT_TOPIC = 11;
    public static final int REQUEST_SELECT_ALBUM = 9;

    /**
     * Source paths or URLs in the order they were added; onPressItem removes from it by the same
     * position as the other two lists.
     */
    private ArrayList<String> imgSrcFileList = new ArrayList<String>();

    /**
     * Callback given to the filter SDK in setContentView; it is called when filters finish loading
     * and performs no action here.
     */
    private FilterManager.FilterManagerDelegate mFilterManagerDelegate = new FilterManager.FilterManagerDelegate() {
        /**
         * 过滤器加载完成 可以开始加载界面
         */
        @Override
        public void onFilterManagerInited(FilterManager manager) {

        }
    };
}
