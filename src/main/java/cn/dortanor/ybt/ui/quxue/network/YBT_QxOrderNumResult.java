/*
 * Parses the order count reply into datas, which holds four per-state counters beside the result
 * code, message and _rc.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_QxOrderNumResult extends HttpResult {

    public YBT_QxOrderNumDatas datas;

    public YBT_QxOrderNumResult(int sequence, Object tag, int statusCode, String resultString) {
        super(sequence, tag, statusCode, resultString);
        try {
            // A counter missing from the JSON stays at the int default of 0. A failed parse leaves
            // all four counters at 0 with resultCode -1.
            datas = new Gson().fromJson(resultString, YBT_QxOrderNumDatas.class);
        } catch (Exception e) {
            datas = new YBT_QxOrderNumDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public class YBT_QxOrderNumDatas implements Serializable {
        public int resultCode;
        public String resultMsg;
        public String _rc;

        public int waitingPay;// 待付款
        public int payConfirmed;// 已确认
        public int consumed;// 已消费
        public int refund;// 已退款
    }
}
