/*
 * Wraps the token-submission response and parses its JSON body into the nested datas object with
 * Gson at construction.
 */
package cn.evrovik.relogin.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class QZ_SubmitTokenResult extends HttpResult {
    public QZ_SubmitTokenResult_Datas datas;
    public QZ_SubmitTokenResult(int callid, Object tag,
                                int mcode, String mcontent) {
        super(callid, tag, mcode, mcontent);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(mcontent, QZ_SubmitTokenResult_Datas.class);
        } catch (Exception e) {
            datas = new QZ_SubmitTokenResult_Datas();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public static class QZ_SubmitTokenResult_Datas {
        public String _rc;
        public int resultCode;
        public String resultMsg;
    }
}
