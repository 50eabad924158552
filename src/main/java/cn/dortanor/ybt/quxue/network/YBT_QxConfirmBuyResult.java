/*
 * Parses the confirm-purchase reply with Gson into the result code, message, payment type and the
 * prepay payloads for Alipay and WeChat Pay.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.Pay.alipay.AlipayConfig;
import cn.dortanor.ybt.Pay.wechatpay.WeChatPay;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_QxConfirmBuyResult extends HttpResult {

    public YBT_QxOrderDetailBuyDatas datas;

    public YBT_QxConfirmBuyResult(int callid, Object tag, int statusCode, String content) {
        super(callid, tag, statusCode, content);
        // When parsing throws, datas becomes a placeholder with resultCode -1 and both payment
        // fields left null.
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(content, YBT_QxOrderDetailBuyDatas.class);
        } catch (Exception e) {
            datas = new YBT_QxOrderDetailBuyDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    /**
     * 确认购买之后，拿到预支付信息（即支付宝，微信的支付信息）
     */
    public class YBT_QxOrderDetailBuyDatas implements Serializable {
        public String _rc;
        public int resultCode;
        public String resultMsg;//返回信息
        /**
         * Parsed from the reply's payType key, which has the same name as the request parameter.
         */
        public int payType;

        public AlipayConfig aliPay;
        public WeChatPay wxPay;
    }
}
