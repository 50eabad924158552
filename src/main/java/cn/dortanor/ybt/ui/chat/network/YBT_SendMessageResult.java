/*
 * Parses a reply into SendMessageResultClass and exposes it through sendmessageresult: a string
 * resultCode, the msgId returned in the body, and a failure message.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_SendMessageResult extends HttpResult {

    public SendMessageResultClass sendmessageresult;

    public YBT_SendMessageResult(int requestId, Object tag, int statusCode,
                                 String body) {
        super(requestId, tag, statusCode, body);

        try{
            Gson gson = new Gson();
            sendmessageresult = gson.fromJson(body, SendMessageResultClass.class);
        }
        catch(Exception ex){
            sendmessageresult = new SendMessageResultClass();
            // After a parse error msgId stays null, and only resultCode "-1" and the message are
            // set. A JSON body without msgId also leaves it null.
            sendmessageresult.resultCode = "-1";
            sendmessageresult.resultMsg = "JSON解析失败";
        }
    }

    public class SendMessageResultClass{

        public String resultCode; //返回状态
        public String msgId; //返回消息ID
        public String resultMsg; //返回消息：失败原因
    }

}
