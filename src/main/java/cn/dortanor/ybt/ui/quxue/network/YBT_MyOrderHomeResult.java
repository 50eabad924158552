/*
 * Parses the overview reply, which nests an order-count object, a list of orders and a list of
 * followed items under data in a BaseEntity-based struct. The constructor parses the body with
 * Gson. If that throws, it builds an empty struct with resultCode -1 and a parse-failure message,
 * and getData then returns null.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.order.bean.OrderNum;
import cn.dortanor.module.quwan.bean.QuXueMyCare;
import cn.dortanor.module.order.bean.QzOrder;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**我的总览*/
public class YBT_MyOrderHomeResult extends HttpResult {
    /**
     * resultCode and resultMsg come from BaseEntity; data can be read only through getData.
     */
    public static class YBT_MyOrderHome_struct extends BaseEntity {
        private OrderHomeData data;

        public OrderHomeData getData() {
            return data;
        }
    }

    public YBT_MyOrderHome_struct  datas;

    public YBT_MyOrderHomeResult(int request_code, Object obj,
                             int responseCode, String json_result) {
        super(request_code, obj, responseCode, json_result);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(json_result, YBT_MyOrderHome_struct.class);
        } catch (Exception e) {
            // The struct made here has no data object, so callers must check resultCode or null
            // before calling getData().getOrderList().
            datas = new YBT_MyOrderHome_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public static class OrderHomeData {
        private OrderNum orderNum;
        /**
         * Both lists start empty, so a data object that omits orderList or followList gives empty
         * lists from the getters; an explicit JSON null still replaces them.
         */
        private List<QzOrder> orderList = new ArrayList<>();
        private List<QuXueMyCare> followList = new ArrayList<>();




        public OrderNum getOrderNum() {
            return orderNum;
        }

        public List<QzOrder> getOrderList() {
            return orderList;
        }

        public List<QuXueMyCare> getFollowList() {
            return followList;
        }
    }


}
