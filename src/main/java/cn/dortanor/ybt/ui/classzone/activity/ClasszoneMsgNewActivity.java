/*
 * Lets the user compose a class-circle post of text, up to nine images or one recorded video, with
 * an optional album and topic, and then queue it for sending. Setup runs through the base-class
 * hooks setContentView, bindController, setListener and initDatas, which read intent extras and
 * either load albums at once or first check posting rights. Picked images are compressed on a
 * worker thread and handed back through uiHandler, which keeps imgFileList and imageList in step
 * with the grid adapter. On send, doSave writes the post to the offline message database,
 * broadcasts a refresh, passes it to ClasszoneMsgService and finishes. The upload, message-add,
 * album and index responses arrive in onSuccessResult and onFailResult, routed by call id.
 */
package cn.dortanor.ybt.ui.classzone.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.commonlib.util.permission.PermissionsUtil;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.common.service.classzone.bean.FileBean;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.ui.chat.bean.ChatMessageBean;
import cn.dortanor.common.service.classAlbum.ClassAlbum;
import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;
import cn.dortanor.common.service.classzone.bean.ClasszoneMsgMessage;
import cn.dortanor.common.service.classAlbum.ClasszonePic;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneAlbumListGetRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneAlbumListGetResponse;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneIndexRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneIndexResponse;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgAddRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_ClasszoneMsgAddResponse;
import cn.dortanor.module.classzone.services.ClasszoneMsgService;
import cn.dortanor.common.service.classzone.db.ClasszoneDbUtil;
import cn.dortanor.ybt.ui.classzone.util.PowerUtil;
import cn.dortanor.module.main.HomeActivity;
import cn.dortanor.ybt.ui.main.activity.MediaPreviewActivity;
import cn.dortanor.ybt.activity.network.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.ui.main.network.YBT_UpLoadFileResult;
import cn.dortanor.ybt.ui.notice.adapter.FilesGridViewAdp;
import cn.dortanor.ybt.ui.square.activity.SquareTopicListActivity;
import cn.dortanor.ybt.ui.user.bean.SetConst;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.ybt.util.ImageEditUtil;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.evrovik.mina.util.ThreadExecutorUtil;
import cn.priraren.framework.util.KeyboardUtils;
import cn.dortanor.commonlib.util.PhotoUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.Utils;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.module.classzone.ClasszoneChooseAlbumActivity;

import com.galtalin.lky.galtalin.main.MediaLibUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lasque.tusdk.core.TuSdk;
import org.lasque.tusdk.core.seles.tusdk.FilterManager;

/**
 * 班级圈发布消息
 */
public class ClasszoneMsgNewActivity extends BaseActivity implements AdapterView.OnItemClickListener, ImageEditUtil.IImageEditResultUtil {

    /**
     * Call ids tag each request so that onSuccessResult and onFailResult can route its response;
     * the index request in initDatas uses the literal 11002 instead of one of these constants.
     */
    public static final int CALLID_CLASSZONE_ALBUM_LIST_GET = 4;
    public static final int CALLID_CLASSZONE_FILE_UPLOAD = 1;
    public static final int CALLID_CLASSZONE_MSG_ADD = 3;
    /**
     * Cap on images per post; onAdd and onSelectPic subtract getFileCount() from it, so with 6
     * images already chosen the picker is limited to 9 - 6 = 3 more.
     */
    private static final int maxImageCount = 9;//最大的添加图片数量
    /**
     * Request code for MediaPreviewActivity; when the preview returns RESULT_OK with isDel true,
     * onActivityResult drops the video through initVideoLayout.
     */
    private final int RESULT_PREVIEW_VIDEO_DELETE = 15;
    public static final int
            RESULT_SELECT_RECORDER_VIDEO = 20;//录制小视频
    public static final int REQUEST_SELECT_LOCAL_PIC = 8;
    public static final int REQUEST_SELECT_ALBUM = 9;
    public static final int REQUEST_SELECT_TOPIC = 11;
    private TitleBarView titleView;
    private Button bt_add;
    private GridViewPlus gd_files;
    private LinearLayout ll_global;
    /**
     * imgFileList and imageList are kept index-aligned: handlePicGot, addTransmitPic, onPressItem
     * and imageEdit change both at the same position, because a grid click yields an imageList
     * position that is then applied to imgFileList too.
     */
    public ArrayList<ClasszonePic> imgFileList = new ArrayList<>();
    private ArrayList<String> imageList = new ArrayList<>();
    private TextView tv_album_name;
    private EditText et_msg_content;
    private LinearLayout albumLayout;
    private LinearLayout imageLayout;
    private RelativeLayout videoLayout;
    private ImageView videoIv;
    private ImageView videoDel;
    /**
     * Album the post is filed under; it stays 0 until handleAlbumListGetOk picks the default album
     * or the album chooser returns one.
     */
    private int selectedAlbumId = 0;
    /**
     * Guard that makes loadPics turn the "pics" extra into images only on its first run.
     */
    private boolean picsLoaded = false;
    /**
     * Read from the "from" extra in initDatas; -1 requests albums at once, 11005 first checks
     * posting rights, and 11005 also changes what handleMsgAddOk hands back on success.
     */
    private int actionFrom = -1;
    private ChatMessageBean transmitChatMessageBean = null;
    /**
     * Group id read from preferences in setContentView; used for messageTemporaryId and as the
     * "qid" value in the refresh broadcast.
     */
    private int qid = 0;
    private RelativeLayout rl_topic;
    private RelativeLayout rl_add_topic;
    private TextView tv_topic;
    /**
     * selectedTopicId and topicName are set together from the topic picker and cleared together
     * when tv_topic is tapped; doSave copies both into the message, with null meaning no topic.
     */
    private String selectedTopicId = null;
    private String topicName = null;
    private ImageView videoPlay;
    private String messageTemporaryId = null;
    /**
     * Null or empty means a text or image post; any non-empty value makes doSave build a video
     * post and makes the send button ask for confirmation when not on Wi-Fi.
     */
    String videoPath;
    /**
     * Delegate handed to TuSdk.checkFilterManager; its callback does nothing once the filter
     * manager is ready.
     */
    private FilterManager.FilterManagerDelegate mFilterManagerDelegate = new FilterManager.FilterManagerDelegate() {
        @Override
        public void onFilterManagerInited(FilterManager manager) {
        }
    };
    @Override
    public void setDatas() {

    }

    @Override
    public void setContentView() {
        // qid is read before the layout is set so it is available to initDatas, which runs later.
        qid = SharePrefUtil.getClasszone_qun_id(this, "classzoneId");
        setContentView(R.layout.activity_classzone_msg_new);
        TuSdk.checkFilterManager(mFilterManagerDelegate);
    }

    @Override
    public void bindController() {
        titleView = (TitleBarView) findViewById(R.id.title_view);
        bt_add = (Button) findViewById(R.id.bt_add);
        gd_files = (GridViewPlus) findViewById(R.id.gd_classzone_pics);
        ll_global = (LinearLayout) findViewById(R.id.ll_global);
        tv_album_name = (TextView) findViewById(R.id.tv_album_name);
        et_msg_content = (EditText) findViewById(R.id.et_msg_content);
        albumLayout = (LinearLayout) findViewById(R.id.ll_album_layout);
        imageLayout = (LinearLayout) findViewById(R.id.image_layout);
        videoLayout = (RelativeLayout) findViewById(R.id.video_layout);
        videoIv = (ImageView) findViewById(R.id.video_view);
        videoPlay = (ImageView) findViewById(R.id.video_play);
        videoDel = (ImageView) findViewById(R.id.video_del);

        // The adapter renders imageList; the grid can hold the adapter's add, delete and blank
        // flag strings, which onItemClick and getFileCount treat differently from real image
        // paths.
        imgFileAdapter = new FilesGridViewAdp(this, FilesGridViewAdp.flag_all, true, 4);
        imgFileAdapter.isEdit(true);
        gd_files.setAdapter(imgFileAdapter);
        rl_topic = (RelativeLayout) findViewById(R.id.rl_topic);
        tv_topic = (TextView) findViewById(R.id.tv_topic);
        rl_add_topic = (RelativeLayout) findViewById(R.id.rl_add_topic);

    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dealBack();
            }
        });
        bt_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                takephotoDialog();
            }
        });
        // Send handler: logs an analytics event, hides the keyboard and validates; a video post
        // off Wi-Fi goes through showNotWifiDialog, and every other post goes straight to doSave.
        titleView.setRightClick(new OnClickListener() {
            @Override
            public void onClick(View v) {

                //Umeng自定义事件统计
                Map<String, String> valueMap = new HashMap<String, String>();
                //用户账号id
                valueMap.put("accountId", UserMethod.getLoginUser().account_id);
                MobclickAgent.onEventValue(ClasszoneMsgNewActivity.this, "classzoneSendButton", valueMap, 1);

                hideKeyBoard();

                // 检查输入内容是否正确
                if (checkInput()) {
                    if (!NetworkProber.isWifi(ClasszoneMsgNewActivity.this) && !TextUtils.isEmpty(videoPath)) {
                        showNotWifiDialog();
                    } else {
                        doSave();
                    }
                }
            }
        });
        albumLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.setClass(ClasszoneMsgNewActivity.this, ClasszoneChooseAlbumActivity.class);
                // The chooser is started with "from" 11002, and its pick comes back under
                // REQUEST_SELECT_ALBUM.
                intent.putExtra("from", 11002);
                startActivityForResult(intent, REQUEST_SELECT_ALBUM);
            }
        });

        ll_global.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
            }
        });

        gd_files.setOnItemClickListener(this);
        rl_add_topic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //Umeng自定义事件统计
                Map<String, String> valueMap = new HashMap<String, String>();
                //用户账号id
                valueMap.put("accountId", UserMethod.getLoginUser().account_id);
                MobclickAgent.onEventValue(ClasszoneMsgNewActivity.this, "Addtopic", valueMap, 1);

                Intent intent = new Intent();
                intent.setClass(ClasszoneMsgNewActivity.this, SquareTopicListActivity.class);
                intent.putExtra("actionType", 2);
                // The topic list opens with actionType 2, and its choice comes back under
                // REQUEST_SELECT_TOPIC as topicId and topicName extras.
                ClasszoneMsgNewActivity.this.startActivityForResult(intent, REQUEST_SELECT_TOPIC);
            }
        });
        tv_topic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the shown topic removes it: both id and name are cleared and the row
                // hidden, so doSave sends no topic.
                selectedTopicId = null;
                topicName = null;
                rl_topic.setVisibility(View.GONE);
            }
        });
        videoPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(activity, MediaPreviewActivity.class);
                mIntent.putExtra("videoPath", videoPath);
                // The preview can delete the video; its answer comes back under
                // RESULT_PREVIEW_VIDEO_DELETE.
                startActivityForResult(mIntent, RESULT_PREVIEW_VIDEO_DELETE);
            }
        });
        videoDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDelVieoDialog();
            }
        });
    }

    private void hideKeyBoard(){
        KeyboardUtils.hideKeyboard(et_msg_content);
    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        // Images, a camera photo and a video may each come in as intent extras; the images go
        // through loadPics, the photo through handleCameraResult and the video through
        // showVideoPost.
        if (intent.getSerializableExtra("pics") != null) {
            loadPics();
        }

        currentFile = intent.getStringExtra("cameraPics");
        if (!TextUtils.isEmpty(currentFile)) {
            handleCameraResult();
        }

        videoPath = intent.getStringExtra("videoPath");
        if (!TextUtils.isEmpty(videoPath)) {
            showVideoPost();
        }

        // A forwarded chat message seeds the post: text fills the editor, and an image is added by
        // the server address built from METHOD_CLASSZONE_FILE_GET_L plus its FILEID, through
        // addTransmitPic instead of the compressing showPics path.
        transmitChatMessageBean = (ChatMessageBean) getIntent().getSerializableExtra("transmitBean");
        if (transmitChatMessageBean != null) {//处理转发的消息
            if (transmitChatMessageBean.getContentType().equals(ChatMessageBean.CONTENT_TYPE.TEXT)) {//文本
                et_msg_content.setText(transmitChatMessageBean.getContent());
            } else if (transmitChatMessageBean.getContentType().equals(ChatMessageBean.CONTENT_TYPE.IMAGE)) {//图片
                addTransmitPic(Constansss.METHOD_CLASSZONE_FILE_GET_L + transmitChatMessageBean.FILEID);
            }
        }
        actionFrom = getIntent().getIntExtra("from", -1);

        // Default entry: fetch the album list right away so a default album is chosen.
        if (actionFrom == -1) {
            YBT_ClasszoneAlbumListGetRequest albumListGetRequest = new YBT_ClasszoneAlbumListGetRequest(CALLID_CLASSZONE_ALBUM_LIST_GET);
            albumListGetRequest.setQid(SharePrefUtil.getClasszone_qun_id(this, "classzoneId"));
            SendRequets(albumListGetRequest, "get", false);
        }

        // Shared from elsewhere: the send button stays hidden until handleClasszoneIndexGetOk
        // confirms posting rights, and the index request carries call id 11002, which
        // onSuccessResult routes there.
        if (actionFrom == 11005) {
            titleView.setRightTextVisiaility(View.GONE);
            YBT_ClasszoneIndexRequest indexGetRequest = new YBT_ClasszoneIndexRequest(11002);
            indexGetRequest.setUnitId(getIntent().getIntExtra("classzoneUnitId", -1));
            SendRequets(indexGetRequest, "get", false);
        }
        // qid and the clock are added as numbers before conversion, not concatenated: qid 7 with a
        // clock of 1000 ms gives "1007".
        messageTemporaryId = String.valueOf(qid + System.currentTimeMillis());
    }

    /**
     * Shows the "pics" extra once; later calls only re-set the flag.
     */
    private void loadPics() {
        Log.i(getClass().toString(), "loadPics start");

        if (!picsLoaded) {
            if (getIntent().getSerializableExtra("pics") != null) {
                showPics((ArrayList<String>) getIntent().getSerializableExtra("pics"));
            }
        }

        picsLoaded = true;
        Log.i(getClass().toString(), "loadPics end");
    }

    /**
     * Switches to video mode; initImageLayout empties both image lists first, so the post carries
     * a video or images but not both.
     */
    private void showVideoPost() {
        initImageLayout();
        imageLayout.setVisibility(View.GONE);
        videoLayout.setVisibility(View.VISIBLE);
        videoIv.setImageBitmap(Utils.getVideoThumbnail(videoPath));
    }

    /**
     * Empties both parallel lists together and brings back the add button.
     */
    private void initImageLayout() {
        imgFileList.clear();
        imageList.clear();
        bt_add.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves video mode: clearing videoPath is what makes checkInput and doSave treat the post as
     * text or images again.
     */
    private void initVideoLayout() {
        videoPath = "";
        imageLayout.setVisibility(View.VISIBLE);
        videoLayout.setVisibility(View.GONE);
    }

    /**
     * 检查输入参数
     *
     * @return
     */
    private boolean checkInput() {
        // Rejects a post only when all three are empty, for example text of only spaces with no
        // image and no video.
        if ((imgFileList == null || imgFileList.size() == 0) && "".equals(et_msg_content.getText().toString().trim()) && TextUtils.isEmpty(videoPath)) {
            alertFailText("请输入动态内容或添加图片");
            return false;
        }
        // Length is counted after trimming, so 2001 visible characters fail while trailing spaces
        // do not count.
        if (et_msg_content.getText().toString().trim().length() > 2000) {
            ShowMsg.alertCommonText(ClasszoneMsgNewActivity.this, "最多只能输入2000字符");
            return false;
        }
        return true;
    }

    /**
     * 保存通知 （发送信息）
     */
    private void doSave() {
        // The send button is relabelled and disabled before any work so that a second tap cannot
        // start another save; the activity finishes at the end of this method.
        titleView.setRightText("处理中");      // 防重复发送
        titleView.setRightEnabled(false);

        showLoadDialog("请稍候");

        ClasszoneMsgMessage msgMessage = new ClasszoneMsgMessage();
        msgMessage.content = et_msg_content.getText().toString();
        // createdate uses the device's local time in the pattern yyyy-MM-dd HH:mm:ss.
        String createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        msgMessage.createdate = createDate;
        // The account id is parsed to an int and back, so "0042" becomes "42" and an empty id
        // becomes "0"; a non-numeric id makes Integer.parseInt throw NumberFormatException.
        msgMessage.creatorId = String.valueOf(Integer.parseInt(TextUtils.isEmpty(UserMethod.getLoginUser().account_id) ? "0" : UserMethod.getLoginUser().account_id));
        msgMessage.msgId = "0";
        msgMessage.personName = "我";
        // qId comes from getShareIntData("classzoneId") instead of from the qid field read in
        // setContentView.
        msgMessage.qId = String.valueOf(SharePrefUtil.getShareIntData("classzoneId"));
        msgMessage.commentNum = 0;
        msgMessage.zanNum = 0;
        msgMessage.MsgType = "text";
        msgMessage.topicId = selectedTopicId;//话题id
        msgMessage.topicName = topicName;//话题名称
        // tempid is the current time in milliseconds; setTempid copies it onto the stored record
        // so the message and its offline entry share one id.
        msgMessage.tempid = String.valueOf(System.currentTimeMillis());

        List<FileBean> fileBeans = null;
        if (imgFileList != null && imgFileList.size() > 0) {
            fileBeans = new ArrayList<FileBean>();
            for (ClasszonePic classzonePic : imgFileList) {
                // Entries whose path is "####" or "----" are skipped; MsgType becomes "news" only
                // if at least one other path remains.
                if ("####".equals(classzonePic.localPath) || "----".equals(classzonePic.localPath)) {
                    continue;
                } else {
                    FileBean fileBean = new FileBean();
                    fileBean.setFileType(1);
                    fileBean.setPath(classzonePic.localPath);
                    fileBean.setFileUrl(classzonePic.localPath);
                    fileBeans.add(fileBean);
                }
            }
            if (fileBeans.size() > 0) {
                msgMessage.MsgType = "news";
            }
        }
        // A video replaces any image list: fileBeans is rebuilt with the single file of type 4,
        // where images use type 1, and MsgType becomes "video".
        if (!TextUtils.isEmpty(videoPath)) {
            fileBeans = new ArrayList<>();
            FileBean fileBean = new FileBean();
            fileBean.setFileType(4);
            fileBean.setPath(videoPath);
            fileBean.setFileUrl(videoPath);
            fileBeans.add(fileBean);
            msgMessage.MsgType = "video";
        }
        msgMessage.files = fileBeans;

        ClasszoneMessage classzoneMessage = new ClasszoneMessage();
        classzoneMessage.setMsg(msgMessage);
        classzoneMessage.setU_headportait(SharePrefUtil.getString(this, SetConst.USER_LOGO(this), ""));
        classzoneMessage.setSelectedAlbumId(String.valueOf(selectedAlbumId));
        classzoneMessage.setSmsCheck(false);
        classzoneMessage.setTempid(msgMessage.tempid);
        // State starts at 0; with no network it becomes 5, and with network
        // updateClasszoneOfflineMessageStateResend("2") is called before this record is written.
        classzoneMessage.setState(0);
        if (!NetworkProber.isNetworkAvailable(this)) {
            classzoneMessage.setState(5);
        } else {
            ClasszoneDbUtil.updateClasszoneOfflineMessageStateResend("2");
        }
        // The record is written before the broadcast and the service call, so both the refreshed
        // list and ClasszoneMsgService can find it by tempid.
        ClasszoneDbUtil.writeClasszoneOfflineMessage(classzoneMessage);
        DismissLoadDialog();

        Bundle bundle = new Bundle();
        bundle.putInt("qid", qid);
        BroadcastUtils.sendBroadcastBundle(this, "classzone_refresh_recviver", bundle);
        // Sending is handed to ClasszoneMsgService; the activity finishes right away without
        // waiting for the upload result.
        ClasszoneMsgService.getInstance(this).singleOfflineUpload(classzoneMessage);
        finish();
    }


    /**
     * Runs after each upload success: when every picture has a fileId it calls msgAdd, otherwise
     * it shows how many have one; with 3 pictures of which 2 are uploaded, the dialog reads
     * "上传第2张图片中".
     */
    private void doPicMsgAdd() {
        int isSucc = 1;
        int uploadPicIndex = 0;
        for (int i = 0; i < imgFileList.size(); i++) {
            ClasszonePic clsPic = imgFileList.get(i);
            if (clsPic.fileId == null) {
                isSucc = 0;
            } else {
                uploadPicIndex++;
            }
        }
        if (isSucc != 0) {
            DismissLoadDialog();
            showLoadDialog("图片上传成功，发送动态中");
            msgAdd();
        } else {
            DismissLoadDialog();
            showLoadDialog("上传第" + uploadPicIndex + "张图片中");
        }
    }

    private void upLoadPic(String filePath) {
        // The file's local path is set as the request tag so that handleFileUploadOk can match the
        // response to its ClasszonePic and onFailResult can resend the same file.
        YBT_UpLoadFileRequest upLoadFileRequest = new YBT_UpLoadFileRequest(CALLID_CLASSZONE_FILE_UPLOAD, filePath, "1", FileUtils.getFileName(filePath), "11", "");
        upLoadFileRequest.setTag(filePath);
        SendRequets(upLoadFileRequest, "post", false);
    }

    private void msgAdd() {
        // Ids are joined with a trailing comma: ids 11 and 12 give "11,12,".
        StringBuffer strFileIds = new StringBuffer();
        if (imgFileList != null && imgFileList.size() > 0) {
            for (ClasszonePic pic : imgFileList) {
                strFileIds.append(pic.fileId).append(",");
            }
        }

        YBT_ClasszoneMsgAddRequest request = new YBT_ClasszoneMsgAddRequest(CALLID_CLASSZONE_MSG_ADD);
        request.setAlbumId(selectedAlbumId);
        request.setContent(et_msg_content.getText().toString().trim());
        request.setFileIds(strFileIds.toString());
        request.setSmsCheck(false);
        SendRequets(request, "post", false);
    }

    @Override
    public void onSuccessResult(HttpResultBase response) {
        // Responses are routed by call id; ids with no case are ignored. Only the message-add case
        // closes the loading dialog before handling.
        switch (response.getCallid()) {
            case CALLID_CLASSZONE_FILE_UPLOAD:
                handleFileUploadOk(response);
                break;
            case CALLID_CLASSZONE_MSG_ADD:
                DismissLoadDialog();
                handleMsgAddOk(response);
                break;
            case CALLID_CLASSZONE_ALBUM_LIST_GET:
                handleAlbumListGetOk(response);
                break;
            case 11002:
                handleClasszoneIndexGetOk(response);
                break;
        }
    }

    private void handleAlbumListGetOk(HttpResultBase response) {
        YBT_ClasszoneAlbumListGetResponse albumListGetResponse = (YBT_ClasszoneAlbumListGetResponse) response;
        // The first album whose def_flag is 0 becomes the selection; if none has it,
        // selectedAlbumId and the album label stay as they were.
        for (ClassAlbum classAlbum : albumListGetResponse.datas.data.resultList) {
            if (classAlbum.def_flag == 0) {
                selectedAlbumId = Integer.parseInt(classAlbum.album_id);
                tv_album_name.setText(classAlbum.name);
                break;
            }
        }
        // For the 11005 entry the album list arrives after the rights check, so the send button is
        // shown again here.
        if (actionFrom == 11005) {
            titleView.setRightTextVisiaility(View.VISIBLE);
        }
    }

    private void handleFileUploadOk(HttpResultBase response) {
        YBT_UpLoadFileResult fileUploadResponse = (YBT_UpLoadFileResult) response;
        String localPath = (String) fileUploadResponse.getTag();

        // Every picture with the returned path gets the fileId, so duplicate paths share one
        // upload.
        for (ClasszonePic classzonePic : imgFileList) {
            if (classzonePic.localPath.equals(localPath)) {
                classzonePic.fileId = fileUploadResponse.datas.data.fileId;
            }
        }
        doPicMsgAdd();
    }

    private void handleMsgAddOk(HttpResultBase response) {
        DismissLoadDialog();
        YBT_ClasszoneMsgAddResponse classzoneMsgAddResponse = (YBT_ClasszoneMsgAddResponse) response;
        Log.i(getClass().toString(), "handleMsgAddOk with response.datas.resultCode = " + classzoneMsgAddResponse.datas.resultCode);

        // resultCode 1 means success: the 11005 entry returns through request code 334 with
        // RESULT_OK and no data, while other entries return through 10 with the new msgId; both
        // paths call setResult and finish. Any other code shows resultMsg and finishes with no
        // result set.
        if (classzoneMsgAddResponse.datas.resultCode == 1) {
            if (actionFrom == 11005) {
                alertSucccessText("分享成功");
                onActivityResult(334, RESULT_OK, null);
            } else {
                Intent intent = new Intent();
                intent.putExtra("msgId", classzoneMsgAddResponse.datas.msgId);
                onActivityResult(10, RESULT_OK, intent);
            }
        } else {
            ShowMsg.alertFailText(this, classzoneMsgAddResponse.datas.resultMsg);
            finish();
        }
    }

    /**
     * One retry budget shared by all images and never refilled: five failed uploads in total,
     * whichever files they are.
     */
    private int imageRetryTimes = 5;

    @Override
    public void onFailResult(HttpResultBase response) {
        switch (response.getCallid()) {
            case CALLID_CLASSZONE_FILE_UPLOAD:
                if (imageRetryTimes > 0) {
                    imageRetryTimes--;
                    DismissLoadDialog();
                    // The shown attempt number is 5 minus the remaining budget, so the first
                    // failure leaves 4 and shows attempt 1.
                    showLoadDialog("图片发送失败，第" + (5 - imageRetryTimes) + "次重发中");
                    upLoadPic((String) response.getTag());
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
     * gd_mode 1 is delete mode, set by onDelete; 0 means a tap on an image opens the editor.
     */
    public int gd_mode;
    public FilesGridViewAdp imgFileAdapter;

    private void handleClasszoneIndexGetOk(HttpResultBase response) {
        String strErrorMsg = "";
        int resultCode = -1;
        YBT_ClasszoneIndexResponse classzoneIndexResponse = (YBT_ClasszoneIndexResponse) response;
        Log.i(getClass().toString(), "handleClasszoneIndexGetOk start with response.datas.resultCode = " + classzoneIndexResponse.datas.resultCode);

        // resultCode 2 means the school has no class circle; 0 passes the response to
        // PowerUtil.canMsgCreate; any other code leaves the error empty and goes on to the album
        // list.
        switch (classzoneIndexResponse.datas.resultCode) {
            case 2:     // 该校未开通班级圈功能
                resultCode = 2;
                strErrorMsg = "班级圈子未开通";
                alertFailText(strErrorMsg);
                break;
            case 0:
                if (!PowerUtil.canMsgCreate(classzoneIndexResponse)) {
                    resultCode = 2;
                    strErrorMsg = "没有班级圈动态发布权限";
                    alertFailText(strErrorMsg);
                } else {
                    titleView.setRightTextVisiaility(View.VISIBLE);
                }
                break;
        }
        if (strErrorMsg.length() > 0) {
            Log.i(getClass().toString(), "handleClasszoneIndexGetOk end with resultCode = " + resultCode);
            Intent intent = new Intent();
            intent.putExtra("errMsg", strErrorMsg);
            // An error leaves through case 334 of onActivityResult, which calls setResult with
            // code 2 and the errMsg extra, then finishes.
            onActivityResult(334, resultCode, intent);
        } else {
            YBT_ClasszoneAlbumListGetRequest albumListGetRequest = new YBT_ClasszoneAlbumListGetRequest(CALLID_CLASSZONE_ALBUM_LIST_GET);
            albumListGetRequest.setQid(SharePrefUtil.getClasszone_qun_id(this, "classzoneId"));
            SendRequets(albumListGetRequest, "get", false);
        }
    }

    private void takephotoDialog() {
        final Dialog photoDialog = new Dialog(this, R.style.MyDialog2);
        Window window = photoDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle3); // 添加动画
        View view = getLayoutInflater().inflate(R.layout.classzone_event_photo_select_dialog, null);
        Button takePictureBtn = (Button) view.findViewById(R.id.btn_takePicture);
        final Button videoPictureBtn = (Button) view.findViewById(R.id.btn_videoPicture);
        Button selectPictureBtn = (Button) view.findViewById(R.id.btn_selectPicture);
        Button cancelBtn = (Button) view.findViewById(R.id.btn_cancel);

        // Video is offered only while no image is chosen, so a post does not mix the two.
        if (imgFileList.size() > 0) {
            videoPictureBtn.setVisibility(View.GONE);
        }


        // 拍照事件
        takePictureBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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

        selectPictureBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing()) {
                    photoDialog.dismiss();
                }
                // Both picking images and recording video wait for openVideoPermissions; if
                // permission is refused the callback does nothing.
                PermissionsUtil.openVideoPermissions(activity, (Granted) -> {
                    if (Granted) {
                        onSelectPic();
                    }
                });
            }
        });
        videoPictureBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFinishing()) {
                    photoDialog.dismiss();
                }
                PermissionsUtil.openVideoPermissions(activity, (Granted) -> {
                    if (Granted) {
                        onSelectVideo();
                    }
                });
            }
        });
        cancelBtn.setOnClickListener(new OnClickListener() {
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
        // The width is set after show() to the display width so the bottom sheet spans the whole
        // screen.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = photoDialog.getWindow().getAttributes();
        lp.width = display.getWidth(); // 设置宽度
        photoDialog.getWindow().setAttributes(lp);
    }


    protected void onCamera() {
        // The path returned by takePicture is kept in currentFile; case 1 of onActivityResult
        // reads it once the camera returns.
        currentFile = PhotoUtils.takePicture(this);
    }

    protected void onSelectPic() {
        // The free slot count is the picker's limit: 9 minus 4 chosen images gives 5.
        int size = maxImageCount - getFileCount();
        if (size <= 0) {
            alertCommonText("最多选择" + maxImageCount + "张图片");
        }
        MediaLibUtil.multipleImage(activity, size, REQUEST_SELECT_LOCAL_PIC);
    }

    protected void onSelectVideo() {
        recorderVideoJump();
    }

    private void recorderVideoJump() {
        // The recorder's result comes back under RESULT_SELECT_RECORDER_VIDEO with a videoPath
        // extra.
        MediaLibUtil.startRecord(activity, RESULT_SELECT_RECORDER_VIDEO);
    }

    public String currentFile;

    /**
     * Besides real activity results, this is called directly by handleMsgAddOk and
     * handleClasszoneIndexGetOk with codes 334 and 10, so those cases only set the result and
     * finish.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.i(getClass().toString(), "onActivityResult start with " + " requestCode = " + requestCode + " and resultCode = " + resultCode);

        switch (requestCode) {
            // Camera return: any result other than RESULT_CANCELED, with a captured path, is
            // treated like a picked image.
            case 1:
                if (resultCode != RESULT_CANCELED) {
                    if (currentFile != null) {
                        handleCameraResult();
                    }
                }
                break;
            case REQUEST_SELECT_LOCAL_PIC:
                if (resultCode == RESULT_OK && data != null) {
                    // Picked paths go through showPics, the same compress-and-count-down path used
                    // for the intent's "pics" extra.
                    showPics((ArrayList<String>) MediaLibUtil.matisseImageByIntent(data));
                }
                break;
            case REQUEST_SELECT_ALBUM:
                if (resultCode == RESULT_OK && data != null) {
                    // The chooser returns a ClassAlbum; its album_id string is parsed to the int
                    // that doSave and msgAdd send.
                    ClassAlbum album = (ClassAlbum) data.getSerializableExtra("album");
                    tv_album_name.setText(album.name);
                    selectedAlbumId = Integer.parseInt(album.album_id);
                }
                break;
            case REQUEST_SELECT_TOPIC:
                if (resultCode == RESULT_OK && data != null) {
                    selectedTopicId = data.getStringExtra("topicId");
                    topicName = data.getStringExtra("topicName");
                    tv_topic.setText(data.getStringExtra("topicName"));
                    rl_topic.setVisibility(View.VISIBLE);
                }
                break;
            case 334:
                setResult(resultCode, data);
                finish();
                break;
            case RESULT_SELECT_RECORDER_VIDEO:      //处理小视频
                if (resultCode == RESULT_OK && data != null) {
                    videoPath = data.getStringExtra("videoPath");
                    showVideoPost();
                }
                break;
            case RESULT_PREVIEW_VIDEO_DELETE:
                if (resultCode == RESULT_OK && data != null) {
                    if (data.getBooleanExtra("isDel", false)) {
                        initVideoLayout();
                    }
                }
                break;
            case 10:
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }


    /**
     * Runs on the worker thread started by showPics: local files are compressed through
     * ImageUtil.getimage and other paths pass unchanged; the result goes to uiHandler as message
     * 1.
     */
    private void picDeal(String localPath) {
        String realPeh;
        if (FileUtils.isLoaclFile(localPath)) {
            realPeh = ImageUtil.getimage(localPath);
        } else {
            realPeh = localPath;
        }
        Message message = uiHandler.obtainMessage(1);
        message.obj = realPeh;
        uiHandler.sendMessage(message);
    }

    private void showPic(String path) {
        picDeal(path);
    }

    /**
     * Built with the no-argument Handler constructor while the activity is constructed on the main
     * thread, so handleMessage and handlePicGot run on the UI thread while picDeal works
     * elsewhere.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.i(getClass().toString(), "handleMessage start with msg.obj.toString() = " + msg.obj.toString());
            handlePicGot(msg.obj.toString());
        }
    };

    /**
     * Adds one processed image and counts down showPicCnt; the grid, add button and send button
     * are refreshed only when the last image of the batch arrives, so for a batch of 3 the UI
     * updates on the third message.
     */
    private void handlePicGot(String localPath) {
        if (imgFileList == null) {
            imgFileList = new ArrayList<ClasszonePic>();
        }
        ClasszonePic imgFileModel = new ClasszonePic();
        imgFileModel.localPath = localPath;
        imgFileList.add(imgFileModel);
        imageList.add(localPath);
        showPicCnt--;

        if (showPicCnt == 0) {
            imgFileAdapter.setDatas(imageList);
            imgFileAdapter.setShowDelFlag(false);
            if (getFileCount() > 0) {
                bt_add.setVisibility(View.GONE);
            } else {
                bt_add.setVisibility(View.VISIBLE);
            }
            titleView.setRightTextVisiaility(View.VISIBLE);
            currentFile = null;
            DismissLoadDialog();
        }
    }

    /**
     * Adds a forwarded image at once, with no compression and no countdown, and refreshes the grid
     * straight away.
     */
    private void addTransmitPic(String localPath) {
        if (imgFileList == null) {
            imgFileList = new ArrayList<ClasszonePic>();
        }

        ClasszonePic imgFileModel = new ClasszonePic();
        imgFileModel.localPath = localPath;
        imgFileList.add(imgFileModel);
        imageList.add(localPath);

        imgFileAdapter.setDatas(imageList);
        imgFileAdapter.setShowDelFlag(false);
        if (getFileCount() > 0) {
            bt_add.setVisibility(View.GONE);
        } else {
            bt_add.setVisibility(View.VISIBLE);
        }
        titleView.setRightTextVisiaility(View.VISIBLE);
        currentFile = null;

        imgFileAdapter.notifyDataSetChanged();
    }

    /**
     * Number of images in the current showPics batch still waiting for handlePicGot.
     */
    private int showPicCnt = 0;

    /**
     * The send and add buttons are hidden and a loading dialog is shown until handlePicGot has
     * received every path in the batch.
     */
    private void showPics(ArrayList<String> path) {
        if (path == null) return;

        showLoadDialog("请稍候");
        videoLayout.setVisibility(View.GONE);
        imageLayout.setVisibility(View.VISIBLE);
        titleView.setRightTextVisiaility(View.GONE);
        bt_add.setVisibility(View.GONE);

        showPicCnt = path.size();

        // Compression runs off the main thread; each path posts exactly one message back to
        // uiHandler.
        ThreadExecutorUtil.runTask(() -> {
            for (String file : path) {
                showPic(file);
            }
        });
    }

    private void handleCameraResult() {
        ArrayList<String> pathList = new ArrayList<String>();
        pathList.add(currentFile);
        showPics(pathList);
    }

    /**
     * gd_files的item点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes imageList, whose entries may be the adapter's add, delete or blank
        // flags rather than image paths.
        String imgPath = imageList.get(position);
        // 加号按钮和空白按钮
        if (imgPath.equals(FilesGridViewAdp.addFlag)) {
            //图片添加功能
            onAdd();
            return;
        } else if (imgPath.equals(FilesGridViewAdp.deleFlag)) {//先点“-”按钮，再逐个点“-”弹出的按钮删除图片
            //删除按钮事件
            onDelete();
        } else if (imgPath.equals(FilesGridViewAdp.blankFlag)) {
            // A blank cell leaves delete mode: the delete marks are hidden and gd_mode returns to
            // 0.
            imgFileAdapter.setShowDelFlag(false);
            gd_mode = 0;
            return;
        } else {
            //图片处理
            onPressItem(position);
        }
    }

    /**
     * Enters delete mode; the next tap on an image removes it in onPressItem.
     */
    private void onDelete() {
        gd_mode = 1;
        imgFileAdapter.setShowDelFlag(true);

    }

    /**
     * Opens the source picker only while fewer than 9 real images are chosen.
     */
    public void onAdd() {
        int size = maxImageCount - getFileCount();
        if (size <= 0) {

            alertCommonText("单次最多选择" + maxImageCount + "张照片哦！");
            return;
        }
        takephotoDialog();
    }

    /**
     * In delete mode, the same index is removed from both lists; when no real image is left, both
     * lists are cleared, delete mode ends and the add button returns.
     */
    public void onPressItem(int position) {
        if (gd_mode == 1) {
            imgFileList.remove(position);
            imageList.remove(position);
            if (getFileCount() > 0) {
                bt_add.setVisibility(View.GONE);
            } else {
                gd_mode = 0;
                imgFileList.clear();
                imageList.clear();
                bt_add.setVisibility(View.VISIBLE);
            }
            imgFileAdapter.notifyDataSetChanged();
        } else {
            String imgPath = imageList.get(position);
            // Outside delete mode the editor opens on the tapped image; its result comes back
            // through imageEdit with the same position.
            new ImageEditUtil(ClasszoneMsgNewActivity.this).openEditAdvanced(
                    position, imgPath);
        }
    }

    /**
     * Counts only real images, skipping entries whose path is the adapter's add, blank or delete
     * flag.
     */
    private int getFileCount() {
        if (imgFileList == null) {
            return 0;
        }
        int i = 0;
        for (ClasszonePic pic : imgFileList) {
            if (!pic.localPath.equals(FilesGridViewAdp.addFlag) && !pic.localPath.equals(FilesGridViewAdp.blankFlag) && !pic.localPath.equals(FilesGridViewAdp.deleFlag)) {
                i++;
            }
        }
        return i;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to the same exit confirmation as the title's back
        // button.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dealBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void dealBack() {
        hideKeyBoard();
        showBackDialog(backHandler);
    }

    /**
     * Receives the exit dialog's answer: 0 (cancel) does nothing; 1 (confirm) starts HomeActivity
     * with NEW_TASK and CLEAR_TOP when this screen is the root of its task, and otherwise finishes
     * it.
     */
    private Handler backHandler = new Handler() {
        @Override
        public void handleMessage(Message mssg) {
            switch (mssg.what) {
                case 0:
                    break;
                case 1:
                    if (ClasszoneMsgNewActivity.this.isTaskRoot()) {
                        Intent intent = new Intent();
                        intent.setClass(ClasszoneMsgNewActivity.this, HomeActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        ClasszoneMsgNewActivity.this.startActivity(intent);
                    } else {
                        ClasszoneMsgNewActivity.this.finish();
                    }
                    break;
            }
        }
    };

    /**
     * Shows the exit confirmation and sends 0 or 1 to the given handler, chosen by the id of the
     * tapped button view.
     */
    private void showBackDialog(final Handler mHandle) {
        final NewNormalDialog dialog = new NewNormalDialog(this, R.style.popup_dialog_style);
        Window window = dialog.getWindow();// 得到与此相关的窗口。
        window.setGravity(Gravity.CENTER);
        window.setWindowManager((WindowManager) this.getSystemService(Context.WINDOW_SERVICE), null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setTitleText("提示");
        dialog.setTitleLayoutGoneOrText();
        dialog.setContentText("退出此次编辑?");
        dialog.setConfirmButtonText("确定");
        dialog.setCancelButtonText("取消");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.widget_normal_dialog_new_cancel_layout:
                        mHandle.sendEmptyMessage(0);
                        dialog.dismiss();
                        break;
                    case R.id.widget_normal_dialog_new_confirm_layout:
                        mHandle.sendEmptyMessage(1);
                        dialog.dismiss();
                        break;
                }

            }
        });
    }

    /**
     * Confirmation for a video post off Wi-Fi; confirming runs doSave, and cancelling only closes
     * the dialog.
     */
    private void showNotWifiDialog() {
        final NewNormalDialog dialog = new NewNormalDialog(this, R.style.popup_dialog_style);
        Window window = dialog.getWindow();// 得到与此相关的窗口。
        window.setGravity(Gravity.CENTER);
        window.setWindowManager((WindowManager) this.getSystemService(Context.WINDOW_SERVICE), null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setTitleText("提示");
        dialog.setTitleLayoutGoneOrText();
        dialog.setContentText("非wifi环境下发布, 需消耗流量, 是否继续发布?");
        dialog.setConfirmButtonText("确定");
        dialog.setCancelButtonText("取消");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.widget_normal_dialog_new_cancel_layout:
                        dialog.dismiss();
                        break;
                    case R.id.widget_normal_dialog_new_confirm_layout:
                        doSave();
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Confirmation for removing the video; confirming returns the screen to image mode through
     * initVideoLayout.
     */
    private void showDelVieoDialog() {
        final NewNormalDialog dialog = new NewNormalDialog(activity, R.style.popup_dialog_style);
        Window window = dialog.getWindow();// 得到与此相关的窗口。
        window.setGravity(Gravity.CENTER);
        window.setWindowManager((WindowManager) this.getSystemService(Context.WINDOW_SERVICE), null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setTitleText("提示");
        dialog.setTitleLayoutGoneOrText();
        dialog.setContentText("确定删除小视频? 删除后将无法恢复!");
        dialog.setConfirmButtonText("确定");
        dialog.setCancelButtonText("再想想");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.widget_normal_dialog_new_cancel_layout:
                        dialog.dismiss();
                        break;
                    case R.id.widget_normal_dialog_new_confirm_layout:
                        //删除本地视频
                        initVideoLayout();
                        File file = new File(videoPath);
                        if (file.exists()) {
                            file.delete();
                        }
                        dialog.dismiss();
                        break;
                }

            }
        });
    }

    /**
     * Callback from ImageEditUtil: an index outside imageList is ignored; otherwise the entry is
     * replaced by a new ClasszonePic holding the edited path, so a fileId held by the old entry is
     * not carried over.
     */
    @Override
    public void imageEdit(int i, String filePath) {
        if (imageList.size() > i) {
            imageList.set(i, filePath);
            ClasszonePic classzonePic = new ClasszonePic();
            classzonePic.localPath = filePath;
            imgFileList.set(i, classzonePic);
            imgFileAdapter.notifyDataSetChanged();
        }
    }
}
