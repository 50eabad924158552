/*
 * Parses the evaluation-submit reply with Gson, keeping only the status fields _rc, resultCode and
 * resultMsg.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class QZ_SubmitEvaluateResult extends HttpResult{

    public QZ_SubmitOrderDatas datas;

    public QZ_SubmitEvaluateResult(int type, Object tag, int statusCode, String jsonString) {
        super(type, tag, statusCode, jsonString);

        // A parse exception yields a holder with resultCode -1 and a parse-failure message instead
        // of propagating.
        try{
            Gson gson = new Gson();
            this.datas = gson.fromJson(jsonString, QZ_SubmitOrderDatas.class);
        }catch (Exception e){
            this.datas = new QZ_SubmitOrderDatas();
            this.datas.resultCode = -1;
            this.datas.resultMsg = "JSON解析失败";
        }
    }

    /**
     * Shares its simple name with the nested holder in QZ_SubmitCreateOrderResult but is a
     * separate type without any order fields.
     */
    public static class QZ_SubmitOrderDatas  implements Serializable {


        public String _rc;
        public int resultCode;
        public String resultMsg;


    }
}
