/*
 * Shows a paid course special: it requests the special's details by id, then fills the header,
 * price block, coupon row and three tab pages from the returned Special. Network replies arrive in
 * onSuccessResult and are told apart by call id, one for the detail load and one for claiming a
 * coupon. The loaded Special and the course and coupon lists are shared fields that the order
 * button, share menu, coupon dialog and countdown timer read later. When the countdown finishes it
 * re-runs initDiscount, which moves the display from a start countdown to an end countdown or back
 * to the regular price. A broadcast receiver, registered in initDatas and unregistered in
 * onDestroy, can replace this screen with the player for a given course.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.notification.NotificationUtils;
import cn.dortanor.commonlib.view.dialog.ShareDialog;
import cn.dortanor.commonlib.util.adapter.FragmentTablayoutAdapter;
import cn.dortanor.module.main.HomeActivity;
import cn.dortanor.ybt.ui.main.network.YBT_NetBaseEntityResult;
import cn.dortanor.module.weke.adapter.WekeCouponAdapter;
import cn.dortanor.module.weke.bean.Coupon;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.weke.bean.Special;
import cn.dortanor.ybt.ui.weke.fragments.WeikeCourseConsultFragment;
import cn.dortanor.module.weke.fragments.WeikeCourseDetailFragment;
import cn.dortanor.module.weke.fragments.WeikeSpecialIntroduceFragment;
import cn.dortanor.ybt.ui.weke.network.YBT_GetWeikeCouponSaveRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_WekeSpecialDetailRequest;
import cn.dortanor.ybt.ui.weke.network.YBT_WekeSpecialDetailResult;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.evrovik.framework.util.NetworkProber;
import cn.dortanor.commonlib.util.StringUtils;
import cn.dortanor.module.story.util.XlogUtils;
import cn.dortanor.ybt.showmsg.ShowMsg;
import cn.dortanor.ybt.util.share.WeikeShare;
import cn.dortanor.commonlib.view.AppBarStateChangeEvent;
import cn.dortanor.module.weke.activity.WekePlayActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeikeCourseDetailActivity extends BaseActivity {

    @BindView(R.id.weike_detail_main_layout)
    CoordinatorLayout mainLayout;
    @BindView(R.id.weike_detail_toolbar)
    Toolbar toolbar;
    @BindView(R.id.weike_special_title)
    TextView specialTitle;
    @BindView(R.id.weike_special_number)
    TextView specialNumber;
    @BindView(R.id.weike_special_icon)
    LoadImageView specialIcon;
    @BindView(R.id.story_topic_indicator)
    TabLayout indicator;
    @BindView(R.id.weike_special_pager)
    ViewPager pager;
    @BindView(R.id.weike_special_price_buy)
    TextView priceBuy;
    @BindView(R.id.weike_special_order_pay)
    TextView orderPay;
    @BindView(R.id.weike_special_price_layout)
    LinearLayout priceLayout;
    @BindView(R.id.weike_special_price_text)
    TextView priceText;
    @BindView(R.id.weike_special_price_digest)
    TextView priceDigest;
    @BindView(R.id.weike_detail_title_tv)
    TextView titleTv;
    @BindView(R.id.weike_detail_app_bar_layout)
    AppBarLayout barLayout;
    @BindView(R.id.weike_detail_collapsing_layout)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.weike_special_time_layout)
    LinearLayout timeLayout;
    @BindView(R.id.weike_detail_head_rush_tv1)
    TextView headRushTv1;
    @BindView(R.id.weike_detail_head_rush_tv2)
    TextView headRushTv2;
    @BindView(R.id.weike_detail_head_rush_tv3)
    TextView headRushTv3;
    @BindView(R.id.weike_detail_head_rush_tv4)
    TextView headRushTv4;
    @BindView(R.id.weike_special_coupon_price)
    TextView couponPrice;
    @BindView(R.id.weike_detail_coupon_digset_text)
    TextView couponTimeDigset;
    @BindView(R.id.weike_detail_coupon_number_tv)
    TextView couponNumberTv;
    @BindView(R.id.coupon_layout)
    LinearLayout couponLayout;
    @BindView(R.id.weike_detail_head_rush_layout)
    LinearLayout headRushLayout;
    @BindView(R.id.weike_coupon_title_rootview)
    LinearLayout couponRootview;
    /**
     * Created in initDatas and shared by the coupon dialog and the claim handler. It must exist
     * before setListener attaches its child-click listener, or that call fails on null.
     */
    WekeCouponAdapter couponAdapter;
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Set true when a request stops and cleared by the next onStartResult; nothing else in this
     * class reads it.
     */
    Boolean isRefresh = false;
    /**
     * Stays null until a detail reply with result code 1 arrives. The order button and the share
     * menu both check for null, so they do nothing before that.
     */
    Special special = null;
    /**
     * Description text of the special, passed to the intro tab when the fragments are built.
     */
    String content = "";
    /**
     * Call id for the detail request. onSuccessResult compares it with the reply's call id to tell
     * this reply apart from a coupon claim, which uses 3.
     */
    private static int CALLID_SPECIAL_DETAIL = 1;
    /**
     * Index into coupons of the coupon whose claim button was last tapped; the claim reply marks
     * that entry as owned.
     */
    private int couponPosition = 0;
    /**
     * Backs both couponAdapter and the inline coupon row, so changes made here show in the dialog
     * after notifyDataSetChanged.
     */
    List<Coupon> coupons = new ArrayList<>();
    private final int REQUEST_WEIKE_COUPON_SAVE = 3;

    private String specialId;
    /**
     * Filled from the special's course list only when that list is non-empty; otherwise it keeps
     * its earlier contents.
     */
    private ArrayList<Course> courses = new ArrayList<>();
    /**
     * From the "isMsg" extra; when true the pager opens on the consult tab (index 2) instead of
     * the course tab (index 1).
     */
    private boolean isShowMsg = false;
    /**
     * From the "activityMark" extra; the value "1" makes back navigation open the weke main screen
     * before this one finishes.
     */
    String activityMark = null;
    @Override
    public void bindController() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_weike_course_detail_layout);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(toolbar)
                .init();
    }

    @Override
    public void setListener() {
        // All three app bar states set the same navigation and share icons. Only the centred title
        // changes, shown and selected while collapsed and hidden otherwise, so it does not repeat
        // the large header title.
        barLayout.addOnOffsetChangedListener(new AppBarStateChangeEvent() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int verticalOffset) {
                if (state == State.EXPANDED) {
                    //展开状态
                    titleTv.setVisibility(View.GONE);
                    titleTv.setSelected(false);
                    toolbar.setNavigationIcon(R.drawable.tab_return);
                    // shareItem is only set once the options menu is inflated, so offset callbacks
                    // that come earlier skip the icon update.
                    if (shareItem != null){
                        shareItem.setIcon(R.drawable.ic_title_share_icon);
                    }

                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    titleTv.setVisibility(View.VISIBLE);
                    titleTv.setSelected(true);
                    toolbar.setNavigationIcon(R.drawable.tab_return);
                    if (shareItem != null){
                        shareItem.setIcon(R.drawable.ic_title_share_icon);
                    }
                } else {
                    //中间状态
                    titleTv.setVisibility(View.GONE);
                    titleTv.setSelected(false);
                    toolbar.setNavigationIcon(R.drawable.tab_return);
                    if (shareItem != null){
                        shareItem.setIcon(R.drawable.ic_title_share_icon);
                    }
                }
            }
        });
        orderPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ordering needs the loaded special, so taps before the detail reply have no
                // effect.
                if (special == null)
                    return;
                MobclickAgent.onEvent(activity, "wekeColumnOrder");
                Intent intent = new Intent(activity, WeikeSubmitOrderActivity.class);
                intent.putExtra("imageUrl",special.getImgurl());
                intent.putExtra("name", special.getName());
                String price = special.getPrice();
                String skuItemId = special.getSkuItemId();
                // The sale price and SKU replace the regular ones only while the sale applies.
                // Type 1 applies between start and end time inclusive, and type 2 applies from
                // start time on with no end check. For example, a type 1 sale that ended a minute
                // ago leaves the regular price and SKU in the order intent.
                if (special.getIsDiscount() == 1 && special.getDiscountInfo() != null) {
                    Special.Sale sale = special.getDiscountInfo();
                    if (sale.getType() == 1) {
                        if (new Date().getTime() >= sale.getStarttime() && new Date().getTime() <= sale.getEndtime()) {
                            price = sale.getPrice();
                            skuItemId = sale.getSkuItemId();
                        }
                    } else if (sale.getType() == 2) {
                        if (new Date().getTime() >= sale.getStarttime()) {
                            price = sale.getPrice();
                            skuItemId = sale.getSkuItemId();
                        }
                    }
                }
                intent.putExtra("price", price);
                intent.putExtra("skuItemId", skuItemId);
                startActivity(intent);
            }
        });
        couponRootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getWekeCouponDialog();
            }
        });
        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the claim button inside a coupon row sends a request; the row position is
                // saved first so the reply can update the same coupon.
                if (view.getId() == R.id.weike_coupon_discount_state) {
                    couponPosition = position;
                    YBT_GetWeikeCouponSaveRequest request = new YBT_GetWeikeCouponSaveRequest(REQUEST_WEIKE_COUPON_SAVE);
                    request.setCouponId(coupons.get(position).getCouponId());
                    SendRequets(request, "post", false);
                }
            }
        });
    }


    @Override
    public void initDatas() {
        // Registered here and unregistered in onDestroy; the two calls must stay paired or
        // unregisterReceiver runs on a receiver that was never registered.
        regReceiver();
        //清除未操作通知
        NotificationUtils.getInstance(activity).cancelNotification(24);
        Intent intent = getIntent();
        // The specialId extra is the only key for the detail request, the page log and the
        // receiver's player intent.
        specialId = intent.getStringExtra("specialId");
        isShowMsg = intent.getBooleanExtra("isMsg", false);
        activityMark = intent.getStringExtra("activityMark");
        XlogUtils.getInstance().openPage(activity, XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_TOPIC + "/" + specialId);
        // Empty title so the toolbar's built-in title stays blank; titleTv shows the name instead
        // when the bar collapses.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        couponAdapter = new WekeCouponAdapter(coupons);
    }

    @Override
    public void setDatas() {
        doWekeSpecailDetail();
    }

    private void doWekeSpecailDetail() {
        // Sent with CALLID_SPECIAL_DETAIL so onSuccessResult can route the reply to the detail
        // handling.
        YBT_WekeSpecialDetailRequest request = new YBT_WekeSpecialDetailRequest(CALLID_SPECIAL_DETAIL, specialId);
        SendRequets(request, "post", false);
    }

    @Override
    public void onBackPressed() {
        // As the root of its task, leaving would close the app, so the home screen is started in a
        // fresh task first. Otherwise, the weke main screen is opened only when activityMark is
        // "1". In every case the activity then finishes.
        if (isTaskRoot()) {
            Intent intent = new Intent();
            intent.setClass(this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else{
            if ("1".equals(activityMark))
            {
                Intent intent = new Intent(this, WekeMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        finish();
    }

    MenuItem shareItem;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.topic_detail_toolbar, menu);
         // Kept so the app bar listener can change the share icon later.
         shareItem = menu.findItem(R.id.topic_detail_toolbar_share);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.topic_detail_toolbar_share:
                // Share does nothing until the special has loaded; the first course, or null when
                // the list is null or empty, is passed to WeikeShare.
                if (special != null) {
                    ShareDialog dialog = new ShareDialog();
                    WeikeShare shareUtil = new WeikeShare();
                    // Shares using the first course of the special; with no courses WeikeShare
                    // falls back to the special's own name.
                    dialog.setActivity(activity);
                    dialog.setShareBean(shareUtil.share(activity, special, special.getCourseList() != null && !special.getCourseList().isEmpty() ? special.getCourseList().get(0) : null));

                    dialog.show(getSupportFragmentManager(), "share_dialog");
                }
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStartResult(int callId, Object object) {
        // With no network an alert is shown and the loading dialog never appears; isRefresh is not
        // touched on that path.
        boolean hasNetwork = NetworkProber.isNetworkAvailable(activity);

        if (!hasNetwork){
            ShowMsg.alertCommonText(this,
                    "无法连接到网络，请检查网络连接后重试");
            return;
        }

        String tip = "请稍等...";
        showLoadDialog(tip);

        // The load dialog shows on every started request with a network; isRefresh only decides
        // whether the flag is cleared afterwards.
        if (!isRefresh)
        {
            return;
        }

        isRefresh = false;
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        if (result.getCallid() == CALLID_SPECIAL_DETAIL) {
            YBT_WekeSpecialDetailResult weikeSpecialDetailResult = (YBT_WekeSpecialDetailResult) result;
            // Any result code other than 1 leaves the screen as it was, with special still holding
            // its previous value.
            if (weikeSpecialDetailResult.datas.resultCode == 1) {
                //返回数据
                special = weikeSpecialDetailResult.datas.getData();
                content = special.getContent();
                specialIcon.setImageUrl(special.getImgurl());
                titleTv.setText(special.getName());
                specialTitle.setText(special.getName());
                specialNumber.setText(special.getViewNum() + "人在线学习");
                // The order button is hidden once the special has been bought (isBuy 1) and shown
                // for any other value.
                if (special.getIsBuy()==1){
                    orderPay.setVisibility(View.GONE);
                }else{
                    orderPay.setVisibility(View.VISIBLE);
                }
                if (special.getCourseList() != null && special.getCourseList().size() > 0) {
                    courses.clear();
                    courses.addAll(special.getCourseList());
                }
                // Coupons are cleared before refilling so a reload never leaves stale entries;
                // with none returned, the whole coupon area is hidden.
                coupons.clear();
                if (weikeSpecialDetailResult.datas.getData().getCoupons() != null && weikeSpecialDetailResult.datas.getData().getCoupons().size() > 0) {
                    couponRootview.setVisibility(View.VISIBLE);
                    coupons.addAll(weikeSpecialDetailResult.datas.getData().getCoupons());
                    wekeCouponLayout();
                } else {
                    couponRootview.setVisibility(View.GONE);
                }
                // initDiscount must run after special is set, because it reads the price and sale
                // info from it; initFragment then builds the tabs from content and courses.
                initDiscount();
                initFragment();
            }
        } else if (result.getCallid() == REQUEST_WEIKE_COUPON_SAVE) {
            YBT_NetBaseEntityResult baseEntityResult = (YBT_NetBaseEntityResult) result;
            // On success the coupon at couponPosition is flagged as owned and the shared adapter
            // redraws, which updates an open coupon dialog. On failure the server's message is
            // shown.
            if (baseEntityResult.datas.getResultCode() == 1) {
                coupons.get(couponPosition).setIsHaving(1);
                couponAdapter.notifyDataSetChanged();
                alertCommonText("领取成功!");
            } else {
                alertCommonText(baseEntityResult.datas.getResultMsg());
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
    }
    /**
     * Picks one of three price displays from special. The first is the regular price alone, used
     * when there is no discount, no sale info, or a time-limited sale that has ended. The second
     * is a countdown to the sale start. The third is a countdown or a remaining-days or
     * remaining-stock text until the sale ends. Any running timer is cancelled before a new one
     * starts, so only one ticks at a time.
     */
    public void initDiscount() {
        if (special.getIsDiscount() == 1) {
            priceLayout.setVisibility(View.VISIBLE);
            priceBuy.setVisibility(View.GONE);
            Special.Sale sale = special.getDiscountInfo();
            if (sale != null) {
                couponPrice.setText("¥" + sale.getPrice());
                initPriceText(couponPrice, 16, 26, "#ffffff");
                priceText.setText("¥" + special.getPrice());
                // Strike-through marks the regular price as replaced by the sale price shown above
                // it.
                priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                initPriceText(priceText, 10, 15, "#b3ffffff");
                priceDigest.setVisibility(View.VISIBLE);
                couponNumberTv.setVisibility(View.VISIBLE);
                headRushLayout.setVisibility(View.GONE);

                //1-限时特惠,2-限量特惠
                if (sale.getType() == 1) {
                    priceDigest.setText("限时特惠");
                } else {
                    priceDigest.setText("限量特惠");
                }
                // Before the sale starts, the remaining-count text is swapped for the countdown,
                // and the timer counts down to the start time. When it finishes, onFinish calls
                // this method again, which takes the end-time branch.
                if (new Date().getTime() < sale.getStarttime()) {
                    couponNumberTv.setVisibility(View.GONE);
                    headRushLayout.setVisibility(View.VISIBLE);
                    couponTimeDigset.setText("距离开始仅剩");
                    //计算时间差
                    if (rushTimer != null) rushTimer.cancel();
                    rushTimer = new RushCountDownTimer(sale.getStarttime() - new Date().getTime(), 100);
                    rushTimer.start();
                } else {
                    couponTimeDigset.setText("距离结束仅剩");
                    if (sale.getType() == 1) {
                        //限时折扣

                        //计算时间差,小于3天小时级倒计时
                        long oTime = sale.getEndtime() - new Date().getTime();
                        if (oTime > 0) {
                            // 259200000 ms is 3 days. Sales ending sooner get a live countdown;
                            // later ones show whole days. For example, 5.5 days left gives
                            // 475200000 / 1000 / 60 / 60 / 24 = 5, shown as 5 days.
                            if (oTime <= 259200000l) {
                                couponNumberTv.setVisibility(View.GONE);
                                headRushLayout.setVisibility(View.VISIBLE);
                                if (rushTimer != null) rushTimer.cancel();
                                rushTimer = new RushCountDownTimer(oTime, 100);
                                rushTimer.start();
                            } else {
                                couponNumberTv.setText("当前剩余" + oTime / 1000 / 60 / 60 / 24 + "天");
                            }

                        }else {
                            // A time-limited sale whose end time has passed falls back to the
                            // regular price display.
                            priceLayout.setVisibility(View.GONE);
                            priceBuy.setVisibility(View.VISIBLE);
                            priceBuy.setText("¥" + special.getPrice());
                            initPriceText(priceBuy, 16, 26, "#ff1170");
                        }
                    } else if (sale.getType() == 2) {
                        //限量折扣显示
                        String tip = "当前剩余" + sale.getCurrentAmount() + "张";
                        couponNumberTv.setText(tip);
                    }
                }
            } else {
                priceLayout.setVisibility(View.GONE);
                priceBuy.setVisibility(View.VISIBLE);
                priceBuy.setText("¥" + special.getPrice());
                initPriceText(priceBuy, 16, 26, "#ff1170");
            }
        } else {
            priceLayout.setVisibility(View.GONE);
            priceBuy.setVisibility(View.VISIBLE);
            priceBuy.setText("¥" + special.getPrice());
            initPriceText(priceBuy, 16, 26, "#ff1170");
        }
    }

    /**
     * The first character, the ¥ sign, gets the smaller size and the rest of the text the larger
     * one, both in the same colour. The sizes are dp values turned into pixels by dip2px.
     */
    private void initPriceText(TextView priceText, int size, int size2, String color) {
        StringUtils.setTextViewSpan(priceText, dip2px(activity, size), 0, 1, Color.parseColor(color));
        StringUtils.setTextViewSpan(priceText, dip2px(activity, size2), 1, priceText.getText().length(), Color.parseColor(color));
    }

    /**
     * Builds the intro, course and consult tabs in that order; the titles list must keep the same
     * order as fragments. Clearing fragments first stops a second detail reply from adding
     * duplicate pages.
     */
    private void initFragment() {
        List<String> titles = new ArrayList<>();
        titles.add("简介");
        titles.add("课程");
        titles.add("咨询");
        fragments.clear();

        WeikeSpecialIntroduceFragment introduceFragment = WeikeSpecialIntroduceFragment.newInstance(content);
        fragments.add(introduceFragment);

        WeikeCourseDetailFragment detailFragment = WeikeCourseDetailFragment.newInstance(courses,special.getSpecialId());
        fragments.add(detailFragment);

        WeikeCourseConsultFragment consultFragment = WeikeCourseConsultFragment.newInstance(special.getSpecialId());
        fragments.add(consultFragment);

        FragmentTablayoutAdapter adapter = new FragmentTablayoutAdapter(getSupportFragmentManager(), fragments, titles);
        pager.setAdapter(adapter);
        // A limit of 2 keeps all three pages alive, so switching tabs does not recreate the
        // fragments.
        pager.setOffscreenPageLimit(2);
        // Index 2 is the consult tab and index 1 the course tab, so a message launch opens
        // straight on consulting.
        pager.setCurrentItem(isShowMsg?2:1);
        for (int i = 0; i < titles.size(); i++) {
            indicator.addTab(indicator.newTab().setText(titles.get(i)));
        }
        // setupWithViewPager fills the tabs from the adapter's page titles and keeps tab and page
        // selection in step.
        indicator.setupWithViewPager(pager);
        indicator.setTabsFromPagerAdapter(adapter);

    }

    @Override
    public void onStopResult(int callId, Object object) {
        // Each finished request marks the next start as a refresh and closes the load dialog
        // opened in onStartResult.
        isRefresh = true;
        DismissLoadDialog();
    }

    private RefreshReceiver receiver;
    private RushCountDownTimer rushTimer;

    @Override
    protected void onDestroy() {

        // Cancelling stops pending ticks from writing to views of a destroyed activity.
        if (rushTimer != null) rushTimer.cancel();
        unRegReceiver();
        XlogUtils.getInstance().openPage(activity, XlogUtils.TAG_STORY, XlogUtils.STORY_PAGE_TOPIC + "/" + specialId);
        super.onDestroy();
    }

    /**
     * Runs one sale countdown: each tick redraws the hour, minute, second and tenth digits, and
     * the finish re-evaluates the discount state.
     */
    private class RushCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public RushCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Ticks arrive every 100 ms, often enough for the tenths digit to change each tick.
            computeRush(l);
        }

        @Override
        public void onFinish() {
            //更新优惠信息
            if (activity != null) {
                ((WeikeCourseDetailActivity) activity).initDiscount();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views after the base onCreate has run.
        ButterKnife.bind(this);
    }

    // Splits the remaining time into hours, minutes, seconds and tenths of a second
    private void computeRush(long timeMillis) {
        long second = timeMillis / 1000L;
        long hour = 0L;
        long minute;
        // For example, 3725300 ms gives second 3725, hour 1 and a rest of 125, so minute is 2 and
        // second 3725 - 120 - 3600 = 5. The tenths digit is then (3725300 - 3725000) / 100 = 3,
        // shown as 01:02:05 and 3.
        if (second > 3600L) {
            hour = second / 3600L;
            long hourSeconds = 3600L * hour;
            long rest = second - hourSeconds;
            if (rest > 60L) {
                minute = rest / 60L;
                second -= minute * 60L + hourSeconds;
            } else {
                second = rest;
                minute = 0L;
            }
        } else if (second > 60L) {
            minute = second / 60L;
            second -= minute * 60L;
        } else {
            minute = 0L;
        }
        long milliSecondB = (timeMillis - (hour * 60L * 60L * 1000L + 60L * minute * 1000L + 1000L * second)) / 100L;

        // Hours are capped at 99 so the two-digit field never overflows, and the tenths digit is
        // capped at 9.
        headRushTv1.setText(StringFormat(hour > 99L ? 99L : hour));
        headRushTv2.setText(StringFormat(minute));
        headRushTv3.setText(StringFormat(second));
        headRushTv4.setText(String.valueOf(milliSecondB > 9L ? 9L : milliSecondB));
    }

    private static String StringFormat(long value) {

        // Pads to at least two digits, so 5 becomes "05".
        return String.format("%02d", value);

    }

    private void regReceiver() {
        receiver = new RefreshReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Only this action is filtered, and onReceive checks it again before acting.
        intentFilter.addAction("com.app.weke.notifications.WEKE_DETAIL_REFRESH_ACTION");
        registerReceiver(receiver, intentFilter);
    }

    private void unRegReceiver() {
        unregisterReceiver(receiver);
    }

    private void wekeCouponLayout() {
        // Old rows are removed first, so each detail reply rebuilds the coupon name row from the
        // current coupons list.
        couponLayout.removeAllViews();
        for (int i = 0; i < coupons.size(); i++) {
            Coupon coupon = coupons.get(i);
            // Each row shows only the coupon name; claiming is done in the dialog, not from this
            // row.
            View view = LayoutInflater.from(activity).inflate(R.layout.item_weke_coupin_layout, null);
            TextView name = view.findViewById(R.id.name);
            name.setText(coupon.getName());
            couponLayout.addView(view);
        }
    }

    private void getWekeCouponDialog() {
        MobclickAgent.onEvent(activity, "wekeColumnCoupon");
        // A new dialog is built on each tap but reuses couponAdapter, so claimed coupons stay
        // marked across openings.
        final Dialog couponDialog = new Dialog(this, R.style.MyDialog2);
        Window window = couponDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle3);
        View view = LayoutInflater.from(this).inflate(R.layout.weike_main_coupon_dialog, null);
        RecyclerView wekeMainCoupon = view.findViewById(R.id.weike_main_coupon_recycle);
        TextView wekeMainFinish = view.findViewById(R.id.weike_main_coupon_finish);
        TextView nameTv = view.findViewById(R.id.name_tv);
        TextView nameDistTv = view.findViewById(R.id.name_dist_tv);
        nameTv.setText("领取优惠券");
        nameDistTv.setVisibility(View.GONE);
        wekeMainFinish.setText("取消");

        // A decoration is added to each new RecyclerView, since the dialog view is inflated fresh
        // every time.
        wekeMainCoupon.addItemDecoration(new DividerItemDecoration(activity, 1));
        wekeMainCoupon.setLayoutManager(new LinearLayoutManager(activity));
        wekeMainCoupon.setAdapter(couponAdapter);

        wekeMainFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                couponDialog.dismiss();
            }
        });
        couponDialog.setContentView(view);
        couponDialog.setCanceledOnTouchOutside(true);
        couponDialog.show();
        // After show, the dialog window's width is set to the full display width, so the sheet
        // spans the screen at the bottom.
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lay = couponDialog.getWindow().getAttributes();
        lay.width = defaultDisplay.getWidth();
        couponDialog.getWindow().setAttributes(lay);
    }

    /**
     * Converts dp to pixels, rounding to nearest by adding 0.5 before truncating. For example,
     * density 1.5 and 15 dp give 22.5 + 0.5 = 23 px.
     */
    public static int dip2px(Context context, float dipValue)
    {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5F);
    }


    private class RefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On a refresh broadcast, the player is opened for this special and the broadcast's
            // courseId, and this screen closes, so returning from the player does not land here.
            if ("com.app.weke.notifications.WEKE_DETAIL_REFRESH_ACTION".equals(intent.getAction())) {
                String courseId = intent.getStringExtra("courseId");
                Intent intentC = new Intent(activity, WekePlayActivity.class);
                intentC.putExtra("specialId", specialId);
                intentC.putExtra("courseId", courseId);
                startActivity(intentC);
                finish();
            }
        }
    }
}
