/*
 * Parses a group send-message response with Gson into SendQunMessageResultClass. It has the same
 * shape and the same fallback as the one-to-one result.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class TestYBT_SendQunMessageResult extends HttpResult {
    public SendQunMessageResultClass sendmessageresult;
    public TestYBT_SendQunMessageResult(int requestid, Object tag, int statuscode, String body) {
        super(requestid, tag, statuscode, body);
        try {
            Gson gson = new Gson();
            sendmessageresult = gson.fromJson(body, SendQunMessageResultClass.class);
        } catch (Exception e) {
            sendmessageresult = new SendQunMessageResultClass();
            sendmessageresult.resultCode = "-1";
            sendmessageresult.resultMsg = "JSON解析失败";
        }
    }
    public class SendQunMessageResultClass{
        public String resultCode;
        public String resultMsg;
    }
}
