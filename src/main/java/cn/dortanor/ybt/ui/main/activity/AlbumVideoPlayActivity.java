package cn.dortanor.ybt.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.util.FileUtils;
import cn.priraren.framework.util.ToastUtils;
import cn.evrovik.framework.util.Utils;
import cn.dortanor.commonlib.util.permission.PermissionsUtil;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.ui.classzone.network.YBT_GetPhoneErrorRequest;
import cn.dortanor.ybt.ui.classzone.network.YBT_PhotoAlbumDeletRequest;
import cn.dortanor.ybt.ui.main.network.YBT_NetBaseEntityResult;
import cn.dortanor.ybt.util.CommonUtil;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.dialog.VideoInterstDialog;
import cn.dortanor.commonlib.view.dkplayer.MyStandardVideoController;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.Md5;

import com.bdl.filelibrary.download.DownloadManager;
import com.bdl.filelibrary.download.interfaces.IDownloadListener;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 群相册的视频播放页
 */
public class AlbumVideoPlayActivity extends BaseActivity implements
        View.OnClickListener, IDownloadListener {

    private RelativeLayout backLayout;
    private IjkVideoView ijkVideoView;

    private String basePath;// 视频播放地址
    private String coverUrl;
    private TextView videoBackBtn;
    private LinearLayout download;
    private LinearLayout delete;
    private String fileId;// 视频的id
    /**
     * Only the value 3 is checked: it shows the "not interested" button and hides delete.
     */
    private int sourceType;// 视频来源, 3为群相册的视频

    private static final int callid_delete_video = 2;// 删除
    private static final int callid_error_video = 1;// 不感兴趣

    private FileBean bean;

    private DownloadManager downloadManager;
    /**
     * Fixed when the activity is created, so every download started from this page reuses this id.
     * The download callbacks below ignore the id.
     */
    private String taskId = String.valueOf(System.currentTimeMillis());// 下载视频的任务id
    private LinearLayout uninterest;//不感兴趣

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_album_video_play);
    }

    @Override
    public void bindController() {
        // 视频下载管理
        downloadManager = DownloadManager.getInstnce(this);

        initView();
    }

    @Override
    public void setListener() {
        videoBackBtn.setOnClickListener(this);
        download.setOnClickListener(this);
        delete.setOnClickListener(this);
        uninterest.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        // init() runs only after SD permission is granted. Refusal closes the page, and bean,
        // basePath and arrayData stay unset.
        PermissionsUtil.openSDPermissions(activity, newhasPermission -> {
            if (newhasPermission) {
                init();
            } else {
                AlbumVideoPlayActivity.this.finish();
            }
        });
    }

    private void init() {


        // These labels serve both as the dialog's options and as the keys that handleMessage reads
        // back, so both must use this same array.
        arrayData = new String[]{"推荐错误", "照片错误"};

        bean = (FileBean) getIntent().getSerializableExtra("filebean");
        if (bean == null) {
            finish();
            return;
        }
        sourceType = bean.getSourceType();
        coverUrl = bean.getVideoThumbUrl();
        basePath = bean.getFileUrl();
        bean.getVideoMD5();
        fileId = bean.getFileId();
        // Without a URL there is nothing to play or download, so the page closes.
        if (TextUtils.isEmpty(basePath)) {
            Toast.makeText(this, "视频路径错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }


        // The two buttons are mutually exclusive, so exactly one is visible for any source type.
        if (sourceType == 3) {
            uninterest.setVisibility(View.VISIBLE);
            delete.setVisibility(View.GONE);
        } else {
            uninterest.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
        }

        startPlay(basePath);
    }

    private void startPlay(String path) {
        // This is a static field, so it allows mobile-network playback for every IjkVideoView in
        // the process, not just this one.
        IjkVideoView.IS_PLAY_ON_MOBILE_NETWORK = true;
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .enableCache()
                .build();
        ijkVideoView.setUrl(getPlayMusicPath(path));
        MyStandardVideoController controller = new MyStandardVideoController(activity);
        controller.getThumb().setImageUrl(coverUrl);
        ijkVideoView.setPlayerConfig(playerConfig);
        ijkVideoView.setVideoController(controller);
        ijkVideoView.start();
    }

    /**
     * Target name is the bean's file name, or the MD5 of the URL plus ".MP4". onSuccess rebuilds
     * the name the same way, so the two must stay in step. If the file already exists, the same
     * message is shown and no task is queued.
     */
    private void saveVideoToSD() {
        File videoFile = new File(CommonUtil.getVideoFilePath(),
                TextUtils.isEmpty(bean.getFileName()) ?
                        Md5.getMD5(basePath)+".MP4"
                        : bean.getFileName());
        if (videoFile.exists()) {
            //文件已经存在, 不再下载
            ToastUtils.show("已添加到下载队列, 文件路径: " + videoFile.getAbsolutePath());
            return;
        }
        downloadManager.addTask(taskId, basePath,
                videoFile.getAbsolutePath(), bean.getFileSize());
        ToastUtils.show("已添加到下载队列, 文件路径: " + videoFile.getAbsolutePath());
    }

    @Override
    public void onPause() {
        super.onPause();
        ijkVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ijkVideoView.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ijkVideoView.release();
    }

    private String getPlayMusicPath(String path) {
        String p = "";
        if (ImageUtil.isNativeImagePath(path)) {
            p = Uri.parse("file://" + path).toString();
        } else {
            p = path;
        }
        return p;
    }

    private void initView() {
        videoBackBtn = (TextView) findViewById(R.id.video_back_btn);
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        ijkVideoView = (IjkVideoView) findViewById(R.id.player);
        download = (LinearLayout) findViewById(R.id.video_download);
        delete = (LinearLayout) findViewById(R.id.video_delete);
        uninterest = (LinearLayout) findViewById(R.id.video_uninterest);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_back_btn:
                onBackPressed();
                break;
            case R.id.video_download:
                // 保存到本地
                saveVideoToSD();
                break;
            case R.id.video_delete:
                //删除
                showDeletePicDialog();
                break;
            case R.id.video_uninterest:
                //不感兴趣
                recommendVideoDialog();
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(backLayout)
                .init();
    }

    @Override
    public void onProgress(String taskId, long sofarBytes) {

    }

    @Override
    public void onStartTask(String taskId) {

    }

    @Override
    public void onStopTask(String taskId) {

    }

    /**
     * The download path is not looked up by taskId, so it is rebuilt from the bean as in
     * saveVideoToSD. The file is copied into the system album, then registered there.
     */
    @Override
    public void onSuccess(String taskId) {
        // 复制到系统相册
        String videoName = TextUtils.isEmpty(bean.getFileName()) ? Md5.getMD5(basePath) + ".MP4" : bean.getFileName();
        File srcFile = new File(CommonUtil.getVideoFilePath(), videoName);
        File destFile = new File(CommonUtil.getSystemAlbumPath(), videoName);
        FileUtils.copyFile(srcFile.getAbsolutePath(), destFile.getAbsolutePath());
        Utils.videoSaveToAlbum(activity, destFile);
        // The alert goes through runOnUiThread so it works whichever thread the download manager
        // calls back on.
        runOnUiThread(() -> alertCommonText("视频下载成功"));
    }

    @Override
    public void onError(String taskId) {
        runOnUiThread(() -> alertCommonText("视频下载失败"));
    }

    /**
     * Confirming sends a delete request for fileId. The reply is handled in onSuccessResult under
     * callid_delete_video.
     */
    private void showDeletePicDialog() {
        final NewNormalDialog dialog = new NewNormalDialog(this,
                R.style.popup_dialog_style);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowManager(
                (WindowManager) getSystemService(Context.WINDOW_SERVICE), null,
                null);
        // An explicit confirm or cancel is required here, unlike the "not interested" dialog,
        // which closes on an outside touch.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        dialog.setTitleText("提示");
        dialog.setTitleLayoutGoneOrText();
        dialog.setContentText("确定删除这段视频吗？");
        dialog.setConfirmButtonText("确定");
        dialog.setCancelButtonText("取消");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.widget_normal_dialog_new_confirm_layout:// 确定删除

                        YBT_PhotoAlbumDeletRequest deleAlbumVideoRequest = new YBT_PhotoAlbumDeletRequest(
                                callid_delete_video, fileId);
                        SendRequets(deleAlbumVideoRequest, "post", false);
                        dialog.dismiss();
                        break;

                    case R.id.widget_normal_dialog_new_cancel_layout:// 取消
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Stays null until the dialog posts a selection, and becomes "" if that selection has nothing
     * checked.
     */
    String uninterestReason;
    String [] arrayData;

    /**
     * Message 0 carries a map from label to checked state. Every label in arrayData is expected as
     * a key. Checked labels are joined in array order, e.g. both checked gives "推荐错误,照片错误".
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            if (msg.what == 0) {
                Map<String, Boolean> map = (Map<String, Boolean>) msg.obj;
                uninterestReason = "";
                for (int i = 0; i < arrayData.length; i++) {

                    if (map.get(arrayData[i])) {
                        if (uninterestReason == null || uninterestReason.equals("")) {
                            uninterestReason = arrayData[i];
                        } else {
                            uninterestReason = uninterestReason + "," + arrayData[i];
                        }
                    }
                }
            }
        }
    };

    private void recommendVideoDialog() {
        final VideoInterstDialog dialog = new VideoInterstDialog(this,
                R.style.popup_dialog_style);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowManager(
                (WindowManager) getSystemService(Context.WINDOW_SERVICE), null,
                null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // The handler is how checkbox changes reach uninterestReason.
        dialog.setData(arrayData, "不感兴趣", handler);

        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });

        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    // Sends whatever uninterestReason holds at the moment of submit, which may
                    // still be null.
                    case R.id.submit:// 提交不感兴趣原因
                        YBT_GetPhoneErrorRequest yBT_getvideoErrorRequest = new YBT_GetPhoneErrorRequest(
                                callid_error_video, fileId, uninterestReason);
                        SendRequets(yBT_getvideoErrorRequest, "post", false);
                        dialog.dismiss();
                        break;
                    case R.id.cancle:// 取消
                        dialog.dismiss();
                        break;
                    default:

                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public void onStartResult(int callid, Object obj) {
        super.onStartResult(callid, obj);
        // This only warns. The request itself is not cancelled here.
        if (!NetworkProber.isNetworkAvailable(this)) {
            alertCommonText("无法连接到网络，请检查网络连接后重试");
        }
    }

    @Override
    public void onSuccessResult(HttpResultBase resultBase) {
        super.onSuccessResult(resultBase);

        // Delete and "not interested" share one outcome. A result code of 1 returns RESULT_OK on
        // the launching intent with resultMsg "isRefresh" and closes the page. Any other code
        // shows the server message.
        if (resultBase.getCallid() == callid_error_video
                || resultBase.getCallid() == callid_delete_video) {// 不感兴趣、删除的请求
            YBT_NetBaseEntityResult baseResult = (YBT_NetBaseEntityResult) resultBase;
            if (baseResult.datas.getResultCode() == 1) {
                Intent returnIntent = getIntent();
                returnIntent.putExtra("resultMsg", "isRefresh");
                setResult(BaseActivity.RESULT_OK, returnIntent);
                finish();
            } else {
                alertCommonText(baseResult.datas.resultMsg);
            }
        }
    }

    @Override
    public void onStopResult(int callid, Object obj) {
        super.onStopResult(callid, obj);
    }

    @Override
    public void onBackPressed() {
        // 播放器未处理返回事件时才退出页面
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * getFrameAtTime takes microseconds, so 1 ms is passed as 1000. Returns null when the path is
     * rejected. The retriever is released in every case.
     */
    public Bitmap getVideoThumbnail(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            //这里取1毫秒处的帧
            return retriever.getFrameAtTime(TimeUnit.MILLISECONDS.toMicros(1));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
