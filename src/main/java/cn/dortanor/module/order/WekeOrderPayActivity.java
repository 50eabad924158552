/*
 * Pays for an existing order with either Alipay or WeChat Pay and then routes to a completion
 * screen. Order details come from intent extras. The pay button asks the presenter to validate the
 * order, and resultValidatePay launches the helper for the returned pay type. Alipay results come
 * back through payResult, and WeChat results arrive as an in-app broadcast that is registered in
 * onCreate and unregistered in onDestroy. Success leads to goToDone; other outcomes show a delayed
 * dialog. Both the title back button and the hardware back key ask for confirmation before
 * leaving.
 */
package cn.dortanor.module.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.order.base.OrderBaseActivity;
import cn.dortanor.module.order.bean.PayResult;
import cn.dortanor.module.order.bean.PayValidate;
import cn.dortanor.module.order.databinding.OrderActivityPayWekeBinding;
import cn.dortanor.module.order.mvp.IOrderView;
import cn.dortanor.module.order.mvp.OrderPresenter;
import cn.dortanor.module.order.pay.util.AliPayUtil;
import cn.dortanor.module.order.pay.util.WxPayUtil;

@CreatePresenter(presenter = OrderPresenter.class)
public class WekeOrderPayActivity extends OrderBaseActivity<OrderActivityPayWekeBinding> implements IOrderView, AliPayUtil.IAlipay {
    private static int REQUEST_WEIKE_ORDER_PAY = 0x01;
    @PresenterVariable
    private OrderPresenter orderPresenter;
    private String skuItemId = "0";// 商品id
    private String couponId = "0";
    private String sumPrice = "0";
    /**
     * Set on each click from the checkboxes. Because the WeChat box is read second, it wins if
     * both are checked.
     */
    public int payType;// 1支付宝支付2微信支付
    public String ordersn;// 订单号
    /**
     * Posts the delayed toasts and dialogs that follow a payment result.
     */
    private Handler handler = new Handler();
    private String imageUrl;
    private String name;

    private String specialId;
    private String courseId;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // The receiver is registered first so a WeChat callback is not missed.
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        regReceiver();
        initEvent();
        initData();
    }

    public void initEvent() {
        mBinding.titleView.setLeftClick(v -> showBackDialog());
        mBinding.payDoneBtn.setOnClickListener(v -> {
            if (mBinding.alipayCheckbox.isChecked()) {
                payType = 1;
            }
            if (mBinding.wepayCheckbox.isChecked()) {
                payType = 2;
            }
            // This only validates the order; payment starts in resultValidatePay once the
            // presenter answers.
            orderPresenter.orderValidatePay(ordersn, payType);
        });
    }

    public void initData() {
        Intent intent = getIntent();
        imageUrl = intent.getStringExtra("imageUrl");
        name = intent.getStringExtra("name");
        sumPrice = intent.getStringExtra("price");
        skuItemId = intent.getStringExtra("skuItemId");
        // This screen reads the order number under the key "Ordersn", with a capital O.
        ordersn = intent.getStringExtra("Ordersn");
        specialId = intent.getStringExtra("specialId");
        courseId = intent.getStringExtra("courseId");
        mBinding.wekeLogo.setImageUrl(imageUrl, 16.0f);
        mBinding.wekeTitle.setText(name);
        mBinding.orderNoTv.setText(ordersn);
        mBinding.payPriceTv.setText(sumPrice);
    }

    @Override
    public void payResult(PayResult result) {
        String resultInfo = result.getResult();
        String resultStatus = result.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            // Any status other than "9000" shows a dialog after 300 ms, with text chosen by
            // payResultCodeToString.
            showToastMsg("支付成功");
            goToDone();
        } else {
            handler.postDelayed(() -> createNormalDialog(payResultCodeToString(resultStatus)), 300);
        }
    }

    private void goToDone() {
        Bundle bundle = new Bundle();
        bundle.putString("specialId", specialId);
        bundle.putString("courseId", courseId);
        gotoRouter("/weke/WekePayDoneActivity", bundle);
        // Calls onBackPressed directly, which does not pass through onKeyDown, so the screen
        // closes without the confirm dialog.
        onBackPressed();
    }

    private void createNormalDialog(String msg) {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText(msg);
        dialog.setRightText("知道了");
        dialog.setLeftVisible(false);
        dialog.setOnClickListener((view)->{
            dialog.dismiss();
        });
        FragmentManager manager= getSupportFragmentManager();
        FragmentTransaction transaction=manager.beginTransaction();
        transaction.add(dialog,"pay_result_dialog");
        // commitAllowingStateLoss lets the delayed dialog be added even if the state has already
        // been saved by the time the post runs.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only "8000" maps to the "confirming, do not pay again" text; any other code, including null,
     * maps to the failure text.
     */
    private String payResultCodeToString(String code) {
        if (TextUtils.equals(code, "8000")) {
            return "支付结果确认中, 请勿重复支付";
        } else {
            return "订单支付失败";
        }
    }

    private void showBackDialog() {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("订单还未支付, 确定要离开吗?");
        dialog.setLeftText("再想想");
        dialog.setOnClickListener((v)->{
            // Leaves through onBackPressed, not onKeyDown, so this dialog is not shown again.
            onBackPressed();
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(),"back_dialog");
    }

    @Override
    public void resultValidatePay(PayValidate payValidate) {
        // The response's pay type picks the path. Pay type 2 needs a non-null WeChat payload and 1
        // a non-empty Alipay string; anything else only shows a toast.
        if (payValidate.getPayType() == 2 && payValidate.getWxPay() != null) {
            WxPayUtil.WXPay(activity, payValidate.getWxPay());// 微信支付
        } else if (payValidate.getPayType() == 1 && !TextUtils.isEmpty(payValidate.getAliPay())) {
            AliPayUtil aliPayUtil = new AliPayUtil(activity, this);
            aliPayUtil.pay(payValidate.getAliPay());// 支付宝支付
        } else {
            showToastMsg("支付参数异常, 请稍后尝试!");
        }
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("qw_wechat_pay_callback")) {
                String type = intent.getStringExtra("type");
                String msg = intent.getStringExtra("msg");
                // Type "0" counts as success after 200 ms. Every other type shows a dialog whose
                // text depends on msg, so only a msg of "8000" gives the pending text.
                if ("0".equals(type)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showToastMsg("支付成功");
                            goToDone();
                        }
                    }, 200);
                } else if ("-2".equals(type)) {
                    handler.postDelayed(() -> createNormalDialog(payResultCodeToString(msg)), 300);
                } else {
                    handler.postDelayed(() -> createNormalDialog(payResultCodeToString(msg)), 300);
                }
            }
        }
    };

    private void regReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("qw_wechat_pay_callback");
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void unRegRecviver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that regReceiver added in onCreate.
        unRegRecviver();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed here and replaced by the confirm dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadMoreFail() {

    }
}
