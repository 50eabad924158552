/*
 * Parses a send-message response body with Gson into SendMessageResultClass. Request id, tag,
 * status and raw body stay in the HttpResult base.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class TestYBT_SendMessageResult extends HttpResult {
    public SendMessageResultClass sendmessageresult;
    public TestYBT_SendMessageResult(int requestid,Object tag,int statuscode,String body) {
        super(requestid, tag, statuscode, body);
        try {
            Gson gson = new Gson();
            sendmessageresult = gson.fromJson(body, SendMessageResultClass.class);
        } catch (Exception e) {
            sendmessageresult = new SendMessageResultClass();
            sendmessageresult.resultCode = "-1";
            sendmessageresult.resultMsg = "JSON解析失败";
        }

    }
    public class SendMessageResultClass{
        public String resultCode;
        public String resultMsg;
    }
}
