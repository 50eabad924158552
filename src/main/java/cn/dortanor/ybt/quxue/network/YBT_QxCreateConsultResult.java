/*
 * Parses the consult-create reply with Gson into an object holding only the result code and
 * message, and substitutes a placeholder with resultCode -1 if parsing throws.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_QxCreateConsultResult extends HttpResult {

    public YBT_QxRefundFormDatas datas;

    public YBT_QxCreateConsultResult(int callid, Object tag, int statusCode, String content) {
        super(callid, tag, statusCode, content);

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
     * This nested type is separate from the like-named types in the refund results and carries no
     * refund fields.
     */
    public class YBT_QxRefundFormDatas implements Serializable {
        public String _rc;
        public int resultCode;
        public String resultMsg;//返回信息
    }
}
