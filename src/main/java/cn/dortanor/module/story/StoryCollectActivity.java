/*
 * Hosts the user's favourites as two tabbed pages, 系列故事 and 故事, each a fragment in a ViewPager
 * linked to a TabLayout. All setup happens in initView when the activity is created, and the
 * activity holds no data of its own.
 */
package cn.dortanor.module.story;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.dortanor.commonlib.util.adapter.FragmentTablayoutAdapter;
import cn.dortanor.module.story.base.StoryBaseActivity;
import cn.dortanor.module.story.databinding.StoryActivityDownloadHomeBinding;
import cn.dortanor.module.story.fragments.StoryCollectSeriesFragemnt;
import cn.dortanor.module.story.fragments.StoryCollectStoryFragemnt;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */
public class StoryCollectActivity extends StoryBaseActivity<StoryActivityDownloadHomeBinding> {
    /**
     * Holds the pages in tab order. initFragment appends to it, so that method must run only once
     * per activity.
     */
    List<Fragment> fragList = new ArrayList<>();

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
    }

    public void initView() {
        mBinding.titleView.setTitleText("我的收藏");
        initFragment();
    }

    /**
     * 初始化监听器
     */
    public void initEvent() {
        mBinding.titleView.setLeftClick(v -> onBackPressed());
    }

    private void initFragment() {
        List<String> titles = new ArrayList<>();
        titles.add("系列故事");
        titles.add("故事");
        StoryCollectSeriesFragemnt seriesFragemnt = StoryCollectSeriesFragemnt.newInstance();
        StoryCollectStoryFragemnt storyFragemnt = StoryCollectStoryFragemnt.newInstance();
        fragList.add(seriesFragemnt);
        fragList.add(storyFragemnt);
        // A limit of 1 keeps the neighbouring page alive. With only two pages, neither fragment is
        // torn down when the user switches tabs.
        mBinding.viewPager.setOffscreenPageLimit(1);
        FragmentTablayoutAdapter adapter = new FragmentTablayoutAdapter(getSupportFragmentManager(), fragList, titles);
        mBinding.viewPager.setAdapter(adapter);
        mBinding.viewPager.setCurrentItem(0);
        for (int i = 0; i < titles.size(); i++) {
            mBinding.topIndicator.addTab(mBinding.topIndicator.newTab().setText(titles.get(i)));
        }
        // Linking to the pager lets tab taps change the page and swipes change the selected tab.
        mBinding.topIndicator.setupWithViewPager(mBinding.viewPager);
        mBinding.topIndicator.setTabsFromPagerAdapter(adapter);

    }
}
