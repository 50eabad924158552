/*
 * Plays the courses of one special, fetched from the server by id, and switches between an in-page
 * video player and a background audio service. initDatas reads the intent extras, registers the
 * broadcast receiver and requests the special detail. A successful detail response flows through
 * initDetail, initPlayListItem and initPlayPosition into initPlay, and each successful detail
 * response also triggers the recommend request. initPlay checks price, purchase state, network and
 * whether a local file exists, then shows a buy prompt or a network dialog, or starts audio
 * through PlayerService or video in the view. PlayerService reports audio progress back through
 * IPlayProgress, and PlayChangeReceiver maps its broadcasts onto the UI; playPosition, course and
 * special are the state all these paths share.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.commonlib.view.dialog.ShareDialog;
import cn.dortanor.ybt.ui.main.activity.NormalWebActivity;
import cn.dortanor.ybt.ui.story.service.GllPlayService;
import cn.dortanor.ybt.ui.story.util.ToolUtils;
import cn.dortanor.ybt.ui.weke.IPlayProgress;
import cn.dortanor.ybt.ui.weke.WekeCommon;
import cn.dortanor.ybt.ui.weke.adapter.WekeCommentAdapter;
import cn.dortanor.ybt.ui.weke.adapter.WekePlayItemAdapter;
import cn.dortanor.ybt.ui.weke.adapter.WekeRecommendAdapter;
import cn.dortanor.ybt.ui.weke.bean.Course;
import cn.dortanor.ybt.ui.weke.bean.Special;
import cn.dortanor.ybt.ui.weke.bean.WekeComment;
import cn.dortanor.ybt.ui.weke.db.WekeDbUtil;
import cn.dortanor.ybt.ui.weke.dialog.CouresMoreDialog;
import cn.dortanor.ybt.ui.weke.dialog.NetworkPlayDialog;
import cn.dortanor.ybt.ui.weke.network.YBT_GetWeikeCollectSaveRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_GetWeikeCollectSaveResult;
import cn.dortanor.ybt.ui.weke.network.YBT_WekeRecommendRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_WekeRecommendResult;
import cn.dortanor.ybt.ui.weke.network.YBT_WekeSpecialDetailRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_WekeSpecialDetailResult;
import cn.dortanor.ybt.ui.weke.service.PlayerService;
import cn.dortanor.module.weke.util.WekeUtil;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.ybt.story.util.MediaUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.util.share.WeikeShare;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.module.weke.controller.WekeVideoController;
import cn.dortanor.ybt.view.dialog.GllStoreDownloadDialog;
import cn.dortanor.commonlib.view.gridview.FullyLinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 播放
 */
public class WekePlayActivity extends BaseActivity implements IPlayProgress {
    @BindView(R.id.title_view)
    TitleBarView titleView;
    /**
     * Shows video courses only; audio courses are played by PlayerService while this view is
     * hidden.
     */
    @BindView(R.id.player)
    IjkVideoView ijkVideoView;
    @BindView(R.id.audio_seekBar)
    SeekBar audioSeekBar;
    @BindView(R.id.audio_play)
    Button audioPlay;
    @BindView(R.id.audio_now_time)
    TextView audioNowTime;
    @BindView(R.id.audio_count_time)
    TextView audioCountTime;
    @BindView(R.id.audio_time_layout)
    RelativeLayout audioTimeLayout;
    @BindView(R.id.play_btn)
    ImageButton playBtn;
    @BindView(R.id.detail_layout)
    RelativeLayout detailLayout;
    @BindView(R.id.play_layout)
    RelativeLayout playLayout;
    @BindView(R.id.audio_layout)
    RelativeLayout audioLayout;
    @BindView(R.id.all_video_layout)
    RelativeLayout allVideoLayout;
    @BindView(R.id.video_name)
    TextView videoName;
    @BindView(R.id.video_num)
    TextView videoNum;
    @BindView(R.id.course_rv)
    RecyclerView courseRv;
    @BindView(R.id.bottom_tv)
    TextView bottomTv;
    @BindView(R.id.common_name)
    TextView commonName;
    @BindView(R.id.common_num)
    TextView commonNum;
    @BindView(R.id.common_edit)
    TextView commonEdit;
    @BindView(R.id.common_rv)
    RecyclerView commonRv;
    @BindView(R.id.common_layout)
    RelativeLayout commonLayout;
    @BindView(R.id.normal_thumb)
    LoadImageView normalThumb;
    @BindView(R.id.fav_btn)
    ImageView favBtn;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.recommend_rv)
    RecyclerView recommendRv;
    @BindView(R.id.price_buy_btn)
    Button priceBuyBtn;
    @BindView(R.id.price_layout)
    LinearLayout priceLayout;

    /**
     * Created and registered in initDatas and unregistered in onDestroy.
     */
    PlayChangeReceiver playReceiver;

    /**
     * These call ids tell responses apart in onSuccessResult and onStartResult, so the three
     * values must stay distinct.
     */
    private final int CALLID_SPECIAL_DETAIL = 0;
    private final int CALLID_WEKE_COLLECT = 1;
    private final int CALLID_WEKE_RECOMMEND = 2;

    /**
     * The same list instance is handed to playAdapter and to PlayerService.setPlayList.
     * initPlayListItem clears and refills it in place, so the adapter keeps seeing the current
     * courses.
     */
    private List<Course> courseList = new ArrayList<>();
    WekePlayItemAdapter playAdapter;
    FullyLinearLayoutManager mLayoutManager;
    String specialId;//专栏ID
    /**
     * Starts as the intent extra that picks the first course to play; nowPlayCourse overwrites it
     * with the course on screen, so a later detail refresh re-selects that course.
     */
    String courseId;//课程ID

    /**
     * Index into courseList. It is first taken from the intent, replaced by initPlayPosition when
     * courseId matches a course, and updated by initPlay and by the receiver's next-course
     * broadcast.
     */
    private int playPosition = 0;//播放位置
    /**
     * Consumed once: the first initPlay after it is set only syncs the UI with the service's
     * playback through serviceNotifyChanceState and clears the flag, instead of restarting
     * playback.
     */
    private boolean isFromService = false;
    /**
     * When this equals "1", backing out of the page also opens WekeMainActivity (see
     * onBackPressed).
     */
    String activityMark = null;//来源标识
    /**
     * Both stay null until a detail response arrives, and most click handlers return early while
     * they are null.
     */
    Special special;
    Course course;

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.black)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_weke_play);
    }

    @Override
    public void bindController() {
    }

    /**
     * Dereferences playAdapter, so it depends on initPlayListAdapter having built the adapter
     * already.
     */
    @Override
    public void setListener() {
        playAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                initPlay(position);
            }
        });
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Sharing needs only special; course may still be null and is passed as it is.
        titleView.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (special != null) {
                    ShareDialog dialog=new ShareDialog();
                    dialog.setData(new WeikeShare().share(getApplicationContext(),special,course));
                    dialog.show(getSupportFragmentManager(),"share_dialog");
                }
            }
        });
        titleView.setRightClick2(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (special == null || course == null) {
                    return;
                }
                // The price is a string parsed as a double, so "0.00" counts as free. A course
                // priced "9.9" with isBuy 0 gets the alert instead of the download.
                if (0 == Double.parseDouble(course.getPrice()) || course.getIsBuy() == 1) {
                    downloadMusic();
                } else {
                    alertCommonText("未付费内容无法提供下载!");
                }
            }
        });
        commonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intentComment();
            }
        });
        allVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseList.size() > 0) {
                    showAllVideoDialog(courseList);
                } else {
                    alertCommonText("没有更多课程");
                }
            }
        });
        audioSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user are sent to the service; the setProgress calls in
                // audioPlayProgress arrive with fromUser false, so they don't loop back as seek
                // requests.
                if (fromUser) {
                    audioTrackChange(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Registers this activity through a static setter so the service's progress callbacks
        // reach audioPlayProgress.
        PlayerService.setPlayProgressListener(this);
    }

    @Override
    public void initDatas() {
        // The receiver is registered before the detail request, so service broadcasts sent while
        // the request is running are handled.
        regReceiver();
        // This static flag lets the player run on mobile data; whether to play on mobile data is
        // instead decided by the checks in initPlay and serviceNotifyChanceState.
        IjkVideoView.IS_PLAY_ON_MOBILE_NETWORK = true;
        // The adapter must exist before the detail response arrives, because initPlayListItem only
        // notifies it.
        initPlayListAdapter();
        Intent intent = getIntent();
        specialId = intent.getStringExtra("specialId");
        courseId = intent.getStringExtra("courseId");
        playPosition = intent.getIntExtra("position", 0);
        isFromService = intent.getBooleanExtra("isFrom", false);
        activityMark = intent.getStringExtra("activityMark");
        // The request is sent even when the specialId extra is missing.
        doWekeSpecialRequest(specialId);//请求专栏详情
    }

    @Override
    public void setDatas() {
        // Only warns; setup continues without a network.
        if (!NetworkProber.isNetworkAvailable(activity)) {
            alertCommonText("无网络连接，请检查您的网络设置。");
        }
        // This listener drives the fullscreen window flag and the move to the next video.
        ijkVideoView.addOnVideoViewStateChangeListener(mOnVideoViewStateChangeListener);
    }

    @OnClick({R.id.audio_play, R.id.detail_layout, R.id.play_btn, R.id.price_buy_btn, R.id.bottom_tv, R.id.common_layout, R.id.fav_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play_btn:
                play();
                break;
            case R.id.audio_play:
                audioPlayBtn();
                break;
            case R.id.detail_layout:
                contentUrl();
                break;
            case R.id.common_layout:
                intentComment();
                break;
            case R.id.fav_btn:
                favWeke();
                break;
            case R.id.bottom_tv:
                buySpecail();
                break;
            case R.id.price_buy_btn:
                buyCourse();
                break;
        }
    }

    /**
     * Orders the single course on screen, passing its price string unchanged.
     */
    private void buyCourse() {
        if (course != null) {
            MobclickAgent.onEvent(activity, "wekeSingleOrder");
            Intent intent = new Intent(activity, WeikeSubmitOrderActivity.class);
            intent.putExtra("imageUrl", course.getImgurl());
            intent.putExtra("name", course.getName());
            intent.putExtra("price", course.getPrice());
            intent.putExtra("skuItemId", course.getSkuItemId());
            startActivity(intent);
        }
    }

    private void buySpecail() {
        if (special != null) {
            MobclickAgent.onEvent(activity, "wekeColumnOrder");
            Intent intent = new Intent(activity, WeikeSubmitOrderActivity.class);
            intent.putExtra("imageUrl", special.getImgurl());
            intent.putExtra("name", special.getName());
            // Uses the discount price when isDiscount is 1, the same rule the bottomTv label in
            // initDetail follows, so the price shown and the price ordered match.
            intent.putExtra("price", special.getIsDiscount() == 1 ? special.getDiscountInfo().getPrice() : special.getPrice());
            intent.putExtra("skuItemId", special.getSkuItemId());
            startActivity(intent);
        }
    }

    /**
     * 播放当前课程
     */
    private void play() {
        if (course != null && special != null) {
            initPlay(playPosition);
        }
    }

    /**
     * 收藏
     */
    private void favWeke() {
        if (course != null) {
            // Flips isCollect between 0 and 1 and updates the icon before the request. For
            // example, a course at 0 becomes 1, shows the favored icon and sends "1".
            if (course.getIsCollect() == 0) {
                course.setIsCollect(1);
                favBtn.setImageResource(R.drawable.icon_story_list_favored);
            } else {
                favBtn.setImageResource(R.drawable.icon_story_list_favor);
                course.setIsCollect(0);
            }
            doWekeCollectRequest(String.valueOf(course.getIsCollect()), course.getCourseId());
        }
    }

    /**
     * 跳转课程文稿查询
     */
    private void contentUrl() {
        if (special == null || course == null) {
            return;
        }
        if (0 == Double.parseDouble(course.getPrice()) || course.getIsBuy() == 1) {
            Intent intent = new Intent(activity, NormalWebActivity.class);
            // Reads the content from courseList at playPosition rather than from course; initPlay
            // keeps the two on the same course by setting playPosition first.
            intent.putExtra("url", courseList.get(playPosition).getContent());
            intent.putExtra("title", "课程文稿");
            startActivity(intent);
        } else {
            alertCommonText("未付费内容无法查看课程文稿!");
        }
    }

    /**
     * 跳转评论页面
     */
    private void intentComment() {
        // Only special is checked here; the intent also reads course.getCourseId().
        if (special == null || TextUtils.isEmpty(special.getSpecialId())) {
            return;
        }
        Intent intent = new Intent(activity, WekeCommentActivity.class);
        intent.putExtra("courseId", course.getCourseId());
        intent.putExtra("specialId", special.getSpecialId());
        startActivity(intent);
    }

    /**
     * service 音频播放
     */
    private void audioPlayBtn() {
        Intent intent = new Intent(activity, PlayerService.class);
        // This toggles the service: PAUSE_MSG is sent while it is playing, CONTINUE_MSG otherwise.
        if (PlayerService.isPlayering()) {
            intent.putExtra("MSG", WekeCommon.PAUSE_MSG);
        } else {
            intent.putExtra("MSG", WekeCommon.CONTINUE_MSG);
        }
        startService(intent);
    }

    /**
     * 专栏详情
     */
    private void doWekeSpecialRequest(String specialId) {
        YBT_WekeSpecialDetailRequest request = new YBT_WekeSpecialDetailRequest(CALLID_SPECIAL_DETAIL, specialId);
        SendRequets(request, "post", false);
    }

    /**
     * 微课收藏
     */
    private void doWekeCollectRequest(String isCollect, String courseId) {
        YBT_GetWeikeCollectSaveRequest request = new YBT_GetWeikeCollectSaveRequest(CALLID_WEKE_COLLECT, isCollect, courseId);
        SendRequets(request, "post", false);
    }

    /**
     * 请求推荐
     */
    private void doWekeRecommendRequest() {
        YBT_WekeRecommendRequest request = new YBT_WekeRecommendRequest(CALLID_WEKE_RECOMMEND);
        SendRequets(request, "post", false);
    }


    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        // initDetail runs only when resultCode is 1, but the recommend request follows every
        // successful detail response, including those triggered by the refresh broadcast.
        if (result.getCallid() == CALLID_SPECIAL_DETAIL) {
            YBT_WekeSpecialDetailResult detailResult = (YBT_WekeSpecialDetailResult) result;
            if (detailResult.datas.resultCode == 1) {
                initDetail(detailResult.datas.getData());
            }
            doWekeRecommendRequest();
        } else if (result.getCallid() == CALLID_WEKE_COLLECT) {
            YBT_GetWeikeCollectSaveResult collectResult = (YBT_GetWeikeCollectSaveResult) result;
            int resultCode = collectResult.datas.resultCode;
        } else if (result.getCallid() == CALLID_WEKE_RECOMMEND) {
            YBT_WekeRecommendResult recommendResult = (YBT_WekeRecommendResult) result;
            initRecommend(recommendResult.datas.getData());
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
    }

    @Override
    public void onStartResult(int callId, Object result) {
        super.onStartResult(callId, result);
        // The loading dialog is shown only for the detail request, while onStopResult dismisses it
        // for every call id.
        if (callId == CALLID_SPECIAL_DETAIL) {
            showLoadDialog("");
        }
    }

    @Override
    public void onStopResult(int callId, Object result) {
        super.onStopResult(callId, result);
        DismissLoadDialog();
    }

    /**
     * 专栏详情初始化
     *
     * @param special
     */
    private void initDetail(Special special) {
        // Stores the special and fills the header. It ends in initPlayListItem, which starts
        // playback, so each detail refresh re-runs initPlay for the current course.
        this.special = special;
        normalThumb.setImageUrl(special.getImgurl());
        nameTv.setText(special.getName());
        // Example: isDiscount 1 with a discount price of "19.9" shows "¥19.9" followed by the buy
        // text; the label is hidden once the special is bought.
        bottomTv.setText("¥" + (special.getIsDiscount() == 1 ? special.getDiscountInfo().getPrice() : special.getPrice()) + "购买本专栏");
        if (special.getIsBuy() == 1) {
            bottomTv.setVisibility(View.GONE);
        } else {
            bottomTv.setVisibility(View.VISIBLE);
        }
        // An empty count or "0" clears the label; any other value is shown in parentheses, e.g.
        // "(12)".
        if (TextUtils.isEmpty(special.getCommentNum()) || "0".equals(special.getCommentNum())) {
            commonNum.setText("");
        } else {
            commonNum.setText("(" + special.getCommentNum() + ")");
        }
        initComment(special.getComments());
        initPlayListItem(special.getCourseList());
    }

    /**
     * 课程列表
     */
    private void initPlayListAdapter() {
        playAdapter = new WekePlayItemAdapter(activity, courseList);
        mLayoutManager = new FullyLinearLayoutManager(activity);
        courseRv.setLayoutManager(mLayoutManager);
        // The horizontal course strip is laid out by FullyLinearLayoutManager, which nowPlayCourse
        // later scrolls to playPosition.
        courseRv.setHasFixedSize(true);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        courseRv.setAdapter(playAdapter);
    }

    private void initPlayListItem(List<Course> courseList) {
        // The count comes from the incoming list before it is copied, so an empty list shows
        // "(共0期)" and skips playback.
        videoNum.setText("(共" + courseList.size() + "期)");
        this.courseList.clear();
        this.courseList.addAll(courseList);
        playAdapter.notifyDataSetChanged();
        // The position has to be resolved after the list is refilled, since initPlayPosition
        // searches this.courseList.
        initPlayPosition();
        if (!this.courseList.isEmpty()) {
            initPlay(playPosition);
        }
    }

    /**
     * Shows a course as current: the favorite icon, the document entry for free or bought courses,
     * the adapter highlight and the scroll. Callers must set playPosition first, because the
     * scroll uses it.
     */
    private void nowPlayCourse(Course course) {
        this.course = course;
        this.courseId = course.getCourseId();
        normalThumb.setImageUrl(course.getImgurl());
        if (course.getIsCollect() == 0) {
            favBtn.setImageResource(R.drawable.icon_story_list_favor);
        } else {
            favBtn.setImageResource(R.drawable.icon_story_list_favored);
        }
        if (0 == Double.parseDouble(course.getPrice()) || course.getIsBuy() == 1) { //免费或购买
            detailLayout.setVisibility(View.VISIBLE);
        } else { //未购买
            detailLayout.setVisibility(View.GONE);
        }
        playAdapter.setNowCourseId(course.getCourseId());
        playAdapter.notifyDataSetChanged();
        mLayoutManager.scrollToPosition(playPosition);
        // The tag keeps the current course's document content on the view.
        detailLayout.setTag(course.getContent());
    }

    /**
     * 播放器服务通知的改变
     *
     * @param course
     */
    private void serviceNotifyChanceState(Course course) {
        //由Service播放，更新UI
        nowPlayCourse(course); //改变当前显示内容
        // UI-only counterpart of initPlay, used when PlayerService is already playing; it never
        // starts playback itself. The network dialog appears only when all four hold: not on wifi,
        // the store play switch off, YBTAppliction.isNetworkPlay false and no local audio file.
        if (0 == Double.parseDouble(course.getPrice()) || course.getIsBuy() == 1) { //免费或购买
            boolean swith = SharePrefUtil.getStorePlaySwitch(activity);
            File file = new File(ToolUtils.getGllAudioPath(course.getFilePath()));
            if (!NetworkProber.isWifi(activity)&&!swith&&!YBTAppliction.isNetworkPlay&&!file.exists()) {
                //流量
                ijkVideoView.pause();
                stopAudioPlay(); //停止音频
                playBtn.setVisibility(View.VISIBLE);
                showNetworkChanceDialog(); //显示切换播放源
            } else {
                //Wifi 可播放或开启设置流量播放或是本地文件
                playBtn.setVisibility(View.GONE);
                audioLayout.setVisibility(View.VISIBLE);
                // The play/pause button mirrors the service's current state rather than assuming
                // playback.
                if (PlayerService.isPlayering()) { //播放中
                    audioPlay.setBackgroundResource(R.drawable.ic_weke_audio_play_pause);
                } else {
                    audioPlay.setBackgroundResource(R.drawable.ic_weke_audio_play_play);
                }
            }
        } else { //未购买
            ijkVideoView.pause();
            stopAudioPlay(); //停止音频
            playBtn.setVisibility(View.GONE);
            audioLayout.setVisibility(View.GONE);
            ijkVideoView.setVisibility(View.GONE); //隐藏视频
            priceLayout.setVisibility(View.VISIBLE);
            priceBuyBtn.setText(course.getPrice() + "购买本课");
        }
    }

    /**
     * 推荐列表
     *
     * @param datasList
     */
    private void initRecommend(final List<Special> datasList) {
        // A null list leaves the recommend grid as it was; otherwise a new adapter and two-column
        // grid are set on each call.
        if (datasList == null) {
            return;
        }
        WekeRecommendAdapter commentAdapter = new WekeRecommendAdapter(datasList);
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
        recommendRv.setLayoutManager(layoutManager);
        recommendRv.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Special special = datasList.get(position);
                Intent intent = new Intent();
                intent.setClass(activity, WeikeCourseDetailActivity.class);
                intent.putExtra("specialId", special.getSpecialId());
                startActivity(intent);
                // Opening a recommended special finishes this page, so back navigation doesn't
                // return to it.
                finish();
            }
        });
    }

    /**
     * 评论列表
     *
     * @param datasList
     */
    private void initComment(List<WekeComment> datasList) {
        // Copies the comments into a fresh list before handing them to a new adapter.
        List<WekeComment> dataList = new ArrayList<WekeComment>();
        dataList.addAll(datasList);
        commonRv.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.VERTICAL));
        WekeCommentAdapter commentAdapter = new WekeCommentAdapter(dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        commonRv.setLayoutManager(layoutManager);
        commonRv.setAdapter(commentAdapter);
    }

    /**
     * 课程初始化播放开始
     */
    private void initPlay(int position) {
        // playPosition is set first, so nowPlayCourse scrolls to this course and contentUrl reads
        // the same entry.
        playPosition = position;
        Course course = courseList.get(position);
        // A course chosen while isFromService is set only syncs the UI once, leaving the service's
        // current playback in place.
        if (isFromService) {
            isFromService = false;
            serviceNotifyChanceState(course);
            return;
        }
        //直接播放，不用Service代理
        nowPlayCourse(course); //改变当前显示内容
        // Free (price parses to 0) or bought courses can play. Otherwise playback stops, the
        // player is hidden and the buy button shows the course price.
        if (0 == Double.parseDouble(course.getPrice()) || course.getIsBuy() == 1) { //免费或购买
            priceLayout.setVisibility(View.GONE);
            boolean swith = SharePrefUtil.getStorePlaySwitch(activity);
            File file = new File(ToolUtils.getGllAudioPath(course.getFilePath()));
            // Same four-part test as serviceNotifyChanceState. For example, on mobile data with
            // the switch off, no app-level permission and no cached file, playback stops and the
            // network dialog offers to continue.
            if (!NetworkProber.isWifi(activity)&&!swith&&!YBTAppliction.isNetworkPlay&&!file.exists()) { //流量
                playBtn.setVisibility(View.VISIBLE);
                ijkVideoView.pause();
                stopAudioPlay(); //停止音频
                showNetworkChanceDialog(); //显示切换播放源
            } else { //Wifi 可播放或开启设置流量播放或是本地文件
                playBtn.setVisibility(View.GONE);
                // Records the special and course in the local database before playback starts.
                WekeDbUtil.getInstance().installTiningWeke(special, course); //入库
                // Stops the story player service, so its audio doesn't overlap a course.
                stopStoryPlay();
                // fileType 1 is played as audio and 2 as video; any other value updates the UI but
                // starts nothing.
                if (course.getFileType() == 1) {//音频
                    startPlayAudio(position, course);
                } else if (course.getFileType() == 2) {//视频
                    startPlayVideo(course);
                }
            }
        } else { //未购买
            ijkVideoView.pause();
            stopAudioPlay(); //停止音频
            playBtn.setVisibility(View.GONE);
            audioLayout.setVisibility(View.GONE);
            ijkVideoView.setVisibility(View.GONE); //隐藏视频
            priceLayout.setVisibility(View.VISIBLE);
            priceBuyBtn.setText(course.getPrice() + "购买本课");
        }

    }

    /**
     * 初始化位置
     */
    private void initPlayPosition() {
        // Without a courseId the intent's position is kept. The first course with a matching id
        // wins, and no match leaves playPosition unchanged.
        if (TextUtils.isEmpty(courseId)) {
            return;
        }
        for (int i = 0; i < courseList.size(); i++) {
            Course course = courseList.get(i);
            if (course.getCourseId().equals(courseId)) {
                playPosition = i;
                break;
            }
        }
    }

    /**
     * 停止微课音频
     */
    private void stopAudioPlay() {
        // Stopping PlayerService is how audio is halted, whether for video, for unbought courses
        // or for the network dialog.
        stopService(new Intent(activity, PlayerService.class));
    }

    /**
     * 停止故事播放
     */
    private void stopStoryPlay() {
        stopService(new Intent(activity, GllPlayService.class));
    }

    /**
     * 初始化音频播放进度
     */
    private void initAudioProgress() {
        // Resets the display before the service starts reporting progress for the new course.
        audioSeekBar.setProgress(0);
        audioNowTime.setText("00:00");
        audioCountTime.setText("00:00");
    }

    /**
     * 开始播放音频
     */
    private void startPlayAudio(int position, Course course) {
        audioLayout.setVisibility(View.VISIBLE);
        ijkVideoView.setVisibility(View.GONE);
        //初始化进度
        initAudioProgress();
        // The service gets the whole list and the index, so it can move to later courses itself
        // and announce them through the next-course broadcast.
        PlayerService.setPlayList(courseList);
        Intent intent = new Intent(activity, PlayerService.class);
        intent.putExtra("MSG", WekeCommon.PLAY_MSG);
        intent.putExtra("POSITION", position);
        intent.setPackage(getPackageName());
        startService(intent);
    }

    /**
     * 视频播放
     */
    private void startPlayVideo(Course course) {
        // Audio is stopped first, so only one player sounds at a time.
        stopAudioPlay(); //停止服务后台的音频
        audioLayout.setVisibility(View.GONE);
        ijkVideoView.setVisibility(View.VISIBLE);
        //重用播放器
        ijkVideoView.stopPlayback();
        ijkVideoView.release();

        // Enables caching and progress saving in the player's config.
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .enableCache()
                .savingProgress()
                .build();
        // Prefers a downloaded file over the remote path (see getPlayMusicPath).
        ijkVideoView.setUrl(getPlayMusicPath(course.getFilePath()));
        ijkVideoView.setTitle(course.getName());
        WekeVideoController controller = new WekeVideoController(this);
        // The controller reports progress to videoPlayProgress, which stores it per course.
        controller.setProgressListener(this);
        Glide.with(this)
                .load(course.getImgurl())
                .placeholder(android.R.color.darker_gray)
                .into(controller.getThumb());
        ijkVideoView.setPlayerConfig(playerConfig);
        ijkVideoView.setVideoController(controller);
        ijkVideoView.start();
    }

    /**
     * 调整音频进度
     */
    public void audioTrackChange(int progress) {
        Intent intent = new Intent(activity, PlayerService.class);
        // progress is in the seek bar's units, and audioPlayProgress sets the bar's max to the
        // service's totalDuration, so the value is on the same scale as the service's
        // currentPosition.
        intent.putExtra("POSITION", playPosition);
        intent.putExtra("MSG", WekeCommon.PROGRESS_CHANGE);
        intent.putExtra("progress", progress);
        intent.setPackage(getPackageName());
        startService(intent);
    }

    /**
     * 获取播放路径，本地文件优先
     */
    private String getPlayMusicPath(String filePath) {
        File file = new File(ToolUtils.getGllAudioPath(filePath));
        if (!file.exists()) {
            return filePath;
        }
        Uri uri = Uri.parse("file://" + file.getAbsolutePath());
        return uri.toString();
    }

    /**
     * 视频播放完成，播放下一个
     */
    private void videoPlayNext() {
        // Stops at the last course: with 3 courses, finishing position 2 starts nothing, while
        // finishing position 1 plays position 2.
        if (playPosition < courseList.size() - 1) {
            playPosition++;
            initPlay(playPosition);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Sets or clears FLAG_FULLSCREEN with a bitwise OR or AND-NOT, leaving the other window flags
     * untouched.
     */
    private void hideStausbar(boolean isFullscreen) {
        if (isFullscreen) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the video view follows the activity lifecycle; audio in PlayerService keeps running
        // in the background.
        ijkVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ijkVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered before the player is released.
        unRegReceiver();
        ijkVideoView.release();
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the video view does not consume the back press itself.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
            if ("1".equals(activityMark)) {
                Intent intent = new Intent(this, WekeMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_ACTIVITY_NEW_TASK is set on the intent that opens the main course page
                // after this page closes.
                startActivity(intent);
            }
        }
    }

    @Override
    public void audioPlayProgress(final String courseId, final int currentPosition, final int totalDuration) {
        Log.e(TAG, "audioPlayProgress: " + (course != null) + " : " + courseId);
        Log.e(TAG, "audioPlayProgress: " + (course != null ? course.getCourseId() : "course == null"));
        // The views are updated on the UI thread. The courseId check drops progress for any course
        // other than the one on screen, e.g. reports from the previous course after a switch.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (course != null && course.getCourseId().equals(courseId)) {
                    audioSeekBar.setMax(totalDuration);
                    audioSeekBar.setProgress(currentPosition);
                    audioNowTime.setText(MediaUtils.formatTime(currentPosition));
                    audioCountTime.setText(MediaUtils.formatTime(totalDuration));
                }
            }
        });
    }

    @Override
    public void videoPlayProgress(int progress) {
        // Progress is saved under the course id, so each video keeps its own resume point.
        if (course != null) {
            SharePrefUtil.saveWekePlayProgress(course.getCourseId(), progress);
        }
    }


    /**
     * 播放状态改变监听接口
     */
    private OnVideoViewStateChangeListener mOnVideoViewStateChangeListener = new OnVideoViewStateChangeListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
            // The numeric states come from the player library; both handled cases clear the
            // fullscreen window flag.
            switch (playerState) {
                case 10:
                    //小屏
                    hideStausbar(false);
                    break;
                case 11:
                    //全屏
                    hideStausbar(false);
                    break;
            }
        }

        @Override
        public void onPlayStateChanged(int playState) {
            switch (playState) {
                case 5:
                    //播放完成
                    videoPlayNext();
                    break;
            }
        }


    };

    //广播
    private void regReceiver() {
        // Covers audio play state, the next audio course, a detail refresh and network changes;
        // these action strings must match the ones the senders use.
        playReceiver = new PlayChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.app.weke.notifications.AUDIO_PLAY_STATE");
        filter.addAction("com.app.weke.notifications.AUDIO_NEXT_STATE");
        filter.addAction("com.app.weke.notifications.WEKE_DETAIL_REFRESH_ACTION");
        filter.addAction("CHANGE_NETWORK");
        registerReceiver(playReceiver, filter);
    }

    private void unRegReceiver() {
        unregisterReceiver(playReceiver);
    }

    private class PlayChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.app.weke.notifications.AUDIO_PLAY_STATE".equals(action)) {
                // The button follows the service's state at the moment the broadcast arrives.
                if (PlayerService.isPlayering()) {
                    audioPlay.setBackgroundResource(R.drawable.ic_weke_audio_play_pause);
                } else {
                    audioPlay.setBackgroundResource(R.drawable.ic_weke_audio_play_play);
                }
            } else if ("com.app.weke.notifications.AUDIO_NEXT_STATE".equals(action)) {
                // A missing or empty extra means 0, an unparsable value is ignored, and an index
                // outside the list is ignored. For example, "3" with two courses does nothing.
                String weke_position = intent.getStringExtra("WEKE_POSITION");
                int position;
                try {
                    position = Integer.parseInt(TextUtils.isEmpty(weke_position) ? "0" : weke_position);
                } catch (NumberFormatException e) {
                    return;
                }
                if (courseList != null && position >= 0 && position < courseList.size()) {
                    playPosition = position;
                    serviceNotifyChanceState(courseList.get(playPosition)); //service 通知改变
                }
            } else if ("com.app.weke.notifications.WEKE_DETAIL_REFRESH_ACTION".equals(action)) {
                // The refresh re-runs the whole detail path, including initPlay, so purchase
                // changes reach the UI.
                if (!TextUtils.isEmpty(specialId)) {
                    doWekeSpecialRequest(specialId); //请求详情
                }
            } else if ("CHANGE_NETWORK".equals(action)) {
                changeNetwork(); //网络改变，提示用户
            }
        }
    }

    /**
     * Time of the last toast of each kind, used to throttle repeat network messages to one every
     * five seconds.
     */
    private long wifiTime = 0;
    private long netTime = 0;
    private long nullNet = 0;

    /**
     * 网络改变
     */
    private void changeNetwork() {
        // Runs only for a logged-in user whose token and account_id are both non-empty.
        String token = UserMethod.getLoginUser().token;
        String account_id = UserMethod.getLoginUser().account_id;
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(account_id)) {
            return;
        }
        String netType = cn.evrovik.framework.util.NetworkProber.getCurrentNetType(activity);
        Log.e(TAG, "changeNetwork: " + netType);
        // The net type is compared as text, "null" for no network and "wifi" for wifi; any other
        // value is treated as mobile data.
        if ("null".equals(netType)) {
            // Example: a toast at t=0 s suppresses a second one of the same kind at t=3 s, but
            // another at t=6 s is shown.
            if (System.currentTimeMillis() - nullNet > 5 * 1000) {
                nullNet = System.currentTimeMillis();
                alertToastText("当前网络已断开!");
            }
        } else if ("wifi".equals(netType)) {
            if (System.currentTimeMillis() - wifiTime > 5 * 1000) {
                wifiTime = System.currentTimeMillis();
                alertToastText("当前wifi网络下播放!");
            }
        } else {
            if (System.currentTimeMillis() - netTime > 5 * 1000) {
                netTime = System.currentTimeMillis();
                alertToastText("当前数据网络下播放, 请注意手机套餐流量变化!");
            }
        }

    }

    /**
     * 下载
     */
    private void downloadMusic() {
        // Downloads start at once on wifi or when the download switch is on; otherwise the
        // confirmation dialog is shown first.
        boolean swith = SharePrefUtil.getStoreDownloadSwitch(activity);
        if (!cn.evrovik.framework.util.NetworkProber.isWifi(activity) && !swith) {
            showPlayNetworkDownloadDialog();
        } else {
            downloadService();
        }
    }

    /**
     * 下载
     */
    private void downloadService() {
        // Queues the current special and course for download through WekeUtil.
        WekeUtil.addDownload(activity, special, course);
    }

    /*************************************************Dialog********************************************************/
    /**
     * 所有视频弹框
     *
     * @param courseList
     */
    private void showAllVideoDialog(final List<Course> courseList) {
        // A bottom dialog listing the same courseList; picking an item plays that index and closes
        // the dialog.
        final CouresMoreDialog normalDialog = new CouresMoreDialog(this, R.style.popup_dialog_style);
        Window window = normalDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        window.setWindowManager(manager, null, null);
        normalDialog.setCanceledOnTouchOutside(true);
        normalDialog.show();
        // The data is set after show().
        normalDialog.setData(courseList);
        normalDialog.setListOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                initPlay(position);
                normalDialog.dismiss();
            }
        });
    }

    /**
     * 显示切换播放源
     */
    private void showNetworkChanceDialog() {
        // The confirm button retries initPlay at the current position, which plays the course only
        // if the network checks now pass.
        NetworkPlayDialog normalDialog = new NetworkPlayDialog(this, R.style.popup_dialog_style);
        Window window = normalDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        window.setWindowManager(manager, null, null);
        normalDialog.setCanceledOnTouchOutside(true);
        normalDialog.show();
        normalDialog.setListener(new NetworkPlayDialog.DialogBtnListener() {
            @Override
            public void doneBtnListener() {
                initPlay(playPosition);
            }
        });
    }

    /**
     * 非Wifi下载提示
     */
    private void showPlayNetworkDownloadDialog() {
        // Both buttons start the download. The second also saves the download switch as true, so
        // later downloads on mobile data skip this dialog.
        final GllStoreDownloadDialog dialog = new GllStoreDownloadDialog(activity, R.style.popup_dialog_style);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        window.setWindowManager(manager, null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.normal_dialog_done:
                        downloadService();
                        break;
                    case R.id.normal_dialog_cancel:
                        //不再提示
                        SharePrefUtil.saveStoreDownloadSwitch(activity, true);
                        downloadService();
                        break;
                }
                // Every click closes the dialog, whichever button was pressed.
                dialog.dismiss();
            }
        });
    }

}
