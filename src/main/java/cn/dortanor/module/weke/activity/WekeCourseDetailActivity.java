/*
 * Shows one paid course series: it loads the series by the id passed in the launch intent and
 * fills the header, price area, coupon strip and three tab pages from the result. The presenter
 * calls back into resultWekeSpecialDetail, which stores the series in a shared field that the
 * share, more and order click handlers read later. Each handler does nothing until that field is
 * set. initDiscount picks the price display from the sale type and the current time, and a
 * RushCountDownTimer redraws a countdown and calls initDiscount again when it ends. A broadcast
 * receiver registered at creation opens the player for a course, and onDestroy unregisters it and
 * stops the timer.
 */
package cn.dortanor.module.weke.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.DimenUtils;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.notification.NotificationUtils;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.TextViewUtils;
import cn.dortanor.commonlib.util.adapter.FragmentTablayoutAdapter;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.util.user.UserMethod;
import cn.dortanor.commonlib.view.AppBarStateChangeEvent;
import cn.dortanor.commonlib.view.dialog.NormalDataDialog;
import cn.dortanor.module.weke.R;
import cn.dortanor.module.weke.adapter.WekeCouponAdapter;
import cn.dortanor.module.weke.bean.Coupon;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.weke.bean.Special;
import cn.dortanor.module.weke.bean.WekeCouponData;
import cn.dortanor.module.weke.databinding.ActivityWeikeCourseDetailLayoutBinding;
import cn.dortanor.module.weke.databinding.ItemWekeCouponEntityBinding;
import cn.dortanor.module.weke.fragments.WeikeCourseDetailFragment;
import cn.dortanor.module.weke.fragments.WeikeSpecialIntroduceFragment;
import cn.dortanor.module.weke.fragments.WekeCourseConsultFragment;
import cn.dortanor.module.weke.mvp.IWekeCouponView;
import cn.dortanor.module.weke.mvp.IWekeSpecialView;
import cn.dortanor.module.weke.mvp.WekeCouponPresenter;
import cn.dortanor.module.weke.mvp.WekeSpecialPresenter;
import cn.dortanor.module.weke.view.WekeMoreDialog;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 微课详情
 */
@CreatePresenter(presenter = {WekeCouponPresenter.class, WekeSpecialPresenter.class})
public class WekeCourseDetailActivity extends BaseBindingActivity<ActivityWeikeCourseDetailLayoutBinding> implements IWekeSpecialView, IWekeCouponView {


    @PresenterVariable
    private WekeSpecialPresenter specialPresenter;

    @PresenterVariable
    private WekeCouponPresenter couponPresenter;

    // Coupon header views bound to the activity's root view; set in initView and used by initEvent
    // and the detail callback.
    private ItemWekeCouponEntityBinding itemBinding;

    ArrayList<Fragment> fragments = new ArrayList<>();

    Boolean isRefresh = false;
    // Stays null until the detail result arrives; every click handler checks it before use.
    Special special = null;

    String content = "";
    private String specialId;

    WekeCouponAdapter couponAdapter;
    // Backing list shared with couponAdapter; it is cleared and refilled in place so the adapter
    // keeps the same list object.
    List<Coupon> coupons = new ArrayList<>();
    private ArrayList<Course> courses = new ArrayList<>();

    private boolean isShowMsg = false;
    String activityMark = null;

    // At most one countdown runs at a time: any older timer is cancelled before a new one is made,
    // and onDestroy cancels the last one.
    private RushCountDownTimer rushTimer;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {

        // initView must run before initEvent, because initEvent attaches listeners to itemBinding
        // and couponAdapter, which initView creates.
        initView();

        initEvent();

        initData();
    }


    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).titleBar(mBinding.toolBar).init();
    }


    public void initEvent() {
        mBinding.titleView.setRightIconVisiaility(View.GONE);
        // The left icon goes through onBackPressed, so it gets the same task-root handling as the
        // hardware back key.
        mBinding.titleView.setLeftClick(view -> onBackPressed());

        mBinding.titleView.setRightClick(v -> {
            if (special != null) {
                WekeMoreDialog dialog = new WekeMoreDialog();
                dialog.setData(special.getSpecialId(), special.getName(), special.getImgurl());
                dialog.show(getSupportFragmentManager(), "more_dialog");
            }
        });
        mBinding.titleView.setRightClick2(view -> {
            if (special != null) {
                MobclickAgent.onEvent(activity, "ColumnShare");

                String title = special.getName();
                String content, url;

                // The share text names the first course in the series, or the series itself when
                // its course list is null or empty.
                String cName = "";
                Course course = null;
                if (special != null) {
                    if (special.getCourseList() != null && special.getCourseList().size() > 0) {
                        course = special.getCourseList().get(0);
                    }
                }

                if (course != null) {
                    cName = course.getName();
                } else {
                    cName = special.getName();
                }
                //此处为分享课程
                content = String.format("我正在听《%s》，课程讲得不错，你也来听听吧！", cName);

                String ssid = special.getSpecialId();
                // The share link carries the series id and the current user's id as query
                // parameters.
                url = String.format("%s?specialId=%s&srcybtId=%s",
                        "https://share.example/share/weike/special.do", ssid, UserMethod.getInstance().getUserId());//分享的地址

                String denUrl = special.getImgurl();
                gotoRouterShare(title, content, url, denUrl);
            }
        });
        mBinding.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeEvent() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int offSet) {
                // The toolbar title shows only when the app bar is fully collapsed, while the
                // large title in the header is off screen; it stays hidden when expanded or in
                // between.
                if (state == State.EXPANDED) {
                    mBinding.titleView.setTitleTextVisiaility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    mBinding.titleView.setTitleTextVisiaility(View.VISIBLE);
                } else {
                    mBinding.titleView.setTitleTextVisiaility(View.GONE);
                }
            }
        });


        mBinding.specialOrderPay.setOnClickListener(v -> {
            if (special == null)
                return;
            MobclickAgent.onEvent(activity, "wekeColumnOrder");

            // Starts from the regular price and SKU and swaps in the sale ones only while the sale
            // applies, using the same time rules as initDiscount, so the order screen gets the
            // price the header shows.
            String price = special.getPrice();
            String skuItemId = special.getSkuItemId();
            if (special.getIsDiscount() == 1) {
                Special.Sale sale = special.getDiscountInfo();
                if (sale != null) {
                    if (sale.getType() == 1) {
                        //特价
                        if (new Date().getTime() >= sale.getStarttime() && new Date().getTime() <= sale.getEndtime()) {
                            price = sale.getPrice();
                            skuItemId = sale.getSkuItemId();
                        }
                    } else if (sale.getType() == 2) {
                        //秒杀
                        if (new Date().getTime() >= sale.getStarttime()) {
                            price = sale.getPrice();
                            skuItemId = sale.getSkuItemId();
                        }
                    }
                }
            }
            Intent intent = new Intent(activity, WekeSubmitOrderActivity.class);
            intent.putExtra("imageUrl", special.getImgurl());
            intent.putExtra("name", special.getName());
            intent.putExtra("price", price);
            intent.putExtra("skuItemId", skuItemId);
            startActivity(intent);
        });

        itemBinding.couponTitleRootview.setOnClickListener(v -> {
            getWekeCouponDialog();
        });

        // Tapping the claim button on a coupon row sends that row's position with the request, so
        // resultWekeCouponSave can mark the same row later.
        couponAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Coupon coupon = (Coupon) adapter.getItem(position);
            if (coupon == null)
                return;
            if (view.getId() == R.id.weike_coupon_discount_state) {
                couponPresenter.weikeCouponSave(position, coupon.getCouponId(), "");
            }
        });
    }

    public void initView() {
        regReceiver();
        itemBinding = ItemWekeCouponEntityBinding.bind(mBinding.getRoot());
        couponAdapter = new WekeCouponAdapter(coupons);
    }

    public void initData() {
        // Clears a posted notification with this fixed id before the screen loads its data.
        NotificationUtils.getInstance(activity).cancelNotification(23);

        Intent intent = getIntent();
        specialId = intent.getStringExtra("specialId");

        //是否显示咨询页
        isShowMsg = intent.getBooleanExtra("isMsg", false);

        activityMark = intent.getStringExtra("activityMark");

        doWekeSpecailDetail();
    }

    private void doWekeSpecailDetail() {
        specialPresenter.wekeSpecialDetail(specialId);
    }

    @Override
    public void onBackPressed() {
        // When this screen is the only one in its task, as when it is opened from outside the app,
        // the main screen is opened before this one closes, so back does not leave the app.
        if (isTaskRoot()) {
            gotoRouterMain();
        } else {
            if ("1".equals(activityMark)) {
            }
        }

        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled through onBackPressed and then reported as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void resultWekeSpecialList(boolean isRefresh, List<Special> specials) {

    }


    @Override
    public void loadMoreFail() {

    }


    @Override
    public void resultWekeSpecialDetail(Special special1) {

        special = special1;
        content = special.getContent();
        mBinding.specialIcon.setImageUrl(special.getImgurl());


        mBinding.titleView.setTitleText(special.getName());
        mBinding.specialTitle.setText(special.getName());

        mBinding.specialNumber.setText(special.getViewNum() + "人在线学习");

        // The buy button is shown only when the series is not bought and the stored preference
        // read here is false; the same preference is passed to the price view at the end of
        // initDiscount.
        if (special.getIsBuy() != 1 && !SharePrefUtil.getInstance().getIsOpenBisWeke(this)) {
            mBinding.specialOrderPay.setVisibility(View.VISIBLE);
        } else {
            mBinding.specialOrderPay.setVisibility(View.GONE);
        }


        // The course list is replaced only when the result has courses; an empty or null list
        // keeps the previous courses.
        if (special.getCourseList() != null && special.getCourseList().size() > 0) {
            courses.clear();
            courses.addAll(special.getCourseList());
        }

        // Coupons are always cleared, so a result without coupons hides the strip and leaves the
        // dialog list empty.
        coupons.clear();
        if (special.getCoupons() != null && special.getCoupons().size() > 0) {
            itemBinding.couponTitleRootview.setVisibility(View.VISIBLE);
            coupons.addAll(special.getCoupons());
            wekeCouponLayout();
        } else {
            itemBinding.couponTitleRootview.setVisibility(View.GONE);
        }

        // Needs special to be set first: both initDiscount and initFragment read it without a null
        // check.
        initDiscount();
        initFragment();
    }

    @Override
    public void resultWekeCouponList(boolean isRefresh, WekeCouponData data) {

    }

    @Override
    public void resultWekeCouponUseList(List<Coupon> coupons) {

    }

    @Override
    public void resultWekeCouponSave(int position) {
        // Ignores a negative or out-of-range position, so a result that comes back after the list
        // was reloaded with fewer coupons cannot index past the end.
        if (position > -1) {
            if (coupons.size() > position) {
                Coupon coupon = coupons.get(position);
                coupon.setIsHaving(1);
                couponAdapter.notifyDataSetChanged();
            }
        }
    }


    // Picks one of four displays. With no discount, or a discount with no sale info, only the
    // plain price shows. Before a sale starts, a countdown to the start shows. A started
    // special-price sale shows a countdown when it ends within three days and a whole-day count
    // when it ends later, and the plain price once it has ended. A started flash sale shows how
    // many are left. Runs again from the timer's onFinish, so each countdown moves the display to
    // its next state.
    public void initDiscount() {
        if (special.getIsDiscount() == 1) {
            mBinding.specialPriceLayout.setVisibility(View.VISIBLE);
            mBinding.pecialPriceBuy.setVisibility(View.GONE);

            Special.Sale sale = special.getDiscountInfo();

            if (sale != null) {
                mBinding.specialCouponPrice.setText("¥" + sale.getPrice());
                // The sale price is drawn large in white, and the struck-through original price
                // below it is drawn smaller in translucent white.
                initPriceText(mBinding.specialCouponPrice, 16, 26, "#ffffff");

                mBinding.specialPriceText.setText("¥" + special.getPrice());
                mBinding.specialPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                initPriceText(mBinding.specialPriceText, 10, 15, "#b3ffffff");

                mBinding.specialPriceDigest.setVisibility(View.VISIBLE);
                mBinding.couponNumberTv.setVisibility(View.VISIBLE);
                mBinding.headRushLayout.setVisibility(View.GONE);

                if (sale.getType() == 1) {
                    mBinding.specialPriceDigest.setText("特价");
                } else {
                    mBinding.specialPriceDigest.setText("秒杀");
                }


                if (new Date().getTime() < sale.getStarttime()) {
                    mBinding.couponNumberTv.setVisibility(View.GONE);
                    mBinding.headRushLayout.setVisibility(View.VISIBLE);
                    mBinding.couponDigsetText.setText("距离开始仅剩");
                    if (rushTimer != null) rushTimer.cancel();
                    // Counts down to the start time and redraws every 100 ms so the tenths digit
                    // can change.
                    rushTimer = new RushCountDownTimer(sale.getStarttime() - new Date().getTime(), 100);
                    rushTimer.start();
                } else {
                    mBinding.couponDigsetText.setText("距离结束仅剩");
                    if (sale.getType() == 1) {
                        //特价  3天内显示倒计时
                        long endTime = sale.getEndtime() - new Date().getTime();
                        if (endTime > 0) {
                            // Three days is 259,200,000 ms, which still fits in an int. For
                            // example, a sale ending 5 days and 2 hours from now is above that
                            // limit and shows "当前剩余5天"; whole days are rounded down.
                            if (endTime <= 1000 * 60 * 60 * 24 * 3) {
                                mBinding.couponNumberTv.setVisibility(View.GONE);
                                mBinding.headRushLayout.setVisibility(View.VISIBLE);
                                if (rushTimer != null) rushTimer.cancel();
                                rushTimer = new RushCountDownTimer(endTime, 100);
                                rushTimer.start();
                            } else {
                                mBinding.couponNumberTv.setText("当前剩余" + endTime / 1000 / 60 / 60 / 24 + "天");
                            }
                        } else {
                            // The special-price sale has ended, so the display falls back to the
                            // plain full price.
                            mBinding.specialPriceLayout.setVisibility(View.GONE);
                            mBinding.pecialPriceBuy.setVisibility(View.VISIBLE);
                            mBinding.pecialPriceBuy.setText("¥" + special.getPrice());
                            initPriceText(mBinding.pecialPriceBuy, 16, 26, "#ff1170");
                        }
                    } else if (sale.getType() == 2) {
                        //秒杀
                        mBinding.couponNumberTv.setText("当前剩余" + sale.getCurrentAmount() + "张");
                    }
                }


            } else {
                mBinding.specialPriceLayout.setVisibility(View.GONE);
                mBinding.pecialPriceBuy.setVisibility(View.VISIBLE);

                mBinding.pecialPriceBuy.setText("¥" + special.getPrice());
                initPriceText(mBinding.pecialPriceBuy, 16, 26, "#ff1170");
            }
        } else {
            mBinding.specialPriceLayout.setVisibility(View.GONE);
            mBinding.pecialPriceBuy.setVisibility(View.VISIBLE);

            mBinding.pecialPriceBuy.setText("¥" + special.getPrice());
            initPriceText(mBinding.pecialPriceBuy, 16, 26, "#ff1170");
        }

        TextViewUtils.textViewCenterLine(mBinding.pecialPriceBuy, SharePrefUtil.getInstance().getIsOpenBisWeke(activity));
    }

    // Sizes the first character, the currency sign, at num1 dp and the rest of the text at num2
    // dp, both in the given color. For "¥99" with 16 and 26, character 0 is 16dp and characters 1
    // to 2 are 26dp.
    private void initPriceText(TextView tv, int num1, int num2, String color) {
        TextViewUtils.setTextViewSpan(tv, DimenUtils.dp2px(num1), 0, 1, Color.parseColor(color));
        TextViewUtils.setTextViewSpan(tv, DimenUtils.dp2px(num2), 1, tv.getText().length(),
                Color.parseColor(color));
    }


    // Builds three pages in a fixed order: introduction at index 0, courses at 1 and consult at 2.
    // The titles list and the fragments list must stay in the same order.
    private void initFragment() {
        List<String> fragmentTitles = new ArrayList<String>();
        fragmentTitles.add("简介");
        fragmentTitles.add("课程");
        fragmentTitles.add("咨询");

        fragments.clear();

        WeikeSpecialIntroduceFragment introduceFragment = WeikeSpecialIntroduceFragment
                .newInstance(content);
        fragments.add(introduceFragment);


        WeikeCourseDetailFragment courseDetailFragment = WeikeCourseDetailFragment
                .newInstance(courses, special.getSpecialId());
        fragments.add(courseDetailFragment);

        WekeCourseConsultFragment consultFragment = WekeCourseConsultFragment.newInstance(special.getSpecialId());

        fragments.add(consultFragment);

        for (int i = 0; i < fragmentTitles.size(); i++) {
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(
                    fragmentTitles.get(i)));
        }


        FragmentTablayoutAdapter adapter = new FragmentTablayoutAdapter(getSupportFragmentManager(),
                fragments, fragmentTitles);

        mBinding.specialPager.setAdapter(adapter);
        // A limit of 2 keeps both other pages alive from any page, so all three fragments keep
        // their state when the user switches tabs.
        mBinding.specialPager.setOffscreenPageLimit(2);
        // Opens the course page by default, or the consult page when the launch intent asked for
        // it.
        mBinding.specialPager.setCurrentItem(!isShowMsg ? 1 : 2);
        mBinding.tabLayout.setupWithViewPager(mBinding.specialPager);
        mBinding.tabLayout.setTabsFromPagerAdapter(adapter);
    }


    // Passes each tick to computeRush and reruns initDiscount when the time runs out, so the price
    // area moves to its next state without a reload.
    private class RushCountDownTimer extends CountDownTimer {
        public RushCountDownTimer(
                long millisInFuture,
                long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            computeRush(millisUntilFinished);
        }


        @Override
        public void onFinish() {
            // activity is the base class's reference to this screen and is cast back to reach
            // initDiscount.
            if (activity != null) {
                ((WekeCourseDetailActivity) activity).initDiscount();
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Undoes the registration made in initView and stops a running countdown, so no tick
        // writes to views after the screen is gone.
        unRegReceiver();
        if (rushTimer != null) {
            rushTimer.cancel();
        }
        super.onDestroy();

    }

    /**
     * 时间计算
     *
     * @param s 毫秒
     */
    private void computeRush(long s) {
        long hour = 0;
        long min = 0;
        long sec = 0;
        long msec = 0;
        long temp = 0;
        long tempL = s / 1000;
        if (tempL > 3600) {
            hour = tempL / 3600;
            temp = hour * 3600;
            tempL = tempL - temp;
            if (tempL > 60) {
                min = tempL / 60;
            } else {
                min = 0;
            }
            sec = (s / 1000) - hour * 60 * 60 - min * 60;
        } else if (tempL > 60) {
            min = tempL / 60;
            sec = (s / 1000) - min * 60;
        } else {
            sec = (s / 1000);
        }
        msec = (s - hour * 60 * 60 * 1000 - min * 60 * 1000 - sec * 1000) / 100;
        // Hours are capped at 99 to fit two digits; the tenths digit is capped at 9.
        mBinding.headRushTv1.setText(StringFormat(hour > 99 ? 99 : hour));
        mBinding.headRushTv2.setText(StringFormat(min));
        mBinding.headRushTv3.setText(StringFormat(sec));
        mBinding.headRushTv4.setText(String.valueOf(msec > 9 ? 9 : msec));
    }

    private static String StringFormat(long time) {
        return String.format("%02d", time);
    }


    // Listens only for the detail refresh action; called from initView and paired with
    // unRegReceiver in onDestroy.
    private void regReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ReceiverCommon.WEKE_DETAIL_REFRESH_ACTION);
        BroadcastUtils.registerReceiver(
                activity, receiver, filter);
    }

    private void unRegReceiver() {
        BroadcastUtils.unregisterReceiver(activity, receiver);
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (ReceiverCommon.WEKE_DETAIL_REFRESH_ACTION.equals(action)) {

                // Opens the player for the course in the broadcast, within the series this screen
                // is showing.
                String courseId = intent.getStringExtra("courseId");

                Bundle bundle = new Bundle();
                bundle.putString("specialId", specialId);
                bundle.putString("courseId", courseId);
                gotoRouter("/weke/WekePlayActivity", bundle, true);
            }

        }
    };


    // Draws one name row per coupon in the header strip; it removes the old rows first so a new
    // detail result does not add duplicates.
    private void wekeCouponLayout() {
        itemBinding.couponLayout.removeAllViews();
        for (int i = 0; i < coupons.size(); i++) {
            Coupon coupon = coupons.get(i);

            View layout = LayoutInflater.from(activity).inflate(R.layout.item_weke_coupin_layout, null);
            TextView name = layout.findViewById(R.id.name);
            name.setText(coupon.getName());
            itemBinding.couponLayout.addView(layout);
        }
    }


    // Shows the same couponAdapter that initEvent set up, so claim taps inside the dialog reach
    // the presenter and the list refreshes when resultWekeCouponSave runs.
    private void getWekeCouponDialog() {
        NormalDataDialog dialog = new NormalDataDialog();
        dialog.setAdapterData(couponAdapter);
        dialog.setTitleText("领取优惠券");

        dialog.show(getSupportFragmentManager(), "coupon_dialog");


    }

}
