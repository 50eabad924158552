package cn.dortanor.ybt.ui.weke.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.quxue.network.YBT_GetWeikeOrderPayRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_GetWeikeOrderPayResult;
import cn.dortanor.ybt.ui.weke.util.PayResult;
import cn.dortanor.module.order.pay.util.AliPayUtil;
import cn.dortanor.ybt.util.pay.PayData;
import cn.dortanor.module.order.pay.util.WxPayUtil;
import cn.dortanor.ybt.view.TitleBarView;

import com.umeng.analytics.MobclickAgent;

/**
 * Pays an order that already exists. The chosen channel and the order number go to the server, and
 * the reply starts either the WeChat or the Alipay client. Alipay results come back through
 * payResult, and WeChat results come back as an in-app broadcast.
 */
public class WeikeOrderPayActivity extends BaseActivity implements AliPayUtil.IAlipay {
    @BindView(R.id.weke_logo)
    RoundImageView logoImage;
    @BindView(R.id.weke_title)
    TextView specialTitle;
    @BindView(R.id.weike_order_number_coupon_tv)
    TextView orderNumber;
    @BindView(R.id.weike_order_pay_price_tv)
    TextView payPrice;
    @BindView(R.id.weike_order_pay_alipay_checkbox1)
    RadioButton payCheckbox1;
    @BindView(R.id.weike_order_pay_wepay_checkbox1)
    RadioButton payCheckbox2;
    @BindView(R.id.weike_order_pay_done_btn)
    Button orderPay;
    @BindView(R.id.title_view)
    TitleBarView titleView;


    public String payType;
    public String ordersn;
    private String skuItemId = "0";
    private String couponId = "0";
    private String sumPrice = "0";
    private String name;
    private String imageUrl;
    private String specialId;
    private String courseId;

    /**
     * Call id used in onSuccessResult to pick out the reply to the pay request.
     */
    private static int REQUEST_WEIKE_ORDER_PAY = 1;


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_weike_pay_order_layout);
        // Registered while the layout is set, before the pay button can be tapped, so a WeChat
        // result is not missed. It is unregistered in onDestroy.
        regReceiver();
    }

    @Override
    public void setListener() {
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackDialog();
            }
        });

        orderPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(activity, "wekeLessonPay");
                // "1" pairs with the Alipay box and "2" with the WeChat box, the same values
                // getPayType is checked against in onSuccessResult. The WeChat check runs second,
                // so it wins if both are set.
                if (payCheckbox1.isChecked()) {
                    payType = "1";
                }
                if (payCheckbox2.isChecked()) {
                    payType = "2";
                }
                // Only the order number and channel are sent. The price shown on this screen is
                // for display only.
                YBT_GetWeikeOrderPayRequest request = new YBT_GetWeikeOrderPayRequest(REQUEST_WEIKE_ORDER_PAY, ordersn, payType);
                SendRequets(request, "post", false);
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
        ordersn = intent.getStringExtra("Ordersn");
        specialId = intent.getStringExtra("specialId");
        courseId = intent.getStringExtra("courseId");


        logoImage.setImageUrl(imageUrl, 16f);
        specialTitle.setText(name);
        orderNumber.setText(ordersn);
        payPrice.setText(sumPrice);
    }

    @Override
    public void setDatas() {

    }

    @Override
    public void bindController() {

    }

    @Override
    public void onStartResult(int actionId, Object object) {
        super.onStartResult(actionId, object);
        // Paired with DismissLoadDialog in onStopResult.
        showLoadDialog("加载中...");

    }

    @Override
    public void onSuccessResult(HttpResultBase httpResultBase) {
        super.onSuccessResult(httpResultBase);
        if (httpResultBase.getCallid() == REQUEST_WEIKE_ORDER_PAY) {
            YBT_GetWeikeOrderPayResult payResult = (YBT_GetWeikeOrderPayResult) httpResultBase;
            if (payResult.datas.getResultCode() == 1) {
                PayData data = payResult.datas.getData();
                // A channel is used only when the returned type and its own payload agree. A
                // mismatch or an empty payload falls through to the generic error.
                if (data.getPayType() == 2 && null != data.getWxPay()) {
                    WxPayUtil.WXPay(activity, data.getWxPay());
                } else if (data.getPayType() == 1 && !TextUtils.isEmpty(data.getAliPay())) {
                    new AliPayUtil(activity, this).pay(data.getAliPay());
                } else {
                    alertCommonText("支付参数异常, 请稍后尝试!");
                }
            } else {
                alertCommonText(payResult.datas.getResultMsg());
            }

        }
    }

    @Override
    public void onFailResult(HttpResultBase httpResultBase) {
        super.onFailResult(httpResultBase);

    }

    Handler handler = new Handler();

    @Override
    public void onStopResult(int actionId, Object object) {
        super.onStopResult(actionId, object);
        DismissLoadDialog();
    }

    @Override
    public void payResult(PayResult result) {
        result.getResult();
        String resultStatus = result.getResultStatus();
        if (TextUtils.equals(resultStatus, "9000")) {//状态码 9000表示支付成功
            alertCommonText("支付成功");
            goToDone();

        } else {
            // Any other status, "8000" included, gets a dialog the user must dismiss rather than a
            // toast.
            createNormalDialog(payResultCodeToString(resultStatus));
        }
    }

    /**
     * Passes the course identifiers on to the done screen and finishes this one, so Back cannot
     * return to a paid order.
     */
    private void goToDone() {
        Intent intent = new Intent(activity, WekePayDoneActivity.class);
        intent.putExtra("specialId", specialId);
        intent.putExtra("courseId", courseId);
        startActivity(intent);
        finish();
    }

    private void createNormalDialog(String desc) {
        final NewNormalDialog normalDialog = new NewNormalDialog(this, R.style.popup_dialog_style);
        Window dialogWindow = normalDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
        dialogWindow.setWindowManager((WindowManager) getSystemService(Context.WINDOW_SERVICE)
                , null, null);
        normalDialog.setCanceledOnTouchOutside(true);
        normalDialog.show();
        normalDialog.setTitleLayoutGoneOrText();
        normalDialog.setCancelBtnVisible(View.GONE);
        normalDialog.setContentText(desc);
        normalDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.widget_normal_dialog_new_confirm_layout:
                        normalDialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * Only "8000" gives the pending text. Every other code, null included, gives the generic
     * failure text, since TextUtils.equals accepts null.
     */
    private String payResultCodeToString(String resultStatus) {
        String zfDesc = "订单支付失败";
        if (TextUtils.equals(resultStatus, "8000")) {
            zfDesc = "支付结果确认中, 请勿重复支付";
        }
        return zfDesc;
    }

    /**
     * Used by both the title-bar back button and the hardware Back key.
     */
    private void showBackDialog() {
        final NewNormalDialog dialog = new NewNormalDialog(activity, R.style.popup_dialog_style);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowManager((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE), null, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setTitleText("提示");
        dialog.setTitleLayoutGoneOrText();
        dialog.setContentText("订单还未支付, 确定要离开吗?");
        dialog.setConfirmButtonText("确定");
        dialog.setCancelButtonText("再想想");
        dialog.setOnClickListener(new View.OnClickListener() {//设置Dialog监听事件
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.widget_normal_dialog_new_confirm_layout:
                        dialog.dismiss();
                        // Calls onBackPressed directly instead of sending a key event, so the
                        // onKeyDown override does not reopen this dialog.
                        onBackPressed();
                        break;
                    case R.id.widget_normal_dialog_new_cancel_layout:
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("qz_wechat_pay_callback")){
                String type = intent.getStringExtra("type");
                String msg = intent.getStringExtra("msg");
                // Type "0" is treated as success. The toast and the move to the done screen run
                // 200 ms later on this activity's handler.
                if ("0".equals(type)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            alertCommonText("支付成功");
                            goToDone();
                        }
                    }, 200);
                } else if ("-2".equals(type)) {
                    // msg is handed over as a status code, so any value other than "8000" shows
                    // the generic failure text.
                    createNormalDialog(payResultCodeToString(msg));
                } else {
                    createNormalDialog(payResultCodeToString(msg));
                }
            }
        }
    };

    private void regReceiver(){
        IntentFilter filter=new IntentFilter();
        filter.addAction("qz_wechat_pay_callback");
        // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts sent from within the app.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }
    private void unRegRecviver(){
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegRecviver();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key is consumed here, so leaving needs the dialog's confirm button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
