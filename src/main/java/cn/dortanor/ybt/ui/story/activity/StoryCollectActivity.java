/*
 * Shows the user's saved items as two tabbed pages, series stories and single stories, on the
 * download-home layout. initDatas sets the title and calls initFragment, which creates both
 * fragments, puts them in a ViewPager through FragmentTablayoutAdapter and links the TabLayout to
 * the pager. The back button in the title bar finishes the activity.
 */
package cn.dortanor.ybt.ui.story.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.classzone.adapter.FragmentTablayoutAdapter;
import cn.dortanor.ybt.ui.story.fragments.StoryCollectSeriesFragemnt;
import cn.dortanor.ybt.ui.story.fragments.StoryCollectStoryFragemnt;
import cn.dortanor.ybt.view.TitleBarView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块基本功能： 我的收藏
 */
public class StoryCollectActivity extends BaseActivity {
    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.top_indicator)
    TabLayout topIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    List<Fragment> fragList = new ArrayList<>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_download_home);
    }

    @Override
    public void bindController() {

    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initDatas() {
        titleView.setTitleText("我的收藏");
        initFragment();
    }

    @Override
    public void setDatas() {

    }

    private void initFragment() {
        List<String> list = new ArrayList<>();
        list.add("系列故事");
        list.add("故事");
        StoryCollectSeriesFragemnt friendFragemnt = StoryCollectSeriesFragemnt.newInstance();
        StoryCollectStoryFragemnt fragemnt = StoryCollectStoryFragemnt.newInstance();
        fragList.add(friendFragemnt);
        fragList.add(fragemnt);
        // Keeps one page on each side alive, so with two pages both fragments stay created while
        // the user switches between them.
        viewPager.setOffscreenPageLimit(1);
        // Titles and fragments are passed in the same order, so page 0 is the series list and page
        // 1 is the story list.
        FragmentTablayoutAdapter adapter = new FragmentTablayoutAdapter(getSupportFragmentManager(), fragList, list);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        for (int i = 0; i < list.size(); i++) {
            topIndicator.addTab(topIndicator.newTab().setText(list.get(i)));
        }
        // Linking the tab layout to the pager makes tab taps change the page and swipes change the
        // selected tab.
        topIndicator.setupWithViewPager(viewPager);
        topIndicator.setTabsFromPagerAdapter(adapter);
    }
}
