/*
 * Parses the consultation creation reply into datas, keeping only the result code, message and
 * _rc.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_QxCreateConsultResult extends HttpResult {

    public YBT_QxRefundFormDatas datas;

    public YBT_QxCreateConsultResult(int sequence, Object tag, int statusCode, String resultString) {
        super(sequence, tag, statusCode, resultString);
        try {
            datas = new Gson().fromJson(resultString, YBT_QxRefundFormDatas.class);
        } catch (Exception e) {
            datas = new YBT_QxRefundFormDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    /**
     * Despite its name this is its own nested class, not the refund form type of the other result
     * classes, so the two cannot be swapped.
     */
    public class YBT_QxRefundFormDatas implements Serializable {
        public int resultCode;
        public String resultMsg;
        public String _rc;
    }
}
