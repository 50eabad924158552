package cn.dortanor.ybt.ui.quxue.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.widget.dialog.NewNormalDialog;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.base.BaseActivity;
import cn.dortanor.ybt.ui.quxue.bean.QxActivityDetail;
import cn.dortanor.ybt.ui.quxue.bean.QxSkus;
import cn.dortanor.ybt.ui.quxue.network.QZ_OrderPayConfirmRequest;
import cn.dortanor.ybt.ui.quxue.network.QZ_OrderPayConfirmResult;
import cn.dortanor.ybt.ui.quxue.network.QZ_PayConfigRequest;
import cn.dortanor.ybt.ui.quxue.network.QZ_PayConfigResult;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxConfirmBuyRequest;
import cn.dortanor.ybt.ui.quxue.network.YBT_QxConfirmBuyResult;
import cn.dortanor.ybt.ui.weke.util.PayResult;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.TimeUtil;
import cn.dortanor.module.order.pay.util.AliPayUtil;
import cn.dortanor.ybt.util.pay.PayData;
import cn.dortanor.module.order.pay.util.WxPayUtil;
import cn.dortanor.ybt.view.TitleBarView;

import java.util.Calendar;
import java.util.Date;

/**
 * 趣学支付
 */
public class QxOrderPayActivity extends BaseActivity implements View.OnClickListener, AliPayUtil.IAlipay {

    // 支付宝 or 微信
    public final static int PAY_ALI = 1;
    public final static int PAY_WECHAT = 2;
    private static final int PAY_CONFIG = 5;
    public final static int PAY_CONFIRM = 0;
    public final static int ORDER_CONFIRM_BUY_REQUEST = 1;

    QxOrderPayActivity activity = this;

    TitleBarView titleView;

    TextView pricetv;
    Button donebtn;
    RadioButton alipaycheckbox;
    RadioButton wechatcheckbox;
    TextView noticeTime;
    TextView noticeTv;

    boolean resultFlag = false;

    String activityId;
    String ordersn;
    String sumPrice;
    QxSkus qxSkus;
    QxActivityDetail activityBean;
    String paySubject;
    String payBody;
    String notifyUrl;
    String orderDate;
    String isTop;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_qx_order_pay);
        regReceiver();
    }

    @Override
    public void bindController() {
        initView();
    }

    @Override
    public void setListener() {
        donebtn.setOnClickListener(this);
        titleView.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackDialog();
            }
        });
    }

    @Override
    public void initDatas() {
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
        // isTop 为 2 时须在下单后 5 分钟内支付, 显示支付剩余时间
        if ("2".equals(isTop)) {
            long orderTime = TimeUtil.dateStringToLong(orderDate, TimeUtil.YYYYMMDDHHMMSS_FORMAT1);
            long timesCurr = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(orderTime);
            calendar.add(Calendar.MINUTE, 5);
            Date d = calendar.getTime();
            long timesTotal = d.getTime() - timesCurr;
            if (timesTotal > 1000) {
                MyCountDownTimer myCountDownTimer = new MyCountDownTimer(timesTotal, 1000);
                myCountDownTimer.start();
            } else {
                noticeTime.setText("支付剩余时间: 0分0秒");
            }
            noticeTime.setVisibility(View.VISIBLE);
            noticeTv.setText("请在5分钟内完成支付，超时订单将自动取消哦");
        } else {
            noticeTime.setVisibility(View.GONE);
            noticeTv.setText("请在30分钟内完成支付，超时订单将自动取消哦");
        }

    }

    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            computeDate(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            noticeTime.setText("支付剩余时间: 0分0秒");
        }
    }

    private void computeDate(long diff) {
        long min = 0, s = 0;
        s = (diff / 1000);
        if (s >= 60) {
            min = s / 60;
            s = s - min * 60;
        }
        noticeTime.setText("支付剩余时间: " + StringFormat(min) + "分" + StringFormat(s) + "秒");
    }


    private static String StringFormat(long time) {
        return String.format("%02d", time);
    }

    private void doPayConfig() {
        QZ_PayConfigRequest request = new QZ_PayConfigRequest(PAY_CONFIG);
        this.SendRequets(request, "post", false);
    }

    @Override
    public void setDatas() {
        pricetv.setText(this.sumPrice);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.qx_order_pay_done_btn:
                if (alipaycheckbox.isChecked()) {
                    doOrderBuyRequest(ordersn, QxOrderPayActivity.PAY_ALI);
                } else if (wechatcheckbox.isChecked()) {
                    doOrderBuyRequest(ordersn, QxOrderPayActivity.PAY_WECHAT);
                } else {
                    alertCommonText("请选择支付方式");
                }
                break;
            default:
                break;
        }
    }

    private void initView() {
        titleView = (TitleBarView) findViewById(R.id.title_view);
        pricetv = (TextView) findViewById(R.id.qx_order_pay_price_tv);
        donebtn = (Button) findViewById(R.id.qx_order_pay_done_btn);
        noticeTime = (TextView) findViewById(R.id.qx_order_pay_notice_time);
        noticeTv = (TextView) findViewById(R.id.qx_order_pay_notice_tv);
        alipaycheckbox = (RadioButton) findViewById(R.id.qx_order_pay_alipay_checkbox1);
        wechatcheckbox = (RadioButton) findViewById(R.id.qx_order_pay_wepay_checkbox1);
    }

    public void doOrderPayConfirm(String payCode, String payState, int paytype) {
        QZ_OrderPayConfirmRequest request = new QZ_OrderPayConfirmRequest(PAY_CONFIRM, ordersn, payCode, payState, paytype);
        this.SendRequets(request, "post", false);
    }

    private void doOrderBuyRequest(String ordersn, int paytype) {
        YBT_QxConfirmBuyRequest request = new YBT_QxConfirmBuyRequest(ORDER_CONFIRM_BUY_REQUEST, ordersn, paytype);
        this.SendRequets(request, "post", false);
    }

    @Override
    public void onSuccessResult(HttpResultBase baseresult) {
        if (baseresult.getCallid() == PAY_CONFIRM) {
            QZ_OrderPayConfirmResult result = (QZ_OrderPayConfirmResult) baseresult;
            initVaule(result.datas);
        } else if (baseresult.getCallid() == ORDER_CONFIRM_BUY_REQUEST) {
            YBT_QxConfirmBuyResult result = (YBT_QxConfirmBuyResult) baseresult;
            if (1 == (result.datas.resultCode)) {
                PayData payData = result.datas.getData();
                if (PAY_WECHAT == payData.getPayType() && null != payData.getWxPay()) {
                    WxPayUtil.WXPay(activity, payData.getWxPay());
                } else if (PAY_ALI == payData.getPayType() && null != payData.getAliPay()) {
                    AliPayUtil aliPayUtil = new AliPayUtil(activity, this);
                    aliPayUtil.pay(payData.getAliPay());
                } else {
                    alertCommonText("支付参数异常, 请稍后尝试!");
                }
            } else {
                alertCommonText(result.datas.resultMsg);
            }
            // 支付宝支付配置
        } else if (baseresult.getCallid() == PAY_CONFIG) {
            QZ_PayConfigResult result = (QZ_PayConfigResult) baseresult;
            //保存支付配置
            long timesCurr = System.currentTimeMillis();
            SharePrefUtil.savePayConfigTime(activity, timesCurr);
            SharePrefUtil.saveAlipayConfig(activity, result.datas.alipay);
            if (alipaycheckbox.isChecked()) {
                doOrderBuyRequest(ordersn, QxOrderPayActivity.PAY_ALI);
            } else {
                alertCommonText("请选择支付方式");
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase baseresult) {
        if (baseresult.getCallid() == PAY_CONFIRM) {
        } else if (baseresult.getCallid() == ORDER_CONFIRM_BUY_REQUEST) {
            alertCommonText("加载失败");
        }
    }

    @Override
    public void onStartResult(int callid, Object flag) {
        if (callid == PAY_CONFIRM) {
        } else if (callid == ORDER_CONFIRM_BUY_REQUEST) {
            showLoadDialog("支付中...");
        }
    }

    @Override
    public void onStopResult(int callid, Object flag) {
        DismissLoadDialog();
    }

    private void initVaule(QZ_OrderPayConfirmResult.QZ_OrderPayConfirmDatas datas) {

    }

    @Override
    public void onBackPressed() {
        if (!resultFlag) {
            Intent intent = new Intent(activity, QxOrderDetailActivity.class);
            intent.putExtra("ordersn", this.ordersn);
            activity.startActivity(intent);
        }
        finish();
    }

    @Override
    public void payResult(PayResult payResult) {
        String result = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(result, "9000")) {
            doOrderPayConfirm(result, "true", 1);
            alertCommonText("支付成功");
            goToDone();
        } else {
            createNormalDialog(payResultCodeToString(result));
            doOrderPayConfirm(result, "false", 1);
        }
    }

    private void goToDone() {
        Intent intent = new Intent(activity, QxOrderPayDoneActivity.class);
        intent.putExtra("resultFlag", this.resultFlag);
        intent.putExtra("activityId", this.activityId);
        intent.putExtra("price", this.sumPrice);
        activity.startActivity(intent);
        finish();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackDialog();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void createNormalDialog(String showText) {
        final NewNormalDialog normalDialog = new NewNormalDialog(this, R.style.popup_dialog_style);
        Window window = normalDialog.getWindow();
        // 得到对话框
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        window.setWindowManager(
                (WindowManager) getSystemService("window"),
                null,
                null);
        // 点击屏幕取消对话框
        normalDialog.setCanceledOnTouchOutside(true);

        normalDialog.show();

        normalDialog.setTitleLayoutGoneOrText();
        normalDialog.setCancelBtnVisible(View.GONE);
        normalDialog.setContentText(showText);
        normalDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.widget_normal_dialog_new_confirm_layout:
                        normalDialog.dismiss();
                        break;
                }
            }
        });
    }

    private void showBackDialog() {
        final NewNormalDialog dialog = new NewNormalDialog(this, R.style.popup_dialog_style);
        Window window = dialog.getWindow();
        // 得到对话框
        window.setGravity(Gravity.CENTER);
        window.setWindowManager(
                (WindowManager) getSystemService(Context.WINDOW_SERVICE),
                null,
                null);
        // 点击屏幕取消对话框
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        dialog.setTitleText("提示");
        dialog.setTitleLayoutGoneOrText();

        dialog.setContentText("订单还未支付, 确定要离开吗?");
        dialog.setConfirmButtonText("确定");
        dialog.setCancelButtonText("再想想");
        dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.widget_normal_dialog_new_cancel_layout:
                        dialog.dismiss();
                        break;
                    case R.id.widget_normal_dialog_new_confirm_layout:
                        dialog.dismiss();

                        onBackPressed();
                        break;
                }
            }
        });
    }

    private String payResultCodeToString(String resultStatus) {
        String resultInfo = "订单支付失败";
        // 8000 表示支付结果确认中
        if (TextUtils.equals(resultStatus, "8000")) {
            resultInfo = "支付结果确认中, 请勿重复支付";
        }
        return resultInfo;
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("qz_wechat_pay_callback")) {
                String status = intent.getStringExtra("type");
                String msg = intent.getStringExtra("msg");
                if ("0".equals(status)) {
                    doOrderPayConfirm(status, "true", PAY_WECHAT);
                    alertCommonText("支付成功");
                    goToDone();
                } else if ("-2".equals(status)) {
                    createNormalDialog(payResultCodeToString(msg));
                    doOrderPayConfirm(status, "false", PAY_WECHAT);
                } else {
                    createNormalDialog(payResultCodeToString(msg));
                    doOrderPayConfirm(status, "false", PAY_WECHAT);
                }
            }
        }
    };

    private void regReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("qz_wechat_pay_callback");
        registerReceiver(receiver, filter);
    }

    private void unRegRecviver() {
        if (null != receiver) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unRegRecviver();
    }
}
