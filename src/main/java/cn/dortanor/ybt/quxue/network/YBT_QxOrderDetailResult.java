/*
 * Parses the order-detail reply with Gson straight into an OrderDetail bean; on any parse
 * exception it builds an empty OrderDetail marked with resultCode -1 and a failure message.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.quxue.bean.OrderDetail;

import com.google.gson.Gson;

public class YBT_QxOrderDetailResult extends HttpResult {

    public OrderDetail datas;

    public YBT_QxOrderDetailResult(int callid, Object tag, int statusCode, String content) {
        super(callid, tag, statusCode, content);

        try {
            Gson gson = new Gson();
            datas = gson.fromJson(content, OrderDetail.class);
        } catch (Exception e) {
            datas = new OrderDetail();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
