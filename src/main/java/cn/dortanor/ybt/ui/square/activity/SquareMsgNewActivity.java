/*
 * Builds the compose screen for a square post made of text, a topic and either up to nine images
 * or one recorded video, and queues it for upload when published. Chosen images are processed on a
 * worker thread: each result is posted to uiHandler, and the grid refreshes once the countdown in
 * showPicCnt reaches zero. imgFileList and imageList are parallel lists indexed by grid position,
 * so every add, remove or replace must touch both at the same index. Images and video exclude each
 * other: the video option is hidden while images exist, and a recorded video clears the images.
 * Publishing writes a SquareOfflineMsgBean to the offline database, starts SPOfflineUploadService,
 * broadcasts the topic id and closes without waiting for any upload.
 */
package cn.dortanor.ybt.ui.square.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.commonlib.util.permission.PermissionsUtil;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.priraren.framework.view.FlowView.FlowLayout;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.db.SharePreTableUtil;
import cn.dortanor.ybt.notification.ServiceStartUtil;
import cn.dortanor.ybt.ui.main.activity.MediaPreviewActivity;
import cn.dortanor.ybt.activity.network.YBT_UpLoadFileRequest;
import cn.dortanor.ybt.ui.notice.adapter.FilesGridViewAdp;
import cn.dortanor.common.service.squre.db.SquareDbUtil;
import cn.dortanor.common.service.squre.bean.SquareOfflineMsgBean;
import cn.dortanor.ybt.ui.square.entity.YBT_SquareTopicBannerResponse_struct;
import cn.dortanor.ybt.ui.square.service.SPOfflineUploadService;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.ybt.util.ImageEditUtil;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.evrovik.mina.util.ThreadExecutorUtil;
import cn.dortanor.commonlib.util.PhotoUtils;
import cn.dortanor.commonlib.util.Utils;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.commonlib.view.GridViewPlus;

import com.google.gson.Gson;
import com.galtalin.lky.galtalin.main.MediaLibUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lasque.tusdk.core.TuSdk;
import org.lasque.tusdk.core.seles.tusdk.FilterManager;

public class SquareMsgNewActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        ImageEditUtil.IImageEditResultUtil {

    /**
     * Call ids for network requests; onSuccessResult and onFailResult switch on
     * HttpResultBase.getCallid() against these values.
     */
    public static final int CALLID_CLASSZONE_FILE_UPLOAD = 1;
    public static final int CALLID_CLASSZONE_MSG_ADD = 3;
    public static final int CALLID_CLASSZONE_ALBUM_LIST_GET = 4;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult; they are separate
     * from the call ids above even where the numbers coincide.
     */
    public static final int REQUEST_SELECT_LOCAL_PIC = 8;

    public static final int REQUEST_SELECT_CLASS = 9;
    public static final int RESULT_SELECT_RECORDER_VIDEO = 4;
    /**
     * Used as the request code for the video preview screen; the result is read through its
     * boolean isDel extra.
     */
    private final int RESULT_PREVIEW_VIDEO_DELETE = 5;
    public static final int REQUEST_SELECT_TOPIC = 11;

    /**
     * Both lists hold one entry per grid cell in the same order; onPressItem and imageEdit use one
     * position for both, so they must never drift apart.
     */
    public FilesGridViewAdp imgFileAdapter;
    public ArrayList<FileBean> imgFileList = new ArrayList<>();
    private ArrayList<String> imageList = new ArrayList<>();
    /**
     * Image limit per post; onSelectPic and onAdd subtract getFileCount() from it to get the
     * remaining picker quota.
     */
    private static final int maxImageCount = 9;
    private EditText et_msg_content;
    private TitleBarView titleView;
    private GridViewPlus gd_files;
    private Button bt_add;
    /**
     * Path returned by PhotoUtils.takePicture; the camera result is handled only while it is
     * non-null, and handlePicGot resets it to null once a batch is shown.
     */
    public String currentFile = null;
    /**
     * Grid mode: 1 means tapping an image removes it, and 0 means tapping opens the image editor.
     */
    public int gd_mode;

    private LinearLayout ll_global;

    private TextView tv_class_name;

    private LinearLayout albumLayout;
    private LinearLayout imageLayout;
    private RelativeLayout videoLayout;
    private ImageView videoPlay;
    private ImageView videoDel;
    private ImageView videoIv;
    /**
     * Null or empty means no video is attached; doSave and the delete dialog test it with
     * TextUtils.isEmpty.
     */
    String videoPath;

    /**
     * Sent as the message qid string; passed to the class chooser and replaced by its result.
     */
    private int selectedQid = 0;
    /**
     * doSave refuses to publish while this is null, so a topic must come from an intent extra, the
     * cached banners or the topic list.
     */
    private String selectedTopicId = null;
    private String topicName = null;
    /**
     * Remaining resend attempts for failed file uploads; it is never reset, so the five retries
     * are shared by all uploads made from this screen.
     */
    private int imageRetryTimes = 5;


    private RelativeLayout rl_topic;
    private TextView tv_topic;
    private TextView tv_more_topics;
    private FlowLayout flowlayout_topiclist;
    /**
     * Topics cached in shared preferences; each becomes a selectable chip, and the first one is
     * the default topic.
     */
    ArrayList<YBT_SquareTopicBannerResponse_struct.Banner> bannerList = new ArrayList<>();

    /**
     * Listener passed to TuSdk.checkFilterManager; its init callback does nothing.
     */
    private FilterManager.FilterManagerDelegate mFilterManagerDelegate = new FilterManager.FilterManagerDelegate() {
        @Override
        public void onFilterManagerInited(FilterManager manager) {

        }
    };

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_square_msg_new);
        // Runs right after the layout is set, before any image can be edited.
        TuSdk.checkFilterManager(mFilterManagerDelegate);
    }

    @Override
    public void bindController() {
        // All views are looked up here, so this must run before setListener and initDatas, which
        // use them.
        titleView = (TitleBarView) findViewById(R.id.title_view);
        bt_add = (Button) findViewById(R.id.bt_add);
        gd_files = (GridViewPlus) findViewById(R.id.gd_classzone_pics);
        ll_global = (LinearLayout) findViewById(R.id.ll_global);
        tv_class_name = (TextView) findViewById(R.id.tv_class_name);
        et_msg_content = (EditText) findViewById(R.id.et_msg_content);
        albumLayout = (LinearLayout) findViewById(R.id.ll_album_layout);
        imageLayout = (LinearLayout) findViewById(R.id.image_layout);
        videoLayout = (RelativeLayout) findViewById(R.id.video_layout);
        videoIv = (ImageView) findViewById(R.id.video_view);
        videoPlay = (ImageView) findViewById(R.id.video_play);
        videoDel = (ImageView) findViewById(R.id.video_del);

        imgFileAdapter = new FilesGridViewAdp(this, FilesGridViewAdp.flag_all, true, 4);
        imgFileAdapter.isEdit(true);
        gd_files.setAdapter(imgFileAdapter);

        rl_topic = (RelativeLayout) findViewById(R.id.rl_topic);
        tv_topic = (TextView) findViewById(R.id.tv_topic);
        tv_more_topics = (TextView) findViewById(R.id.tv_more_topics);
        flowlayout_topiclist = (FlowLayout) findViewById(R.id.flowlayout_topiclist);
    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A draft with images or non-blank text asks for confirmation before leaving;
                // otherwise the screen closes at once.
                String text = et_msg_content.getText().toString().trim();

                if ((imgFileList != null && imgFileList.size() != 0) || (!"".equals(text) && text != null)) {
                    dealBack();
                } else {
                    onBackPressed();
                }

            }
        });

        bt_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                takephotoDialog();
            }
        });

        titleView.setRightClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //友盟统计文件（发布-添加按钮、发布、取消发布按钮）
                Map<String, String> map = new HashMap<String, String>();
                map.put("accountId", UserMethod.getLoginUser().account_id);
                MobclickAgent.onEventValue(getApplicationContext(), "IssueButton", map, 1);
                // Analytics are recorded before validation, so the event fires even when doSave
                // rejects the post.
                doSave();
            }
        });

        albumLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                // Opens the class chooser with the current qid; its answer arrives under
                // REQUEST_SELECT_CLASS.
                intent.setClass(SquareMsgNewActivity.this, SquareChooseClassActivity.class);
                intent.putExtra("selectedQid", selectedQid);
                startActivityForResult(intent, REQUEST_SELECT_CLASS);
            }
        });

        // Tapping the background area dismisses the soft keyboard.
        ll_global.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hideKeyBoard();
            }
        });

        gd_files.setOnItemClickListener(this);

        tv_more_topics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // actionType 2 opens the topic list for picking; the chosen id and name come back
                // under REQUEST_SELECT_TOPIC.
                intent.setClass(SquareMsgNewActivity.this, SquareTopicListActivity.class);
                intent.putExtra("actionType", 2);
                startActivityForResult(intent, REQUEST_SELECT_TOPIC);
            }
        });

        videoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview can report a deletion through the isDel extra, handled under
                // RESULT_PREVIEW_VIDEO_DELETE.
                Intent intent = new Intent(activity, MediaPreviewActivity.class);
                intent.putExtra("videoPath", videoPath);
                startActivityForResult(intent, RESULT_PREVIEW_VIDEO_DELETE);
            }
        });

        videoDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDelVieoDialog();
            }
        });

    }

    /**
     * 隐藏键盘
     */
    private boolean hideKeyBoard() {
        // getCurrentFocus() returns null when no view has focus, so the resulting
        // NullPointerException is caught, and false reports that nothing was hidden.
        try {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    SquareMsgNewActivity.this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
            return true;
        } catch (NullPointerException e) {
            return false;
        }
    }

    @Override
    public void initDatas() {
        // Intent extras take priority; the first cached banner fills only the topic name or id
        // that is still null.
        topicName = getIntent().getStringExtra("topicName");
        if (!TextUtils.isEmpty(topicName)) {
            tv_topic.setText(topicName);
        }
        selectedTopicId = getIntent().getStringExtra("topicId");

        // Cached topic JSON is parsed with Gson; a missing key or a null data field leaves
        // bannerList empty.
        String string = SharePreTableUtil.selectSharePr(this, "Square_banner_lists");
        if (string != null) {
            YBT_SquareTopicBannerResponse_struct squareMsgListResponse_struct = new Gson().fromJson(string, YBT_SquareTopicBannerResponse_struct.class);
            if (squareMsgListResponse_struct.data != null) {
                bannerList.addAll(squareMsgListResponse_struct.data);
            }
        }
        // With banners, missing defaults come from the first one, e.g. no extras and banners [A,
        // B] select A's id and name; without banners the topic row is hidden.
        if (bannerList.size() > 0) {
            if (topicName == null) {
                topicName = bannerList.get(0).topicName;
                tv_topic.setText(bannerList.get(0).topicName);
            }
            if (selectedTopicId == null) {
                selectedTopicId = bannerList.get(0).topicId;
            }

            rl_topic.setVerticalGravity(Gravity.NO_GRAVITY);
            for (final YBT_SquareTopicBannerResponse_struct.Banner banner : bannerList) {
                // Inflated with no parent, so the chip takes the default layout params of the
                // FlowLayout it is added to.
                View flowlayout_topiclist_item = getLayoutInflater().inflate(R.layout.square_msg_new_topic_flowlayout_item, null);
                TextView textView = (TextView) flowlayout_topiclist_item.findViewById(R.id.tv_topic_item);
                textView.setText(banner.topicName);
                // Each chip updates the id, the stored name and the label together, the same way
                // the topic list result does.
                flowlayout_topiclist_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedTopicId = banner.topicId;
                        topicName = banner.topicName;
                        tv_topic.setText(banner.topicName);
                    }
                });

                flowlayout_topiclist.addView(flowlayout_topiclist_item);
            }
        } else {
            rl_topic.setVisibility(View.GONE);
        }

        // Default class label; a class chooser result replaces it.
        tv_class_name.setText("只在广场发布");
    }


    /**
     * Checks run in a fixed order: topic present, then some content (images, non-blank text or
     * video), then trimmed text of at most 2000 characters; the first failure shows a message and
     * nothing is queued.
     */
    private void doSave() {
        if (selectedTopicId == null) {
            alertFailText("请添加话题后发送");
            return;
        }
        if ((imgFileList == null || imgFileList.size() == 0) && "".equals(et_msg_content.getText().toString().trim()) && TextUtils.isEmpty(videoPath)) {
            alertFailText("请输入动态内容、图片或者小视频");
            return;
        }

        if (et_msg_content.getText().toString().trim().length() > 2000) {
            ShowMsg.alertCommonText(this, "最多只能输入2000字符");
            return;
        }

        titleView.setRightText("处理中");
        titleView.setRightEnabled(false);
        showLoadDialog("请稍候");
        //临时变量
        SquareOfflineMsgBean msgBean = new SquareOfflineMsgBean();
        // Content is stored untrimmed, while all length and emptiness checks above use the trimmed
        // text.
        msgBean.content = et_msg_content.getText().toString();
        // The millisecond timestamp serves as the message id and links every file bean to this
        // message.
        msgBean.msgId = String.valueOf(System.currentTimeMillis());
        msgBean.msgType = "text";
        msgBean.qid = String.valueOf(selectedQid);
        msgBean.topicId = selectedTopicId;
        msgBean.topicName = topicName;
        // This initial state is always overwritten below, with 5 when offline and 0 when online.
        msgBean.state = 2;
        List<FileBean> filesList = new ArrayList<>();

        //图片
        if (imgFileList != null && imgFileList.size() > 0) {
            // Entries whose path equals either literal marker string are skipped; every other
            // entry becomes a type-1 file, and at least one such file changes the type from text
            // to news.
            for (FileBean bean : imgFileList) {
                if (!"####".equals(bean.getPath())
                        &&
                        !"----".equals(bean.getPath())) {
                    FileBean fileBean = new FileBean();
                    fileBean.setFileType(1);
                    fileBean.setPath(bean.getPath());
                    fileBean.setMsgId(msgBean.msgId);
                    filesList.add(fileBean);
                }
            }

            if (filesList.size() > 0) {
                msgBean.msgType = "news";
            }
        }

        //小视频
        if (!TextUtils.isEmpty(videoPath)) {
            // A video replaces the file list entirely, so the post carries only the video as a
            // type-4 file, with path and FileUrl both set to the local path.
            filesList = new ArrayList<>();
            FileBean fileBean = new FileBean();
            fileBean.FileType = 4;
            fileBean.path = fileBean.FileUrl = videoPath;
            fileBean.setMsgId(msgBean.msgId);
            filesList.add(fileBean);
            msgBean.msgType = "video";
        }

        msgBean.files = filesList;

        //判断网络状态
        if (!NetworkProber.isNetworkAvailable(this)) {
            // Offline, the message is stored with state 5; online, it gets state 0, and the
            // resend-state update with "2" runs before this message is inserted.
            msgBean.state = 5;
        }else {
            msgBean.state = 0;
            SquareDbUtil.updateSquareOfflineMessageStateResend("2");
        }
        //入库
        SquareDbUtil.insertOfflineSquareMsg(this, msgBean);
        // After the insert, the upload service is started through the application context, and the
        // broadcast carries the topic id so receivers can refresh that topic.
        Intent intent = new Intent(this, SPOfflineUploadService.class);
        ServiceStartUtil.startService(YBTAppliction.getInstance(), intent);
        Bundle bundle = new Bundle();
        bundle.putString("topicId", msgBean.topicId);
        BroadcastUtils.sendBroadcastBundle(this, "square_offline_send_recviver", bundle);
        DismissLoadDialog();
        // The screen closes as soon as the message is queued; any upload result is left to the
        // service.
        onBackPressed();
    }

    private void upLoadPic(String path) {

        // The request is tagged with its own path so onFailResult can resend the same file from
        // error.getTag().
        YBT_UpLoadFileRequest request = new YBT_UpLoadFileRequest(CALLID_CLASSZONE_FILE_UPLOAD, path, "1", FileUtils.getFileName(path), "11", "");
        request.setTag(path);
        SendRequets(request, "post", false);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void onSuccessResult(HttpResultBase object) {
        // Only the album-list call id is routed; other successes are ignored here.
        switch (object.getCallid()) {
            case CALLID_CLASSZONE_ALBUM_LIST_GET:
                handleAlbumListGetOk(object);
                break;
        }
    }

    @Override
    public void onFailResult(HttpResultBase error) {
        switch (error.getCallid()) {
            case CALLID_CLASSZONE_FILE_UPLOAD:
                // Each upload failure uses one retry and resends the same path; e.g. the first
                // failure drops the count from 5 to 4 and shows attempt 1. Once the count reaches
                // 0, the dialog is just dismissed.
                if (imageRetryTimes > 0) {
                    imageRetryTimes--;
                    DismissLoadDialog();
                    showLoadDialog("图片发送失败，第" + (5 - imageRetryTimes) + "次重发中");
                    upLoadPic((String) error.getTag());
                } else {
                    DismissLoadDialog();
                }

                break;

            default:
                // Any other failed call only closes the loading dialog.
                DismissLoadDialog();
                break;
        }
    }

    private void showVideoPost() {

        // Switching to video first clears both image lists, so a post never holds images and a
        // video together.
        initImageLayout();
        imageLayout.setVisibility(View.GONE);
        videoLayout.setVisibility(View.VISIBLE);
        videoIv.setImageBitmap(Utils.getVideoThumbnail(videoPath));
    }

    private void initImageLayout() {

        // Clears both parallel lists together and shows the add button again.
        imgFileList.clear();
        imageList.clear();
        bt_add.setVisibility(View.VISIBLE);
    }

    private void initVideoLayout() {

        // Resets videoPath to empty, which counts as no video for doSave, and restores the image
        // area.
        videoPath = "";
        imageLayout.setVisibility(View.VISIBLE);
        videoLayout.setVisibility(View.GONE);
    }

    /**
     * Bottom sheet with camera, record video, pick images and cancel; each button dismisses the
     * sheet only while the activity is not finishing, then asks for the needed permission.
     */
    private void takephotoDialog() {
        final Dialog photoDialog = new Dialog(this, R.style.MyDialog2);
        Window dialogWindow = photoDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.mystyle3);
        View view = getLayoutInflater().inflate(R.layout.classzone_event_photo_select_dialog, null);
        Button btn_camera = (Button) view.findViewById(R.id.btn_takePicture);
        Button btn_album = (Button) view.findViewById(R.id.btn_videoPicture);
        Button btn_select = (Button) view.findViewById(R.id.btn_selectPicture);
        Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

        //若是有照片则禁止选择视频
        if (imgFileList.size() > 0) {
            // Recording a video is offered only when no images are attached.
            btn_album.setVisibility(View.GONE);
        }

        btn_camera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!SquareMsgNewActivity.this.isFinishing()) {
                    photoDialog.dismiss();
                }
                PermissionsUtil.openCameraPermissions(activity,granted -> {
                      onCamera();
                });
            }
        });
        //选择照片
        btn_select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!SquareMsgNewActivity.this.isFinishing()) {
                    photoDialog.dismiss();
                }
                PermissionsUtil.openVideoPermissions(activity,granted -> {
                        onSelectPic();
                });
            }
        });
        //选择视频
        btn_album.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!SquareMsgNewActivity.this.isFinishing()) {
                    photoDialog.dismiss();
                }
                // Video recording starts only when the permission callback reports it granted.
                PermissionsUtil.openVideoPermissions(activity,granted -> {
                    if (granted) {
                        onSelectVideo();
                    }
                });
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!SquareMsgNewActivity.this.isFinishing()) {
                    photoDialog.dismiss();
                }
            }
        });

        photoDialog.setContentView(view);
        photoDialog.setCanceledOnTouchOutside(false);
        photoDialog.show();
        // 适应屏幕尺寸
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = photoDialog.getWindow().getAttributes();
        p.width = d.getWidth();
        photoDialog.getWindow().setAttributes(p);
    }

    protected void onCamera() {
        // The returned path is kept until the camera result arrives under
        // PhotoUtils.REQUEST_TAKE_PICTURE.
        currentFile = PhotoUtils.takePicture(this);
    }

    protected void onSelectPic() {
        // Remaining quota is the limit minus real images, e.g. 3 attached lets the picker return
        // at most 6.
        int cnt = maxImageCount - getFileCount();
        if (cnt <= 0) {
            alertCommonText("最多选择" + maxImageCount + "张图片");
            return;
        }
        MediaLibUtil.multipleImage(activity, cnt, REQUEST_SELECT_LOCAL_PIC);
    }

    protected void onSelectVideo() {
        recorderVideoJump();
    }

    /**
     * Opens the recorder; a recorded path returns under RESULT_SELECT_RECORDER_VIDEO.
     */
    private void recorderVideoJump() {
        // 视频采集
        MediaLibUtil.startRecord(activity, RESULT_SELECT_RECORDER_VIDEO);
    }

    /**
     * Dispatches each finished child screen by request code; most cases act only on RESULT_OK with
     * non-null data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PhotoUtils.REQUEST_TAKE_PICTURE:
                // A cancelled camera leaves everything unchanged; otherwise the photo is used only
                // if a capture path was recorded.
                if (resultCode == RESULT_CANCELED) { // 取消
                } else {
                    if (currentFile != null) {
                        handleCameraResult();
                    }
                }
                break;

            case REQUEST_SELECT_LOCAL_PIC:
                if (resultCode == RESULT_OK && data != null) {
                    // Picker results go through the same batch path as camera shots.
                    showPics((ArrayList<String>) MediaLibUtil.matisseImageByIntent(data));
                }
                break;
            case REQUEST_SELECT_CLASS:
                if (resultCode == RESULT_OK && data != null) {
                    selectedQid = data.getIntExtra("selectedQid", selectedQid);
                    tv_class_name.setText(data.getStringExtra("classname"));
                }
                break;

            case 10:
                // Request 10 always forwards RESULT_OK with the received data to the caller, then
                // closes this screen.
                setResult(RESULT_OK, data);
                onBackPressed();
                break;

            case REQUEST_SELECT_TOPIC:
                if (resultCode == RESULT_OK && data != null) {
                    // The id, the stored topic name and the label are all updated here.
                    selectedTopicId = data.getStringExtra("topicId");
                    topicName = data.getStringExtra("topicName");
                    tv_topic.setText(topicName);
                }
                break;

            case 334:
                // Request 334 forwards the child's own result code and data to the caller, then
                // closes this screen.
                setResult(resultCode, data);
                onBackPressed();
                break;

            case RESULT_SELECT_RECORDER_VIDEO:
                if (resultCode == RESULT_OK && data != null) {
                    // A new video replaces any images through showVideoPost.
                    videoPath = data.getStringExtra("videoPath");
                    showVideoPost();
                }
                break;
            case RESULT_PREVIEW_VIDEO_DELETE:
                if (resultCode == RESULT_OK && data != null) {
                    // A deletion confirmed in the preview only resets the layout; unlike the
                    // delete dialog, no file is removed here.
                    boolean isDel = data.getBooleanExtra("isDel", false);
                    if (isDel) {
                        initVideoLayout();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on the worker thread: local files are replaced by the path ImageUtil.getimage returns,
     * then the path goes to the main thread as message 1.
     */
    private void picDeal(String path) {
        if (FileUtils.isLoaclFile(path)) {
            path = ImageUtil.getimage(path);
        }
        Message message = uiHandler.obtainMessage(1);
        message.obj = path;
        uiHandler.sendMessage(message);
    }

    private void showPic(String path) {
        picDeal(path);
    }

    /**
     * Runs on the main thread for each processed path; the grid and add button update only after
     * the last path of the batch arrives.
     */
    private void handlePicGot(String path) {
        if (imgFileList == null) {
            imgFileList = new ArrayList<FileBean>();
        }
        FileBean bean = new FileBean();
        bean.setPath(path);
        imgFileList.add(bean);
        imageList.add(path);
        showPicCnt--;
        // e.g. a batch of 3 sets showPicCnt to 3, and the adapter gets the data and the loader
        // closes only when the third path lands here.
        if (showPicCnt == 0) {
            imgFileAdapter.setDatas(imageList);
            imgFileAdapter.setShowDelFlag(false);
            if (getFileCount() > 0) {
                bt_add.setVisibility(View.GONE);
            } else {
                bt_add.setVisibility(View.VISIBLE);
            }
            currentFile = null;
            DismissLoadDialog();
        }
    }

    /**
     * Created on the thread that builds the activity, so handleMessage and the list updates it
     * triggers run on that thread, not on the worker.
     */
    public Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String path = msg.obj.toString();
            handlePicGot(path);
        }
    };

    /**
     * Number of paths in the current batch not yet added; set by showPics and decremented by
     * handlePicGot.
     */
    private int showPicCnt = 0;

    /**
     * Null or empty input does nothing, so no loading dialog is left open; otherwise the add
     * button hides until the batch completes.
     */
    private void showPics(ArrayList<String> paths) {
        if (paths != null && !paths.isEmpty()) {
            showLoadDialog("请稍候");
            bt_add.setVisibility(View.GONE);
            showPicCnt = paths.size();
            // Paths are processed one by one on a background task; each posts its own message, so
            // paths are added in list order.
            ThreadExecutorUtil.runTask(() -> {
                for (String path : paths) {
                    showPic(path);
                }
            });
        }
    }

    private void handleCameraResult() {
        // A camera shot is handled as a batch of one.
        ArrayList<String> fileList = new ArrayList<>();
        fileList.add(currentFile);
        showPics(fileList);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Each grid entry is either one of the adapter's marker strings (add, delete, blank) or a
        // real image path.
        String path = imageList.get(position);
        if (path.equals(FilesGridViewAdp.addFlag)) {
            onAdd();
        } else if (path.equals(FilesGridViewAdp.deleFlag)) {
            onDelete();
        } else if (path.equals(FilesGridViewAdp.blankFlag)) {
            // Tapping a blank cell leaves delete mode.
            imgFileAdapter.setShowDelFlag(false);
            gd_mode = 0;
        } else {
            onPressItem(position);
        }
    }

    /**
     * 删除照片
     */
    private void onDelete() {
        // Enters delete mode; the next tap on an image removes it in onPressItem.
        gd_mode = 1;
        imgFileAdapter.setShowDelFlag(true);
    }

    /**
     * 添加照片
     */
    public void onAdd() {
        //友盟统计文件（发布-添加按钮、发布、取消发布按钮）
        Map<String, String> map = new HashMap<String, String>();
        map.put("accountId", UserMethod.getLoginUser().account_id);
        MobclickAgent.onEventValue(getApplicationContext(), "IssueAddto", map, 1);
        // Runs the same quota check as onSelectPic but before opening the sheet, e.g. 9 images
        // shows the limit message instead.
        int cnt = maxImageCount - getFileCount();
        if (cnt <= 0) {
            alertCommonText("单次最多选择" + maxImageCount + "张照片哦！");
            return;
        }
        takephotoDialog();
    }

    /**
     * 点击照片
     */
    public void onPressItem(int position) {
        // In delete mode the same index is removed from both lists; removing the last image leaves
        // delete mode and shows the add button again.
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
            //open edit advanced
            String path = imageList.get(position);
            // Opens the editor for this position; the edited file comes back through imageEdit
            // with the same position.
            new ImageEditUtil(this).openEditAdvanced(position, path);
        }
    }

    /**
     * Counts only real images, skipping marker entries; a null list counts as zero.
     */
    private int getFileCount() {
        if (imgFileList == null) {
            return 0;
        }
        int cnt = 0;
        for (FileBean bean : imgFileList) {
            if (!bean.getPath().equals(FilesGridViewAdp.addFlag) &&
                    !bean.getPath().equals(FilesGridViewAdp.blankFlag) &&
                    !bean.getPath().equals(FilesGridViewAdp.deleFlag)

                    ) {
                cnt++;
            }
        }
        return cnt;
    }

    /**
     * 获取班级相册列表返回
     */
    private void handleAlbumListGetOk(HttpResultBase response) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key always asks for confirmation, even for an empty draft, unlike the
        // title bar's left button.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dealBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void dealBack() {
        showBackDialog(backHandler);
    }

    /**
     * Receives the back dialog's choice: 1 closes the screen, and 0 (cancel) does nothing.
     */
    private Handler backHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    onBackPressed();
                    break;
            }
        }
    };

    /**
     * The dialog is shown before its texts are set; cancel sends 0 and confirm sends 1 to the
     * handler, then the dialog closes.
     */
    private void showBackDialog(final Handler hdl) {
        final NewNormalDialog alert = new NewNormalDialog(this, R.style.popup_dialog_style);
        final Window dialogWindow = alert.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowManager(
                (WindowManager) getSystemService(WINDOW_SERVICE),
                null, null);

        alert.setCanceledOnTouchOutside(true);
        alert.show();
        alert.setTitleText("提示");
        alert.setTitleLayoutGoneOrText();
        alert.setContentText("退出此次编辑?");
        alert.setConfirmButtonText("确定");
        alert.setCancelButtonText("取消");
        alert.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.widget_normal_dialog_new_cancel_layout:
                        hdl.sendEmptyMessage(0);
                        alert.dismiss();
                        break;
                    case R.id.widget_normal_dialog_new_confirm_layout:
                        hdl.sendEmptyMessage(1);
                        alert.dismiss();
                        break;
                }
            }
        });


    }


    /**
     * Asks before removing the video; confirming resets the layout and removes the recorded file
     * from storage.
     */
    private void showDelVieoDialog() {
        final NewNormalDialog alert = new NewNormalDialog(activity, R.style.popup_dialog_style);
        final Window dialogWindow = alert.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowManager(
                (WindowManager) getSystemService(WINDOW_SERVICE),
                null, null);

        alert.setCanceledOnTouchOutside(true);
        alert.show();
        alert.setTitleText("提示");
        alert.setTitleLayoutGoneOrText();
        alert.setContentText("确定删除小视频? 删除后将无法恢复!");
        alert.setConfirmButtonText("确定");
        alert.setCancelButtonText("再想想");
        alert.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.widget_normal_dialog_new_cancel_layout:
                        alert.dismiss();
                        break;
                    case R.id.widget_normal_dialog_new_confirm_layout:
                        // initVideoLayout clears videoPath, so keep it for the delete
                        String deletePath = videoPath;
                        initVideoLayout();

                        // The saved path is used, since videoPath is already empty by now.
                        if (!TextUtils.isEmpty(deletePath)) {
                            File file = new File(deletePath);
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                        alert.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public void imageEdit(int position, String newImagePath) {
        // Positions beyond the current list are ignored; otherwise both lists get the new path at
        // that index, the old FileBean is replaced and the grid refreshes.
        if (imageList.size() > position) {
            imageList.set(position, newImagePath);
            FileBean bean = new FileBean();
            bean.setPath(newImagePath);
            imgFileList.set(position, bean);
            imgFileAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden first so it does not remain open while the activity finishes.
        hideKeyBoard();
        super.onBackPressed();
    }
}
