/*
 * Parses the payment validation reply into datas. Its PayValidate payload sits under the data key
 * and is read through getData, while the result code and message come from BaseEntity.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.order.bean.PayValidate;

import com.google.gson.Gson;

public class YBT_QxConfirmBuyResult extends HttpResult {

    public YBT_QxOrderDetailBuyDatas datas;

    public class YBT_QxOrderDetailBuyDatas extends BaseEntity {

        /**
         * Gson fills this private field by reflection. It stays null when the reply lacks a data
         * key or when parsing fell back.
         */
        private PayValidate data;

        public PayValidate getData() {
            return data;
        }
    }

    public YBT_QxConfirmBuyResult(int sequence, Object tag, int statusCode, String resultString) {
        super(sequence, tag, statusCode, resultString);
        try {
            datas = new Gson().fromJson(resultString, YBT_QxOrderDetailBuyDatas.class);
        } catch (Exception e) {
            datas = new YBT_QxOrderDetailBuyDatas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
