/*
 * Plays a local video file at videoPath and lets the user confirm or cancel sending it. Both
 * choices return RESULT_OK with the path and a "state" extra: 0 for cancel, 1 for confirm.
 * Confirming while off Wi-Fi first shows a dialog with the file's size, and state 1 is returned
 * only if the user accepts. The player is paused, resumed and released with the activity's
 * lifecycle, and back presses go to the player first.
 */
package cn.dortanor.module.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.priraren.framework.util.NetworkUtils;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.ImageUtil;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.commonlib.view.dkplayer.MyStandardVideoController;
import cn.dortanor.module.chat.databinding.ChatActivityVideoPreviewBinding;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;

import java.io.File;

/**
 * 视频预览界面
 */
public class ChatVideoPreviewActivity extends BaseBindingActivity<ChatActivityVideoPreviewBinding> {
    /**
     * Absolute file path from the "videoPath" extra. It is both played and returned to the caller.
     */
    String videoPath;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(view -> {
            finish();
        });

        // 取消
        mBinding.cancleBtn.setOnClickListener(view -> {
            cancel();
        });

        // 确定
        mBinding.doneBtn.setOnClickListener(view -> {
            done();
        });
    }

    private void initView() {
        startPlay(videoPath);
    }

    private void startPlay(String videoPath) {

        IjkVideoView ijkVideoView = mBinding.ijkVideoView;
        // This is a static flag on the player class, so it allows playback on mobile data for
        // every player view in the process, not only this one.
        IjkVideoView.IS_PLAY_ON_MOBILE_NETWORK = true;
        PlayerConfig build = new PlayerConfig.Builder()
                .enableCache()
                .build();
        mBinding.ijkVideoView.setUrl(Uri.parse("file://" + videoPath).toString()); //设置视频地址

         MyStandardVideoController myStandardVideoController = new MyStandardVideoController(activity);

         // The same path, converted by ImageUtil, serves as the controller's thumbnail.
         myStandardVideoController.getThumb().setImageUrl(ImageUtil.frescoToNavite(videoPath));

         // Config and controller are applied before start, so playback begins with caching on and
         // the custom controls attached.
         mBinding.ijkVideoView.setPlayerConfig(build);

         mBinding.ijkVideoView.setVideoController(myStandardVideoController); //设置控制器

         mBinding.ijkVideoView.start();
    }

    /**************************************行为方法*********************************************/
    /**
     * 取消操作
     */
    private void cancel() {
        Intent intent = getIntentObj();
        // Cancel still reports RESULT_OK, so the caller must read "state" to tell it apart from
        // confirm.
        intent.putExtra("state", 0);
        setResult(RESULT_OK, intent);
        // Leaves through onBackPressed. If the player takes the back press, the screen stays open
        // with the result already set.
        onBackPressed();
    }

    /**
     * 完成操作
     */
    private void done() {
        //判断是否为wifi
        if(!NetworkUtils.isWifi(activity)) {

            // File.length() gives 0 for a missing file, so the prompt then shows a zero size.
            String fileSize = FileUtil.formatFileSize(new File(videoPath).length());

            showNotWifiDialog(fileSize);
            return;
        }
        Intent intent = getIntentObj();
        intent.putExtra("state", 1);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Builds a fresh result Intent carrying only videoPath; each caller adds the state.
     */
    private Intent getIntentObj(){
        Intent intent =new Intent();
        intent.putExtra("videoPath", videoPath);
        return intent;
    }

    /**************************************窗口处理*********************************************/
    /**
     * 非wifi状态提示框
     * @param fileSize 传送的文件大小
     */
    private void showNotWifiDialog(String fileSize) {

        // %s receives the size string produced by formatFileSize.
        String content = String.format("非wifi环境下发布, 上传该视频需要消耗%s流量, 是否继续发布?", fileSize);

        NormalDialog normalDialog = new NormalDialog();
        normalDialog.setContentText(content);
        // Accepting sets the same state-1 result as the Wi-Fi branch of done and finishes.
        normalDialog.setOnClickListener(v -> {
            Intent intent = getIntentObj();
            intent.putExtra("state", 1);
            setResult(RESULT_OK, intent);
            finish();

            normalDialog.dismiss();
        });
        normalDialog.show(getSupportFragmentManager(), "show_net");
    }

    /**************************************生命周期监听*********************************************/
    @Override
    public void onPause() {
        super.onPause();
        // Pausing after super stops the video while the screen is hidden.
        mBinding.ijkVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.ijkVideoView.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player after the activity is destroyed; it is not used again after this.
        mBinding.ijkVideoView.release();
    }

    @Override
    public void onBackPressed() {
        // The player handles back first and returns true when it used the press. Only otherwise
        // does the activity go back.
        if (!mBinding.ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
