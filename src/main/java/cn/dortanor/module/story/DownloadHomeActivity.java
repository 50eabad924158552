/*
 * Hosts the my-downloads screen: two ViewPager pages, one for series and one for single stories,
 * behind a TabLayout, plus a title-bar button that opens DownloadingActivity. The button text
 * shows how many download tasks StoryDownDbUtil still holds. That count is taken once at creation
 * and taken again whenever a download-success broadcast arrives. initView must run before
 * initEvent, because initEvent uses the titleView field that initView assigns.
 */
package cn.dortanor.module.story;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.dortanor.commonlib.file.common.DownloadCommon;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.util.adapter.FragmentTablayoutAdapter;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.story.base.StoryBaseActivity;
import cn.dortanor.module.story.databinding.StoryActivityDownloadHomeBinding;
import cn.dortanor.module.story.db.StoryDownDbUtil;
import cn.dortanor.module.story.fragments.DownSeriesFragemnt;
import cn.dortanor.module.story.fragments.DownStoryFragemnt;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class DownloadHomeActivity extends StoryBaseActivity<StoryActivityDownloadHomeBinding> {

    TitleView  titleView;
    TabLayout topIndicator;
    ViewPager viewPager;

    List<Fragment> fragList=new ArrayList<>();

    @Override
    public View getLayoutView() {
        mBinding=StoryActivityDownloadHomeBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
            initView();

            initEvent();

            initData();

            registerReceiver();
    }


    private void initView() {
        titleView=mBinding.titleView;
        topIndicator=mBinding.topIndicator;
        viewPager=mBinding.viewPager;
        titleView.setTitleText("我的下载");
        initFragment();
    }


    private void initEvent() {

        titleView.setLeftClick(view -> {
            onBackPressed();
        });

        titleView.setRightClick(view -> {
            gotoActivity(DownloadingActivity.class);
        });

    }

    private void initData() {
        // A count of 3 shows "下载中(3)"; zero drops the number and shows plain "下载中".
        int downloadingSize = StoryDownDbUtil.getInstance().queryDownStoryCount();
        if(downloadingSize > 0) {
            titleView.setRightText("下载中(" + downloadingSize +")");
        } else {
            titleView.setRightText("下载中");
        }
    }

    private void initFragment() {
        // Titles are matched to fragments by index, so titleList and fragList must be kept in the
        // same order.
        List<String> titleList=new ArrayList<>();
        titleList.add("系列故事");
        titleList.add("故事");
        DownSeriesFragemnt series= DownSeriesFragemnt.newInstance();
        DownStoryFragemnt story= DownStoryFragemnt.newInstance();
        fragList.add(series);
        fragList.add(story);
        // With two pages this is 1, which keeps the off-screen page alive instead of rebuilding it
        // on each swipe.
        viewPager.setOffscreenPageLimit(fragList.size()-1);
        FragmentTablayoutAdapter adapter = new FragmentTablayoutAdapter(getSupportFragmentManager(), fragList, titleList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        for (int i=0;i<titleList.size();i++){
            topIndicator.addTab(topIndicator.newTab().setText(titleList.get(i)));
        }
        // Tabs are added by hand first and then bound to the pager, so page swipes and tab taps
        // stay in step.
        topIndicator.setupWithViewPager(viewPager);
        topIndicator.setTabsFromPagerAdapter(adapter);
    }


    /**
     * Only the success action is registered and handled. Each completion queries the count again
     * rather than subtracting one, so the label follows the table even if earlier broadcasts were
     * not seen.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(DownloadCommon.Receiver.SUCCESS.equals(action)) {
                int downloadingSize = StoryDownDbUtil.getInstance().queryDownStoryCount();
                if(downloadingSize > 0) {
                    titleView.setRightText("下载中(" + downloadingSize +")");
                } else {
                    titleView.setRightText("下载中");
                }
            }
        }
    };

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadCommon.Receiver.SUCCESS);
        // Registered in onCreateActivity and released in onDestroy, so the receiver only updates
        // this title while the activity exists.
        BroadcastUtils.registerReceiver(activity, receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastUtils.unregisterReceiver(activity, receiver);
    }
}
