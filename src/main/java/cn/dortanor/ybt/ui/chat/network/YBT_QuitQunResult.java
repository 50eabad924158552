/*
 * Turns a response body into a RESULT holding an int resultCode, a message and a version, so
 * callers read datas instead of the raw JSON.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_QuitQunResult extends HttpResult{
    public RESULT datas;

    public class RESULT {
        public int               resultCode;
        public String            resultMsg;
        public int               version;
    }

    public YBT_QuitQunResult(int requestId, Object tag, int statusCode,
                             String body) {
        super(requestId, tag, statusCode, body);

        try{
            Gson gson = new Gson();
            datas = gson.fromJson(body, RESULT.class);
        }
        catch(Exception ex){
            // Malformed JSON lands here and gives resultCode -1 with a fixed parse-failure
            // message. A null body does not throw, so datas is left null.
            datas = new RESULT();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

}
