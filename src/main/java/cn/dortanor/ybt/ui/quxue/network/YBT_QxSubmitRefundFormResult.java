/*
 * Parses the refund submission reply into datas, which adds the new refund's id, serial number and
 * creation date to the result code, message and _rc.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_QxSubmitRefundFormResult extends HttpResult {

    public YBT_QxRefundFormDatas datas;

    public YBT_QxSubmitRefundFormResult(int sequence, Object tag, int statusCode, String resultString) {
        super(sequence, tag, statusCode, resultString);
        // The three refund fields stay null when the reply omits them. On a parse failure they are
        // also null and resultCode is -1.
        try {
            datas = new Gson().fromJson(resultString, YBT_QxRefundFormDatas.class);
        } catch (Exception e) {
            datas = new YBT_QxRefundFormDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public class YBT_QxRefundFormDatas implements Serializable {
        public int resultCode;
        public String resultMsg;
        public String _rc;

        public String refundId;
        public String refundSN;
        public String createDate;
    }
}
