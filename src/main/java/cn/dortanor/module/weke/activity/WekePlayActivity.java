/*
 * Plays the courses of one special whose id comes from the launching intent. The special
 * presenter's detail callback fills the header, comments and horizontal course list, picks the
 * starting course, hands it to initPlay and then asks for recommendations. For each course,
 * initPlay either shows a buy panel, asks about playing on mobile data, or starts playback: audio
 * through PlayerService, or video in the embedded IjkVideoView. The fields course, playPosition
 * and courseList are shared by every path, and the broadcast receiver keeps them in step when the
 * service moves to another track. The same check (nonzero price, not bought, open flag off) locks
 * playback, download and the transcript.
 */
package cn.dortanor.module.weke.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.NetworkUtils;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;
import cn.dortanor.commonlib.view.dialog.NetworkDialog;
import cn.dortanor.commonlib.view.dialog.NormalDataDialog;
import cn.dortanor.commonlib.view.gridview.FullyLinearLayoutManager;
import cn.dortanor.module.weke.IPlayProgress;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.WekeCommon;
import cn.dortanor.module.weke.adapter.AllCourseAdapter;
import cn.dortanor.module.weke.adapter.WekeCommentAdapter;
import cn.dortanor.module.weke.adapter.WekePlayItemAdapter;
import cn.dortanor.module.weke.adapter.WekeRecommendAdapter;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.weke.bean.Special;
import cn.dortanor.module.weke.bean.WeKeSpecial;
import cn.dortanor.module.weke.bean.WekeComment;
import cn.dortanor.module.weke.controller.WekeVideoController;
import cn.dortanor.module.weke.databinding.ActivityWekePlayBinding;
import cn.dortanor.module.weke.db.WekeDbUtil;
import cn.dortanor.module.weke.mvp.IWekeCollectView;
import cn.dortanor.module.weke.mvp.IWekeSpecialView;
import cn.dortanor.module.weke.mvp.WekeCollectPresenter;
import cn.dortanor.module.weke.mvp.WekeSpecialPresenter;
import cn.dortanor.module.weke.service.PlayerService;
import cn.dortanor.module.story.util.ToolUtils;
import cn.dortanor.module.weke.util.WekeUtil;
import cn.dortanor.module.weke.util.WekeXlog;
import cn.dortanor.module.weke.view.WekeMoreDialog;

import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 课程播放
 */
@CreatePresenter(presenter = {WekeSpecialPresenter.class, WekeCollectPresenter.class})
public class WekePlayActivity extends BaseBindingActivity<ActivityWekePlayBinding>
        implements IPlayProgress, IWekeSpecialView, IWekeCollectView {

    // Never assigned in this class; it is bound through the annotations and serves the detail and
    // recommendation requests whose results come back through the IWekeSpecialView callbacks
    // below.
    @PresenterVariable
    private WekeSpecialPresenter specialPresenter;
    @PresenterVariable
    private WekeCollectPresenter collectPresenter;
    WekePlayItemAdapter playAdapter;
    FullyLinearLayoutManager mLayoutManager;
    // The course currently shown. Only nowPlayCourse sets it, and it stays null until the first
    // course is selected, which is why most click handlers return early on null.
    Course course;
    Special special;
    // This exact list instance is handed to WekePlayItemAdapter, so it is refilled in place with
    // clear and addAll rather than reassigned; a new list would leave the adapter showing stale
    // items.
    private List<Course> courseList = new ArrayList<>();
    // Index into courseList. It starts from the "position" extra, is replaced by initPlayPosition
    // when courseId matches, and is replaced again by the service's WEKE_POSITION broadcast.
    private int playPosition = 0;
    // courseId starts as the intent extra and is then overwritten by nowPlayCourse, so a detail
    // refresh re-selects whatever course is showing rather than the one first requested.
    String courseId, specialId;
    PlayChangeReceiver playReceiver;
    // Used once: the first initPlay call that sees it true only syncs the screen with the service
    // through serviceNotifyChanceState, clears it, and does not restart playback.
    private boolean isFromService = false;
    // When this is "1", a back press also closes the activity even after the video view has
    // consumed it.
    String activityMark = null;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // The order matters: initView creates playAdapter before initEvent attaches its click
        // listener, and initData sends the request last, once every view and listener exists.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        regReceiver();
        // This is a static flag on the video library, so setting it affects the whole process; the
        // activity makes its own network check in initPlay.
        IjkVideoView.IS_PLAY_ON_MOBILE_NETWORK = true;
        initPlayListAdapter();
    }

    public void initEvent() {
        mBinding.titleView.setRightIconVisiaility(View.GONE);
        playAdapter.setOnItemClickListener((adapter, view, position) -> {
            initPlay(position);
        });
        mBinding.titleView.setLeftClick(view -> {
            onBackPressed();
        });
        mBinding.ijkVideoView.addOnVideoViewStateChangeListener(mOnVideoViewStateChangeListener);
        // The shared title is the current course's name when one is shown, otherwise the special's
        // name; the link carries the special id and the current user id as query parameters.
        mBinding.titleView.setRightClick(view -> {
            if (special == null) return;
            String name = special.getName();
            if (course != null) name = course.getName();
            String shareBaseUrl = "https://course-share.example/share/weike/special.do";
            String share_url = String.format("%s?specialId=%s&srcybtId=%s",
                    shareBaseUrl, special.getSpecialId(), UserMethod.getInstance().getUserId());
            String share_text = String.format("我正在听《%s》，课程讲得不错，你也来听听吧！", name);
            gotoRouterShare(special.getName(), share_text, share_url, special.getImgurl());
        });
        // A download is allowed when the price parses to 0, the course is bought, or the open flag
        // is set. The price must be a numeric string, since Double.parseDouble throws on anything
        // else.
        mBinding.titleView.setRightClick2(view -> {
            if (special == null || course == null)return;
            if (0 != Double.parseDouble(course.getPrice()) && course.getIsBuy() != 1 &&
                    !SharePrefUtil.getInstance().getIsOpenBisWeke(activity)) {
                showToastMsg("未付费内容无法提供下载!");
            } else {
                downloadMusic();
            }
        });
        mBinding.titleMore.setOnClickListener(v -> {
            if (special == null)return;
            WekeMoreDialog dialog = new WekeMoreDialog();
            dialog.setData(special.getSpecialId(), special.getName(), special.getImgurl());
            dialog.show(getSupportFragmentManager(), "more_dialog");
        });
        mBinding.commonEdit.setOnClickListener(v -> intentComment());
        mBinding.allVideoLayout.setOnClickListener(view -> {
            if (courseList.size() > 0)showAllVideoDialog(courseList);
            else showToastMsg("没有更多课程");
        });
        mBinding.audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                // Only user drags are forwarded to the service. The setProgress calls made in
                // audioPlayProgress arrive with fromUser false, so service progress reports never
                // echo back as seek requests.
                if (fromUser)audioTrackChange(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mBinding.bottomTv.setOnClickListener(view -> {
            buySpecail();
        });
        mBinding.audioPlay.setOnClickListener(view -> {
            audioPlayBtn();
        });
        mBinding.detailLayout.setOnClickListener(view -> {
            contentUrl();
        });
        mBinding.favBtn.setOnClickListener(view -> {
            favWeke();
        });
        mBinding.commonLayout.setOnClickListener(view -> {
            intentComment();
        });
        mBinding.priceBuyBtn.setOnClickListener(view -> {
            buyCourse();
        });
        mBinding.playBtn.setOnClickListener(view -> {
            play();
        });
        // The listener is registered statically on the service, so the service's progress reports
        // reach audioPlayProgress and videoPlayProgress on this instance.
        PlayerService.setPlayProgressListener(this);
    }

    public void initData() {
        Intent intent = getIntent();
        // Only specialId drives the request; courseId and position just choose where playback
        // starts once the course list arrives.
        specialId = intent.getStringExtra("specialId");
        courseId = intent.getStringExtra("courseId");
        playPosition = intent.getIntExtra("position", 0);
        isFromService = intent.getBooleanExtra("isFrom", false);
        activityMark = intent.getStringExtra("activityMark");
        doWekeSpecialRequest(specialId);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .keyboardEnable(true)
                .init();
    }

    // The order screen gets the course's own price and SKU, with none of the discount handling
    // used for the whole special.
    private void buyCourse() {
        if (course == null)return;
        Intent intent = new Intent(activity, WekeSubmitOrderActivity.class);
        intent.putExtra("imageUrl", course.getImgurl());
        intent.putExtra("name", course.getName());
        intent.putExtra("price", course.getPrice());
        intent.putExtra("skuItemId", course.getSkuItemId());
        startActivity(intent);
    }

    // Works out the price and SKU to put on the order screen; both come from the sale when a
    // discount applies, so the order uses the SKU that matches the shown price.
    private void buySpecail() {
        if (special == null)return;
        Intent intent = new Intent(activity, WekeSubmitOrderActivity.class);
        intent.putExtra("imageUrl", special.getImgurl());
        intent.putExtra("name", special.getName());
        String price = special.getPrice();
        String skuItemId = special.getSkuItemId();
        // Type 1 sales apply only between starttime and endtime inclusive; type 2 sales apply from
        // starttime with no end. For example, with start 1000, end 2000 and now 2500, type 1 falls
        // back to the list price while type 2 uses the sale price.
        if (special.getIsDiscount() == 1 && special.getDiscountInfo() != null) {
            Special.Sale sale = special.getDiscountInfo();
            if (sale.getType() == 1) {
                if (new Date().getTime() < sale.getStarttime() || new Date().getTime() > sale.getEndtime()) {
                    price = special.getPrice();
                } else {
                    price = sale.getPrice();
                    skuItemId = sale.getSkuItemId();
                }
            } else if (sale.getType() == 2) {
                if (new Date().getTime() < sale.getStarttime()) {
                    price = special.getPrice();
                } else {
                    price = sale.getPrice();
                    skuItemId = sale.getSkuItemId();
                }
            }
        }
        intent.putExtra("price", price);
        intent.putExtra("skuItemId", skuItemId);
        startActivity(intent);
    }

    // Restarts the gating and playback for the course at the current position.
    private void play() {
        if (course == null || special == null)return;
        initPlay(playPosition);
    }

    // The flag and icon are flipped locally before the request, and the new flag value is what
    // gets sent: 1 after collecting, 0 after removing.
    private void favWeke() {
        if (course == null)return;
        if (course.getIsCollect() == 0) {
            course.setIsCollect(1);
            mBinding.favBtn.setImageResource(R.mipmap.story_list_favored_icon);
        } else {
            mBinding.favBtn.setImageResource(R.mipmap.story_list_favor_icon);
            course.setIsCollect(0);
        }
        doWekeCollectRequest(course.getIsCollect(), course.getCourseId());
    }

    private void contentUrl() {
        if (special == null)return;
        if (course == null)return;
        if (0 != Double.parseDouble(course.getPrice()) && course.getIsBuy() != 1 &&
                !SharePrefUtil.getInstance().getIsOpenBisWeke(activity)) {
            showToastMsg("未付费内容无法查看课程文稿!");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("title", "课程文稿");
            // The transcript comes from courseList at playPosition rather than from course; the
            // two agree because every caller sets playPosition before nowPlayCourse runs.
            bundle.putString("url", courseList.get(playPosition).getContent());
            gotoRouter("/main/normalWeb", bundle);
        }

    }

    private void intentComment() {
        if (special == null || TextUtils.isEmpty(special.getSpecialId()))return;
        Intent intent = new Intent(activity, WekeCommentActivity.class);
        intent.putExtra("courseId", course.getCourseId());
        intent.putExtra("specialId", special.getSpecialId());
        startActivity(intent);
    }

    // Sends PAUSE when the service reports it is playing and CONTINUE otherwise. The button icon
    // is not changed here; it is updated by the receiver when a state broadcast arrives.
    private void audioPlayBtn() {
        Intent intent = new Intent(activity, PlayerService.class);
        intent.putExtra("MSG", PlayerService.isPlayering() ? WekeCommon.PAUSE_MSG : WekeCommon.CONTINUE_MSG);
        startService(intent);
    }

    private void doWekeSpecialRequest(String specialId) {
        specialPresenter.wekeSpecialDetail(specialId);
    }

    private void doWekeCollectRequest(int state, String courseId) {
        collectPresenter.wekeConsultCreate(courseId, state, -1);
    }

    private void doWekeRecommendRequest() {
        specialPresenter.wekeSpecialRecommend();
    }

    @Override
    public void resultWekeCollectList(boolean isSuccess, List<WeKeSpecial> weKeSpecialsList) {
    }

    @Override
    public void resultWekeSpecialList(boolean isSuccess, List<Special> selects) {
        initRecommend(selects);
    }

    @Override
    public void resultWekeSpecialDetail(Special specialPic) {
        // The recommendation request is sent only after the detail has been applied, so the two
        // requests run one after the other.
        initDetail(specialPic);
        doWekeRecommendRequest();
    }

    @Override
    public void loadMoreFail() {

    }

    @Override
    public void resultWekeCollectSave(int consultId) {

    }

    // Fills the header, buy bar, comment count, comments and course list from a fresh detail; it
    // runs on first load and again on each refresh broadcast.
    private void initDetail(Special specialPic) {
        special = specialPic;

        mBinding.normalThumb.setImageUrl(special.getImgurl());
        mBinding.nameTv.setText(special.getName());
        // The price follows the same discount window rules as buySpecail, but only the displayed
        // price changes here, not the SKU.
        String price = special.getPrice();
        if (special.getIsDiscount() == 1 && special.getDiscountInfo() != null) {
            Special.Sale sale = special.getDiscountInfo();
            if (sale.getType() == 1) {
                if (new Date().getTime() < sale.getStarttime() || new Date().getTime() > sale.getEndtime()) {
                    price = special.getPrice();
                } else {
                    price = sale.getPrice();
                }
            } else if (sale.getType() == 2) {
                if (new Date().getTime() < sale.getStarttime()) {
                    price = special.getPrice();
                } else {
                    price = sale.getPrice();
                }
            }
        }
        mBinding.bottomTv.setText("¥" + price + "购买本专栏");
        // The buy bar is hidden once the special is bought or the open flag is set.
        if (special.getIsBuy() == 1 || SharePrefUtil.getInstance().getIsOpenBisWeke(activity)) {
            mBinding.bottomTv.setVisibility(View.GONE);
        } else {
            mBinding.bottomTv.setVisibility(View.VISIBLE);
        }

        // An empty comment count or "0" shows no count at all rather than "(0)".
        if (!TextUtils.isEmpty(special.getCommentNum()) && !"0".equals(special.getCommentNum())){
            mBinding.commonNum.setText("("+special.getCommentNum()+")");
        } else mBinding.commonNum.setText("");
        initComment(special.getComments());
        // This runs last because it can start playback, which depends on special being set.
        initPlayListItem(special.getCourseList());
    }

    private void initPlayListAdapter() {
        playAdapter = new WekePlayItemAdapter(activity, courseList);
        mLayoutManager = new FullyLinearLayoutManager(activity);
        mBinding.courseRv.setLayoutManager(mLayoutManager);
        // FullyLinearLayoutManager is set to horizontal so the course list scrolls sideways.
        mBinding.courseRv.setHasFixedSize(true);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mBinding.courseRv.setAdapter(playAdapter);
    }

    // The parameter shadows the field; its items are copied into the shared list. An empty list
    // shows "(共0期)" and starts nothing.
    private void initPlayListItem(List<Course> courseList) {
        mBinding.videoNum.setText("(共" + courseList.size() + "期)");
        this.courseList.clear();
        this.courseList.addAll(courseList);
        playAdapter.notifyDataSetChanged();
        // playPosition has to be resolved from courseId before initPlay reads it.
        initPlayPosition();
        if (!this.courseList.isEmpty()) initPlay(playPosition);
    }

    // Resets the screen to a ready state for mCourse without starting playback: play button shown,
    // audio bar hidden, seek bar zeroed, favourite icon and transcript link set, and the item
    // highlighted and scrolled into view.
    private void nowPlayCourse(Course mCourse) {
        course = mCourse;
        courseId = course.getCourseId();
        mBinding.playBtn.setVisibility(View.VISIBLE);
        mBinding.audioLayout.setVisibility(View.GONE);
        mBinding.audioSeekBar.setProgress(0);
        mBinding.normalThumb.setImageUrl(course.getImgurl());
        if (course.getIsCollect() == 0) {
            mBinding.favBtn.setImageResource(R.mipmap.story_list_favor_icon);
        } else {
            mBinding.favBtn.setImageResource(R.mipmap.story_list_favored_icon);
        }
        // The transcript entry is hidden for a locked course, using the same price, purchase and
        // open-flag test as initPlay.
        if (0 != Double.parseDouble(course.getPrice()) && course.getIsBuy() != 1 &&
                !SharePrefUtil.getInstance().getIsOpenBisWeke(activity)) {
            mBinding.detailLayout.setVisibility(View.GONE);
        } else {
            mBinding.detailLayout.setVisibility(View.VISIBLE);
        }
        playAdapter.setNowCourseId(mCourse.getCourseId());
        playAdapter.notifyDataSetChanged();
        mLayoutManager.scrollToPosition(playPosition);
        mBinding.detailLayout.setTag(mCourse.getContent());
    }

    // Used when the service has already moved to mCourse, so no PLAY message is sent. If the
    // course is allowed it just shows the audio bar with an icon that matches the service;
    // otherwise it stops everything and shows the buy panel or the network dialog.
    private void serviceNotifyChanceState(Course mCourse){
        nowPlayCourse(mCourse);
        if (0 != Double.parseDouble(mCourse.getPrice()) && mCourse.getIsBuy() != 1 &&
                !SharePrefUtil.getInstance().getIsOpenBisWeke(activity)) {
            mBinding.ijkVideoView.pause();
            mBinding.ijkVideoView.stopPlayback();
            mBinding.ijkVideoView.release();
            stopAudioPlay();
            mBinding.playBtn.setVisibility(View.GONE);
            mBinding.audioLayout.setVisibility(View.GONE);
            mBinding.ijkVideoView.setVisibility(View.GONE);
            mBinding.priceLayout.setVisibility(View.VISIBLE);
            mBinding.priceBuyBtn.setText(mCourse.getPrice() + "购买本课");
        } else  {
            boolean storePlaySwitch = SharePrefUtil.getInstance().getStorePlaySwitch(activity);
            File file = new File(ToolUtils.getGllAudioPath(mCourse.getFilePath()));
            // Playback continues when any one of wifi, the saved switch, the process-wide
            // confirmation or a downloaded file holds. For example, on mobile data with the switch
            // off, nothing confirmed and no file, all four are false and the network dialog is
            // shown.
            if (NetworkUtils.isWifi(activity) || storePlaySwitch || BaseApplication.isNetworkPlay || file.exists()) {
                mBinding.playBtn.setVisibility(View.GONE);
                mBinding.audioLayout.setVisibility(View.VISIBLE);
                if (PlayerService.isPlayering()) {
                    mBinding.audioPlay.setBackgroundResource(R.mipmap.weke_audio_play_pause);
                } else {
                    mBinding.audioPlay.setBackgroundResource(R.mipmap.weke_audio_play_play);
                }
            } else {
                mBinding.ijkVideoView.pause();
                mBinding.ijkVideoView.stopPlayback();
                mBinding.ijkVideoView.release();
                stopAudioPlay();
                mBinding.playBtn.setVisibility(View.VISIBLE);
                showNetworkChanceDialog();
            }
        }
    }

    // A null list leaves the recommendation grid untouched. The grid has two columns, and tapping
    // an item opens that special's detail screen and closes this one.
    private void initRecommend(List<Special> selects) {
        if (selects == null) return;

        WekeRecommendAdapter adapter = new WekeRecommendAdapter(selects);
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        mBinding.recommendRv.setLayoutManager(manager);
        mBinding.recommendRv.setAdapter(adapter);

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Special data = selects.get(position);
            if (data != null) {
                MobclickAgent.onEvent(activity, "PlayRecommend");
                Intent intent = new Intent();
                intent.setClass(activity, WekeCourseDetailActivity.class);
                intent.putExtra("specialId", data.getSpecialId());
                startActivity(intent);
                finish();
            }
        });
    }

    // The comments are copied into a new list before they go to the adapter, and the layout
    // manager and divider are set up on each call.
    private void initComment(List<WekeComment> comments) {
        List<WekeComment> mData = new ArrayList<>();
        mData.addAll(comments);
        mBinding.commonRv.addItemDecoration(new RecyclerviewItemDivider(activity, LinearLayoutManager.VERTICAL));
        WekeCommentAdapter adapter = new WekeCommentAdapter(mData);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        mBinding.commonRv.setLayoutManager(manager);
        mBinding.commonRv.setAdapter(adapter);
    }

    // This is the central entry point for selecting a course, reached from list taps, the
    // all-courses dialog, the play button, video completion and the network dialog. It either
    // shows the buy panel, shows the network dialog, or starts audio or video.
    private void initPlay(int position) {
        playPosition = position;
        // position must be a valid index; courseList.get throws IndexOutOfBoundsException
        // otherwise.
        Course mCourse = courseList.get(position);
        if (isFromService) {
            isFromService = false;
            serviceNotifyChanceState(mCourse);
            return;
        }
        // At this point course still holds the previous course, so this logs the end of that
        // course before switching. Nothing is logged on the very first selection.
        if (course != null)WekeXlog.getInstance().wekeNextEnd(activity, course.getCourseId(), courseType(course));
        nowPlayCourse(mCourse);
        // A course is locked when its price is not zero, it is not bought and the open flag is
        // off. For example, price "9.9" with isBuy 0 shows the buy panel with the text "9.9购买本课".
        if (0 != Double.parseDouble(mCourse.getPrice()) && mCourse.getIsBuy() != 1 &&
                !SharePrefUtil.getInstance().getIsOpenBisWeke(activity)) {
            mBinding.ijkVideoView.pause();
            mBinding.ijkVideoView.stopPlayback();
            mBinding.ijkVideoView.release();
            stopAudioPlay();
            mBinding.playBtn.setVisibility(View.GONE);
            mBinding.audioLayout.setVisibility(View.GONE);
            mBinding.ijkVideoView.setVisibility(View.GONE);
            mBinding.priceLayout.setVisibility(View.VISIBLE);
            mBinding.priceBuyBtn.setText(mCourse.getPrice() + "购买本课");
        } else {
            mBinding.priceLayout.setVisibility(View.GONE);
            boolean storePlaySwitch = SharePrefUtil.getInstance().getStorePlaySwitch(activity);
            File file = new File(ToolUtils.getGllAudioPath(mCourse.getFilePath()));
            // This is the inverse of the check in serviceNotifyChanceState: it stops only when
            // there is no wifi, no saved switch, no confirmation for this process and no
            // downloaded file.
            if (!NetworkUtils.isWifi(activity) && !storePlaySwitch && !BaseApplication.isNetworkPlay && !file.exists()) {
                mBinding.playBtn.setVisibility(View.VISIBLE);
                mBinding.ijkVideoView.pause();
                mBinding.ijkVideoView.stopPlayback();
                mBinding.ijkVideoView.release();
                stopAudioPlay();
                showNetworkChanceDialog();
            } else {
                mBinding.playBtn.setVisibility(View.GONE);
                WekeDbUtil.getInstance().installTiningWeke(special, mCourse);
                // The other music service is stopped by its action so that it and this screen's
                // playback do not sound at once.
                stopStoryPlay();
                // fileType 1 plays through the audio service and 2 through the video view; any
                // other value starts nothing while the play button stays hidden.
                if (mCourse.getFileType() == 1) {
                    startPlayAudio(position, mCourse);
                } else if (mCourse.getFileType() == 2) {
                    startPlayVideo(mCourse);
                }
            }
        }
    }

    // Linear search by id. If nothing matches, or courseId is empty, playPosition keeps its
    // earlier value, which starts as the intent's position.
    private void initPlayPosition() {
        if (!TextUtils.isEmpty(courseId)) {
            for (int i = 0; i < courseList.size(); i++) {
                if (courseList.get(i).getCourseId().equals(courseId)) {
                    playPosition = i;
                    break;
                }
            }
        }
    }

    private void stopAudioPlay() {
        stopService(new Intent(activity, PlayerService.class));
    }

    // The intent is addressed by action but limited to this app's package.
    private void stopStoryPlay() {
        Intent intent = new Intent();
        intent.setAction("cn.evrovik.gululu.MUSIC_SERVICE");
        intent.setPackage(activity.getPackageName());
        stopService(intent);
    }

    private void initAudioProgress() {
        mBinding.audioSeekBar.setProgress(0);
        mBinding.audioNowTime.setText("00:00");
        mBinding.audioCountTime.setText("00:00");
    }

    // Tears down the video view, hands the whole list to the service, then sends PLAY with the
    // index, so the service can move on to later tracks by itself and report them through
    // WEKE_PLAY_AUDIO_NEXT_ACTION.
    private void startPlayAudio(int position, Course mCourse) {
        mBinding.audioLayout.setVisibility(View.VISIBLE);
        mBinding.ijkVideoView.pause();
        mBinding.ijkVideoView.stopPlayback();
        mBinding.ijkVideoView.release();
        mBinding.ijkVideoView.setVisibility(View.GONE);
        initAudioProgress();
        // The list has to be set before the PLAY message so that POSITION indexes the same list.
        PlayerService.setPlayList(courseList);
        Intent intent = new Intent(activity, PlayerService.class);
        intent.putExtra("MSG", WekeCommon.PLAY_MSG);
        intent.putExtra("POSITION", position);
        intent.setPackage(getPackageName());
        startService(intent);
    }

    // Stops the audio service first, then builds a new controller and player config for each
    // course with caching and progress saving enabled, and plays the local file when one has been
    // downloaded.
    private void startPlayVideo(Course mCourse) {
        stopAudioPlay();
        mBinding.audioLayout.setVisibility(View.GONE);
        mBinding.ijkVideoView.setVisibility(View.VISIBLE);
        mBinding.ijkVideoView.stopPlayback();
        mBinding.ijkVideoView.release();
        PlayerConfig playerConfig = new PlayerConfig.Builder().enableCache().savingProgress().build();
        mBinding.ijkVideoView.setUrl(getPlayMusicPath(mCourse.getFilePath()));
        mBinding.ijkVideoView.setTitle(mCourse.getName());
        WekeVideoController controller = new WekeVideoController(this);
        controller.setProgressListener(this);
        Glide.with(this)
                .load(mCourse.getImgurl())
                .placeholder(android.R.color.darker_gray)
                .into(controller.getThumb());

        mBinding.ijkVideoView.setPlayerConfig(playerConfig);
        mBinding.ijkVideoView.setVideoController(controller);
        mBinding.ijkVideoView.start();
        WekeXlog.getInstance().wekePlay(activity, mCourse.getCourseId(), courseType(mCourse));
    }

    // The value sent as "progress" is the seek bar position. The bar's max is the countTime
    // reported by the service, so the value is in the service's own units; the current
    // playPosition goes along with it.
    public void audioTrackChange(int position) {
        Intent intent = new Intent(activity, PlayerService.class);
        intent.putExtra("POSITION", playPosition);
        intent.putExtra("MSG", WekeCommon.PROGRESS_CHANGE);
        intent.putExtra("progress", position);
        intent.setPackage(getPackageName());
        startService(intent);

    }

    private String getPlayMusicPath(String mFilePath) {
        File file = new File(ToolUtils.getGllAudioPath(mFilePath));
        if (file.exists()) {
            Uri uri = Uri.parse("file://" + file.getAbsolutePath());
            return uri.toString();
        } else {
            return mFilePath;
        }
    }

    // Stops at the last course: with 5 courses and playPosition 4, nothing happens. The field is
    // incremented before initPlay reads it.
    private void videoPlayNext() {
        if (playPosition < courseList.size() - 1) {
            initPlay(++playPosition);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //通过窗口的FLAG_FULLSCREEN标志隐藏或显示状态栏
    private void hideStausbar(boolean fullscreen) {
        if (fullscreen) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // Clears only the fullscreen bit and leaves the other window flags as they were.
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
        }
    }

    //播放器状态变化回调：切换窗口模式时显示状态栏，暂停与播放结束时记录日志
    private OnVideoViewStateChangeListener mOnVideoViewStateChangeListener = new OnVideoViewStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
            switch (playerState) {
                case 10:           //普通窗口
                    hideStausbar(false);
                    break;
                case 11:           //全屏
                    hideStausbar(false);
                    break;
            }
        }

        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case 4:           //暂停
                    // course is non-null here, because video only starts after nowPlayCourse has
                    // set it.
                    WekeXlog.getInstance().wekePause(activity, course.getCourseId(), courseType(course));
                    break;
                case 5:           //播放结束，下一曲
                    WekeXlog.getInstance().wekeNormalEnd(activity, course.getCourseId(), courseType(course));
                    // Only video advances here; audio moves to the next track inside the service.
                    videoPlayNext();
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Only the video is paused; the audio service keeps playing in the background.
        mBinding.ijkVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.ijkVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        // The audio service is not stopped here, so audio can keep playing after the screen
        // closes.
        super.onDestroy();
        unRegReceiver();
        mBinding.ijkVideoView.release();
    }

    @Override
    public void onBackPressed() {
        // When the video view consumes the back press the activity normally stays open; with
        // activityMark "1" it closes anyway.
        if (!mBinding.ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        } else if ("1".equals(activityMark))super.onBackPressed();
    }

    // The service may call this from a thread other than the UI thread, so the view updates are
    // posted with runOnUiThread. Reports for any other courseId are ignored, so a late report
    // after switching courses does not move the bar.
    @Override
    public void audioPlayProgress(final String courseId, final int progress, final int countTime) {
            Log.e(TAG, "audioPlayProgress: " + (course != null) + " : " + courseId);
            Log.e(TAG, "audioPlayProgress: " + (course != null ? course.getCourseId() : "course == null"));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (course != null && course.getCourseId().equals(courseId)) {
                        mBinding.audioSeekBar.setMax(countTime);
                        mBinding.audioSeekBar.setProgress(progress);
                        mBinding.audioNowTime.setText(TimeUtil.formatTime(progress));
                        mBinding.audioCountTime.setText(TimeUtil.formatTime(countTime));
                    }
                }
            });
    }

    @Override
    public void videoPlayProgress(int progress) {
        if (course != null) {
            // The progress is saved under the current course's id, so each course keeps its own
            // resume point.
            SharePrefUtil.getInstance().saveWekePlayProgress(course.getCourseId(), progress);
        }
    }

    /**
     * 广播
     */
    private void regReceiver() {
        playReceiver = new PlayChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverCommon.WEKE_PLAY_AUDIO_STATE_ACTION);
        filter.addAction(ReceiverCommon.WEKE_PLAY_AUDIO_NEXT_ACTION);
        filter.addAction(ReceiverCommon.WEKE_DETAIL_REFRESH_ACTION);
        // "CHANGE_NETWORK" is a plain string action, unlike the three ReceiverCommon constants.
        filter.addAction("CHANGE_NETWORK");
        BroadcastUtils.registerReceiver(activity, playReceiver, filter);
    }

    private void unRegReceiver() {
        BroadcastUtils.unregisterReceiver(activity, playReceiver);
    }

    private class PlayChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ReceiverCommon.WEKE_PLAY_AUDIO_STATE_ACTION.equals(action)) {
                if (PlayerService.isPlayering()) {
                    mBinding.audioPlay.setBackgroundResource(R.mipmap.weke_audio_play_pause);
                } else {
                    mBinding.audioPlay.setBackgroundResource(R.mipmap.weke_audio_play_play);
                }
            } else if (ReceiverCommon.WEKE_PLAY_AUDIO_NEXT_ACTION.equals(action)) {
                String nowPlay = intent.getStringExtra("WEKE_POSITION");
                // An empty or missing extra means index 0. The size check below does not check
                // that the index is in range.
                playPosition = Integer.parseInt(TextUtils.isEmpty(nowPlay) ? "0" : nowPlay);
                if (courseList != null && courseList.size() > 0) {
                    serviceNotifyChanceState(courseList.get(playPosition));
                }
            } else if (ReceiverCommon.WEKE_DETAIL_REFRESH_ACTION.equals(action)){
                // The refresh reloads the detail, which rebuilds the list and re-selects the
                // current course through courseId.
                if (!TextUtils.isEmpty(specialId))doWekeSpecialRequest(specialId);
            } else if ("CHANGE_NETWORK".equals(action)){
                changeNetwork();
            }
        }
    }

    // These hold the time of the last toast for each network type, so each type is throttled to
    // one toast per 5000 ms. For example, two wifi broadcasts 3 s apart toast once, while a
    // mobile-data broadcast in between still toasts because it has its own timer.
    private long wifiTime = 0, netTime = 0, nullNet = 0;

    private void changeNetwork() {
        String token = UserMethod.getInstance().getToken();
        String userId = UserMethod.getInstance().getUserId();
        // Network notices are shown only when both a token and a user id are present.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(userId))return;
        String netType = NetworkUtils.getCurrentNetType(activity);
        Log.e(TAG, "changeNetwork: " + netType);
        // getCurrentNetType reports no connection as the string "null", not as a null reference.
        if ("null".equals(netType)){
            if (System.currentTimeMillis() - nullNet > 5000){
                nullNet = System.currentTimeMillis();
                showToastMsg("当前网络已断开!");
            }
        } else if ("wifi".equals(netType)){
            if (System.currentTimeMillis() - wifiTime > 5000){
                wifiTime = System.currentTimeMillis();
                showToastMsg("当前wifi网络下播放!");
            }
        } else {
            if (System.currentTimeMillis() - netTime > 5000){
                netTime = System.currentTimeMillis();
                showToastMsg("当前数据网络下播放, 请注意手机套餐流量变化!");
            }
        }

    }

    // Downloads at once on wifi or when the saved download switch is on; otherwise it asks first.
    private void downloadMusic() {
        boolean storeDownloadSwitch = SharePrefUtil.getInstance().getStoreDownloadSwitch(activity);
        if (NetworkUtils.isWifi(activity) || storeDownloadSwitch) {
            downloadService();
        } else {
            showPlayNetworkDownloadDialog();
        }
    }

    private void downloadService() {
        WekeUtil.addDownload(activity, special, course);
    }

    private void showAllVideoDialog(List<Course> courseList){
        // The dialog's adapter shares this course list; tapping an item plays that index and then
        // closes the dialog.
        AllCourseAdapter adapter = new AllCourseAdapter(courseList);
        NormalDataDialog normalDataDialog = new NormalDataDialog();
        normalDataDialog.setAdapterData(adapter);
        normalDataDialog.show(getSupportFragmentManager(), "show_all_course_dialog");
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            initPlay(position);
            normalDataDialog.dismiss();
        });
    }

    // Both buttons retry initPlay at the same position once the network gate can pass: cancel
    // saves the persistent play switch, while done sets the process-wide flag, which lasts only
    // until the process ends.
    private void showNetworkChanceDialog() {
        NetworkDialog networkDialog = new NetworkDialog();
        networkDialog.setContentText(getString(R.string.network_play_text));
        networkDialog.setOnClickListener(new NetworkDialog.IDialogBtnListener() {
            @Override
            public void onCancelCallback(View view) {
                SharePrefUtil.getInstance().saveStorePlaySwitch(true);
                initPlay(playPosition);
            }

            @Override
            public void onDoneCallback(View view) {
                BaseApplication.isNetworkPlay = true;
                initPlay(playPosition);
            }
        });
        networkDialog.show(getSupportFragmentManager(), "show_network_dialog");
    }

    private void showPlayNetworkDownloadDialog() {
        NetworkDialog networkDialog = new NetworkDialog();
        networkDialog.setContentText(getString(R.string.network_download_text));
        networkDialog.setOutCancel(true);
        networkDialog.show(getSupportFragmentManager(), "weke_play_network_download");
        networkDialog.setOnClickListener(new NetworkDialog.IDialogBtnListener() {
            @Override
            public void onCancelCallback(View view) {
                // Cancel also saves the download switch, so later downloads on mobile data skip
                // this dialog; done downloads this one course only.
                SharePrefUtil.getInstance().saveStoreDownloadSwitch(true);
                downloadService();
            }

            @Override
            public void onDoneCallback(View view) {
                downloadService();
            }
        });
    }

    // The checks run in order, so the open flag wins first (3), then a zero price (1), then a
    // purchase (2), and 0 otherwise; a free course that was bought still returns 1. The result is
    // passed to the WekeXlog calls.
    private int courseType(Course course){
        if (SharePrefUtil.getInstance().getIsOpenBisWeke(this))return 3;
        if (0 == Double.parseDouble(course.getPrice()))return 1;
        if (course.getIsBuy() == 1)return 2;
        return 0;
    }

}
