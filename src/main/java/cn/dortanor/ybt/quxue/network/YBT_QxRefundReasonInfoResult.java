/*
 * Parses the refund-reason reply with Gson into the result code, message and a list of reasons,
 * each an id with display text.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class YBT_QxRefundReasonInfoResult extends HttpResult {

    public YBT_QxRefundFormDatas datas;

    public YBT_QxRefundReasonInfoResult(int callid, Object tag, int statusCode, String content) {
        super(callid, tag, statusCode, content);

        // On a parse exception the placeholder's resultList stays null; a successful parse also
        // leaves it null if the reply has no resultList key.
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(content, YBT_QxRefundFormDatas.class);
        } catch (Exception e) {
            datas = new YBT_QxRefundFormDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public class YBT_QxRefundFormDatas implements Serializable {
        public String _rc;
        public int resultCode;
        public String resultMsg;//返回信息

        public List<RefundReason> resultList;//退款理由
    }

    public class RefundReason implements Serializable {
        public String id;
        public String content;

    }
}
