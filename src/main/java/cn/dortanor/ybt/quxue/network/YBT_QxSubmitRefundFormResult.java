/*
 * Parses the refund-submission reply with Gson into the result code and message plus the created
 * refund's id, number and creation date.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 提交退款申请
 */
public class YBT_QxSubmitRefundFormResult extends HttpResult {

    public YBT_QxRefundFormDatas datas;

    public YBT_QxSubmitRefundFormResult(int callid, Object tag, int statusCode, String content) {
        super(callid, tag, statusCode, content);

        // A parse exception leaves refundId, refundSN and createDate null, with resultCode -1 as
        // the marker.
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(content, YBT_QxRefundFormDatas.class);
        } catch (Exception e) {
            datas = new YBT_QxRefundFormDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    /**
     * 提交退款时，需要服务器返回的数据
     */
    public class YBT_QxRefundFormDatas implements Serializable {
        public String _rc;
        public int resultCode;
        public String resultMsg;//返回信息

        /**
         * createDate is kept as the String the server sent.
         */
        public String refundId;//退款单主键
        public String refundSN;
        public String createDate;
    }
}
