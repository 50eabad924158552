// Stand-in for the Alipay payment service (billing): no payment is made, so every payment answers
// "6001" (cancelled). Only a test may set it paid, through setPaidForTest.
package cn.dortanor.module.order.pay.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.dortanor.module.order.bean.PayResult;

public class AliPayUtil {

    private static boolean paidForTest = false;

    private Activity activity;
    private IAlipay listener;

    public AliPayUtil(Activity activity, IAlipay listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * 仅供测试调用：设为true后支付回答成功
     */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public void pay(String orderInfo) {
        final PayResult result = paidForTest ? new PayResult("9000", orderInfo) : new PayResult("6001", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null && !activity.isFinishing()) {
                listener.payResult(result);
            }
        });
    }

    public interface IAlipay {
        void payResult(PayResult result);
    }
}
