package cn.dortanor.ybt.ui.square.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.bean.FileBean;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.commonlib.view.dialog.ShareDialog;
import cn.dortanor.ybt.ui.main.activity.ImagePreviewActivity;
import cn.dortanor.ybt.ui.main.activity.MainActivity;
import cn.dortanor.ybt.ui.square.adapter.TopicDetailPagerAdapter;
import cn.dortanor.ybt.ui.square.entity.Topic;
import cn.dortanor.ybt.ui.square.fragment.TopicDetailHotFragment;
import cn.dortanor.ybt.ui.square.fragment.TopicDetailNewFragment;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicDetailRequest;
import cn.dortanor.ybt.ui.square.network.YBT_SquareTopicDetailResponse;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.util.share.TopicShare;
import cn.dortanor.commonlib.view.AppBarStateChangeEvent;
import cn.dortanor.ybt.ui.NewGuideHelpActiviry;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Topic detail screen: loads one topic by the "topicId" extra, shows its header, and hosts two tab
 * lists (hot, then new) under a collapsing app bar with pull-to-refresh.
 */
public class TopicDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Kept as a Context for the anonymous listeners below.
     */
    TopicDetailActivity activity = this;
    String topicId, topicName = null;
    Topic topic;

    /**
     * One call id serves both the first load and refresh, so onSuccessResult handles them the same
     * way.
     */
    private static final int REQUEST_TOPIC_DETAIL_REFRESH = 0;

    private SwipeRefreshLayout mSwipeRefreshLayout;

    private LoadImageView head_iv, head_act_iv1, head_act_iv2, head_act_iv3, head_act_iv4;
    private TextView head_tv, head_act_title, head_the_custom;
    private TextView headName, headStartDate, headEndDate, previewNum;
    private LinearLayout editLayout;
    private RelativeLayout head_act_layout, head_act_other_layout;
    private Toolbar toolbar;
    private AppBarLayout app_bar_layout;
    private CollapsingToolbarLayout collapsing_layout;
    private TabLayout tab_layout;
    private ViewPager viewpager;
    private CoordinatorLayout main_layout;
    private TextView titleTv;
    RelativeLayout nullLayout;
    Button nullBack, jumpBtn;

    List<Fragment> fragments;
    private String adFlag;
    Handler mHandler = new Handler();
    MenuItem shareItem;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_topic_detail);
    }

    @Override
    public void bindController() {
        // initToolBar and initTabLayout in initDatas use views found here, so this must run before
        // initDatas.
        initView();
    }

    @Override
    public void setListener() {
        initListener();

    }

    @Override
    public void initDatas() {
        fragments = new ArrayList<Fragment>();
        topicId = getIntent().getStringExtra("topicId");
        topicName = getIntent().getStringExtra("topicName");
        adFlag = getIntent().getStringExtra("ad_flag");
        initToolBar();
        // initFeagments passes topicId to the fragments, so topicId must be read from the intent
        // before this call.
        initTabLayout();

    }

    @Override
    public void setDatas() {
        //判断网络连接
        if (!NetworkProber.isNetworkAvailable(activity)) {
            alertCommonText(getResources().getString(R.string.network_text));
        } else {
            doTopicDetail(topicId);
        }
    }

    private void initToolBar() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    protected void initImmersionBar() {
        //重写父类方法，把toolbar传入ImmersionBar作为标题栏
        ImmersionBar.with(this).titleBar(toolbar).init();
    }

    private void initView() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.toppic_detail_refresh_layout);
        head_iv = (LoadImageView) findViewById(R.id.toppic_detail_head_iv);
        head_tv = (TextView) findViewById(R.id.toppic_detail_head_tv);
        head_act_title = (TextView) findViewById(R.id.toppic_detail_act_title);
        head_act_iv1 = (LoadImageView) findViewById(R.id.toppic_detail_act_iv1);
        head_act_iv2 = (LoadImageView) findViewById(R.id.toppic_detail_act_iv2);
        head_act_iv3 = (LoadImageView) findViewById(R.id.toppic_detail_act_iv3);
        head_act_iv4 = (LoadImageView) findViewById(R.id.toppic_detail_act_iv4);
        head_act_layout = (RelativeLayout) findViewById(R.id.toppic_detail_act_layout);
        head_the_custom = (TextView) findViewById(R.id.toppic_detail_head_the_custom);
        headStartDate = (TextView) findViewById(R.id.toppic_detail_head_date_s);
        headEndDate = (TextView) findViewById(R.id.toppic_detail_head_date_e);
        head_act_other_layout = (RelativeLayout) findViewById(R.id.toppic_detail_act_other_layout);

        toolbar = (Toolbar) findViewById(R.id.toppic_detail_toolbar);
        collapsing_layout = (CollapsingToolbarLayout) findViewById(R.id.toppic_detail_collapsing_layout);
        tab_layout = (TabLayout) findViewById(R.id.toppic_detail_tab_layout);
        app_bar_layout = (AppBarLayout) findViewById(R.id.toppic_detail_app_bar_layout);
        viewpager = (ViewPager) findViewById(R.id.toppic_detail_viewpager);
        main_layout = (CoordinatorLayout) findViewById(R.id.toppic_detail_main_layout);
        titleTv = (TextView) findViewById(R.id.topic_detail_title_tv);

        nullLayout = (RelativeLayout) findViewById(R.id.toppic_detail_null_layout);
        nullBack = (Button) findViewById(R.id.toppic_detail_null_back_btn);
        jumpBtn = (Button) findViewById(R.id.toppic_detail_null_btn);
        headName = (TextView) findViewById(R.id.toppic_detail_head_name);
        previewNum = (TextView) findViewById(R.id.toppic_detail_head_preview_num);

        editLayout = (LinearLayout) findViewById(R.id.topic_detail_edit_layout);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        // 设置下拉刷新的按钮的颜色
        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.rl_fbb602, R.color.rl_9cd530,
                R.color.rl_30d5b0, R.color.rl_5babe7);
        initEvent();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.topic_detail_toolbar, menu);
        shareItem = menu.findItem(R.id.topic_detail_toolbar_share);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.topic_detail_toolbar_share:
                // Share is ignored until the topic has loaded, because the share content is built
                // from it.
                if (topic != null) {

                    ShareDialog shareDialog = new ShareDialog();

                    shareDialog.setData(new TopicShare().shareTopic(activity, topic));
                    shareDialog.show(getSupportFragmentManager(), "share_dialog");

                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initTabLayout() {
        tab_layout.addTab(tab_layout.newTab().setText("最热"));
        tab_layout.addTab(tab_layout.newTab().setText("最新"));
        initFeagments();
    }

    private void initFeagments() {
        fragments.clear();
        TopicDetailNewFragment channelFragment2 = new TopicDetailNewFragment();
        channelFragment2.setTopicId(topicId);
        TopicDetailHotFragment channelFragment = new TopicDetailHotFragment();
        channelFragment.setTopicId(topicId);
        fragments.add(channelFragment);
        fragments.add(channelFragment2);
        TopicDetailPagerAdapter adapter = new TopicDetailPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the order of fragments (hot
        // first, then new) must match the labels added in initTabLayout.
        tab_layout.setupWithViewPager(viewpager);
        tab_layout.setTabsFromPagerAdapter(adapter);
    }

    private void initListener() {
        app_bar_layout.addOnOffsetChangedListener(new AppBarStateChangeEvent() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state,
                                       int offset) {
                // Only the title's visibility depends on the state: it is shown only when the bar
                // is collapsed. The icons are set the same way in every branch.
                if (state == State.EXPANDED) {

                    titleTv.setVisibility(View.GONE);
                    toolbar.setNavigationIcon(R.drawable.tab_return);

                    // shareItem stays null until onCreateOptionsMenu has run, and offset callbacks
                    // can arrive before that.
                    if (shareItem != null) {
                        shareItem.setIcon(R.drawable.ic_title_share_icon);
                    }

                } else if (state == State.COLLAPSED) {
                    titleTv.setVisibility(View.VISIBLE);
                    toolbar.setNavigationIcon(R.drawable.tab_return);

                    if (shareItem != null) {
                        shareItem.setIcon(R.drawable.ic_title_share_icon);
                    }
                } else {
                    titleTv.setVisibility(View.GONE);
                    toolbar.setNavigationIcon(R.drawable.tab_return);

                    if (shareItem != null) {
                        shareItem.setIcon(R.drawable.ic_title_share_icon);
                    }
                }
            }
        });

        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Refresh is only allowed while the app bar is fully expanded (offset 0). While it
                // is partly collapsed, a downward drag expands the bar instead of refreshing.
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
    }

    private void initEvent() {
        nullBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toSquareMain();
            }
        });
        jumpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        head_the_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matches initValue: the link is only visible when extUrl is set, and a click
                // before the topic has loaded does nothing.
                if (topic != null && !TextUtils.isEmpty(topic.getExtUrl())) {
                    Intent intent = new Intent(activity, TopicWebActivity.class);
                    intent.putExtra("topic", topic);
                    startActivity(intent);
                }
            }
        });
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting needs a loaded topic. An analytics event with the account id is sent
                // before the editor opens.
                if (!TextUtils.isEmpty(topicId) && topic != null) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("accountId", UserMethod.getLoginUser().account_id);
                    MobclickAgent.onEventValue(getApplicationContext(),"IssueImmediately",map,1);
                    Intent intent = new Intent(TopicDetailActivity.this, SquareMsgNewActivity.class);
                    intent.putExtra("topicName", topicName);
                    intent.putExtra("topicId", topicId);
                    startActivity(intent);
                }
            }
        });


    }

    private void doTopicDetail(String topicId) {
        YBT_SquareTopicDetailRequest request = new YBT_SquareTopicDetailRequest(REQUEST_TOPIC_DETAIL_REFRESH, topicId);
        request.setAdFlag(adFlag);
        SendRequets(request, "post",
                false);
    }

    /**
     * Unlike doTopicDetail, refresh sends no ad flag.
     */
    private void doRefreshTopicDetail(String topicId) {
        SendRequets(new YBT_SquareTopicDetailRequest(REQUEST_TOPIC_DETAIL_REFRESH, topicId), "post", false);
    }

    @Override
    public void onSuccessResult(HttpResultBase results) {
        switch (results.getCallid()) {
            case REQUEST_TOPIC_DETAIL_REFRESH:
                YBT_SquareTopicDetailResponse response = (YBT_SquareTopicDetailResponse) results;
                // Only result code 1 with non-null data updates the screen. Any other response
                // leaves the current views and topic unchanged. topicName is replaced by the
                // server's name, which the editor later receives.
                if (1 == response.datas.getResultCode()) {
                    if (response.datas.getData() != null) {
                        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
                        nullLayout.setVisibility(View.GONE);
                        topic = response.datas.getData();
                        topicName = topic.getTopicName();
                        initValue(response.datas.getData());
                    }
                }
                break;
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);
        // The spinner is cleared at once here and again by the delayed task in onStopResult.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onStartResult(int callId, Object cl) {
        super.onStartResult(callId, cl);
    }

    @Override
    public void onStopResult(int callId, Object cl) {
        super.onStopResult(callId, cl);
        // Runs 500 ms after the request stops. It dismisses both the loading dialog and the
        // refresh spinner, on success and on failure.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                DismissLoadDialog();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 500);

    }


    private void initValue(Topic topic) {
        // The header uses the _L file prefix. Thumbnails use the plain prefix through pathToUrl.
        head_iv.setImageUrl(Constansss.METHOD_CLASSZONE_FILE_GET_L + topic.getTopicImg());
        head_tv.setText(topic.getTopicIntro());
        headName.setText("#" + topic.getTopicName() + "#");
        previewNum.setText("" + topic.getViewnum());

        head_act_layout.setVisibility(View.VISIBLE);
        head_act_other_layout.setVisibility(View.VISIBLE);

        String str = topic.getFileIds();
        // fileIds is a comma-separated list. For example, "a,b,c" gives three thumbnails. Empty or
        // null hides the whole image row.
        if (TextUtils.isEmpty(str) || str.length() <= 0) {
            head_act_layout.setVisibility(View.GONE);
        } else {
            head_act_layout.setVisibility(View.VISIBLE);
            String[] strs = str.split(",");
            headImage(strs);
        }

        // An end date of 0 is taken to mean the topic has no date range, so both date lines are
        // hidden.
        if (topic.getEnddate() == 0) {
            headStartDate.setVisibility(View.GONE);
            headEndDate.setVisibility(View.GONE);
        } else {
            headTopicDate();
        }
        if (TextUtils.isEmpty(topic.getExtUrl())) {
            head_the_custom.setVisibility(View.GONE);
        } else {
            head_the_custom.setText(topic.getExtName() + ">");
            head_the_custom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the topic field, not a parameter, so it only works after onSuccessResult has set
     * topic. Date format depends on the span. Same day gives month-day-hour-minute. Same year but
     * a different day gives month-day-hour. Different years give year-month-day. pubdate is shown
     * as the start time.
     */
    private void headTopicDate() {
        Calendar sc = Calendar.getInstance();
        sc.setTimeInMillis(topic.getPubdate());
        Calendar ec = Calendar.getInstance();
        ec.setTimeInMillis(topic.getEnddate());

        int syear = sc.get(Calendar.YEAR);
        int smonth = sc.get(Calendar.MONTH);
        int sday = sc.get(Calendar.DATE);

        int eyear = ec.get(Calendar.YEAR);
        int emonth = ec.get(Calendar.MONTH);
        int eday = ec.get(Calendar.DATE);

        if (syear == eyear) {
            if (smonth == emonth && sday == eday) {
                headStartDate.setText("活动开始时间: " + TimeUtil.getTimeFormt(sc, TimeUtil.MMDDHHMM_FORMAT2));
                headEndDate.setText("活动结束时间: " + TimeUtil.getTimeFormt(ec, TimeUtil.MMDDHHMM_FORMAT2));
            } else {
                headStartDate.setText("活动开始时间: " + TimeUtil.getTimeFormt(sc, TimeUtil.MMDDHH_FORMAT2));
                headEndDate.setText("活动结束时间: " + TimeUtil.getTimeFormt(ec, TimeUtil.MMDDHH_FORMAT2));
            }
        } else {
            headStartDate.setText("活动开始时间: " + TimeUtil.getTimeFormt(sc, TimeUtil.YYYYMMDD_FORMAT2));
            headEndDate.setText("活动结束时间: " + TimeUtil.getTimeFormt(ec, TimeUtil.YYYYMMDD_FORMAT2));
        }
        headStartDate.setVisibility(View.VISIBLE);
        headEndDate.setVisibility(View.VISIBLE);
    }

    private void headImage(String[] strs) {
        final ArrayList<FileBean> list = arrayToFileList(strs);
        // Each index hides the slots after it, so the number of ids decides what is shown. For
        // example, two ids show iv1 and iv2 and hide iv3 and iv4. Ids past the fourth are not
        // drawn, but they stay in list, so the preview can page through all of them.
        for (int i = 0; i < strs.length; i++) {
            if (i == 0) {
                String e = strs[i];
                head_act_iv1.setImageUrl(pathToUrl(e));
                head_act_iv1.setVisibility(View.VISIBLE);
                head_act_iv2.setVisibility(View.GONE);
                head_act_iv3.setVisibility(View.GONE);
                head_act_iv4.setVisibility(View.GONE);
            } else if (i == 1) {
                String e = strs[i];
                head_act_iv2.setImageUrl(pathToUrl(e));
                head_act_iv2.setVisibility(View.VISIBLE);
                head_act_iv3.setVisibility(View.GONE);
                head_act_iv4.setVisibility(View.GONE);
            } else if (i == 2) {
                String e = strs[i];
                head_act_iv3.setImageUrl(pathToUrl(e));
                head_act_iv3.setVisibility(View.VISIBLE);
                head_act_iv4.setVisibility(View.GONE);
            } else if (i == 3) {
                String e = strs[i];
                head_act_iv4.setImageUrl(pathToUrl(e));
                head_act_iv4.setVisibility(View.VISIBLE);
            }
        }
        head_act_iv1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Guards preview launches against an empty id list.
                if (list.size() <= 0) {
                    return;
                }
                Intent intent = new Intent(activity, ImagePreviewActivity.class);
                intent.putExtra(ImagePreviewActivity.IMAGE_LIST, list);
                intent.putExtra(ImagePreviewActivity.POSITION, 0);
                intent.putExtra(ImagePreviewActivity.IS_HIDE_FAV, 3);
                startActivity(intent);
            }
        });
        head_act_iv2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (list.size() <= 0) {
                    return;
                }
                Intent intent = new Intent(activity, ImagePreviewActivity.class);
                intent.putExtra(ImagePreviewActivity.IMAGE_LIST, list);
                intent.putExtra(ImagePreviewActivity.POSITION, 1);
                intent.putExtra(ImagePreviewActivity.IS_HIDE_FAV, 3);
                startActivity(intent);
            }
        });
        head_act_iv3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (list.size() <= 0) {
                    return;
                }
                Intent intent = new Intent(activity, ImagePreviewActivity.class);
                intent.putExtra(ImagePreviewActivity.IMAGE_LIST, list);
                intent.putExtra(ImagePreviewActivity.POSITION, 2);
                intent.putExtra(ImagePreviewActivity.IS_HIDE_FAV, 3);
                startActivity(intent);
            }
        });
        head_act_iv4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (list.size() <= 0) {
                    return;
                }
                Intent intent = new Intent(activity, ImagePreviewActivity.class);
                intent.putExtra(ImagePreviewActivity.IMAGE_LIST, list);
                intent.putExtra(ImagePreviewActivity.POSITION, 3);
                intent.putExtra(ImagePreviewActivity.IS_HIDE_FAV, 3);
                startActivity(intent);
            }
        });

    }

    private ArrayList<FileBean> arrayToFileList(String[] id) {
        ArrayList<FileBean> list = new ArrayList<FileBean>();

        for (int i = 0; i < id.length; i++) {
            FileBean fileBean = new FileBean();
            fileBean.setFileId(id[i]);
            list.add(fileBean);
        }
        return list;
    }

    private String pathToUrl(String fileId) {
        return Constansss.METHOD_CLASSZONE_FILE_GET + fileId;
    }

    @Override
    public void onBackPressed() {
        // When this is the only activity in the task, MainActivity is started first so that
        // leaving here does not close the app.
        if (isTaskRoot()) {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    private void toSquareMain() {
        if (isTaskRoot()) {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, MySquareActivity.class);
            // CLEAR_TOP returns to an existing MySquareActivity in the stack and drops the
            // activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onRefresh() {
        // The broadcast asks listeners to reload their lists, and the header is then fetched
        // again.
        BroadcastUtils.sendBroadcast(this, "topic_detail_list_refresh", null);
        doRefreshTopicDetail(topicId);
    }

    private void showNewGuide() {
        // Guide type 6 is marked as shown before it is launched, so it appears at most once per
        // install.
        if (!SharePrefUtil.isNewGuideShowed(activity, 6)) {
            SharePrefUtil.setNewGuideShowed(activity, 6);
            Intent intent = new Intent(activity, NewGuideHelpActiviry.class);
            intent.putExtra("guideType", 6);
            startActivity(intent);
        }
    }
}
