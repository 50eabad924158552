/*
 * Shows a two-page favourites screen: a tab strip over a pager that holds a column-courses
 * fragment and a single-course fragment. ButterKnife fills the annotated view fields from their
 * ids. initDatas builds the fragment list and the tab titles in matching order, hands both to the
 * adapter and links the tabs to the pager. The title bar's back button closes the activity.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.commonlib.util.adapter.FragmentTablayoutAdapter;
import cn.dortanor.ybt.ui.weke.fragments.WeikeFavorCourseFragemnt;
import cn.dortanor.ybt.ui.weke.fragments.WeikeFavorSeriesFragemnt;
import cn.dortanor.ybt.view.TitleBarView;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class WeikeCourseFavorActivity extends BaseActivity {
    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.weike_course_favor_tab)
    TabLayout favorTab;
    @BindView(R.id.weike_course_favor_pager)
    ViewPager favorPager;
    /**
     * Pages in display order. Entry i pairs with tabList entry i, so the two lists must keep the
     * same length and order.
     */
    List<Fragment> fragList = new ArrayList<Fragment>();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_weike_course_favor_layout);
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
        titleView.setTitleText("收藏");
        List<String> tabList = new ArrayList<String>();
        tabList.add("专栏课程");
        tabList.add("单节课程");
        WeikeFavorSeriesFragemnt weikeFavorSeriesFragemnt =
                WeikeFavorSeriesFragemnt.newInstance();
        WeikeFavorCourseFragemnt weikeFavorCourseFragemnt =
                WeikeFavorCourseFragemnt.newInstance();
        fragList.add(weikeFavorSeriesFragemnt);
        fragList.add(weikeFavorCourseFragemnt);
        // With a limit of 1 and only two pages, the page that is off screen is kept alive rather
        // than rebuilt on each swipe.
        favorPager.setOffscreenPageLimit(1);
        FragmentTablayoutAdapter tabAdapter = new
                FragmentTablayoutAdapter(getSupportFragmentManager(), fragList, tabList);
        favorPager.setAdapter(tabAdapter);
        // Opens on the first page, the column-courses fragment.
        favorPager.setCurrentItem(0);
        for (int i = 0; i < tabList.size(); i++) {
            favorTab.addTab(favorTab.newTab().setText(tabList.get(i)));
        }
        // Ties tab selection and pager scrolling together, so tapping a tab switches the page and
        // swiping moves the selected tab.
        favorTab.setupWithViewPager(favorPager);
        favorTab.setTabsFromPagerAdapter(tabAdapter);
    }

    @Override
    public void setDatas() {

    }
}
