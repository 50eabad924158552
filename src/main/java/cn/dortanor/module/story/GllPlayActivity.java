/*
 * Shows and controls the story that GllPlayService is currently playing. The story comes from the
 * service's static state and fills the cover, series header, favorite, comment count and download
 * views. User actions go back to the service as startService intents that carry a "MSG" command.
 * The service reports position, duration, story switches, download completions and timing changes
 * as broadcasts, which PlayerReciver turns into view updates. A sleep timer whose type and start
 * time live in SharePrefUtil shows either a running countdown or a count of stories left, and
 * favorite changes go through StoryCollectPresenter with the result handled in resultStoryCollect.
 */
package cn.dortanor.module.story;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.NetworkUtils;
import cn.dortanor.commonlib.file.common.DownloadCommon;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.dialog.NetworkDialog;
import cn.dortanor.module.story.base.StoryBaseActivity;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.databinding.StoryActivityGllPlayBinding;
import cn.dortanor.module.story.db.StoryDbUtil;
import cn.dortanor.module.story.mvp.StoryCollectPresenter;
import cn.dortanor.module.story.service.GllPlayService;
import cn.dortanor.module.story.util.AlarmUtils;
import cn.dortanor.module.story.util.StoryShareUtil;
import cn.dortanor.module.story.util.StoryUtil;
import cn.dortanor.module.story.util.ToolUtils;
import cn.dortanor.module.story.util.XlogUtils;
import cn.dortanor.module.story.view.GllPlayDigestDialog;
import cn.dortanor.module.story.view.GllPlayModelDailog;
import cn.dortanor.module.story.view.GllPlayQueDialog;
import cn.dortanor.module.story.view.StoryMoreDialog;

import com.gyf.immersionbar.ImmersionBar;

@CreatePresenter(presenter = {StoryCollectPresenter.class})
public class GllPlayActivity extends StoryBaseActivity<StoryActivityGllPlayBinding> implements View.OnClickListener {

    // Sends the collect and uncollect requests for the shown story; resultStoryCollect applies the
    // outcome to the views, the story and the local database.
    @PresenterVariable
    StoryCollectPresenter collectPresenter;

    // Created lazily in updateControlImage to spin the cover, ended while paused and cancelled in
    // onDestroy.
    ObjectAnimator animator;
    // Index into GllPlayService.playList taken from the UPDATE_ACTION broadcast.
    private int listPosition;
    private PlayerReciver playerReceiver;
    // Last position from a MUSIC_CURRENT broadcast, written straight into the seek bar, so it uses
    // the same units as duration.
    private int currentTime;
    // Duration from a MUSIC_DURATION broadcast, used as the seek bar maximum.
    private int duration;
    // Story on screen, read from the service at start and replaced on UPDATE_ACTION and
    // UPDATE_NOW_PLAY_ACTION; if it is null when the page resumes, the page closes.
    private StoryData story;
    // Set only for the time-based timing types; cancelDownTimer stops it before a new one is
    // started.
    MyCountDownTimer mDdownTimer;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // Views and listeners are set up before data fills them, and the receiver is registered
        // last, so broadcasts arrive only after story and bindings are ready.
        initView();
        initEvent();
        initData();
        registerReciver();
    }

    private void initView() {
        mBinding.seekBar.setPadding(0, 0, 0, 0);
        mBinding.seekBar.setOnSeekBarChangeListener(seekBarChangeListener);

        // The listener is static on the service; it turns audio cache progress into the seek bar's
        // secondary progress.
        GllPlayService.setOnCacheListener(onCacheListener);
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick(v -> {
            onBackPressed();
        });
        mBinding.titleView.setRightClick2(v -> {
            if (null != story) {
                StoryShareUtil.story(story);
            }
        });
        mBinding.titleView.setRightClick(v -> {
            if (null != story) {
                StoryMoreDialog mDialog = new StoryMoreDialog();
                mDialog.setData(story.getDataId(), story.getName(), story.getImgurl(), 6);
                mDialog.show(getSupportFragmentManager(), "more_dialog");
            }
        });
        //头部:系列信息
        mBinding.seriesLayout.setOnClickListener(this);
        //收藏
        mBinding.favoriteBtn.setOnClickListener(this);
        //下载
        mBinding.downloadBtn.setOnClickListener(this);
        //评论
        mBinding.commentBtn.setOnClickListener(this);
        //故事简介
        mBinding.digestBtn.setOnClickListener(this);
        //定时播放类型
        mBinding.playTimingBtn.setOnClickListener(this);

        //播放控制：暂停/继续
        mBinding.playBtn.setOnClickListener(this);
        //播放控制：播放列表
        mBinding.playListBtn.setOnClickListener(this);
        //播放控制：播放上一个
        mBinding.playLast.setOnClickListener(this);
        //播放控制：播放下一个
        mBinding.playNext.setOnClickListener(this);
    }

    private void initData() {
        if (null == story) {
            // An already-set story is kept; otherwise the one the service is playing is used,
            // which may be null.
            story = GllPlayService.getPlayingStory();
        }
        // Marks the page as shown; onDestroy writes "0" back.
        SharePrefUtil.getInstance().put("IS_GLLPLAY_TOP_", "1");
        XlogUtils.getInstance().openPage(activity, XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_PLAY);
        initValue();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(mBinding.titleView)
                .init();
    }

    /**
     * 加载歌曲 头像 等信息
     */
    private void initValue() {
        if (null != story) {
            // The series header is shown only when the story has a non-empty series id, which is
            // also the only way intentSeriesInfo can be reached.
            if(!TextUtils.isEmpty(story.getSeriesId())) {
                mBinding.seriesIv.setConnersImageUrl(story.getSeriesLogo(), 16, 0, 0, 16);
                mBinding.serNameTv.setText(story.getSeriesName());
                mBinding.serTextTv.setText(story.getSeriesSentence());
                mBinding.seriesLayout.setVisibility(View.VISIBLE);
            } else {
                mBinding.seriesLayout.setVisibility(View.GONE);
            }
            mBinding.coverIv.setImageUrl(story.getImgurl());
            mBinding.titleView.setTitleText(story.getName());

            //收藏标识
            if (story.getCollected() == 0) {
                mBinding.favoriteIcon.setImageResource(R.mipmap.story_favorite_normal_icon);
                // The 0/1 tag mirrors the collected state, and favoriteMusic reads it to pick a
                // create or a delete request.
                mBinding.favoriteBtn.setTag(0);
                mBinding.favoriteText.setText("收藏");
            } else {
                mBinding.favoriteIcon.setImageResource(R.mipmap.story_favorite_press_icon);
                mBinding.favoriteBtn.setTag(1);
                mBinding.favoriteText.setText("已收藏");
            }

            //评论标识
            int commentnum = Integer.parseInt(TextUtils.isEmpty(story.getCommentnum()) ? "0" : story.getCommentnum());
            if (commentnum > 0) {
                mBinding.commentNumText.setText(commentnum > 99 ? "99+" : story.getCommentnum());
                mBinding.commentNumText.setVisibility(View.VISIBLE);
            } else {
                mBinding.commentNumText.setText("");
                mBinding.commentNumText.setVisibility(View.GONE);
            }

            // Clears both progress values left over from the previous story until the service
            // sends new position and cache figures.
            mBinding.seekBar.setSecondaryProgress(0);
            mBinding.seekBar.setProgress(0);

            intiDownFlag();

        }
        // Runs even with no story, so the timing label and cover spin still match the saved
        // settings and the pause flag.
        playTimingType();
        updateControlImage();
    }

    public void updateControlImage() {
        // isPause is static state on the service and is read directly, not taken from a broadcast.
        if (GllPlayService.isPause) {
            if (null != animator) {
                animator.end();
            }
        } else {
            if (null == animator) {
                // 720 degrees every 36000 ms is one full turn each 18 s; the linear interpolator
                // keeps the speed even across the endless repeats.
                animator = ObjectAnimator.ofFloat(mBinding.coverIv, "rotation", 0f, 720f);
                animator.setInterpolator(new LinearInterpolator());
                animator.setRepeatCount(ObjectAnimator.INFINITE);
                animator.setDuration(36000);
            }

            // The isStarted check stops each initValue call from restarting the spin at 0 degrees.
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    private void intiDownFlag() {
        // Status 2 means downloading, where the button stays enabled; 1 means downloaded, where
        // the button is disabled; any other value shows the plain download state.
        int mTag = StoryDbUtil.getInstance().queryDownloadById(story.getDataId());
        if (mTag == 2) {
            mBinding.downloadText.setText("下载中");
            mBinding.downloadIcon.setImageResource(R.mipmap.download_icon);
            mBinding.downloadBtn.setEnabled(true);
        } else if (mTag == 1) {
            mBinding.downloadText.setText("已下载");
            mBinding.downloadIcon.setImageResource(R.mipmap.story_download_press_icon);
            mBinding.downloadBtn.setEnabled(false);
        } else {
            mBinding.downloadText.setText("下载");
            mBinding.downloadIcon.setImageResource(R.mipmap.download_icon);
            mBinding.downloadBtn.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.series_layout) {
            //头部:系列信息
            intentSeriesInfo();
        } else if (id == R.id.favorite_btn) {
            //收藏
            if (null != story) {
                favoriteMusic();
            }
        } else if (id == R.id.download_btn) {
            //下载
            downloadMusic();
        } else if (id == R.id.comment_btn) {
            //评论
            toComment();
        } else if (id == R.id.digest_btn) {
            showDigestDialog(story.getDigest());
        } else if (id == R.id.play_timing_btn) {
            //定时播放类型
            showPlayTypeSettingDialog();
        } else if (id == R.id.play_btn) {
            //播放控制：暂停/继续
            play();
        } else if (id == R.id.play_list_btn) {
            //播放控制：播放列表
            showPlayQueueDialog();
        } else if (id == R.id.play_last) {
            //播放控制：播放上一个
            playPre();
        } else if (id == R.id.play_next) {
            //播放控制：播放下一个
            playNext();
        }
    }

    // The series id comes from the shown story and is passed under the "id" key.
    private void intentSeriesInfo() {
        Intent intent = new Intent(activity, StorySeriesInfoActivity.class);
        intent.putExtra("id", story.getSeriesId());
        startActivity(intent);
    }

    /**
     * 下载故事
     */
    private void downloadMusic() {
        // Downloads start at once on Wi-Fi or when the saved switch allows downloads on other
        // networks; otherwise the user is asked first.
        boolean isrun = SharePrefUtil.getInstance().getStoreDownloadSwitch(activity);
        if (NetworkUtils.isWifi(activity) || isrun) {
            downloadService();
        } else {
            showPlayNetworkDownloadDialog();
        }
    }

    private void downloadService() {
        StoryUtil.addDownload(activity, story);
    }

    /**
     * 收藏歌曲
     */
    private void favoriteMusic() {
        // A missing tag counts as 0, not collected; tag values other than 0 and 1 send nothing.
        int mTag = mBinding.favoriteBtn.getTag() != null ? (int) mBinding.favoriteBtn.getTag() : 0;
        if (mTag == 0) {
            doStoryCareteCollectRequest(story.getDataId());
        } else if (1 == mTag) {
            doStoryDeleteCollectRequest(story.getDataId());
        }
    }

    /**
     * 选择定时播放类型
     */
    private void showPlayTypeSettingDialog() {
        GllPlayModelDailog mDialog = new GllPlayModelDailog();
        mDialog.setShowBottomEnable(true);
        mDialog.setOutCancel(true);
        mDialog.show(getSupportFragmentManager(), "story_play_type_setting");
    }

    /**
     * 切换网络时，弹出下载弹框
     */
    private void showPlayNetworkDownloadDialog() {
        NetworkDialog mDialog = new NetworkDialog();
        mDialog.setContentText(getString(R.string.network_download_text));
        mDialog.show(getSupportFragmentManager(), "story_play_network_download");
        // Both buttons start the download, and the cancel callback also saves the switch as true,
        // so later downloads skip this dialog.
        mDialog.setOnClickListener(new NetworkDialog.IDialogBtnListener() {
            @Override
            public void onCancelCallback(View view) {
                SharePrefUtil.getInstance().saveStoreDownloadSwitch(true);
                downloadService();
            }

            @Override
            public void onDoneCallback(View view) {
                downloadService();
            }
        });
    }

    /**
     * 展示播放列表
     */
    private void showPlayQueueDialog() {
        GllPlayQueDialog mDialog = new GllPlayQueDialog();
        mDialog.setShowBottomEnable(true);
        mDialog.setOutCancel(true);
        mDialog.show(getSupportFragmentManager(), "learn_story_play_queue");
        // Only the sort button reloads the dialog's list data.
        mDialog.setOnClickListener(v -> {
            if (v.getId() == R.id.play_sort_btn) {
                mDialog.initData();
            }
        });
    }

    /**
     * 故事简介
     */
    private void showDigestDialog(String content) {
        GllPlayDigestDialog mDialog = new GllPlayDigestDialog();
        mDialog.setShowBottomEnable(true);
        mDialog.setOutCancel(true);
        mDialog.setText(content);
        mDialog.show(getSupportFragmentManager(), "story_play_digest");
    }

    /**
     * 下一个
     */
    private void playNext() {
        Intent intent = new Intent();
        // Wraps past the end. With 4 stories and currentPlay 3 the next index is 0; with
        // currentPlay 1 it is 2.
        int position = GllPlayService.currentPlay == GllPlayService.playList.size() - 1 ? 0 : GllPlayService.currentPlay + 1;
        // The action plus setPackage aim the intent at this app's service, and the "MSG" extra
        // selects the command.
        intent.setAction("cn.evrovik.gululu.MUSIC_SERVICE");
        intent.putExtra("listPosition", position);
        intent.putExtra("MSG", ToolUtils.NEXT_MSG);
        intent.setPackage(getPackageName());
        startService(intent);
    }

    /**
     * 上一个
     */
    private void playPre() {
        Intent intent = new Intent();
        // Wraps before the start. With 4 stories and currentPlay 0 the position becomes 4 and then
        // 3; with currentPlay 2 it becomes 1.
        int position = GllPlayService.currentPlay == 0 ? GllPlayService.playList.size() : GllPlayService.currentPlay;
        position = position - 1;
        intent.setAction("cn.evrovik.gululu.MUSIC_SERVICE");
        intent.putExtra("listPosition", position);
        intent.putExtra("MSG", ToolUtils.PRIVIOUS_MSG);
        intent.setPackage(getPackageName());
        startService(intent);
    }

    /**
     * 播放/暂停
     */
    private void play() {
        // Picks continue or pause from the static flag at click time; the button icon changes only
        // when the next broadcast calls updateControl.
        if (GllPlayService.isPause) {
            Intent intent = new Intent();
            intent.setAction("cn.evrovik.gululu.MUSIC_SERVICE");
            intent.putExtra("MSG", ToolUtils.CONTINUE_MSG);
            intent.setPackage(getPackageName());
            startService(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction("cn.evrovik.gululu.MUSIC_SERVICE");
            intent.putExtra("MSG", ToolUtils.PAUSE_MSG);// 播放暂停
            intent.setPackage(getPackageName());
            startService(intent);
        }
    }

    /**
     * 获取音频缓存进度
     */
    GllPlayService.OnCacheListener onCacheListener = new GllPlayService.OnCacheListener() {
        @Override
        public void getCacheProgress(String url, int percentsAvailable) {
            Log.e(TAG, "getCacheProgress: " + percentsAvailable);
            // Applied only when the reported URL is the shown story's audio URL, so cache progress
            // of other tracks is ignored.
            if (null != mBinding.seekBar && null != story && url.equals(story.getAudiourl())) {
                mBinding.seekBar.setSecondaryProgress(percentsAvailable);
            }
        }
    };

    /**
     * 滑动进度条
     */
    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only drags by the user seek; the progress set from MUSIC_CURRENT broadcasts has
            // fromUser false, so it does not send commands back.
            if (fromUser) {
                // The flag is set locally before the service gets the seek command.
                GllPlayService.isPause = false;
                audioTrackChange(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * 滑动进度条通知service
     */
    public void audioTrackChange(int progress) {
        Intent intent = new Intent();
        intent.setAction("cn.evrovik.gululu.MUSIC_SERVICE");
        // The progress value is in the seek bar's units, which come from the service's duration
        // broadcast.
        intent.putExtra("listPosition", GllPlayService.currentPlay);// 播放什么歌曲
        intent.putExtra("MSG", ToolUtils.PROGRESS_CHANGE);
        intent.putExtra("progress", progress);
        intent.setPackage(getPackageName());
        startService(intent);
    }


    /**
     * 接收service发送过来的广播
     */
    private class PlayerReciver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The play button icon is refreshed on every broadcast, whatever its action.
            updateControl();
            String action = intent.getAction();
            if (action.equals(ReceiverCommon.MUSIC_CURRENT)) {//更新当前播放的time以及进度
                // Falls back to -1 when the extra is missing.
                currentTime = intent.getIntExtra("currentTime", -1);
                mBinding.nowTime.setText(TimeUtil.formatTime(currentTime));
                mBinding.seekBar.setProgress(currentTime);

            } else if (action.equals(ReceiverCommon.MUSIC_DURATION)) {//更新总时长
                String command = intent.getStringExtra("msg");
                if (command.equals("show")) {

                } else if (command.equals("dismiss")) {

                }
                duration = intent.getIntExtra("duration", -1);
                mBinding.seekBar.setMax(duration);
                // A duration under 1000, such as -1 when the extra is missing, shows the story's
                // own length text instead of a formatted time.
                mBinding.countTime.setText(duration < 1000 ? story.getTimelen() : TimeUtil.formatTime(duration));
            } else if (action.equals(ReceiverCommon.UPDATE_ACTION)) {// 切换当前播放的故事
                listPosition = intent.getIntExtra("current", -1);
                // The shown story is replaced by the list entry at the broadcast index, and then
                // every view is filled again.
                story = GllPlayService.playList.get(listPosition);// 更新播放位置
                initValue();

            } else if (action.equals(DownloadCommon.Receiver.SUCCESS)) {
                String id = intent.getStringExtra("taskId");
                // Only a finished download of the shown story updates the download state and shows
                // the toast.
                if (story != null && id.equals(story.getDataId())) {
                    intiDownFlag();
                    showToastMsg("下载完成");
                }

            } else if (action.equals(ReceiverCommon.TIMING_SETTING_ACTION)) {
                int type = intent.getIntExtra("type", 0);
                // A changed timing setting stops the old countdown and alarm and redraws from the
                // saved type; a type above 0 also resumes playback if it is paused.
                cancelDownTimer();
                playTimingType();
                if (type > 0) {
                    //内容开启
                    if (GllPlayService.isPause) {
                        play();
                    }
                }
            } else if (action.equals(ReceiverCommon.UPDATE_NOW_PLAY_ACTION)) {
                // Takes whatever story the service now reports and fills the views again.
                story = GllPlayService.getPlayingStory();
                initValue();
            }

        }
    }

    /**
     * 注册广播
     */
    private void registerReciver() {
        playerReceiver = new PlayerReciver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverCommon.UPDATE_ACTION);
        filter.addAction(ReceiverCommon.MUSIC_CURRENT);
        filter.addAction(ReceiverCommon.MUSIC_DURATION);
        filter.addAction(ReceiverCommon.UPDATE_NOW_PLAY_ACTION);
        filter.addAction(DownloadCommon.Receiver.SUCCESS);
        filter.addAction(ReceiverCommon.TIMING_SETTING_ACTION);
        // Registered through BroadcastUtils with the six actions above and unregistered in
        // onDestroy.
        BroadcastUtils.registerReceiver(activity, playerReceiver, filter);
    }

    /**
     * 评论
     */
    private void toComment() {
        // Falls back to the service's story, and does nothing if there is still none.
        if (null == story) {
            story = GllPlayService.getPlayingStory();
        }
        if (null == story) {
            return;
        }
        Intent in = new Intent(activity, StoryCommentActivity.class);
        in.putExtra("storyId", story.getDataId());
        startActivity(in);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null story on resume means nothing is playing, so the page closes.
        if (null == story) {
            //播放结束时
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The page flag and page-close log are written before the base class teardown.
        SharePrefUtil.getInstance().put("IS_GLLPLAY_TOP_", "0");
        XlogUtils.getInstance().closePage(activity, XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_PLAY);
        super.onDestroy();
        BroadcastUtils.unregisterReceiver(activity, playerReceiver);
        if (null != animator) {
            animator.cancel();
        }
    }

    public void updateControl() {
        if (GllPlayService.isPause) {
            // A paused service shows the play icon, otherwise the pause icon.
            mBinding.playBtn.setBackgroundResource(R.mipmap.story_play_ing_btn_icon);
        } else {
            mBinding.playBtn.setBackgroundResource(R.mipmap.story_play_pause_btn_icon);
        }
    }

    /**
     * ---------------------------以下为定时
     */
    private void playTimingType() {
        // Types 1 to 3 count minutes from the saved start time; types 4 to 6 count stories; type 0
        // is off, and any other value changes nothing after the cancel.
        int type = SharePrefUtil.getInstance().getGllPlayTimingType(activity);
        long currentTime = SharePrefUtil.getInstance().getGllPlayTimingTime(activity);
        // Stops any running countdown and alarm first, so at most one countdown runs.
        cancelDownTimer();
        switch (type) {
            case 0:
                //关闭
                mBinding.playTimingText.setText("定时播放");
                break;
            case 1:
                //10分钟播放
                downTimer(currentTime + 10 * 60 * 1000);
                break;
            case 2:
                //20分钟播放
                downTimer(currentTime + 20 * 60 * 1000);
                break;
            case 3:
                //40分钟播放
                downTimer(currentTime + 40 * 60 * 1000);
                break;
            case 4:
                //3首播放
                tiningNum(3);
                break;
            case 5:
                //5首播放
                tiningNum(5);
                break;
            case 6:
                //8首播放
                tiningNum(8);
                break;
        }
    }

    /**
     * 请求接口收藏故事
     */
    private void doStoryCareteCollectRequest(String storyID) {
        // The first argument 1 asks to collect; resultStoryCollect is expected to answer with type
        // 1.
        collectPresenter.storyCollectRequest(1, 1, storyID);
    }

    /**
     * 删除故事收藏接口
     */
    private void doStoryDeleteCollectRequest(String storyID) {
        // The first argument 2 asks to remove the collect; resultStoryCollect is expected to
        // answer with type 2.
        collectPresenter.storyCollectRequest(2, 1, storyID);
    }

    /**
     * 故事收藏/删除类型回调
     */
    @Override
    public void resultStoryCollect(int type, String id) {
        // Type 1 marks the story collected and type 2 uncollected, each updating the story object,
        // the button tag, the icon, the label and the local database row.
        if (type == 1) {
            //收藏
            story.setCollected(1);
            mBinding.favoriteBtn.setTag(1);
            mBinding.favoriteIcon.setImageResource(R.mipmap.story_favorite_press_icon);
            StoryDbUtil.updateStoryFav(story.getDataId(), 1);
            mBinding.favoriteText.setText("已收藏");
        } else if (type == 2) {
            //取消收藏
            story.setCollected(0);
            mBinding.favoriteBtn.setTag(0);
            mBinding.favoriteIcon.setImageResource(R.mipmap.story_favorite_normal_icon);
            StoryDbUtil.updateStoryFav(story.getDataId(), 0);
            mBinding.favoriteText.setText("收藏");
        }
    }

    @Override
    public void showLoading() {
    }

    /**
     * 倒计时设置
     */
    private void downTimer(long totalTime) {
        // Starts a countdown ticking every 100 ms only if more than 2000 ms remain; otherwise the
        // saved timing is reset to type 0 and the label goes back to default.
        long time = totalTime - System.currentTimeMillis();
        if (time > 2000) {
            mDdownTimer = new MyCountDownTimer(time, 100);
            mDdownTimer.start();
        } else {
            mBinding.playTimingText.setText("定时播放");
            SharePrefUtil.getInstance().saveGllPlayTimingType(activity, 0, 0);
        }
    }

    /**
     * 定时倒计时
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick writes the time left as two-digit minutes and seconds.
            mBinding.playTimingText.setText(computeRush(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            mBinding.playTimingText.setText("定时播放");
            // Tells the service the timed period has ended after restoring the label.
            GllPlayService.timeFinish();
        }

    }

    private void cancelDownTimer() {
        if (mDdownTimer != null) {
            mDdownTimer.cancel();
        }
        // The alarm from AlarmUtils is cancelled as well, even when no countdown object exists.
        AlarmUtils.cancleMusicTime(activity);
    }


    private void tiningNum(int tNum) {
        // Shows the count left only while the service's timing type is DEFINE_TIME_TYPE_COUNT. For
        // example, tNum 5 with START_COUNT 2 shows "剩余3个". Otherwise the saved timing type is
        // reset to 0, so a stale count setting is switched off.
        if (tNum >= GllPlayService.START_COUNT && GllPlayService.DEFINE_TIME_TYPE == GllPlayService.DEFINE_TIME_TYPE_COUNT) {
            mBinding.playTimingText.setText("剩余" + (tNum - GllPlayService.START_COUNT) + "个");
        } else {
            mBinding.playTimingText.setText("定时播放");
            SharePrefUtil.getInstance().saveGllPlayTimingType(activity, 0, 0);
        }
    }

    /**
     * 格式化倒计时的分：秒
     */
    private String computeRush(long ms) {
        // Turns milliseconds into minutes and seconds. For example 125000 ms gives 125 s, which is
        // "02:05", and 45000 ms gives "00:45". Above 3600 s whole hours are dropped: 3725 s leaves
        // a rest of 125, which is "02:05", and 3650 s leaves 50, which is "00:50".
        long minute = 0L;
        long second = 0L;
        long rest = 0L;
        second = ms / 1000L;
        if (second > 3600L) {
            minute = second / 3600L * 3600L;
            rest = second - minute;
            if (rest <= 60L) {
                minute = 0L;
                second = rest;
            } else {
                minute = rest / 60L;
                second = rest - minute * 60L;
            }
        } else if (second > 60L) {
            minute = second / 60L;
            second = second - minute * 60L;
        }
        return StringFormat(minute) + ":" + StringFormat(second);
    }

    /**
     * 格式化数字为00形式
     */
    private static String StringFormat(long time) {
        // Pads to at least two digits, so 5 becomes "05" and 125 stays "125".
        return String.format("%02d", time);
    }
}
