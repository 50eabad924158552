/*
 * Parses the whole order detail reply straight into an OrderDetail, so its fields, including the
 * result code and message, sit at the top level of the JSON rather than under a data key as in
 * YBT_QxOrderDetailResult.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.module.order.bean.OrderDetail;

import com.google.gson.Gson;

public class YBT_QxOrderEcodeDetailResult extends HttpResult {

    public OrderDetail datas;

    public YBT_QxOrderEcodeDetailResult(int sequence, Object tag, int statusCode, String resultString) {
        super(sequence, tag, statusCode, resultString);
        try {
            datas = new Gson().fromJson(resultString, OrderDetail.class);
        } catch (Exception e) {
            datas = new OrderDetail();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

}
