/*
 * Parses the refund reason list reply into datas, whose resultList holds RefundReason entries,
 * each made of an id and display content.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class YBT_QxRefundReasonInfoResult extends HttpResult {

    public YBT_QxRefundFormDatas datas;

    public YBT_QxRefundReasonInfoResult(int sequence, Object tag, int statusCode, String resultString) {
        super(sequence, tag, statusCode, resultString);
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

        /**
         * Gson takes the element type from the field's generic type. The list is null when the
         * reply has no resultList key or when parsing failed.
         */
        public List<RefundReason> resultList;
    }

    public class RefundReason implements Serializable{
        public String id;
        public String content;
    }
}
