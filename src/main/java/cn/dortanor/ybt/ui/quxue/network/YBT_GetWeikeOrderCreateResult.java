/*
 * Parses the order-creation reply with Gson into a holder whose status comes from BaseEntity and
 * whose data is an OrderCreateData with the order serial and an isBuy value.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_GetWeikeOrderCreateResult extends HttpResultBase{
    public YBT_WeikeOrderCreateDatas datas;

    public YBT_GetWeikeOrderCreateResult(int type, Object tag, int statusCode, String jsonString) {
        super(type, tag, statusCode, jsonString);

        // A parse exception gives resultCode -1 and a parse-failure message with data left null,
        // so getData can return null.
        try{
            Gson gson = new Gson();
            this.datas = gson.fromJson(jsonString, YBT_WeikeOrderCreateDatas.class);
        }catch (Exception e){
            this.datas = new YBT_WeikeOrderCreateDatas();
            this.datas.resultCode = -1;
            this.datas.resultMsg = "JSON解析失败";
        }
    }

    public class YBT_WeikeOrderCreateDatas extends BaseEntity {
        private OrderCreateData data;

        public OrderCreateData getData() {
            return data;
        }
    }

    /**
     * Fields are private and reachable only through the getters; isBuy is 0 and ordersn null when
     * their keys are missing.
     */
    public class OrderCreateData {
        private String ordersn;
        private int isBuy;

        public String getOrdersn() {
            return ordersn;
        }

        public int getIsBuy() {
            return isBuy;
        }
    }
}
