/*
 * Runs the payment step for an existing order. It shows the price and a pay deadline, asks the
 * presenter to validate the chosen method, then hands the returned payload to the Alipay or WeChat
 * helper. Alipay outcomes come back through payResult because the activity passes itself as the
 * helper's callback, while WeChat outcomes arrive as a broadcast handled by receiver. Both success
 * paths end in goToDone, which opens the done screen and leaves through the superclass back
 * handling so the leave-confirmation dialog is skipped.
 */
package cn.dortanor.module.order;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.priraren.framework.mvp.CreatePresenter;
import cn.priraren.framework.mvp.PresenterVariable;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.commonlib.view.dialog.NormalDialog;
import cn.dortanor.module.order.base.OrderBaseActivity;
import cn.dortanor.module.order.bean.PayResult;
import cn.dortanor.module.order.bean.PayValidate;
import cn.dortanor.module.order.databinding.OrderActivityPayQwBinding;
import cn.dortanor.module.order.mvp.OrderPresenter;
import cn.dortanor.module.order.pay.util.AliPayUtil;
import cn.dortanor.module.order.pay.util.WxPayUtil;

import java.util.Calendar;

@CreatePresenter(presenter = OrderPresenter.class)
public class QuwanOrderPayActivity extends OrderBaseActivity<OrderActivityPayQwBinding>
        implements AliPayUtil.IAlipay {

    /**
     * requestCode
     */
    public static final int ORDER_CONFIRM_BUY_REQUEST = 1;
    /**
     * 支付确认 pay Type
     */
    public static final int PAY_CONFIRM = 0;

    /**
     * 微信支付
     */
    public static final int PAY_WECHAT = 2;

    /**
     * 支付宝支付
     */
    public static final int PAY_ALI = 1;

    private static final int PAY_CONFIG = 5;

    /**
     * Order values copied from the launching intent in initData; a missing extra stays null, and
     * ordersn is what the presenter and the order detail screen receive.
     */
    String activityId;
    String ordersn;
    String sumPrice;
    String paySubject;
    String payBody;
    String notifyUrl;
    String orderDate;
    String isTop;

    /**
     * Passed unchanged to the done screen; when false, confirming the leave dialog also opens the
     * order detail for ordersn.
     */
    boolean resultFlag = false;

    @PresenterVariable
    private OrderPresenter orderPresenter;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        // Registering here pairs with the unregister in onDestroy, so a WeChat result can arrive
        // at any point while this screen exists.
        regReceiver();
        initEvent();
        initData();
    }

    private void initEvent() {
        mBinding.titleView.setLeftClick((v) -> onBackPressed());
        mBinding.payDoneBtn.setOnClickListener((v) -> {
            // Alipay is checked first, so it wins if both boxes are ticked; with neither ticked
            // only a prompt is shown and no request is sent.
            if (mBinding.alipayCheckbox.isChecked()) {
                doOrderBuyRequest(ordersn, PAY_ALI);
            } else if (mBinding.wepayCheckbox.isChecked()) {
                doOrderBuyRequest(ordersn, PAY_WECHAT);
            } else {
                showToastMsg("请选择支付方式");
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        resultFlag = intent.getBooleanExtra("resultFlag", false);
        activityId = intent.getStringExtra("activityId");
        ordersn = intent.getStringExtra("ordersn");
        sumPrice = intent.getStringExtra("sumPrice");
        paySubject = intent.getStringExtra("paySubject");
        payBody = intent.getStringExtra("payBody");
        notifyUrl = intent.getStringExtra("notifyUrl");
        orderDate = intent.getStringExtra("orderDate");
        isTop = intent.getStringExtra("isTop");
        mBinding.priceTv.setText(sumPrice);
        // Only isTop equal to "2" gets the live five-minute countdown; any other value, null
        // included, hides the timer and shows the thirty-minute notice.
        if ("2".equals(isTop)) {
            //需要显示倒计时
            long createTime = TimeUtil.dateStringToLong(orderDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1);
            long currentTime = System.currentTimeMillis();

            // The deadline is the creation time parsed from orderDate plus five minutes, and
            // diffTime is what remains of it now.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(createTime);
            //5分钟内
            calendar.add(Calendar.MINUTE, 5);
            long diffTime = calendar.getTime().getTime() - currentTime;

            // Example: an order created 150 seconds ago leaves 300000 - 150000 = 150000 ms and
            // starts a timer; at one second or less left, or a deadline already passed, zero is
            // shown at once.
            if (diffTime > 1000) {
                new MyCountDownTimer(diffTime, 1000).start();
            } else {
                mBinding.noticeTime.setText("支付剩余时间: 0分0秒");
            }
            mBinding.noticeTime.setVisibility(View.VISIBLE);
            mBinding.noticeTv.setText("请在5分钟内完成支付，超时订单将自动取消哦");
        } else {
            mBinding.noticeTime.setVisibility(View.GONE);
            mBinding.noticeTv.setText("请在30分钟内完成支付，超时订单将自动取消哦");
        }
    }

    /**
     * 重写倒计时类
     */
    private class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *   to {@link #start()} until the countdown is done and {@link #onFinish()}
         *   is called.
         * @param countDownInterval The interval along the way to receive
         *   callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick, every 1000 ms here, rewrites the remaining time; onFinish writes the zero
            // text because ticks stop before the count reaches zero.
            computeDate(millisUntilFinished);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onFinish() {
            mBinding.noticeTime.setText("支付剩余时间: 0分0秒");
        }
    }

    @SuppressLint("SetTextI18n")
    private void computeDate(long millisUntilFinished) {
        // Milliseconds are truncated to whole seconds, then split: 125400 ms gives 125 s, min 2
        // and s 5, shown as 02分05秒.
        millisUntilFinished = millisUntilFinished / 1000;
        long min = millisUntilFinished / 60;
        long s = millisUntilFinished - min * 60;
        mBinding.noticeTime.setText("支付剩余时间: " + StringFormat(min) + "分" + StringFormat(s) + "秒");
    }

    /**
     * Pads to at least two digits, so 5 becomes 05, while 100 or more prints all its digits.
     */
    private static String StringFormat(long num) {
        return String.format("%02d", num);
    }

    /*** 校验支付请求 */
    private void doOrderBuyRequest(String ordersn, int payType) {
        // The payment itself is started only when the validation result comes back in
        // resultValidatePay.
        orderPresenter.orderValidatePay(ordersn, payType);
    }

    @Override
    public void resultValidatePay(PayValidate bean) {
        // The pay type in the response, not the ticked box, selects the helper, and each branch
        // also needs its payload to be non-null; anything else shows a parameter-error toast.
        if (PAY_WECHAT == bean.getPayType() && bean.getWxPay() != null) {
            WxPayUtil.WXPay(activity, bean.getWxPay());
        } else if (PAY_ALI == bean.getPayType() && bean.getAliPay() != null) {
            AliPayUtil aliPayUtil = new AliPayUtil(activity, this);
            aliPayUtil.pay(bean.getAliPay());
        } else {
            showToastMsg("支付参数异常, 请稍后尝试!");
        }
    }

    @Override
    public void payResult(PayResult mPayResult) {
        String resultStatus = mPayResult.getResultStatus();
        // Only "9000" counts as success; any other status shows, 300 ms later via handler, a
        // dialog with text from payResultCodeToString.
        if (TextUtils.equals(resultStatus, "9000")) {
            showToastMsg("支付成功");
            goToDone();
        } else {
            handler.postDelayed(() -> {
                createNormalDialog(payResultCodeToString(resultStatus));
            }, 300);
        }
    }

    private Handler handler = new Handler();

    private void goToDone() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("resultFlag", resultFlag);
        bundle.putString("activityId", activityId);
        bundle.putString("price", sumPrice);
        gotoRouter("/quwan/PayDoneActivity", bundle);
        // Calls the superclass version directly, because this class's onBackPressed would show the
        // leave-confirmation dialog instead of closing.
        super.onBackPressed();
    }

    /**
     * A single-button message: the left button is hidden and a click only dismisses.
     */
    private void createNormalDialog(String content) {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText(content);
        dialog.setLeftVisible(false);
        dialog.setOnClickListener((v) -> {
            dialog.dismiss();
        });
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(dialog, "show_create_dialog");
        // commitAllowingStateLoss lets the dialog be added even after the activity state was
        // saved, as while the payment app is in front, where commit would throw.
        ft.commitAllowingStateLoss();
    }

    private void showBackDialog() {
        NormalDialog dialog = new NormalDialog();
        dialog.setContentText("订单还未支付, 确定要离开吗?");
        dialog.setLeftText("再想想");
        dialog.setRightText("确定");
        // Confirming opens the order detail only when resultFlag is false, then closes through the
        // superclass back handling.
        dialog.setOnClickListener((v) -> {
            if (!resultFlag) {
                Intent intent = new Intent(QuwanOrderPayActivity.this, OrderDetailActivity.class);
                intent.putExtra("ordersn", ordersn);
                startActivity(intent);
            }
            super.onBackPressed();
            dialog.dismiss();
        });
        dialog.show(getSupportFragmentManager(), "show_back_dialog");
    }

    private String payResultCodeToString(String resultStatus) {
        String errorString;
        // Only "8000" gets the still-confirming text; every other status, null included, maps to
        // the generic failure text.
        if (TextUtils.equals(resultStatus, "8000")) {
            errorString = "支付结果确认中, 请勿重复支付";
        } else {
            errorString = "订单支付失败";
        }
        return errorString;
    }

    //region receiver

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("qw_wechat_pay_callback")) {
                String type = intent.getStringExtra("type");
                String bean = intent.getStringExtra("msg");

                // A type of "0" is success; any other type, "-2" included, shows a dialog built
                // from the msg extra through payResultCodeToString.
                if ("0".equals(type)) {
                    showToastMsg("支付成功");
                    goToDone();
                } else if ("-2".equals(type)) {
                    createNormalDialog(payResultCodeToString(bean));
                } else {
                    createNormalDialog(payResultCodeToString(bean));
                }
            }
        }
    };

    private void regReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("qw_wechat_pay_callback");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app, and the filter admits
        // only qw_wechat_pay_callback.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void unRegRecviver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    //endregion

    @Override
    public void onBackPressed() {
        // Back from the title bar or the system always asks first; the screen closes only from
        // that dialog or after a successful payment.
        showBackDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegRecviver();
    }
}
