// Stand-in for the WeChat Pay service (billing): no payment is made, so every payment answers
// type "-2" (cancelled) through the qw_wechat_pay_callback broadcast. Only a test may set it paid,
// through setPaidForTest.
package cn.dortanor.module.order.pay.util;

import android.content.Context;
import android.content.Intent;

import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.module.order.bean.WeChatPay;

public class WxPayUtil {

    private static boolean paidForTest = false;

    /**
     * 仅供测试调用：设为true后支付回答成功
     */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static void WXPay(Context context, WeChatPay weChatPay) {
        Intent intent = new Intent(ReceiverCommon.QW_WECHAT_PAY_CALLBACK);
        intent.setPackage(context.getPackageName());
        intent.putExtra("type", paidForTest ? "0" : "-2");
        intent.putExtra("msg", paidForTest ? "" : "6001");
        context.sendBroadcast(intent);
    }
}
