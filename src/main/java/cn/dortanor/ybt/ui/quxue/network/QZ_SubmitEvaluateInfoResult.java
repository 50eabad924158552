/*
 * Parses the evaluation-info reply with Gson into a holder whose status fields come from
 * BaseEntity and whose data field holds an EvaluateInfo.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.module.order.bean.EvaluateInfo;

import com.google.gson.Gson;

public class QZ_SubmitEvaluateInfoResult extends HttpResult{

    public QZ_EvaluateInfoDatas datas;

    public QZ_SubmitEvaluateInfoResult(int type, Object tag, int statusCode, String jsonString) {
        super(type, tag, statusCode, jsonString);

        // On any parse exception, datas becomes a holder with resultCode -1, a parse-failure
        // message and data left null.
        try{
            Gson gson = new Gson();
            this.datas = gson.fromJson(jsonString, QZ_EvaluateInfoDatas.class);
        }catch (Exception e){
            this.datas = new QZ_EvaluateInfoDatas();
            this.datas.resultCode = -1;
            this.datas.resultMsg = "JSON解析失败";
        }
    }

    /**
     * Gson fills data from the JSON key "data"; when that key is absent it stays null.
     */
    public static class QZ_EvaluateInfoDatas  extends BaseEntity {
        public EvaluateInfo data;

    }
}
