/*
 * Plays a video described by a FileBean from the intent and, for remote files, offers a download
 * into a user folder and then into the system album. initDatas resolves the URL and creates the
 * download manager with this activity as its listener. setDatas decides whether the download
 * button shows and starts playback. onSuccess rebuilds the same file name as saveVideoToSD so it
 * finds the downloaded file. The player's pause, resume and release follow the activity lifecycle.
 */
package cn.dortanor.module.main;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.priraren.framework.util.ToastUtils;
import cn.priraren.framework.util.sign.EncodeUtil;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.file.bean.FileBean;
import cn.dortanor.commonlib.file.download.DownloadManager;
import cn.dortanor.commonlib.file.interfaces.IDownloadListener;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.Md5;
import cn.dortanor.commonlib.util.Utils;
import cn.dortanor.commonlib.util.permission.PermissionsUtilNew;
import cn.dortanor.commonlib.view.dkplayer.MyStandardVideoController;
import cn.dortanor.module.main.databinding.ActivityVideoPlayBinding;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

/**
 * 视频播放Activity
 */
public class VideoPlayActivity extends BaseBindingActivity<ActivityVideoPlayBinding> implements IDownloadListener {

    private            DownloadManager downloadManager;
    private            String          url;
    private            FileBean        bean;

    /**
     * Set once at construction from the current time in milliseconds, so every download queued
     * from this instance uses the same task id.
     */
    private String taskId = String.valueOf(System.currentTimeMillis());

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        setListener();
        initDatas();
        setDatas();
    }

    @Override
    public void initImmersionBar() {
        // 沉浸式状态栏
        ImmersionBar.with(this).titleBar(mBinding.titleLayout).init();
    }

    private void setListener() {
        mBinding.backBtn.setOnClickListener(view -> onBackPressed());
        //下载
        mBinding.downImg.setOnClickListener(view -> {
            PermissionsUtilNew.openSDPermissionsDialog(getSupportFragmentManager(),activity, isGranted -> {
                saveVideoToSD();
            });
        });
    }

    public void initDatas() {
        bean = (FileBean) getIntent().getSerializableExtra("fileBean");
        // Without a FileBean there is no source to play, so the activity finishes.
        if (bean == null) {
            finish();
            return;
        }
        // A non-empty file id wins and is turned into a path by ImageUtil. Only an empty id falls
        // back to the bean's own file path.
        url = TextUtils.isEmpty(bean.getFileId()) ? bean.getFilePath() : ImageUtil.fileIdToPath(bean.getFileId());
        downloadManager = DownloadManager.getInstnce(this, this);
    }

    public void setDatas() {
        // A local path hides the download button. Any other path shows it.
        if (ImageUtil.isNativeImagePath(url)) { //视频本地已存在则不需要下载
            mBinding.downImg.setVisibility(View.GONE);
        } else {
            mBinding.downImg.setVisibility(View.VISIBLE);
        }
        startPlay(url);
    }

    private void saveVideoToSD() {
        // Uses the bean's file name when present, otherwise the MD5 of the URL plus ".MP4".
        // onSuccess builds the name the same way, so both must change together.
        File videoFile = new File(FileUtil.getUserDownloadPath(), TextUtils.isEmpty(bean.getFileName()) ? Md5
                .getMD5(
                url) + ".MP4" : bean.getFileName());
        // A file already on disk is not queued again. The same toast with its path appears in
        // either case.
        if (videoFile.exists()) {
            ToastUtils.show("已添加到下载队列, 文件路径: " + videoFile.getAbsolutePath());
        } else {
            // The bean's file size is passed along with the task id, source URL and target path.
            downloadManager.addTask(taskId,url, videoFile.getAbsolutePath(),bean.getFileSize());
            ToastUtils.show("已添加到下载队列, 文件路径: " + videoFile.getAbsolutePath());
        }
    }

    private void startPlay(String path) {
        IjkVideoView videoView = mBinding.player;
        // This is a static flag on IjkVideoView, so setting it affects every player in the
        // process, not just this one.
        IjkVideoView.IS_PLAY_ON_MOBILE_NETWORK =true;
        PlayerConfig config = new PlayerConfig.Builder()
                .enableCache()
                .build();
        mBinding.player.setUrl(getPlayMusicPath(path));
        MyStandardVideoController controller = new MyStandardVideoController(activity);
        // Local files get a thumbnail taken from the video itself, and none is set if no URI comes
        // back. Remote files get a thumbnail URL that ImageUtil derives from the path.
        if ( ImageUtil.isNativeImagePath(path)) { // 本地已存在直接读取本地第一帧
            Uri muriq = Utils.getVideoThumbnailUri(this, path);
            if (muriq != null) {
                controller.getThumb().setImageUrl(muriq);
            }
        } else {
            controller.getThumb().setImageUrl(ImageUtil.fileIdVideoThumbToPath(path));
        }
        mBinding.player.setPlayerConfig(config);
        mBinding.player.setVideoController(controller);
        mBinding.player.start();
    }

    private String getPlayMusicPath(String path) {
        if (ImageUtil.isNativeImagePath(path)) { //本地路径播放
            Uri uri = Uri.parse("file://" + path);
            return uri.toString();
        } else {
            return EncodeUtil.filePathEncode(path);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        IjkVideoView videoView = mBinding.player;
        videoView.pause();

    }

    @Override
    public void onResume() {
        super.onResume();
        IjkVideoView videoView = mBinding.player;
        videoView.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IjkVideoView videoView = mBinding.player;
        videoView.release();
    }

    @Override
    public void onBackPressed() {
        // The player gets the first chance to handle back. The activity closes only when the
        // player returns false.
        if (!mBinding.player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onStartTask(String tag) {

    }

    @Override
    public void onProgress(String tag, long fileSize) {

    }

    @Override
    public void onSuccess(String tag) {
        // Copies the downloaded file from the user download folder into the system album folder
        // under the same name. It then hands that copy to videoSaveToAlbum.
        String url_ = url;
        // 与下载时使用的文件名保持一致
        final String fileName = TextUtils.isEmpty(bean.getFileName()) ? Md5.getMD5(url_) + ".MP4" : bean.getFileName();
        File file_ = new File(FileUtil.getUserDownloadPath(), fileName);

        File photo = new File(FileUtil.getSystemAlbumPath(), fileName);
        FileUtil.copyFile(file_, photo);
        cn.priraren.framework.util.Utils.videoSaveToAlbum(activity, photo);
        // The toast is posted through runOnUiThread so it shows on the main thread, whichever
        // thread delivers the callback.
        runOnUiThread(() -> showToastMsg("视频下载成功"));
    }

    @Override
    public void onError(String tag) {
        // Failure is reported only as a toast, again through the main thread.
        runOnUiThread(() -> showToastMsg("视频下载失败"));
    }

    @Override
    public void onStopTask(String tag) {

    }

}
