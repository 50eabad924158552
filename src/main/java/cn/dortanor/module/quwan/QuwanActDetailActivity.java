/*
 * Shows one activity's detail screen as two vertically paged views: a top page with cover, price,
 * status, countdown, tickets and organizer, and a bottom page with three tabbed fragments. Startup
 * runs initView, initEvent and initData in that order, and initData asks the presenter for the
 * detail. Its callback, resultHomeActDetail, stores the response in datas and detail and fills
 * both pages and the bottom action bar. Favourite and reminder taps go to the presenter, whose
 * callbacks update the same datas object and the views. A countdown timer drives the rush digits
 * and, when it finishes, requests the detail again so the status shown is refreshed.
 */
package cn.dortanor.module.quwan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.UiUtils;
import cn.dortanor.commonlib.bean.MyLocationBean;
import cn.dortanor.commonlib.bean.ShareBean;
import cn.dortanor.commonlib.util.StringUtils;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.util.adapter.FragmentTablayoutAdapter;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.adapter.VerticalViewPagerAdapter;
import cn.dortanor.commonlib.view.dialog.NormalListDialog;
import cn.dortanor.commonlib.view.scrollview.VerticalScrollView;
import cn.dortanor.commonlib.view.viewpager.VerticalViewPager;
import cn.dortanor.module.quwan.base.QuwanBaseActivity;
import cn.dortanor.module.quwan.bean.Evaluates;
import cn.dortanor.module.quwan.bean.QxActivityDetail;
import cn.dortanor.module.quwan.bean.QxActivityDetailData;
import cn.dortanor.module.quwan.bean.QxAgencyInfo;
import cn.dortanor.module.quwan.bean.QxSkus;
import cn.dortanor.module.quwan.bean.QzSkuCalendar;
import cn.dortanor.module.quwan.databinding.QuwanActivityProgramDetailBinding;
import cn.dortanor.module.quwan.databinding.QuwanLayoutDetailBottomBinding;
import cn.dortanor.module.quwan.databinding.QuwanLayoutDetailTopBinding;
import cn.dortanor.module.quwan.databinding.QwItemDetailTickerFootviewBinding;
import cn.dortanor.module.quwan.databinding.QwItemDetailTicketBinding;
import cn.dortanor.module.quwan.fragments.QzDetailConsultFragment;
import cn.dortanor.module.quwan.fragments.QzDetailEvaluationFragment;
import cn.dortanor.module.quwan.fragments.QzDetailWebFragment;
import cn.dortanor.module.quwan.mvp.QuwanPresenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 趣玩 活动 项目详情
 */
@CreatePresenter(presenter = {QuwanPresenter.class})
public class QuwanActDetailActivity extends QuwanBaseActivity<QuwanActivityProgramDetailBinding> {

    // Request code passed by buy(); onActivityResult reacts only to this code.
    private static final int INTENT_RESULT_SELECT_DATE = 0;
    private QuwanLayoutDetailTopBinding topBinding;
    private QuwanLayoutDetailBottomBinding bottomBinding;
    @PresenterVariable
    private QuwanPresenter quwanPresenter;
    // Sent with every presenter request on this screen; read from the launching intent.
    String activityId;
    // When "1", the ticket list is replaced by the empty image and the status badge is blanked.
    String isHistory;
    String activityMark;
    String agencyId;
    private List<Evaluates> EvaluateList = new ArrayList<>();
    // Pages of the vertical pager: index 0 is the top binding's root and index 1 is the bottom
    // binding's root.
    private List<View> mainViewList = new ArrayList<>();
    // Refilled on every detail load; the adapter built on the first load receives this same list
    // object.
    private List<Fragment> bottomFragments = new ArrayList<>();
    private List<String> bottomTitles = new ArrayList<>();
    // Null until the first detail response; buy, updateRushNum and initBottomViewValue read it and
    // assume it is set.
    private QxActivityDetailData datas;
    // Same object as datas.getActivityInfo(); the click handlers that use it check for null, so
    // taps before the first response do nothing.
    private QxActivityDetail detail;
    private FragmentTablayoutAdapter pagerAdapter;
    private String from = null;
    // At most one timer runs: initDetail cancels the previous one before starting another, and
    // onDestroy cancels it.
    private RushCountDownTimer rushTimer;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // initView must run first, because initEvent attaches listeners to topBinding, which
        // initView creates.
        initView();
        initEvent();
        initData();
    }

    private void initView() {
        // Both page bindings are inflated without a parent and handed to the pager adapter as its
        // two pages.
        topBinding = QuwanLayoutDetailTopBinding.inflate(getLayoutInflater());
        bottomBinding = QuwanLayoutDetailBottomBinding.inflate(getLayoutInflater());
        mainViewList.clear();
        mainViewList.add(topBinding.getRoot());
        mainViewList.add(bottomBinding.getRoot());
        mBinding.viewPager.setAdapter(new VerticalViewPagerAdapter(mainViewList));
        mBinding.viewPager.setCurrentItem(0);
        // The listener toggles the back-to-top button as pages change.
        mBinding.viewPager.setOnPageChangeListener(new MainPagerOnChangeListener());
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(R.color.colorPrimary).keyboardEnable(false).init();
    }

    public void initEvent() {
        mBinding.titleView.setLeftClick(v -> {
            QuwanActDetailActivity.this.onBackPressed();
        });
        // Toggles the favourite: 0 requests 1, 1 requests 0, and any other value sends nothing.
        // The icon changes only when resultActFavourite answers.
        mBinding.titleView.setRightClick(v -> {
            if (detail == null) {
                return;
            }
            int flag = detail.getFavourite();
            if (flag == 0) {
                doActivityFavourite(1);
            } else {
                if (1 == detail.getFavourite()) {
                    doActivityFavourite(0);
                }
            }

        });

        mBinding.titleView.setRightClick2(v -> {
            if (detail != null) {
                ShareBean bean = new ShareBean();
                bean.setTitle(detail.getActivityName());
                // The share link carries the activity id and the current user's id as query
                // parameters.
                String url = String.format("%s?activityId=%s&srcybtId=%s", "https://qinzi.example/api/activity_view.do", detail.getActivityId(), UserMethod.getInstance().getUserId());
                bean.setUrl(url);
                bean.setImgUrl(detail.getCoverImgUrl());
                bean.setDescription(detail.getDescript());
                ARouter.getInstance().build("/share/main")
                        .withSerializable("shareBean", bean)
                        .navigation();
            }
        });


        // Dispatches on the label currently shown, which initBottomViewValue and resultActRemind
        // set, so the compared strings must match the ones written there exactly. Labels such as
        // "报名截止" fall through and do nothing.
        mBinding.bottomRushLayout.setOnClickListener(v -> {

            String rush = mBinding.bottomRushTv.getText().toString().trim();
            if ("立即抢购".equals(rush)) {
                oneViewScollToBottom();
            } else if ("提醒我".equals(rush)) {
                doActivityRemindCreate();
            } else if ("取消提醒".equals(rush)) {
                doActivityRemindCancel();
            }
        });
        mBinding.topBtn.setOnClickListener(v -> {
            if (mBinding.viewPager != null) {
                mBinding.viewPager.setCurrentItem(0);
            }

        });

        topBinding.detailMapLayout.setOnClickListener(v -> {
            gotoMap();
        });

        topBinding.detailCallBtn.setOnClickListener(v -> {
            // Shows a toast when no detail is loaded or when both numbers are empty;
            // makePhoneDialog repeats the emptiness check on its own.
            if (detail == null || (
                    TextUtils.isEmpty(detail.getMobile()) && TextUtils.isEmpty(detail.getYbphone()))) {
                showToastMsg("没有电话可以拨打");
                return;
            }
            makePhoneDialog(detail.getYbphone(), detail.getMobile());
        });
        topBinding.llOrgan.setOnClickListener(v -> {
            if (detail != null) {
                Intent intent = new Intent();
                intent.putExtra("agencyId", detail.getAgencyId());
                intent.setClass(activity, OrganDetailActivity.class);
                startActivity(intent);
            }

        });
    }


    // Reads the launch extras, then requests the detail; the result arrives later through
    // resultHomeActDetail.
    public void initData() {
        Intent intent = getIntent();
        activityId = intent.getStringExtra("activityId");
        isHistory = intent.getStringExtra("isHistory");
        activityMark = intent.getStringExtra("activityMark");
        from = intent.getStringExtra("from");
        doActivityDetail();
    }

    // Opens the map route with the detail's coordinates and address; does nothing before the
    // detail loads.
    private void gotoMap() {
        if (detail == null) {
            return;
        }
        MyLocationBean bean = new MyLocationBean();
        bean.setLatitude(detail.getLatitude());
        bean.setLongitude(detail.getLongitude());
        bean.setAddress(detail.getAddress());
        ARouter.getInstance().build("/bdLBS/main")
                .withSerializable("dataj", bean)
                .withString("title", bean.getAddress())
                .navigation();

    }


    // Rebuilds three tabs and three fragments that all share one Bundle holding the detail, so
    // each fragment gets the same activity object. Titles embed counts; for example, an evaluate
    // count of 12 gives "评价(12)". Only the first call creates the adapter and links the tab
    // layout. Later calls refill the same list objects and just notify the adapter.
    private void initTabLayout(QxActivityDetail detail) {
        bottomTitles.clear();
        bottomTitles.add("图文详情");
        bottomTitles.add(String.format("评价(%s)", detail.getEvaluateCount()));
        bottomTitles.add(String.format("咨询(%s)", detail.getConsultCount()));

        bottomBinding.tabLayout.removeAllTabs();
        bottomBinding.tabLayout.addTab(bottomBinding.tabLayout.newTab().setText(bottomTitles.get(0)));
        bottomBinding.tabLayout.addTab(bottomBinding.tabLayout.newTab().setText(bottomTitles.get(1)));
        bottomBinding.tabLayout.addTab(bottomBinding.tabLayout.newTab().setText(bottomTitles.get(2)));
        bottomBinding.bViewPager.removeAllViewsInLayout();
        bottomFragments.clear();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", detail);
        QzDetailWebFragment qzDetailWebFragment = new QzDetailWebFragment();
        QzDetailEvaluationFragment qzDetailEvaluationFragment = new QzDetailEvaluationFragment();
        QzDetailConsultFragment qzDetailConsultFragment = new QzDetailConsultFragment();
        qzDetailWebFragment.setArguments(bundle);
        qzDetailEvaluationFragment.setArguments(bundle);
        qzDetailConsultFragment.setArguments(bundle);
        bottomFragments.add(qzDetailWebFragment);
        bottomFragments.add(qzDetailEvaluationFragment);
        bottomFragments.add(qzDetailConsultFragment);

        if (pagerAdapter == null) {
            pagerAdapter = new FragmentTablayoutAdapter(getSupportFragmentManager(), bottomFragments, bottomTitles);
            bottomBinding.bViewPager.setAdapter(pagerAdapter);
            bottomBinding.tabLayout.setupWithViewPager(bottomBinding.bViewPager);
            bottomBinding.tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {

        if (!"1".equals(activityMark)) {
            if (isTaskRoot()) {
            }
        }
        super.onBackPressed();


    }


    /**
     * 获取活动详情
     */
    public void doActivityDetail() {

        // The result is delivered to resultHomeActDetail. This request is also sent again when the
        // countdown ends and when the refresh broadcast arrives.
        quwanPresenter.homeActivityDetail(activityId, from);


    }


    //关注-取消关注
    private void doActivityFavourite(final int type) {

        // type 1 asks to favourite and 0 to unfavourite; the result comes back through
        // resultActFavourite.
        quwanPresenter.activityFavourite(activityId, type);

    }


    //提醒我--创建提醒
    private void doActivityRemindCreate() {

        // Success arrives through resultActRemind with type 1, which flips the button and raises
        // the interest count by one.
        quwanPresenter.activityRemindCreate(activityId);


    }

    private void doActivityRemindCancel() {
        quwanPresenter.activityRemindCancel(activityId);
    }


    // Reads the count from datas, so it must run only after a detail has been loaded.
    private void updateRushNum() {
        updateRushNum(datas.getActivityInfo().getRemindCount());
    }

    /**
     * 公共结构下对象解析
     */
    private void initDetail(QxActivityDetailData data) {
        // Stores the response before any view work, because later steps and the click handlers
        // read datas and detail.
        datas = data;
        detail = data.getActivityInfo();

        // Favourite values other than 0 and 1 leave the previous icon in place.
        if (detail.getFavourite() == 0) {
            mBinding.titleView.setRightIcon(R.mipmap.story_favorite_normal_icon);
        } else {
            if (1 == detail.getFavourite()) {
                mBinding.titleView.setRightIcon(R.mipmap.story_favorite_press_icon);
            }
        }
        agencyId = String.valueOf(detail.getAgencyId());
        if (!TextUtils.isEmpty(detail.getCoverImgUrl())) {
            topBinding.detailHeadIv.setImageUrl(detail.getCoverImgUrl());
        }
        topBinding.detailTitleTv.setText(detail.getActivityName());
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The price text is styled as one span, then " 起" is appended when isLowPrice is 1; a
        // price of 99 shows as "¥99 起".
        SpannableString s = new SpannableString("¥" + detail.getPrice());
        s.setSpan(new TextAppearanceSpan(activity, R.style.qx_act_price), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(s);
        if (1 == detail.getIsLowPrice()) {
            builder.append(" 起");
        } else {
            builder.append("");
        }
        // isTop 2 switches the header to the rush layout with a countdown; any other value shows
        // the sold count and status badge instead.
        if (2 == detail.getIsTop()) {
            topBinding.detailHeadBottomLayout.setVisibility(View.GONE);
            topBinding.detailHeadRushLayout.setVisibility(View.VISIBLE);

            long startTime = 0;
            if (4 == detail.getBuyStatus()) { //活动在预约期间   显示距离开始时间
                topBinding.detailHeadRushIv.setImageResource(R.mipmap.quwan_detail_rush_fav_icon);
                topBinding.detailHeadRushTv1.setText(detail.getRemindCount() + "人");
                topBinding.detailHeadRushTv2.setText("感兴趣");
                topBinding.detailHeadRushTv3.setText("距开始 : ");

                detail.getRemindStatus();
                // The remaining time is the start date minus the server's nowTime, falling back to
                // the device clock when nowTime is 0. For a start 90 seconds after nowTime this
                // gives 90000 ms.
                startTime = TimeUtil.dateStringToLong(detail.getApplyFromDate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1);
                if (detail.getNowTime() == 0) {
                    startTime = startTime - System.currentTimeMillis();
                } else {
                    startTime = startTime - detail.getNowTime();
                }

            } else {
                topBinding.detailHeadRushIv.setImageResource(R.mipmap.quwan_detail_rush_sold_icon);
                topBinding.detailHeadRushTv1.setText(detail.getSoldCount() + "份");
                topBinding.detailHeadRushTv2.setText("已售");
                topBinding.detailHeadRushTv3.setText("距结束 : ");
                if (2 == detail.getBuyStatus()) { //已经结束显示是否付款
                    int notPayCount = detail.getNotPayCount();
                    if (notPayCount > 0) {
                        topBinding.detailHeadFinishIcon.setVisibility(View.GONE);
                    } else {
                        topBinding.detailHeadFinishIcon.setVisibility(View.VISIBLE);
                    }
                }
                // For statuses other than 4, the countdown targets the apply end date, computed
                // the same way as the start case.
                startTime = TimeUtil.dateStringToLong(detail.getApplyEndDate(), TimeUtil.YYYYMMDDHHMMSS_FORMAT1);
                if (detail.getNowTime() == 0) {
                    startTime = startTime - System.currentTimeMillis();
                } else {
                    startTime = startTime - detail.getNowTime();
                }
            }

            // The old timer is cancelled even when no new one starts, so a non-positive remaining
            // time leaves the digits at their last values.
            if (rushTimer != null) {
                rushTimer.cancel();
                rushTimer = null;
            }
            if (startTime > 0) {
                // A 100 ms tick lets computeRush update the tenths digit.
                rushTimer = new RushCountDownTimer(startTime, 100);
                rushTimer.start();
            }
        } else {
            topBinding.detailHeadBottomLayout.setVisibility(View.VISIBLE);
            topBinding.detailHeadRushLayout.setVisibility(View.GONE);
            // soldShowType "1" labels the count as this session's sign-ups; otherwise it is
            // labelled as the cumulative total.
            if ("1".equals(detail.soldShowType)) {
                topBinding.detailHeadBottomTv1.setText("本次报名：" + detail.getSoldCount());
            } else {
                topBinding.detailHeadBottomTv1.setText("累计报名：" + detail.getSoldCount());
            }
            // History entries always get an empty badge regardless of buyStatus. A buyStatus of 4,
            // or any value not handled below, leaves the badge unchanged.
            if (!TextUtils.isEmpty(isHistory) && "1".equals(isHistory)) {
                topBinding.detailHeadBottomTv2.setText("");
                topBinding.detailHeadBottomTv2.setBackgroundDrawable(new BitmapDrawable());
            } else {
                if (1 == detail.getBuyStatus()) {  //报名中
                    topBinding.detailHeadBottomTv2.setText("报名中");
                    topBinding.detailHeadBottomTv2.setBackgroundDrawable(new BitmapDrawable());
                    detail.getIsFree();
                } else if (2 == detail.getBuyStatus()) {   //报满结束
                    topBinding.detailHeadBottomTv2.setText("");
                    topBinding.detailHeadBottomTv2.setBackgroundResource(R.mipmap.quwan_item_baoman_bg);
                } else if (3 == detail.getBuyStatus()) {  //报名截止
                    topBinding.detailHeadBottomTv2.setText("");
                    topBinding.detailHeadBottomTv2.setBackgroundResource(R.mipmap.quwan_detail_status_jiezhi);
                } else if (5 == detail.getBuyStatus()) {  //活动已结束
                    topBinding.detailHeadBottomTv2.setText("");
                    topBinding.detailHeadBottomTv2.setBackgroundDrawable(new BitmapDrawable());
                }
            }

        }

        QxActivityDetailData.SkuItems ticketItems = datas.getItems();
        // A missing items block or sku list becomes an empty list, so the ticket layout is cleared
        // rather than failing.
        List<QxSkus> ticketList = ticketItems != null && ticketItems.getSkus() != null ? ticketItems.getSkus() : new ArrayList<QxSkus>();
        initTicketValue(topBinding.qzDetailTicketLayout, ticketList, detail.getBuyStatus());
        topBinding.detailPriceTv.setText(builder);
        topBinding.detailAddressTv.setText(detail.getAddress());
        topBinding.detailTimeTv.setText(detail.getTime());
        // A blank fromAge shows no age limit. With fromAge 3, a blank endAge shows "适合3岁以上" and an
        // endAge of 6 shows "适合3-6岁".
        if (StringUtils.isBlank(detail.getFromAge())) {
            topBinding.detailAgeTv.setVisibility(View.VISIBLE);
            topBinding.detailAgeTv.setText("不限年龄");
        }else {
            topBinding.detailAgeTv.setVisibility(View.VISIBLE);
            if (StringUtils.isBlank(detail.getEndAge())) {
                topBinding.detailAgeTv.setText("适合" + detail.getFromAge() + "岁以上");
            } else {
                topBinding.detailAgeTv.setText("适合" + detail.getFromAge() + "-" + detail.getEndAge() + "岁");
            }
        }

        topBinding.detailOrgannameTv.setText(detail.getAgencyName());

        initAgencyValue(datas.getAgencyInfo());
        // The special notice section is hidden when the remind text is empty.
        if(TextUtils.isEmpty(detail.getSpecialRemind())){
            topBinding.llSpecialInfo.setVisibility(View.GONE);
        }else {
            topBinding.llSpecialInfo.setVisibility(View.VISIBLE);
            topBinding.detailNoticeTv.setText(detail.getSpecialRemind());
        }
        agencyId = String.valueOf(detail.getAgencyId());

        // Tabs and the bottom bar are built last, after detail and datas hold the new response.
        initTabLayout(detail);

        initBottomViewValue();

    }

    // Negative and zero counts are both shown as "0人".
    public void updateRushNum(int count) {
        topBinding.detailHeadRushTv1.setText(count <= 0 ? "0人" : count + "人");
    }

    //设置底部view的值
    private void initBottomViewValue() {
        QxActivityDetail detailObject = datas.getActivityInfo();
        //活动为置顶
        if (2 == detailObject.getIsTop()) {
            mBinding.bottomRushLayout.setBackgroundColor(getResources().getColor(R.color.yellow_ffce49));
            mBinding.bottomRushLayout.setVisibility(View.VISIBLE);
            // buyStatus 4 is the reminder state: remindStatus 1 offers cancelling, and any other
            // value offers "提醒我" with its icon.
            if (4 == detailObject.getBuyStatus()) {  //期待吧背景

                mBinding.bottomRushLayout.setBackgroundColor(getResources().getColor(R.color.green_30d5b0));
                int remindStatus = detailObject.getRemindStatus();
                if (1 == remindStatus) {
                    mBinding.bottomRushIv.setVisibility(View.GONE);
                    mBinding.bottomRushTv.setText("取消提醒");
                } else {
                    mBinding.bottomRushIv.setVisibility(View.VISIBLE);
                    mBinding.bottomRushTv.setText("提醒我");
                }

            } else {  //抢购背景
                mBinding.bottomRushIv.setVisibility(View.GONE);
                mBinding.bottomRushLayout.setBackgroundColor(getResources().getColor(R.color.yellow_ffce49));
                // Status 2 splits on unpaid orders: a positive notPayCount suggests waiting, and
                // zero or less says sold out. Statuses other than 1, 2 and 3 all show "已结束" in
                // gray.
                if (2 == detailObject.getBuyStatus()) {  //已经结束显示是否付款
                    int notPayCount = detailObject.getNotPayCount();
                    if (notPayCount > 0) {
                        mBinding.bottomRushTv.setText("还有人未付款, 再等等");
                    } else {
                        mBinding.bottomRushTv.setText("已售完, 来晚一步");
                    }
                } else if (1 == detailObject.getBuyStatus()) {
                    mBinding.bottomRushLayout.setBackgroundColor(getResources().getColor(R.color.yellow_ffce49));
                    mBinding.bottomRushTv.setText("立即抢购");
                } else if (3 == detailObject.getBuyStatus()) {
                    mBinding.bottomRushLayout.setBackgroundColor(getResources().getColor(R.color.gray_a7a7a7));
                    mBinding.bottomRushTv.setText("报名截止");
                } else {
                    mBinding.bottomRushLayout.setBackgroundColor(getResources().getColor(R.color.gray_a7a7a7));
                    mBinding.bottomRushTv.setText("已结束");
                }
            }

        } else {   //活动非置顶   需要隐藏
            mBinding.bottomRushLayout.setVisibility(View.GONE);
        }

    }

    //机构介绍
    private void initAgencyValue(QxAgencyInfo bean) {
        // The header icon serves as both the placeholder and the error image.
        topBinding.qzDetailOrganIv.setImageUrl(bean.getCoverImg(), R.mipmap.me_header_icon, R.mipmap.me_header_icon);
        topBinding.qzDetailOrganDescribe.setText(bean.getSummary());
        topBinding.qzDetailOrganApplyNum.setText(String.valueOf(bean.getSaleCount()));
        topBinding.qzDetailOrganActNum.setText(String.valueOf(bean.getActivityCount()));
        topBinding.qzDetailOrganAppraise.setText(String.valueOf(bean.getScore()));
    }

    //票夹
    private void initTicketValue(LinearLayout layout, List<QxSkus> list, int buyStatus) {
        // Status 5 or a history entry hides the tickets and shows the empty image; otherwise the
        // list is rebuilt before being shown.
        if (buyStatus == 5 || "1".equals(isHistory)) {
            topBinding.qzDetailTicketNullIv.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        } else {
            initTicketforLayout(layout, list, buyStatus);
            topBinding.qzDetailTicketNullIv.setVisibility(View.GONE);
            layout.setVisibility(View.VISIBLE);
        }
    }

    //--------------票夹start----------
    private void initTicketforLayout(LinearLayout layout, List<QxSkus> list, int buyStatus) {
        // Up to two tickets are shown directly; longer lists show the first two plus a footer at
        // index 2. With five skus the layout holds ticket, ticket, footer.
        layout.removeAllViews();
        if (list.size() <= 2) {
            for (int i = 0; i < list.size(); i++) {
                View view = ticketToLayoutView(list.get(i), buyStatus);
                layout.addView(view);
            }
        } else {
            for (int i = 0; i < 2; i++) {
                View view = ticketToLayoutView(list.get(i), buyStatus);
                layout.addView(view);
            }
            View view = ticketToFooterView(layout, list, buyStatus);
            layout.addView(view);
        }

    }

    // Expects the footer at index 2, where initTicketforLayout places it. The footer is removed
    // and tickets from index 2 on are appended, so five skus end as five tickets.
    private void ticketLoadmoreforLayout(LinearLayout layout, List<QxSkus> list, int buyStatus) {
        layout.removeViewAt(2);
        for (int i = 2; i < list.size(); i++) {
            View view = ticketToLayoutView(list.get(i), buyStatus);
            layout.addView(view);
        }
    }

    // Each row shows the price and a struck-through sale price; the buy button's state depends on
    // buyStatus.
    private View ticketToLayoutView(QxSkus item, int buyStatus) {
        QwItemDetailTicketBinding binding = QwItemDetailTicketBinding.inflate(getLayoutInflater());
        binding.name.setText(item.getSkuName());
        binding.descript.setText(item.getDescript());
        binding.orice.setText("¥" + item.getPrice());
        binding.oldOrice.setText("¥" + item.getSalePrice());
        binding.oldOrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        switch (buyStatus) {
            case 1://报名中
            case 2://报满结束
                // For statuses 1 and 2 the button is enabled only when the sku's current amount is
                // above zero. Statuses outside 1 to 5 keep the button's default state and text
                // from the layout.
                if (item.getCurrentAmount() <= 0) {
                    binding.buyBtn.setEnabled(false);
                    binding.buyBtn.setText("卖完了");
                } else {
                    binding.buyBtn.setEnabled(true);
                    binding.buyBtn.setText("购买");
                }
                break;
            case 3://报名截止
                binding.buyBtn.setEnabled(false);
                binding.buyBtn.setText("报名截止");
                break;
            case 4://感兴趣,即将开始
                binding.buyBtn.setEnabled(false);
                binding.buyBtn.setText("即将开始");
                break;
            case 5://活动结束
                binding.buyBtn.setEnabled(false);
                binding.buyBtn.setText("活动结束");
                break;
        }

        // Set for every row, but a disabled button does not deliver clicks, so only enabled rows
        // reach buy.
        binding.buyBtn.setOnClickListener(v -> {
            buy(item);
        });
        return binding.getRoot();
    }

    private View ticketToFooterView(LinearLayout layout, List<QxSkus> list, int buyStatus) {
        QwItemDetailTickerFootviewBinding binding = QwItemDetailTickerFootviewBinding.inflate(getLayoutInflater());
        binding.text.setText("点击查看更多");
        binding.text.setTextColor(UiUtils.getColor(R.color.gray_898989));
        // Captures the same layout and list, so expanding uses exactly the skus the footer was
        // built for.
        binding.text.setOnClickListener(v -> {
            ticketLoadmoreforLayout(layout, list, buyStatus);
        });
        return binding.getRoot();
    }

    //购买票
    public void buy(QxSkus sku) {
        Intent intent = new Intent();
        // isNeedDate 0 goes straight to order creation; any other value first opens date
        // selection. Both paths use the same request code, so onActivityResult handles either
        // result.
        if (datas.getActivityInfo().getIsNeedDate() == 0) {
            intent.setClass(activity, CreateOrderActivity.class);
        } else {
            intent.setClass(activity, CalendarSelectorActivity.class);
        }
        intent.putExtra("sku", sku);
        intent.putExtra("bean", datas);
        startActivityForResult(intent, INTENT_RESULT_SELECT_DATE);
    }

    //--------------票夹end----------


    //用于立即抢购   切回第一页并滚动到最底部
    private void oneViewScollToBottom() {
        // Switches back to the top page, then posts the scroll so it runs after the current
        // message, once the page change has been processed.
        mBinding.viewPager.setCurrentItem(0);
        if (topBinding.getRoot() instanceof VerticalScrollView) {
            mHandler.post(() -> topBinding.getRoot().fullScroll(View.FOCUS_DOWN));
        }
    }


    /**
     * 上下两页切换，非第一页时显示回到顶部按钮
     */
    private class MainPagerOnChangeListener implements VerticalViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // The back-to-top button is hidden on the first page and shown on the second.
            if (position == 0) {
                mBinding.topBtn.setVisibility(View.GONE);
            } else {
                mBinding.topBtn.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }


    //活动详情回调
    @Override
    public void resultHomeActDetail(QxActivityDetailData data) {
        // Indexes skus by their attributes before the views are built; skus that share attributes
        // keep only the last one in the map.
        QxActivityDetailData.SkuItems skuItems = data.getItems();
        if (skuItems != null && skuItems.getSkus() != null) {
            List<QxSkus> skuses = skuItems.getSkus();
            Map<String, QxSkus> map = new HashMap<>();
            for (QxSkus sku : skuses) {
                map.put(sku.getAttributes(), sku);
            }
            skuItems.setSkusMap(map);
        }
        initDetail(data);
    }

    @Override
    public void resultActFavourite(int isFavouite) {
        // 1 marks the favourite. Any other value clears it only if it was 1, so repeated clear
        // results show at most one toast.
        if (1 == isFavouite) {
            datas.getActivityInfo().setFavourite(1);
            mBinding.titleView.setRightIcon(R.mipmap.story_favorite_press_icon);
            showToastMsg("关注成功");
        } else {
            if (1 == datas.getActivityInfo().getFavourite()) {
                datas.getActivityInfo().setFavourite(0);
                mBinding.titleView.setRightIcon(R.mipmap.story_favorite_normal_icon);
                showToastMsg("取消关注");
            }
        }
    }

    @Override
    public void resultActRemind(int type) {
        // type 1 means a reminder is now set, so the button offers cancelling; other values
        // restore "提醒我". Only creation raises the interest count.
        mBinding.bottomRushIv.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        mBinding.bottomRushTv.setText(type == 1 ? "取消提醒" : "提醒我");
        if (type == 1) {
            datas.getActivityInfo().setRemindCount(datas.getActivityInfo().getRemindCount() + 1);
            updateRushNum();
        }
    }

    // Splits the remaining time into hours, minutes, seconds and tenths. For 3725450 ms, 3725 s
    // gives hh 1, mm 2 and ss 5, and the leftover 450 ms gives tenths 4, shown as 01, 02, 05, 4.
    // Hours above 99 are shown as 99.
    private void computeRush(long millisUntilFinished) {
        long temp = millisUntilFinished / 1000;

        long hh = 0;
        long mm = 0;
        long ss = 0;

        if (temp >= 3600L) {  //时间是小时
            hh = temp / (60 * 60);
            long temp2 = hh * 60 * 60;
            ss = temp - temp2;
            if (ss >= 60) {
                mm = ss / 60;
                ss = (temp - temp2 - (mm * 60));
            }
        } else { //时间是分钟
            ss = temp;
            if (temp >= 60) {   //时间是分钟
                mm = temp / 60;
                ss = (temp - (mm * 60));
            }
        }
        temp = millisUntilFinished;
        // The leftover is below one second, so dividing by 100 yields a tenth between 0 and 9.
        long ms = (temp - (hh * 60 * 60 * 1000 + mm * 60 * 1000 + ss * 1000)) / 100;
        topBinding.detailHeadRushTv4.setText(StringFormat(hh > 99 ? 99 : hh));
        topBinding.detailHeadRushTv5.setText(StringFormat(mm));
        topBinding.detailHeadRushTv6.setText(StringFormat(ss));
        topBinding.detailHeadRushTv7.setText(String.valueOf(ms > 9 ? 9 : ms));

    }

    // Pads to two digits; for example, 5 becomes "05".
    private static String StringFormat(long num) {
        return String.format("%02d", num);
    }

    // Created with the looper of the thread constructing the activity; used only to post the
    // scroll in oneViewScollToBottom.
    Handler mHandler = new Handler();

    @Override
    protected void onDestroy() {
        // Cancelling here keeps ticks from touching views after the activity is gone.
        if (rushTimer != null) {
            rushTimer.cancel();
            rushTimer = null;
        }
        super.onDestroy();
    }

    //倒计时
    private class RushCountDownTimer extends CountDownTimer {

        public RushCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            computeRush(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // Reloads the detail when the countdown ends, so the status, bar and next countdown
            // are recomputed from fresh data.
            doActivityDetail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results returned with RESULT_OK that carry an "order_day" open the calendar order
        // screen; other results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case INTENT_RESULT_SELECT_DATE:

                    Calendar day = (Calendar) data.getSerializableExtra("order_day");
                    QxSkus skus = (QxSkus) data.getSerializableExtra("skus");
                    QzSkuCalendar skusCalendar = (QzSkuCalendar) data.getSerializableExtra("skusCalendar");
                    if (day != null) {
                        Intent intent = new Intent(activity, CreateOrderCalendarActivity.class);
                        intent.putExtra("sku", skus);
                        intent.putExtra("day", day);
                        intent.putExtra("bean", datas);
                        intent.putExtra("skusCalendar", skusCalendar);
                        startActivity(intent);
                    }
                    break;

            }
        }
    }

    //打电话
    private void makePhoneDialog(final String ybPhone, final String mobile) {
        // Items are added mobile first, then ybPhone, and the click maps position 0 to mobile when
        // it is present. With both numbers, 0 dials mobile and 1 dials ybPhone; with only ybPhone,
        // the single item dials ybPhone.
        List<String> stringList = new ArrayList<>();
        if (!TextUtils.isEmpty(mobile)) {
            stringList.add("机构咨询电话");
        }
        if (!TextUtils.isEmpty(ybPhone)) {
            stringList.add("乐童电话");
        }
        if (stringList.size() == 0) {
            return;
        }
        NormalListDialog myDialog = new NormalListDialog();
        myDialog.setItemData(stringList);
        myDialog.setItemClickListener((position, name) -> {
            Intent intent = new Intent();
            //系统默认的action，用来打开默认的电话界面
            intent.setAction(Intent.ACTION_DIAL);
            //需要拨打的号码
            intent.setData(Uri.parse("tel:" + (!TextUtils.isEmpty(mobile) && position == 0 ? mobile : ybPhone)));
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            startActivity(intent);
            myDialog.dismiss();
        });
        myDialog.show(getSupportFragmentManager(), "show_call_dialog");
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Requests the detail again when an intent with the refresh action is delivered to
            // this receiver.
            if ("qz_activity_detail_refresh".equals(intent.getAction())) {
                doActivityDetail();
            }
        }
    };
}
