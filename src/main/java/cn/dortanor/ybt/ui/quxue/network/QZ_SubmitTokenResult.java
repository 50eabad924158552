/*
 * Parses the token-submission reply with Gson into a holder of status fields only.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class QZ_SubmitTokenResult extends HttpResult{

    public QZ_SubmitTokenResult_Datas datas;

    public QZ_SubmitTokenResult(int type, Object tag, int statusCode, String jsonString) {
        super(type, tag, statusCode, jsonString);

        // Parse exceptions become resultCode -1 with a parse-failure message; a null body returns
        // null from Gson and leaves datas null.
        try{
            Gson gson = new Gson();
            this.datas = gson.fromJson(jsonString, QZ_SubmitTokenResult_Datas.class);
        }catch (Exception e){
            this.datas = new QZ_SubmitTokenResult_Datas();
            this.datas.resultCode = -1;
            this.datas.resultMsg = "JSON解析失败";
        }
    }

    /**
     * Only _rc, resultCode and resultMsg are mapped; Gson ignores any other keys in the reply.
     */
    public static class QZ_SubmitTokenResult_Datas {
        public String _rc;
        public int resultCode;
        public String resultMsg;
    }
}
