/*
 * Parses the order-creation reply JSON with Gson into datas, a field holder carrying the status
 * code and message alongside the order and payment details the server returns.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class QZ_SubmitCreateOrderResult extends HttpResult{

    public QZ_SubmitOrderDatas datas;

    public QZ_SubmitCreateOrderResult(int type, Object tag, int statusCode, String jsonString) {
        super(type, tag, statusCode, jsonString);

        // Any parse exception is swallowed and replaced by a holder with resultCode -1 and a "JSON
        // parse failed" message, so no exception leaves the constructor; a null body makes Gson
        // return null without throwing, which leaves datas null.
        try{
            Gson gson = new Gson();
            this.datas = gson.fromJson(jsonString, QZ_SubmitOrderDatas.class);
        }catch (Exception e){
            this.datas = new QZ_SubmitOrderDatas();
            this.datas.resultCode = -1;
            this.datas.resultMsg = "JSON解析失败";
        }
    }

    /**
     * Gson maps JSON keys to these fields by name, so a missing key leaves the default, 0 for
     * numbers and null for strings.
     */
    public static class QZ_SubmitOrderDatas  implements Serializable {

        public String _rc;
        public int resultCode;
        public String resultMsg;

        public long nowTime;

        /**
         * 订单信息
         */
        public String orderSN;
        public String orderId;
        public String payBody;
        public String paySubject;
        public String sumPrice;
        public String isTop;
        public String notifyUrl;


    }
}
