/*
 * Plays one highlight video passed in the intent under the key "video" and lets the user download
 * it. onCreateActivity reads the video and finishes when it is missing; otherwise it starts the
 * player and reports the play to the presenter. The download button, shown only for non-local
 * URLs, asks for storage permission and queues a download into the user download folder under a
 * name made from the URL's MD5. When the download succeeds the file is copied into the system
 * album folder and added to the album. The player follows the activity lifecycle through pause,
 * resume and release.
 */
package cn.dortanor.module.classalbum;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.ToastUtils;
import cn.priraren.framework.util.Utils;
import cn.priraren.framework.util.sign.EncodeUtil;
import cn.dortanor.common.service.classAlbum.AlbumWonderfulVideo;
import cn.dortanor.commonlib.file.download.DownloadManager;
import cn.dortanor.commonlib.file.interfaces.IDownloadListener;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.Md5;
import cn.dortanor.commonlib.util.permission.PermissionsUtilNew;
import cn.dortanor.commonlib.view.dkplayer.MyStandardVideoController;
import cn.dortanor.module.classalbum.databinding.AlbumWonderfulVideoPlayActivityBinding;
import cn.dortanor.module.classalbum.mvp.ClassAlbumPresenter;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

/**
 * 精彩视频·播放
 */
@CreatePresenter(presenter = ClassAlbumPresenter.class)
public class WonderfulVideoPlayActivity extends AlbumBaseActivity<AlbumWonderfulVideoPlayActivityBinding> implements IDownloadListener {

    @PresenterVariable
    private ClassAlbumPresenter presenter;

    private String url;
    private AlbumWonderfulVideo bean;
    private DownloadManager downloadManager;
    /**
     * One id per screen, taken from the clock when the activity is created, so every download
     * started here reuses it; the callbacks below do not check it.
     */
    private String taskId = String.valueOf(System.currentTimeMillis());

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        setListener();
        initDatas();
        // initDatas has already called finish when the extra is missing; returning skips the
        // playback setup that needs the bean.
        if (bean == null) {
            return;
        }
        setDatas();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mBinding.titleLayout)
                .init();
    }

    private void setListener() {
        mBinding.backBtn.setOnClickListener(v -> {
            onBackPressed();
        });
        mBinding.downImg.setOnClickListener(v -> {
            PermissionsUtilNew.openSDPermissionsDialog(getSupportFragmentManager(), activity, isShare -> {
                saveVideoToSD();
            });
        });
    }

    public void initDatas() {
        bean = (AlbumWonderfulVideo) getIntent().getSerializableExtra("video");
        if (bean == null) {
            finish();
            return;
        }
        url = bean.getVideoUrl();
        downloadManager = DownloadManager.getInstnce(this, this);
    }

    public void setDatas() {
        // A local path is already on the device, so the download button is hidden.
        if (ImageUtil.isNativeImagePath(url)) {
            mBinding.downImg.setVisibility(View.GONE);
        } else {
            mBinding.downImg.setVisibility(View.VISIBLE);
        }
        startPlay(url);
    }

    private void saveVideoToSD() {
        // onSuccess rebuilds the same name to find the finished file, so both places must build it
        // the same way.
        File file = new File(FileUtil.getUserDownloadPath(), Md5.getMD5(url) + ".MP4");
        // An existing file is not queued again; the same message is shown either way.
        if (file.exists()) {
            ToastUtils.show("已添加到下载队列, 文件路径: " + file.getAbsolutePath());
            return;
        }
        downloadManager.addTask(taskId, url, file.getAbsolutePath(), 0L);
        ToastUtils.show("已添加到下载队列, 文件路径: " + file.getAbsolutePath());
    }

    private void startPlay(String url) {
        IjkVideoView videoView = mBinding.player;
        //设置是否在移动网络下播放
        IjkVideoView.IS_PLAY_ON_MOBILE_NETWORK = true;
        //开启视频缓存
        PlayerConfig playerConfig = new PlayerConfig.Builder().enableCache().build();

        // getPlayMusicPath turns a local path into a file URI and encodes a remote one.
        mBinding.player.setUrl(getPlayMusicPath(url)); //设置视频地址

        final MyStandardVideoController controller = new MyStandardVideoController(activity);
        controller.getThumb().setImageUrl(bean.getVideoPic());     //设置视频封面图


        mBinding.player.setPlayerConfig(playerConfig);
        mBinding.player.setVideoController(controller); //设置控制器
        mBinding.player.start(); //开始播放
        // The play log is sent as soon as playback is started, not when it finishes.
        presenter.getAlbumWonderfulVideoPlayLog(bean.getVideoId());

    }

    private String getPlayMusicPath(String url) {
        if (ImageUtil.isNativeImagePath(url)) {
            return Uri.parse("file://" + url).toString();
        }
        return EncodeUtil.filePathEncode(url);
    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.player.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.player.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.player.release();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the activity closes only when the player does not
        // consume it.
        if (!mBinding.player.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onStartTask(String taskId) {

    }

    @Override
    public void onProgress(String taskId, long offset) {

    }

    @Override
    public void onSuccess(String taskId) {
        String fileName = Md5.getMD5(url) + ".MP4";
        File cacheFile = new File(FileUtil.getUserDownloadPath(), fileName);
        File moveFile = new File(FileUtil.getSystemAlbumPath(), fileName);
        // The download stays in the user download folder and is copied, not moved, into the system
        // album folder before being added to the album.
        FileUtil.copyFile(cacheFile, moveFile);
        Utils.videoSaveToAlbum(activity, moveFile);

        //update UI must execute in main thread
        runOnUiThread(() -> {
            showToastMsg("视频下载成功");

        });
    }

    @Override
    public void onError(String taskId) {
        // Download callbacks may arrive off the main thread, so the toast is posted to it.
        runOnUiThread(() -> showToastMsg("视频下载失败"));
    }

    @Override
    public void onStopTask(String taskId) {

    }
}
