/*
 * Parses the my-order reply with Gson into a struct holding per-status order counts, an order list
 * and a follow list. On any parse exception, datas becomes a struct with resultCode -1 and a
 * parse-failure message.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.quwan.bean.QuXueMyCare;
import cn.dortanor.module.order.bean.QzOrder;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_Qu_MyOrderResult  extends HttpResult {

    public YBT_Qu_MyOrder_struct datas;

    public YBT_Qu_MyOrderResult(int requestCode, Object tag, int rcode, String data){
        super(requestCode, tag, rcode, data);
        try{
            datas = new Gson().fromJson(data, YBT_Qu_MyOrder_struct.class);
        }catch(Exception ex){
            datas = new YBT_Qu_MyOrder_struct();
            // resultCode and resultMsg are not declared in the struct itself, so they come from
            // BaseEntity.
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    /**
     * Gson fills these private fields by reflection, so the JSON keys must match the field names;
     * callers read them only through the getters.
     */
    public static class YBT_Qu_MyOrder_struct extends BaseEntity {
        private int waitingPay;//待支付订单数量
        private int payConfirmed;//待上课订单数量
        private int consumed;//已上课订单数量
        private int refund;//退款订单数量
        /**
         * Both lists start empty and stay empty when the reply omits them. The getters therefore
         * return a non-null list unless the JSON explicitly sets the list to null.
         */
        private List<QzOrder> orderList = new ArrayList<>();
        private  List<QuXueMyCare> followList = new ArrayList<>();

        public int getWaitingPay() {
            return waitingPay;
        }

        public int getPayConfirmed() {
            return payConfirmed;
        }

        public int getConsumed() {
            return consumed;
        }

        public int getRefund() {
            return refund;
        }

        public List<QzOrder> getOrderList() {
            return orderList;
        }

        public List<QuXueMyCare> getFollowList() {
            return followList;
        }



    }


}
