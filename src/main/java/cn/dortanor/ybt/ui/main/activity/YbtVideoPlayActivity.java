/*
 * Plays one video described by a FileBean from the intent, and for remote videos lets the user
 * download a copy into the photo album. initDatas resolves the play address once into url, and
 * setDatas, saveVideoToSD and onSuccess all reuse bean and url, so the file name chosen for the
 * download is rebuilt the same way when it completes. A local path is played through a file URI
 * and hides the save button. The lifecycle methods pause, resume and release the player along with
 * the activity, and back presses go to the player first.
 */
package cn.dortanor.ybt.ui.main.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evrovik.framework.util.FileUtils;
import cn.priraren.framework.util.ToastUtils;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.util.CommonUtil;
import cn.dortanor.commonlib.view.dkplayer.MyStandardVideoController;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.util.Md5;
import cn.dortanor.commonlib.util.Utils;

import com.bdl.filelibrary.download.DownloadManager;
import com.bdl.filelibrary.download.interfaces.IDownloadListener;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.gyf.immersionbar.ImmersionBar;

import java.io.File;

public class YbtVideoPlayActivity extends BaseActivity implements IDownloadListener {

    @BindView(R.id.player)
    IjkVideoView ijkVideoView;
    @BindView(R.id.back_btn)
    TextView backBtn;
    @BindView(R.id.save_btn)
    TextView saveBtn;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    private FileBean bean;
    private String url;
    private DownloadManager downloadManager;
    /**
     * Fixed when the activity is created, so every save from the same screen uses the same task
     * id.
     */
    private String taskId = String.valueOf(System.currentTimeMillis()); // 任务ID

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_ybt_video_play);
    }

    @Override
    public void bindController() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void initDatas() {
        bean = (FileBean) getIntent().getSerializableExtra("filebean");
        // With no FileBean there is nothing to play, so the screen closes before any field that
        // later steps read is set.
        if (bean == null) {
            finish();
            return;
        }
        // A non-empty file id wins and is turned into a server path; only an empty id falls back
        // to the stored URL.
        url = TextUtils.isEmpty(bean.getFileId()) ? bean.getFileUrl() : ImageUtil.fileIdToPath(bean.getFileId());
        downloadManager = DownloadManager.getInstnce(this);
    }

    @Override
    public void setDatas() {
        // Local files are already on the device, so saving is offered only for remote ones.
        if (ImageUtil.isNativeImagePath(url)) {
            saveBtn.setVisibility(View.GONE);
        } else {
            saveBtn.setVisibility(View.VISIBLE);
        }
        startPlay(url);
    }

    @OnClick({R.id.back_btn, R.id.save_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.save_btn:
                saveVideoToSD();
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(titleLayout).init();
    }

    private void startPlay(String url) {
        // A static field, so allowing playback on mobile data here also applies to any later
        // player.
        IjkVideoView.IS_PLAY_ON_MOBILE_NETWORK = true;
        PlayerConfig playerConfig = new PlayerConfig.Builder().enableCache().build();
        // 设置视频的路径
        ijkVideoView.setUrl(getPlayMusicPath(url));
        MyStandardVideoController controller = new MyStandardVideoController(activity);
        //根据路径判断是否是本地路径
        if (ImageUtil.isNativeImagePath(url)) {
            // The local thumbnail is written to the app cache, one file per video path, to
            // obtain a URI.
            Uri uriFromImage = Utils.getVideoThumbnailUri(this, url);
            if (uriFromImage != null) {
                controller.getThumb().setImageUrl(uriFromImage);
            }
        } else {
            controller.getThumb().setImageUrl(ImageUtil.fileIdVideoThumbToPath(url));
        }

        //设置高级配置
        ijkVideoView.setPlayerConfig(playerConfig);
        // 设置控制器，如需定制可继承BaseVideoController
        ijkVideoView.setVideoController(controller);
        // 开始播放
        ijkVideoView.start();
    }

    private void saveVideoToSD() {
        // Uses the bean's file name, or the MD5 of url plus ".MP4" when it is empty; onSuccess
        // must build the name the same way to find the file.
        File desFile = new File(CommonUtil.getVideoFilePath(), TextUtils.isEmpty(bean.getFileName()) ? Md5.getMD5(url) + ".MP4": bean.getFileName());
        // An existing target file shows the same message and queues no second download.
        if (desFile.exists()) {
            ToastUtils.show("已添加到下载队列, 文件路径: " + desFile.getAbsolutePath());
            return;
        }
        downloadManager.addTask(taskId, url, desFile.getAbsolutePath(), bean.getFileSize());
        ToastUtils.show("已添加到下载队列, 文件路径: " + desFile.getAbsolutePath());
    }

    private String getPlayMusicPath(String musicUrl) {
        if (ImageUtil.isNativeImagePath(musicUrl)) {
            return Uri.parse("file://" + musicUrl).toString();
        } else {
            return musicUrl;
        }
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

    @Override
    public void onBackPressed() {
        // The player gets the first chance to handle back, and the activity closes only when the
        // player does not consume it.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onProgress(String taskId, long bytesRead) {

    }

    @Override
    public void onSuccess(String path) {
        // same file name as used when the download task was added
        String destpath = TextUtils.isEmpty(bean.getFileName()) ? Md5.getMD5(url) + ".MP4" : bean.getFileName();
        File srcfile = new File(CommonUtil.getVideoFilePath(), destpath);
        File desFile = new File(CommonUtil.getSystemAlbumPath(), destpath);
        // The download lands in the app's video folder, so it is copied to the album folder and
        // then registered there to appear in the gallery.
        FileUtils.copyFile(srcfile.getAbsolutePath(), desFile.getAbsolutePath());
        cn.evrovik.framework.util.Utils.videoSaveToAlbum(activity, desFile);
        // Dialogs are posted with runOnUiThread, so the thread the download callback arrives on
        // does not matter.
        runOnUiThread(() -> alertCommonText("视频下载成功"));
    }

    @Override
    public void onError(String error) {
        runOnUiThread(() -> alertCommonText("视频下载失败"));
    }

    @Override
    public void onStartTask(String taskId) {

    }

    @Override
    public void onStopTask(String taskId) {

    }
}
