/*
 * Parses the pay-validation reply with Gson into a holder whose status fields come from BaseEntity
 * and whose data is a PayValidate.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.order.bean.PayValidate;

import com.google.gson.Gson;

public class YBT_GetWeikeOrderPayResult extends HttpResultBase{
    public YBT_WeikeOrderPayDatas datas;

    public YBT_GetWeikeOrderPayResult(int type, Object tag, int statusCode, String jsonString) {
        super(type, tag, statusCode, jsonString);

        // On a parse exception, datas gets resultCode -1 and a parse-failure message with data
        // left null.
        try{
            Gson gson = new Gson();
            this.datas = gson.fromJson(jsonString, YBT_WeikeOrderPayDatas.class);
        }catch (Exception e){
            this.datas = new YBT_WeikeOrderPayDatas();
            this.datas.resultCode = -1;
            this.datas.resultMsg = "JSON解析失败";
        }
    }

    /**
     * Non-static inner class; the fallback above creates it through the enclosing result instance.
     */
    public class YBT_WeikeOrderPayDatas extends BaseEntity {
        private PayValidate data;

        public PayValidate getData() {
            return data;
        }
    }
}
