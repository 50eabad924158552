/*
 * Shows a two-page screen of wake-up (叫早) and bedtime (哄睡) stories, and picks the starting page
 * from the hour of day. The ViewPager, the radio group and timeFlag are kept in step: paging or
 * tapping a tab sets timeFlag and restyles the title. One presenter request fetches data for both
 * pages. Its result is kept in periodicalList and sent out again as a broadcast with the current
 * journalId. onCreateActivity calls initData last: it sets timeFlag before initFragment builds the
 * pager, selects that page and sends the first request.
 */
package cn.dortanor.module.story;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.adapter.FragmentTablayoutAdapter;
import cn.dortanor.module.story.base.StoryBaseActivity;
import cn.dortanor.module.story.bean.StoryData;
import cn.dortanor.module.story.bean.StoryJournal;
import cn.dortanor.module.story.bean.StorySleepData;
import cn.dortanor.module.story.databinding.StoryActivityCallSleepBinding;
import cn.dortanor.module.story.fragments.StoryCallFragemnt;
import cn.dortanor.module.story.fragments.StorySleepFragemnt;
import cn.dortanor.module.story.interfaces.IStorySleepListener;
import cn.dortanor.module.story.mvp.StoryCallSleepPresenter;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 睡前故事
 */
@CreatePresenter(presenter = StoryCallSleepPresenter.class)
public class StoryCallSleepActivity extends StoryBaseActivity<StoryActivityCallSleepBinding> implements IStorySleepListener {
    public ArrayList<StoryData> callList = new ArrayList<>();
    public ArrayList<StoryData> sleepList = new ArrayList<>();
    public ArrayList<StoryJournal> periodicalList = new ArrayList<>();
    FragmentTablayoutAdapter adapter;
    @PresenterVariable
    private StoryCallSleepPresenter mPresenter;
    StoryCallFragemnt seriesFragemnt = null;
    StorySleepFragemnt storyFragemnt = null;
    List<Fragment> fragList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private ArrayList<StoryData> storyList = new ArrayList<>();
    /**
     * Journal id sent with each request and put in the broadcast as "id". It is null until
     * onRefreshCallback supplies one.
     */
    private String journalId = null;
    /**
     * Also used directly as the pager index, so the 0 and 1 meanings must stay in the same order
     * as fragList and titles.
     */
    private int timeFlag = 0;//0 为叫早 1 为哄睡


    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initView();
        initEvent();
        initData();
    }

    private void initEvent() {
        mBinding.backBtn.setOnClickListener(v -> onBackPressed());
        mBinding.storyPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping keeps timeFlag, the title styling and the checked tab in step with the
                // visible page. Only two pages exist, so any non-zero position means 哄睡.
                if (position == 0) {
                    timeFlag = 0;
                    initTitleLayout();
                } else {
                    timeFlag = 1;
                    initTitleLayout();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tapping a tab sets timeFlag and moves the pager, and the pager's listener then calls
        // initTitleLayout again. The back-and-forth stops because checking an already checked
        // button, or selecting the page already shown, fires no further callback.
        mBinding.sleepGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.call_button) {
                    timeFlag = 0;
                    initTitleLayout();
                    mBinding.storyPager.setCurrentItem(0);
                } else if (checkedId == R.id.sleep_button) {
                    timeFlag = 1;
                    initTitleLayout();
                    mBinding.storyPager.setCurrentItem(1);
                }
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        int currentTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Only hours 6 to 11 open on 叫早; every other hour opens on 哄睡. At 05:30 HOUR_OF_DAY is 5,
        // so timeFlag is 1. At 11:59 it is 11, so 0. At 12:00 it is 12, so 1.
        if (currentTime > 5 && currentTime < 12) {
            timeFlag = 0;
        } else {
            timeFlag = 1;
        }
        // Cleared before adding so that the two titles line up one-to-one with the two fragments
        // given to the adapter.
        titles.clear();
        titles.add("叫早");
        titles.add("哄睡");
        initFragment();
    }

    /**
     * Asks the presenter for both pages' data; the answer arrives in resultCallSleep.
     */
    public void onRefresh() {
        mPresenter.storyCallSleepRequest(journalId);
    }

    /**
     * Arrives through IStorySleepListener. Storing the id makes this request, later refreshes and
     * the broadcast all use that journal.
     */
    @Override
    public void onRefreshCallback(String id) {
        journalId = id;
        onRefresh();
    }

    private void initView() {

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mBinding.titleLayout).init();
    }

    /**
     * 初始化标题
     */
    private void initTitleLayout() {
        // Syncs the radio group first; if this changes the checked button, the group's listener
        // fires and sets the same timeFlag and page. The active tab is then drawn opaque white at
        // 18sp and the other partly transparent white at 15sp.
        mBinding.sleepGroup.check(timeFlag == 0 ? R.id.call_button : R.id.sleep_button);
        if (timeFlag == 0) {
            //叫早
            mBinding.callButton.setTextColor(Color.parseColor("#ffffff"));
            mBinding.callButton.setTextSize(18);
            mBinding.sleepButton.setTextColor(Color.parseColor("#b3ffffff"));
            mBinding.sleepButton.setTextSize(15);
        } else {
            mBinding.callButton.setTextColor(Color.parseColor("#b3ffffff"));
            mBinding.callButton.setTextSize(15);
            mBinding.sleepButton.setTextColor(Color.parseColor("#ffffff"));
            mBinding.sleepButton.setTextSize(18);
        }
    }

    private void initFragment() {
        fragList.clear();
        seriesFragemnt = StoryCallFragemnt.newInstance();
        storyFragemnt = StorySleepFragemnt.newInstance();
        fragList.add(seriesFragemnt);
        fragList.add(storyFragemnt);
        // fragList and titles are built in the same order, so index 0 is 叫早 and index 1 is 哄睡,
        // matching timeFlag.
        adapter = new FragmentTablayoutAdapter(getSupportFragmentManager(), fragList, titles);
        mBinding.storyPager.setAdapter(adapter);
        // The initTitleLayout call right after styles the title even when the pager is already on
        // page 0 and no page-selected event fires.
        mBinding.storyPager.setCurrentItem(timeFlag);
        initTitleLayout();
        // The first request goes out with journalId still null.
        onRefresh();
    }

    @Override
    public void resultCallSleep(StorySleepData data) {
        // Each response replaces the journal list rather than adding to it.
        periodicalList.clear();
        callList.clear();
        sleepList.clear();
        periodicalList.addAll(data.getJournalList());
        // Sends the whole response and the current journalId (possibly null) as an app broadcast
        // under GLL_STORY_CALL_SLEEP_CHANGE. The activity itself keeps only the journal list.
        Bundle bundle = new Bundle();
        bundle.putString("id", journalId);
        bundle.putSerializable("sleepData", data);
        BroadcastUtils.sendBroadcastBundle(getApplicationContext(), ReceiverCommon.GLL_STORY_CALL_SLEEP_CHANGE, bundle);
    }
}
