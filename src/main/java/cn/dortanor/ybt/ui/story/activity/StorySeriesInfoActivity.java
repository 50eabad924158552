package cn.dortanor.ybt.ui.story.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.notification.NotificationUtils;
import cn.dortanor.commonlib.view.dialog.ShareDialog;
import cn.dortanor.ybt.ui.classzone.adapter.FragmentTablayoutAdapter;
import cn.dortanor.ybt.ui.main.activity.MainActivity;
import cn.dortanor.ybt.ui.main.adapter.ResNavigationBarAdapter;
import cn.dortanor.ybt.ui.story.entity.SeriesStory;
import cn.dortanor.ybt.ui.story.fragments.StoryCommentFragment;
import cn.dortanor.module.story.fragments.StoryIntroduceFragment;
import cn.dortanor.ybt.ui.story.fragments.StoryTopicFragment;
import cn.dortanor.ybt.ui.story.network.YBT_GetStorySeriesInfoRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetStorySeriesInfoResult;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.module.story.util.XlogUtils;
import cn.dortanor.ybt.util.log.ShowMsg;
import cn.dortanor.ybt.util.share.GllStoryShare;
import cn.dortanor.commonlib.view.AppBarStateChangeEvent;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 故事--系列故事
 */
public class StorySeriesInfoActivity extends BaseActivity {

    /**
     * Shows a story series: a cover image, a collapsing title, and three tabs for intro, stories
     * and comments.
     */
    private LoadImageView liv;
    private TabLayout tab_layout;
    private ViewPager vp;

    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsing_layout;
    private AppBarLayout app_bar_layout;
    private CoordinatorLayout main_layout;
    private TextView titleTv;

    private String content;
    private String id;
    private String storycount;
    private int collected = 0;

    /**
     * Call id used to match the series info response in onSuccessResult.
     */
    private static int LIBRARY_STORY_ID = 1;
    ResNavigationBarAdapter adapter;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_story_topic_layout);

    }

    @Override
    public void bindController() {
        liv = (LoadImageView) findViewById(R.id.story_topic_icon);
        tab_layout = (TabLayout) findViewById(R.id.story_topic_indicator);
        vp = (ViewPager) findViewById(R.id.story_topic_pager);
        toolbar = findViewById(R.id.toppic_detail_toolbar);
        collapsing_layout = findViewById(R.id.toppic_detail_collapsing_layout);
        app_bar_layout = findViewById(R.id.toppic_detail_app_bar_layout);
        main_layout = findViewById(R.id.toppic_detail_main_layout);
        titleTv = findViewById(R.id.topic_detail_title_tv);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .init();
    }

    @Override
    public void setListener() {


        // All three states set the same navigation and share icons. Only the title's visibility
        // and marquee selection differ.
        app_bar_layout.addOnOffsetChangedListener(new AppBarStateChangeEvent() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                if (state == State.EXPANDED) {
                    //展开状态
                    titleTv.setVisibility(View.GONE);
                    titleTv.setSelected(false);
                    toolbar.setNavigationIcon(R.drawable.tab_return);
                    // shareItem stays null until onCreateOptionsMenu has run, so every state
                    // checks it first.
                    if (null != shareItem) {
                        shareItem.setIcon(R.drawable.ic_title_share_icon);
                    }
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    titleTv.setVisibility(View.VISIBLE);
                    //获取焦点滚动
                    titleTv.setSelected(true);
                    toolbar.setNavigationIcon(R.drawable.tab_return);
                    if (null != shareItem) {
                        shareItem.setIcon(R.drawable.ic_title_share_icon);
                    }
                } else {
                    //中间状态
                    titleTv.setVisibility(View.GONE);
                    titleTv.setSelected(false);
                    toolbar.setNavigationIcon(R.drawable.tab_return);
                    if (null != shareItem) {
                        shareItem.setIcon(R.drawable.ic_title_share_icon);
                    }
                }
            }
        });
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void initDatas() {
        // The id passed here must match the one used when that notification was posted.
        NotificationUtils.getInstance(activity).cancelNotification(23);
        id = getIntent().getStringExtra("id");
        // The page name includes the series id. onDestroy closes it with the same string, so id
        // must not change in between.
        XlogUtils.getInstance().openPage(activity, XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_TOPIC + "/" + id);
        // The toolbar's own title is blanked; the name is shown through titleTv only when
        // collapsed.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        //ActionBar
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        YBT_GetStorySeriesInfoRequest request = new YBT_GetStorySeriesInfoRequest(LIBRARY_STORY_ID, id);
        SendRequets(request, "post", false);
    }

    /**
     * Set by onStopResult and cleared by the next onStartResult. Nothing else here reads it.
     */
    Boolean isRefresh = false;

    @Override
    public void onStartResult(int callID, Object handler) {

        // Without a network only a message is shown and no dialog opens. The request is not
        // stopped here.
        if (!NetworkProber.isNetworkAvailable(getApplicationContext())) {
            ShowMsg.alertCommonText(this, "无法连接到网络，请检查网络连接后重试");
            return;
        }

        showLoadDialog("请稍等...");

        if (!isRefresh) {

            return;
        }
        isRefresh = false;

    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        if (result.getCallid() == LIBRARY_STORY_ID) {
            YBT_GetStorySeriesInfoResult th = (YBT_GetStorySeriesInfoResult) result;
            if (th.datas.resultCode == 1) {
                data = th.datas.data;
                // Kept for sharing. When data is null it stays null, and the share item then does
                // nothing.
                seriesStory = data != null ? data.seriesInfo : null;
                if (data != null) {
                    // A non-null data is expected to carry a non-null seriesInfo.
                    liv.setImageUrl(data.seriesInfo.getImgurl());
                    titleTv.setText(data.seriesInfo.getName());
                    content = data.seriesInfo.getContent();
                    storycount = data.seriesInfo.getStorynum();
                    collected = data.seriesInfo.getCollected();
                    // initFragment appends fragments and tabs, and it runs once for each
                    // successful response.
                    initFragment();

                }
            } else {
                alertFailText(th.datas.resultMsg);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {

    }

    ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * Builds three pages. titles and fragments must keep the same length and order, because the
     * adapter pairs them by index.
     */
    private void initFragment() {

        List<String> titles = new ArrayList<>();
        titles.add("简介");
        if (storycount != null) {
            // For example, a storycount of "12" gives the tab "故事(12)".
            titles.add("故事(" + storycount + ")");
        } else {
            titles.add("故事");
        }
        titles.add("评论");

        StoryIntroduceFragment introduceFragment = StoryIntroduceFragment.newInstance(id);
        fragments.add(introduceFragment);
        StoryTopicFragment storyTopicFragment = StoryTopicFragment.newInstance(id, collected, data);
        fragments.add(storyTopicFragment);
        StoryCommentFragment storyCommentFragment = StoryCommentFragment.newInstance(id);
        fragments.add(storyCommentFragment);

        FragmentTablayoutAdapter adapter = new FragmentTablayoutAdapter(getSupportFragmentManager(), fragments, titles);
        vp.setAdapter(adapter);
        // A limit of 2 keeps all three pages alive while the middle one is shown.
        vp.setOffscreenPageLimit(2);
        // Opens on the story list tab (index 1), not the intro.
        vp.setCurrentItem(1);
        for (int i = 0; i < titles.size(); i++) {
            tab_layout.addTab(tab_layout.newTab().setText(titles.get(i)));
        }
        // setupWithViewPager replaces the tabs added above with ones built from the adapter's page
        // titles.
        tab_layout.setupWithViewPager(vp);
        tab_layout.setTabsFromPagerAdapter(adapter);

    }

    @Override
    public void onStopResult(int callID, Object handler) {
        // Runs after every request ends, whether it succeeded or failed.
        isRefresh = true;
        DismissLoadDialog();
    }

    @Override
    public void onBackPressed() {
        // When nothing sits beneath this activity in its task, MainActivity is started so that
        // leaving here does not close the app.
        if (isTaskRoot()) {
            Intent mIntent = new Intent();
            mIntent.setClass(this, MainActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy, using the same name as openPage.
        XlogUtils.getInstance().closePage(activity, XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_TOPIC + "/" + id);
        super.onDestroy();
    }

    MenuItem shareItem;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.topic_detail_toolbar, menu);
        shareItem = menu.findItem(R.id.topic_detail_toolbar_share);
        return super.onCreateOptionsMenu(menu);
    }

    SeriesStory seriesStory;
    YBT_GetStorySeriesInfoResult.StorySeriesInfoData data = null;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.topic_detail_toolbar_share:
                if (null != seriesStory) {
                    //分享系列故事
                    ShareDialog shareDialog = new ShareDialog();
                    shareDialog.setData(new GllStoryShare().shareSeries(activity, seriesStory));
                    shareDialog.show(getSupportFragmentManager(), "share_dialog");
                }
                // The click is consumed even when there is no series to share.
                return true;
            case android.R.id.home:
                // Up navigation goes through onBackPressed so the task-root rule applies to it
                // too.
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
