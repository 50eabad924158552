/*
 * Parses the cancel-order reply with Gson into an object that carries only the result code and
 * message.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 取消订单
 */
public class YBT_QxCancelOrderResult extends HttpResult {

    public YBT_QxOrderDetailBuyDatas datas;

    public YBT_QxCancelOrderResult(int callid, Object tag, int statusCode, String content) {
        super(callid, tag, statusCode, content);
        // A parse failure sets resultCode to -1 rather than the default 0.
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(content, YBT_QxOrderDetailBuyDatas.class);
        } catch (Exception e) {
            datas = new YBT_QxOrderDetailBuyDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    /**
     * This nested type is distinct from the like-named one inside YBT_QxConfirmBuyResult and has
     * no payment fields.
     */
    public class YBT_QxOrderDetailBuyDatas implements Serializable {
        public String _rc;
        public int resultCode;
        public String resultMsg;//返回信息
    }

}
