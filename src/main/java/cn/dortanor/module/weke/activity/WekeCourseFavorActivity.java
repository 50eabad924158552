/*
 * Hosts a two-tab "favorites" screen: a ViewPager shows a series-favorites fragment and a
 * single-course-favorites fragment, and a TabLayout above it is tied to the pager. initView builds
 * the fragments and their titles in matching order, wraps them in one FragmentTablayoutAdapter and
 * links the tabs to the pager. initEvent only wires the title bar's back button.
 */
package cn.dortanor.module.weke.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.util.adapter.FragmentTablayoutAdapter;
import cn.dortanor.module.weke.databinding.ActivityWeikeCourseFavorLayoutBinding;
import cn.dortanor.module.weke.fragments.WekeFavorCourseFragemnt;
import cn.dortanor.module.weke.fragments.WekeFavorSeriesFragemnt;

import java.util.ArrayList;
import java.util.List;

public class WekeCourseFavorActivity extends BaseBindingActivity<ActivityWeikeCourseFavorLayoutBinding> {
    
    /**
     * Pages in pager order; index i here must line up with title i in titleList, because the
     * adapter pairs them by position.
     */
    List<Fragment> fragList = new ArrayList<>();
    
    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
    }
    
    public void initEvent() {
        mBinding.titleView.setLeftClick((v) -> {
           onBackPressed();
        });
    }
    
    public void initView() {
        mBinding.titleView.setTitleText("收藏");
        
        List<String> titleList = new ArrayList<>();
        titleList.add("专栏课程");
        titleList.add("单节课程");
    
        WekeFavorSeriesFragemnt favorSeriesFragemnt = WekeFavorSeriesFragemnt.newInstance();
        WekeFavorCourseFragemnt favorCourseFragemnt = WekeFavorCourseFragemnt.newInstance();
        fragList.add(favorSeriesFragemnt);
        fragList.add(favorCourseFragemnt);
    
        // With only two pages, a limit of 1 keeps the other page's fragment alive, so switching
        // tabs does not recreate either fragment.
        mBinding.viewPager.setOffscreenPageLimit(1);
        // The adapter is built from both lists, so fragList and titleList must hold the same
        // number of entries.
        FragmentTablayoutAdapter adapter = new FragmentTablayoutAdapter(getSupportFragmentManager(),fragList,titleList);
        mBinding.viewPager.setAdapter(adapter);
        mBinding.viewPager.setCurrentItem(0);
    
        for (int i=0;i<titleList.size();i++){
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(titleList.get(i)));
        }
        // setupWithViewPager needs the adapter already set on the pager, which is why it comes
        // after setAdapter.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager);
        mBinding.tabLayout.setTabsFromPagerAdapter(adapter);
    }

}
