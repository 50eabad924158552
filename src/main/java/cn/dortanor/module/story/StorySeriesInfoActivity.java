/*
 * Shows one story series. The "id" extra is sent to StorySeriesPresenter, and
 * resultStorySeriesInfo stores the returned series, fills the header image and title, then builds
 * three tabs (introduction, stories, comments) over a view pager. The share and more buttons do
 * nothing until the series has arrived. The title text is visible only while the app bar is
 * collapsed. When this activity is the task root, back opens the home route before finishing, and
 * the page visit is logged through XlogUtils under a key that includes the series id.
 */
package cn.dortanor.module.story;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.notification.NotificationUtils;
import cn.dortanor.commonlib.util.adapter.FragmentTablayoutAdapter;
import cn.dortanor.commonlib.view.AppBarStateChangeEvent;
import cn.dortanor.module.story.base.StoryBaseActivity;
import cn.dortanor.module.story.bean.SeriesStory;
import cn.dortanor.module.story.bean.SeriesStoryData;
import cn.dortanor.module.story.databinding.StoryActivityTopicLayoutBinding;
import cn.dortanor.module.story.fragments.StoryCommentFragment;
import cn.dortanor.module.story.fragments.StoryIntroduceFragment;
import cn.dortanor.module.story.fragments.StoryTopicFragment;
import cn.dortanor.module.story.mvp.StorySeriesPresenter;
import cn.dortanor.module.story.util.StoryShareUtil;
import cn.dortanor.module.story.util.XlogUtils;
import cn.dortanor.module.story.view.StoryMoreDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 系列故事详情页面
 */
@CreatePresenter(presenter = {StorySeriesPresenter.class})
public class StorySeriesInfoActivity extends StoryBaseActivity<StoryActivityTopicLayoutBinding> {

    @PresenterVariable
    private StorySeriesPresenter seriesPresenter;

    // Series id from the launching intent. It is used for the request, the log page key and all
    // three fragments.
    String id;
    // Stays null until an info result arrives with a series, so the share and more handlers check
    // it before use.
    SeriesStory seriesStory;
    // Filled once in initFragment, in tab order.
    ArrayList<Fragment> fragments = new ArrayList<>();
    private String content;
    private String storyNum;
    // Collected flag copied from the series and handed to the story tab.
    private int collected = 0;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initEvent() {

        mBinding.titleView.setLeftClick(v -> onBackPressed());

        mBinding.titleView.setRightClick2(view -> {
            // Ignores a tap made before the info request has returned.
            if (this.seriesStory != null) {
                StoryShareUtil.storySeries(this.seriesStory);
            }
        });

        mBinding.titleView.setRightClick(view -> {
            if (this.seriesStory != null) {
                StoryMoreDialog dialog = new StoryMoreDialog();
                dialog.setData(this.seriesStory.getDataId(), this.seriesStory.getName(), this.seriesStory.getLogo(), 7);
                dialog.show(getSupportFragmentManager(), "more_dialog");
            }
        });

        mBinding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeEvent() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int i) {

                // Only a fully collapsed bar shows the title text; the expanded state and all
                // in-between offsets hide it.
                if (state == State.EXPANDED) {
                    mBinding.titleView.setTitleTextVisiaility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    mBinding.titleView.setTitleTextVisiaility(View.VISIBLE);
                } else {
                    mBinding.titleView.setTitleTextVisiaility(View.GONE);
                }
            }
        });
    }

    private void initData() {
        //清除通知栏提醒
        NotificationUtils.getInstance(activity).clearNotificationById(514);
        // Read here because the log call and the request below both use it.
        this.id = getIntent().getStringExtra("id");

        // The page key includes the id, and onDestroy closes the same key.
        XlogUtils.getInstance().openPage(activity, XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_TOPIC + "/" + this.id);

        this.seriesPresenter.storySeriesInfoRequest(this.id);
    }

    @Override
    public void initImmersionBar() {
        // ImmersionBar offsets the toolbar by the status bar height.
        ImmersionBar.with(this).titleBar(mBinding.toolbar).init();
    }

    private void initView() {

    }

    @Override
    public void onBackPressed() {

        // As the root of its task there is no activity below to return to, so the home route is
        // launched with NEW_TASK and CLEAR_TOP before this activity finishes.
        if (isTaskRoot()) {

            ARouter.getInstance().build("/main/home")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation();
        }

        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // The back key goes through onBackPressed so it gets the same home handling.
            onBackPressed();

            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void resultStorySeriesInfo(SeriesStoryData response) {

        this.seriesStory = response.getSeriesInfo();

        // A response without series info leaves the page empty and the title buttons inactive.
        if (this.seriesStory == null) {
            return;
        }

        mBinding.topicIcon.setImageUrl(this.seriesStory.getImgurl());

        mBinding.titleView.setTitleText(this.seriesStory.getName());

        this.content = this.seriesStory.getContent();
        this.storyNum = this.seriesStory.getStorynum();
        // Kept in fields for initFragment, which runs next and reads storyNum and collected.
        this.collected = this.seriesStory.getCollected();

        // Tabs are built only after a series has arrived.
        initFragment(response);
    }

    private void initFragment(SeriesStoryData response) {
        List<String> titleList = new ArrayList<>();

        titleList.add("简介");

        // The story tab shows the count when one is given, for example "故事(12)" for a storyNum of
        // "12"; otherwise it shows plain "故事".
        if (!TextUtils.isEmpty(this.storyNum)) {
            titleList.add("故事(" + this.storyNum + ")");
        } else {
            titleList.add("故事");
        }

        titleList.add("评论");

        StoryIntroduceFragment menuFragment = StoryIntroduceFragment.newInstance(this.id);
        fragments.add(menuFragment);

        // The story tab receives the whole response, as well as the id and the collected flag.
        StoryTopicFragment topicFragment = StoryTopicFragment.newInstance(this.id, this.collected, response);
        fragments.add(topicFragment);

        StoryCommentFragment storyCommentFragment = StoryCommentFragment.newInstance(this.id);
        fragments.add(storyCommentFragment);

        FragmentTablayoutAdapter adapter = new FragmentTablayoutAdapter(getSupportFragmentManager(), fragments, titleList);
        mBinding.viewPager.setAdapter(adapter);
        // A limit of 2 keeps both neighbours of the middle tab alive, so all three fragments stay
        // created.
        mBinding.viewPager.setOffscreenPageLimit(2);

        // Opens on the stories tab, which is index 1 of the three.
        mBinding.viewPager.setCurrentItem(1);

        for (int i = 0; i < titleList.size(); i++) {
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(titleList.get(i)));
        }

        // Links the two views, so selecting a tab moves the pager and swiping the pager moves the
        // tab selection.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        mBinding.tabLayout.setTabsFromPagerAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Closes the page key that initData opened.
        XlogUtils.getInstance().closePage(activity, XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_TOPIC + "/" + this.id);
        super.onDestroy();
    }
}
