/*
 * Shows one course item passed in by the launching intent, loads the coupons usable for its sku,
 * and lets the user apply one before creating an order. initData reads the extras, shows the full
 * price and asks couponPresenter for coupons. resultWekeCouponUseList fills the shared coupons
 * list and applies the first coupon. The coupon dialog can then replace that choice, and
 * countCouponPrice keeps couponId, salePrice and the price view in step. The pay button sends
 * skuItemId, couponId and salePrice to orderPresenter. resultWekeOrderCreate then opens the done
 * screen or routes to the pay screen, and closes this one.
 */
package cn.dortanor.module.weke.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.priraren.framework.util.NetworkUtils;
import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.commonlib.view.dialog.NormalDataDialog;
import cn.dortanor.module.weke.adapter.WekeCouponChooseAdapter;
import cn.dortanor.module.weke.bean.Coupon;
import cn.dortanor.module.weke.bean.OrderCreateResult;
import cn.dortanor.module.weke.bean.WeKeSpecial;
import cn.dortanor.module.weke.bean.WekeCouponData;
import cn.dortanor.module.weke.databinding.ActivityWeikeSubmitOrderLayoutBinding;
import cn.dortanor.module.weke.mvp.IWekeCouponView;
import cn.dortanor.module.weke.mvp.IWekeOrderView;
import cn.dortanor.module.weke.mvp.WekeCouponPresenter;
import cn.dortanor.module.weke.mvp.WekeOrderPresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建订单界面
 */
@CreatePresenter(presenter = {WekeCouponPresenter.class, WekeOrderPresenter.class})
public class WekeSubmitOrderActivity extends BaseBindingActivity<ActivityWeikeSubmitOrderLayoutBinding> implements IWekeCouponView, IWekeOrderView {

    // Filled only by resultWekeCouponUseList; while it is empty, tapping the coupon row does
    // nothing.
    List<Coupon> coupons = new ArrayList<>();//优惠券数据
    private WekeCouponChooseAdapter adapter = null;

    @PresenterVariable//优惠券相关的请求
    private WekeCouponPresenter couponPresenter;
    @PresenterVariable//订单相关的请求
    private WekeOrderPresenter orderPresenter;

    private String imageUrl;
    private String name;
    private String skuItemId = "0";//商品id
    // Replaced by the chosen coupon's id in countCouponPrice and sent with the order create.
    private String couponId = "0";//优惠券id
    // Keeps the original intent price; every coupon is subtracted from it rather than from
    // salePrice, so picking a second coupon replaces the first discount instead of stacking it.
    private String sumPrice = "0";//总价，订单价
    // What the order create sends and what the pay screen receives.
    private String salePrice = "0";//销售价，实际价
    private String specialId;
    private String courseId;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        initEvent();
        initData();
    }

    public void initEvent() {
        mBinding.titleView.setLeftClick(view->{
            onBackPressed();
        });
        mBinding.couponLayout.setOnClickListener(view->{
            if(coupons != null && coupons.size()>0){
                initChooseCouponDialog();
            }
        });
        mBinding.payDoneBtn.setOnClickListener(view->{
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                showToastMsg("网络异常, 请稍候尝试!");
                return;
            }
            // Disabled before the request so a second tap cannot send a second order create;
            // enabled again when it fails.
            mBinding.payDoneBtn.setEnabled(false);
            orderPresenter.wekeOrderCreate(skuItemId, couponId, salePrice);
        });
    }

    public void initData() {
        Intent intent = getIntent();
        imageUrl = intent.getStringExtra("imageUrl");
        name = intent.getStringExtra("name");
        sumPrice = intent.getStringExtra("price");
        skuItemId = intent.getStringExtra("skuItemId");
        specialId = intent.getStringExtra("specialId");
        courseId = intent.getStringExtra("courseId");
        // Until a coupon arrives, the sale price is the full price.
        salePrice = sumPrice;

        mBinding.wekeLogo.setImageUrl(imageUrl, 16);
        mBinding.wekeName.setText(name);
        mBinding.wekePrice.setText(sumPrice);
        mBinding.priceTv.setText(salePrice);

        // The result comes back in resultWekeCouponUseList, which may lower the price that was
        // just shown.
        couponPresenter.wekeCouponUseList(skuItemId);
    }

    /************************************** 获取的优惠券数据显示**********************************************/
    private void initChooseCouponDialog() {
        // A fresh adapter is built on each opening, marked with the current couponId so the coupon
        // already applied shows a checked box.
        WekeCouponChooseAdapter adapter = new WekeCouponChooseAdapter(coupons);
        adapter.setCouponId(couponId);
        NormalDataDialog normalDataDialog = new NormalDataDialog();
        normalDataDialog.setTitleText("请选择优惠券");
        normalDataDialog.setAdapterData(adapter);
        normalDataDialog.show(getSupportFragmentManager(), "coupon_dialog");
        adapter.setOnItemClickListener((adapterView, view, i) -> {
            // A null item leaves the current coupon and price unchanged, but the dialog still
            // closes.
            Coupon obj = (Coupon) adapterView.getItem(i);
            if (obj != null) {
                countCouponPrice(obj);
            }
            normalDataDialog.dismiss();
        });
    }

    //实际价格计算
    private void countCouponPrice(Coupon obj) {
        couponId = obj.getCouponId();
        mBinding.couponTv.setText("-"+obj.getPrice());
        String price = obj.getPrice();
        // Both prices are parsed as decimal strings, e.g. sumPrice "99.00" with coupon "20" gives
        // 79.00, then doubleValue and String.valueOf make salePrice "79.0".
        BigDecimal bSumPrice = new BigDecimal(sumPrice);
        BigDecimal bCouponPrice = new BigDecimal(price);
        double resultPrice = bSumPrice.subtract(bCouponPrice).doubleValue();
        // A coupon worth the whole price or more (e.g. 99.00 minus 120 gives -21.0, or exactly 0)
        // sets salePrice to "0.00".
        salePrice = resultPrice > 0 ? String.valueOf(resultPrice) : "0.00";
        mBinding.priceTv.setText(salePrice);
    }

    @Override
    public void resultWekeCouponUseList(List<Coupon> datas) {
        // Cleared first so a repeated result replaces the list rather than appending to it.
        coupons.clear();
        if(datas.size()>0){
            coupons.addAll(datas);
            //优惠券金额计算展示
            countCouponPrice(datas.get(0));
        }
    }

    @Override
    public void resultWekeOrderCreate(OrderCreateResult data) {
        // A failed create gives null: the button is enabled again for a retry.
        if(data == null){
            mBinding.payDoneBtn.setEnabled(true);
            return;
        }
        // An isBuy of 1 skips payment and opens the done screen; any other value passes the order
        // number to the pay route.
        if(data.getIsBuy() == 1){
            startActivity(new Intent(activity, WekePayDoneActivity.class));
        }else{
            Bundle bundle = new Bundle();
            bundle.putString("imageUrl",imageUrl);
            bundle.putString("name",name);
            // The discounted salePrice is passed on, not the original sumPrice.
            bundle.putString("price", salePrice);
            bundle.putString("Ordersn", data.getOrdersn());
            bundle.putString("specialId",specialId);
            bundle.putString("courseId",courseId);
            gotoRouter("/order/WekeOrderPayActivity", bundle);
        }
        // Runs in both branches, so this screen closes once the next one is started.
        onBackPressed();
    }

    // The remaining callbacks come with the two view interfaces and are left empty here.
    @Override
    public void loadMoreFail() {
    }

    @Override
    public void resultWekeCouponSave(int data) {
        
    }

    @Override
    public void resultWekeCouponList(boolean isRefresh, WekeCouponData data) {
        
    }

    @Override
    public void resultWekeOrderList(boolean isRefresh, List<WeKeSpecial> datas) {
        
    }
}
