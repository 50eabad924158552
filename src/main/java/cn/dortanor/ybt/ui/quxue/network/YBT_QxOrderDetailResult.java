/*
 * Parses an order detail reply whose OrderDetail payload is nested under a data key, with the
 * result code and message from BaseEntity at the top level.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.order.bean.OrderDetail;

import com.google.gson.Gson;

public class YBT_QxOrderDetailResult extends HttpResult {

    public OrderDetailDatas datas;

    public YBT_QxOrderDetailResult(int sequence, Object tag, int statusCode, String resultString) {
        super(sequence, tag, statusCode, resultString);
        try {
            datas = new Gson().fromJson(resultString, OrderDetailDatas.class);
        } catch (Exception e) {
            // On a parse failure the fallback has resultCode -1 and no payload, so getData returns
            // null in that case.
            datas = new OrderDetailDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public class OrderDetailDatas extends BaseEntity {
        private OrderDetail data;

        public OrderDetail getData() {
            return data;
        }
    }
}
