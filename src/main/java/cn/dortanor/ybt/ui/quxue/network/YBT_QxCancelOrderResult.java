/*
 * Parses the cancel order reply into datas, keeping only the result code, message and _rc fields.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_QxCancelOrderResult extends HttpResult {

    public YBT_QxOrderDetailBuyDatas datas;

    public YBT_QxCancelOrderResult(int sequence, Object tag, int statusCode, String resultString) {
        super(sequence, tag, statusCode, resultString);
        // A null or empty body makes Gson return null without throwing, which leaves datas null.
        // Any exception, such as malformed JSON, falls back to an object with resultCode -1.
        try {
            datas = new Gson().fromJson(resultString, YBT_QxOrderDetailBuyDatas.class);
        } catch (Exception e) {
            datas = new YBT_QxOrderDetailBuyDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public class YBT_QxOrderDetailBuyDatas implements Serializable {
        public int resultCode;
        public String resultMsg;
        public String _rc;
    }
}
