/*
 * Builds and submits an order for one item before payment, applying a coupon when the user has
 * any. On start it shows the item passed in by intent and requests the usable coupons; when the
 * list comes back the first coupon is applied at once, and the user can pick another from a bottom
 * dialog. countCouponPrice keeps couponId and salePrice in step with the choice, and submit sends
 * both with skuItemId. The server then either marks the item as bought, which leads to the done
 * screen, or returns an order number for WeikeOrderPayActivity.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.quxue.network.YBT_GetWeikeCouponUseRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_GetWeikeCouponUserListResult;
import cn.dortanor.ybt.ui.quxue.network.YBT_GetWeikeOrderCreateRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_GetWeikeOrderCreateResult;
import cn.dortanor.ybt.ui.weke.adapter.WeikeCouponChooseAdapter;
import cn.dortanor.module.weke.bean.Coupon;
import cn.dortanor.ybt.util.DividerItemDecoration;
import cn.dortanor.ybt.view.TitleBarView;
import cn.dortanor.module.weke.activity.WekePayDoneActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class WeikeSubmitOrderActivity extends BaseActivity {
    @BindView(R.id.weke_logo)
    RoundImageView logoImage;
    @BindView(R.id.weke_name)
    TextView specialTitle;
    @BindView(R.id.weke_price)
    TextView wekePrice;
    @BindView(R.id.weike_submit_order_coupon_layout)
    LinearLayout couponLayout;
    @BindView(R.id.weike_submit_order_coupon_tv)
    TextView couponTv;
    @BindView(R.id.weike_order_pay_done_btn)
    Button submitBtn;
    @BindView(R.id.title_view)
    TitleBarView titleView;
    @BindView(R.id.weike_order_pay_price_tv)
    TextView payPrice;

    /**
     * The same list instance is given to the coupon dialog's adapter, so dialog positions index
     * straight into it.
     */
    List<Coupon> coupons = new ArrayList<>();
    private WeikeCouponChooseAdapter adapter = null;

    /**
     * The two ids tell the coupon-list and order-create responses apart in onSuccessResult.
     */
    private static int REQUEST_WEIKE_COUPON = 1;
    private static int REQUEST_WEIKE_ORDER_CREAT = 2;

    private String skuItemId = "0";
    private String couponId = "0";
    private String sumPrice = "0";
    /**
     * Amount due after the coupon; it starts equal to sumPrice and is rewritten by
     * countCouponPrice.
     */
    private String salePrice = "0";
    private String name;
    private String imageUrl;
    private String specialId;
    private String courseId;

    /**
     * Set when a request starts and cleared in onStopResult.
     */
    private boolean isLoading = false;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_weike_submit_order_layout);

    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no coupons loaded the tap does nothing and no dialog opens.
                if (coupons == null || coupons.size() <= 0) {
                    return;
                } else {
                    initChooseCouponDialog();
                }
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until onStopResult, which prevents creating the order
                // twice while the request is running.
                submitBtn.setEnabled(false);
                // Sends the coupon-adjusted salePrice, not the original price.
                YBT_GetWeikeOrderCreateRequest request = new YBT_GetWeikeOrderCreateRequest(REQUEST_WEIKE_ORDER_CREAT, skuItemId, couponId, salePrice);
                SendRequets(request, "post", false);
            }
        });
    }

    private void initChooseCouponDialog() {
        final Dialog couponDialog = new Dialog(this, R.style.MyDialog2);
        Window window = couponDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.mystyle3);//添加动画

        View view = LayoutInflater.from(this).inflate(R.layout.weike_main_coupon_dialog, null);
        RecyclerView couponRecycle = (RecyclerView) view.findViewById(R.id.weike_main_coupon_recycle);
        TextView tips = (TextView) view.findViewById(R.id.weike_main_coupon_finish);
        tips.setVisibility(View.GONE);
        WeikeCouponChooseAdapter couponChooseAdapter = new WeikeCouponChooseAdapter(coupons);
        // Gives the adapter the coupon currently applied.
        couponChooseAdapter.setCouponId(couponId);

        couponRecycle.addItemDecoration(new DividerItemDecoration(getApplicationContext(), 1));
        couponRecycle.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        couponRecycle.setAdapter(couponChooseAdapter);


        couponDialog.setContentView(view);
        couponDialog.setCanceledOnTouchOutside(true);//点击dialog外部时关闭dialog
        couponDialog.show();

        Display d = activity.getWindowManager().getDefaultDisplay();  // 获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = couponDialog.getWindow().getAttributes();  // 获取对话框当前的参数值
        p.width = d.getWidth();    // 宽度设置为屏幕宽度
        couponDialog.getWindow().setAttributes(p);     // 设置生效

        // Picking a coupon applies it and closes the dialog; the dialog is rebuilt from the
        // current list on each open.
        couponChooseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Coupon coupon = coupons.get(position);
                countCouponPrice(coupon);
                couponDialog.dismiss();
            }
        });

    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        imageUrl = intent.getStringExtra("imageUrl");
        name = intent.getStringExtra("name");
        sumPrice = intent.getStringExtra("price");
        skuItemId = intent.getStringExtra("skuItemId");
        specialId = intent.getStringExtra("specialId");
        courseId = intent.getStringExtra("courseId");
        // Until a coupon is applied, the amount to pay is the full price.
        salePrice = sumPrice;

        logoImage.setImageUrl(imageUrl, 16f);
        specialTitle.setText(name);
        wekePrice.setText(sumPrice);
        payPrice.setText(salePrice);

    }

    @Override
    public void setDatas() {
        // Fetches the coupons usable for this item as soon as the screen has its data.
        YBT_GetWeikeCouponUseRequest request = new YBT_GetWeikeCouponUseRequest(REQUEST_WEIKE_COUPON, skuItemId);
        SendRequets(request, "post", false);
    }

    @Override
    public void bindController() {

    }

    @Override
    public void onStartResult(int actionId, Object object) {
        super.onStartResult(actionId, object);
        if (isLoading) return;
        isLoading = true;
    }

    @Override
    public void onSuccessResult(HttpResultBase httpResultBase) {
        super.onSuccessResult(httpResultBase);
        // Responses are routed by call id; other ids are ignored here.
        if (httpResultBase.getCallid() == REQUEST_WEIKE_COUPON) {
            YBT_GetWeikeCouponUserListResult result = (YBT_GetWeikeCouponUserListResult) httpResultBase;
            if (result.datas.getResultCode() == 1) {
                if (null != result.datas.getData() && result.datas.getData().size() > 0) {
                    coupons.clear();
                    coupons.addAll(result.datas.getData());
                    // Only a non-empty list replaces the stored coupons and applies the first one,
                    // so an empty reply leaves the full price in place.
                    countCouponPrice(coupons.get(0));
                }
            }
        } else if (httpResultBase.getCallid() == REQUEST_WEIKE_ORDER_CREAT) {
            YBT_GetWeikeOrderCreateResult orderCreateResult = (YBT_GetWeikeOrderCreateResult) httpResultBase;
            if (orderCreateResult.datas.getResultCode() == 1 && null != orderCreateResult.datas.getData()) {
                // An isBuy of 1 goes straight to the done screen with no extras, skipping payment.
                if (orderCreateResult.datas.getData().getIsBuy() == 1) {
                    Intent intent = new Intent(activity, WekePayDoneActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // These extra keys are the ones WeikeOrderPayActivity reads; "price" carries
                    // the coupon-adjusted amount, and finishing means back skips this screen.
                    Intent intent = new Intent(getApplicationContext(), WeikeOrderPayActivity.class);
                    intent.putExtra("imageUrl", imageUrl);
                    intent.putExtra("name", name);
                    intent.putExtra("price", salePrice);
                    intent.putExtra("Ordersn", orderCreateResult.datas.getData().getOrdersn());
                    intent.putExtra("specialId", specialId);
                    intent.putExtra("courseId", courseId);
                    startActivity(intent);
                    finish();
                }
            } else {
                alertCommonText(orderCreateResult.datas.resultMsg);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase httpResultBase) {
        super.onFailResult(httpResultBase);

    }

    @Override
    public void onStopResult(int actionId, Object object) {
        super.onStopResult(actionId, object);
        isLoading = false;
        // Re-enables submit after any request ends, success or failure, so the user can retry.
        submitBtn.setEnabled(true);

    }

    /**
     * Applies a coupon: stores its id, shows its value as a negative amount, and recomputes
     * salePrice.
     */
    private void countCouponPrice(Coupon coupon) {
        couponId = coupon.getCouponId();
        couponTv.setText("-" + coupon.getPrice());
        String couponPrice = coupon.getPrice();
        // BigDecimal subtracts the exact decimal strings before converting to double; a null or
        // non-numeric price makes the constructor throw.
        double resultPrice = new BigDecimal(sumPrice).subtract(new BigDecimal(couponPrice)).doubleValue();
        // Positive results become the double's text, so 99.00 minus 10 gives "89.0"; a result at
        // or below zero, such as 5 minus 10, gives "0.00".
        salePrice = resultPrice > 0 ? resultPrice + "" : "0.00";
        payPrice.setText(salePrice);
    }
}
