/*
 * Parses the order-count reply with Gson into four integer counters plus the result code and
 * message.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_QxOrderNumResult extends HttpResult {

    public YBT_QxOrderNumDatas datas;

    public YBT_QxOrderNumResult(int callid, Object tag, int statusCode, String content) {
        super(callid, tag, statusCode, content);

        // On a parse exception the placeholder keeps every counter at 0 and sets resultCode to -1,
        // so zero counts alone do not show that the request succeeded.
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(content, YBT_QxOrderNumDatas.class);
        } catch (Exception e) {
            datas = new YBT_QxOrderNumDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }


    public class YBT_QxOrderNumDatas implements Serializable {
        public String _rc;
        public int resultCode;
        public String resultMsg;//返回信息

        public int waitingPay;//待付款个数
        public int payConfirmed;//已预约个数
        public int consumed;//已消费个数
        public int refund;//退款个数
    }
}
