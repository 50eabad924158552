/*
 * Parses the refund-progress reply with Gson into refund identifiers, dates, amount, display
 * fields and a numeric refund status, and falls back to a placeholder with resultCode -1 when
 * parsing throws.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 退款进度
 */
public class YBT_QxOrderRefundProgressResult extends HttpResult {

    public YBT_QxRefundProgressDatas datas;

    public YBT_QxOrderRefundProgressResult(int callid, Object tag, int statusCode, String content) {
        super(callid, tag, statusCode, content);

        try {
            Gson gson = new Gson();
            datas = gson.fromJson(content, YBT_QxRefundProgressDatas.class);
        } catch (Exception e) {
            datas = new YBT_QxRefundProgressDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public class YBT_QxRefundProgressDatas implements Serializable {
        public String _rc;
        public int resultCode;
        public String resultMsg;//返回信息

        public String refundId;
        public String refundSN;
        /**
         * The dates and the refund price arrive as Strings and are kept unparsed, so their format
         * is whatever the server sends.
         */
        public String createDate;
        public String operateDate;
        public String finishDate;
        public String refundPrice;
        public String coverImgUrl;
        public String activityName;
        public String code;

        /**
         * 退款状态，取值见 REFUND_STATUS_*
         */

        public int refundStatus;
        /**
         * Allowed values for refundStatus per its comment; a reply without that key leaves it at
         * 0, which equals REFUND_STATUS_0.
         */
        public static final int REFUND_STATUS_0 = 0;
        public static final int REFUND_STATUS_1 = 1;
        public static final int REFUND_STATUS_2 = 2;

    }
}
