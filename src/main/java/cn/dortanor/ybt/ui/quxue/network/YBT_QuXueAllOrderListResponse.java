/*
 * Parses an order-list reply with Gson into a BaseEntity-based struct whose data list holds
 * QzOrder items. If parsing throws, datas becomes an empty struct with resultCode -1 and a
 * parse-failure message, and data is left null.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.order.bean.QzOrder;

import com.google.gson.Gson;

import java.util.List;

public class YBT_QuXueAllOrderListResponse  extends HttpResult {
    /**
     * resultCode and resultMsg are inherited from BaseEntity; data has no default, so it is null
     * when absent.
     */
    public static class YBT_QuXueOrderListResponse_struct extends BaseEntity{
        public List<QzOrder> data;
    }

    public YBT_QuXueOrderListResponse_struct  datas;

    public YBT_QuXueAllOrderListResponse(int request_code, Object obj,
                                  int responseCode, String json_result) {
        super(request_code, obj, responseCode, json_result);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(json_result, YBT_QuXueOrderListResponse_struct.class);
        } catch (Exception e) {
            // Callers should check resultCode before iterating data, which is null on this path.
            datas = new YBT_QuXueOrderListResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
