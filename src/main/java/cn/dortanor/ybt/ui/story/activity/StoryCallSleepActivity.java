/*
 * Shows wake-up and bedtime story programmes on two pages, with a radio group acting as tabs above
 * a ViewPager. initDatas picks the starting page from the time the activity was built, creates
 * both fragments and then requests the programme data. Each page swipe or tab check writes
 * timeFlag and calls initTitleLayout, which keeps the pager, the checked button and the button
 * styling in step. A successful response refills journalList and storyList, fills in a programme
 * id if none is chosen yet, and sends the id and both lists in a STORY_CALL_SLEEP_CHANGE
 * broadcast. Picking another programme through onChangeWeekListener stores its id and requests
 * again.
 */
package cn.dortanor.ybt.ui.story.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.classzone.adapter.FragmentTablayoutAdapter;
import cn.dortanor.ybt.ui.story.adapter.StoryJournalHeadClick;
import cn.dortanor.ybt.ui.story.entity.AllStory;
import cn.dortanor.ybt.ui.story.entity.CallSleepTime;
import cn.dortanor.ybt.ui.story.fragments.StoryCallFragemnt;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryCallSleepRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryCallSleepResult;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.ybt.showmsg.ShowMsg;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 叫早哄睡节目
 */

public class StoryCallSleepActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, StoryJournalHeadClick {

    /**
     * Call id attached to each request and checked in onSuccessResult, so responses carrying
     * another id are ignored.
     */
    private static int REQUEST_STORY_CALL_SLEEP = 1;

    /**
     * 切换页面标识(0 叫早  1 哄睡)
     */
    private int timeFlag = 0;

    /**
     * 全部故事集合
     */
    private ArrayList<AllStory> storyList = new ArrayList<>();

    /**
     * Handed to the wake-up and bedtime fragments when they are created in initFragment.
     */
    public ArrayList<AllStory> callStoryList = new ArrayList<>();
    public ArrayList<AllStory> sleepStoryList = new ArrayList<>();

    /**
     * Programme list from the last successful response; it is cleared and refilled on each one,
     * and its first entry can supply the default id.
     */
    public ArrayList<CallSleepTime> journalList = new ArrayList<>();
    CallSleepTime itemEntity = null;

    /**
     * Set once when the activity object is built, so the page choice in initDatas uses that moment
     * and not the time data arrives.
     */
    String date = TimeUtil.Now();

    StoryCallFragemnt seriesFragemnt = null;
    StorySleepFragemnt storyFragemnt = null;
    FragmentTablayoutAdapter adapter;

    List<Fragment> fragList = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private RadioButton callButton, sleepButton;

    private RadioGroup group;
    ImageButton back;

    private ViewPager pager;

    private RelativeLayout ll_search;

    /**
     * Selected programme id sent with every request; it stays null until a response or
     * onChangeWeekListener supplies one.
     */
    private String id = null;

    @Override
    public void setContentView() {
        setContentView(R.layout.story_call_sleep_layout);
    }

    @Override
    public void bindController() {
        ll_search = findViewById(R.id.ll_search);
        back = (ImageButton) findViewById(R.id.title_left_icon);
        pager = findViewById(R.id.story_call_sleep_pager);
        group = findViewById(R.id.story_call_sleep_group);

        callButton = findViewById(R.id.story_call_button);
        sleepButton = findViewById(R.id.story_sleep_button);
    }

    /**
     * 初始化状态栏
     */
    @Override
    protected void initImmersionBar() {
        // Uses ll_search found in bindController, so that view has to be bound before this runs.
        ImmersionBar.with(this).titleBar(ll_search).init();
    }
    @Override
    public void setDatas() {
    }

    @Override
    public void setListener() {
        back.setOnClickListener(this);

        // Swiping pages updates timeFlag, the title styling and the tab check state.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 is the wake-up page; any other position is treated as the bedtime
                // page.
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

        // Tab taps move the pager. RadioGroup.check only fires this listener when the checked id
        // changes, so the round trip through initTitleLayout and onPageSelected settles after one
        // pass instead of looping.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.story_call_button:
                        timeFlag = 0;
                        initTitleLayout();
                        pager.setCurrentItem(0);
                        break;

                    case R.id.story_sleep_button:
                        timeFlag = 1;
                        initTitleLayout();
                        pager.setCurrentItem(1);
                        break;
                }
            }
        });

    }

    /**
     * 初始化页面中间标题布局
     */
    private void initTitleLayout() {
        // Keeps the checked button in line with timeFlag when the change came from a swipe or from
        // initDatas.
        group.check(timeFlag == 0 ? R.id.story_call_button : R.id.story_sleep_button);
        // The active tab gets 18 sp text in #ffffff and the other tab 15 sp in #b3ffffff; page 1
        // reverses the two.
        if (timeFlag == 0) {
            callButton.setTextColor(Color.parseColor("#ffffff"));
            callButton.setTextSize(18);
            sleepButton.setTextColor(Color.parseColor("#b3ffffff"));
            sleepButton.setTextSize(15);
        } else {
            callButton.setTextColor(Color.parseColor("#b3ffffff"));
            callButton.setTextSize(15);
            sleepButton.setTextColor(Color.parseColor("#ffffff"));
            sleepButton.setTextSize(18);
        }
    }

    @Override
    public void initDatas() {
        // Both bounds are built from today's date, so only the time of day decides which page
        // opens first.
        String startTime = TimeUtil.getYYYY_MM_DD() + " 5:00:00";
        String endTime = TimeUtil.getYYYY_MM_DD() + " 12:00:00";

        //判断当前时间在5:00:00--12:00:00之间，默认展示叫早 12:00-5:00之间展示哄睡
        if (TimeUtil.compareStringTime(startTime, date) >= 0 &&
                TimeUtil.compareStringTime(date, endTime) >= 0) {
            timeFlag = 0;
        } else {
            // Any time outside that window starts on the bedtime page.
            timeFlag = 1;
        }

        // Titles are cleared first so a repeat call does not add a second pair; their order
        // matches pages 0 and 1.
        titles.clear();
        titles.add("叫早");
        titles.add("哄睡");

        initFragment();
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        // Cleared before the two fragments are added, so the adapter sees exactly two pages.
        fragList.clear();

        // Both fragments get the current id, which is still null on first entry, together with the
        // shared lists.
        seriesFragemnt = StoryCallFragemnt.newInstance(this.id, journalList, callStoryList);
        storyFragemnt = StorySleepFragemnt.newInstance(this.id, journalList, sleepStoryList);
        fragList.add(seriesFragemnt);
        fragList.add(storyFragemnt);

        adapter = new FragmentTablayoutAdapter(getSupportFragmentManager(), fragList, titles);
        pager.setAdapter(adapter);
        // Opens on the page chosen by timeFlag, and initTitleLayout then matches the tabs to it
        // before onRefresh sends the first request.
        pager.setCurrentItem(timeFlag);
        initTitleLayout();

        onRefresh();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.title_left_icon) {//返回
            finish();
            return;
        }
    }

    @Override
    public void onRefresh() {
        // Fetches data for whatever id is current, so calling this after id changes reloads for
        // the new programme.
        SendRequets(new YBT_GetStoryCallSleepRequest(REQUEST_STORY_CALL_SLEEP, this.id), "post", false);
    }

    @Override
    public void onStartResult(int callid, Object result) {
        super.onStartResult(callid, result);
        // The dialog is shown at the start of each request and dismissed in onStopResult.
        showLoadDialog("请稍等...");
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        super.onSuccessResult(result);
        // Only responses tagged with REQUEST_STORY_CALL_SLEEP are handled; a resultCode of 1
        // counts as success, and any other code shows resultMsg.
        if (result.getCallid() == REQUEST_STORY_CALL_SLEEP) {
            YBT_GetStoryCallSleepResult data = (YBT_GetStoryCallSleepResult) result;
            if (data.datas.resultCode == 1) {
                // Both lists are cleared before copying, so a null or empty list in the response
                // leaves them empty rather than holding old entries.
                this.journalList.clear();
                this.storyList.clear();

                if (data.datas.data.journalList != null && data.datas.data.journalList.size() > 0) {
                    this.journalList.addAll(data.datas.data.journalList);
                    // The first programme becomes the default only when no id is chosen yet, so an
                    // id set by onChangeWeekListener is kept.
                    if (TextUtils.isEmpty(this.id))
                        this.id = this.journalList.get(0).id;
                }

                if (data.datas.data.storyList != null && data.datas.data.storyList.size() > 0) {
                    this.storyList.addAll(data.datas.data.storyList);
                }

                // The id goes in as a string and both ArrayLists as Serializable extras of the
                // broadcast.
                Bundle bundle = new Bundle();
                bundle.putString("id", this.id);
                bundle.putSerializable("journalList", this.journalList);
                bundle.putSerializable("storyList", this.storyList);
                BroadcastUtils.sendBroadcastBundle(getApplicationContext(), "STORY_CALL_SLEEP_CHANGE", bundle);
            } else {
                alertFailText(data.datas.resultMsg);
            }
        }
    }


    @Override
    public void onFailResult(HttpResultBase result) {
        super.onFailResult(result);

        // Nothing is shown for a failure while online, or while offline before any programme has
        // loaded; the message appears only when offline with journals already loaded.
        if (!NetworkProber.isNetworkAvailable(getApplicationContext())) {//无网
            if (this.journalList != null && this.journalList.size() > 0) {//已有数据时提示
                ShowMsg.alertCommonText(this, "无法连接到网络，请检查网络连接后重试");
            }
        }
    }

    @Override
    public void onStopResult(int callid, Object result) {
        super.onStopResult(callid, result);
        // Closes the loading dialog opened in onStartResult.
        DismissLoadDialog();
    }

    private void initEntityData() {
        callStoryList.clear();
        sleepStoryList.clear();

        if (this.journalList != null && this.journalList.size() > 0) {
            if (TextUtils.isEmpty(this.id))
                this.id = this.journalList.get(0).id;
        }

        if (this.storyList != null && this.storyList.size() > 0) {
            for (int i = 0; i < this.storyList.size(); i++) {
                AllStory allStory = this.storyList.get(i);
                if (allStory.getType() == 1) {
                    callStoryList.add(allStory);
                } else if (allStory.getType() == 2) {
                    sleepStoryList.add(allStory);
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("id", this.id);
        bundle.putSerializable("journalList", this.journalList);
        bundle.putSerializable("storyList", this.storyList);
        BroadcastUtils.sendBroadcastBundle(getApplicationContext(), "STORY_CALL_SLEEP_CHANGE", bundle);
    }

    /**
     * 节目选中修改
     */
    @Override
    public void onChangeWeekListener(String id) {
        // Stores the programme picked in a fragment and reloads with it; onSuccessResult keeps
        // this id because it is no longer empty.
        this.id = id;
        onRefresh();
    }
}
