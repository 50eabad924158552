/*
 * Parses a first-message response body with Gson and holds two cookie values that its factory
 * fills in afterwards through the setters.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_FirstParentsSendMessageResult extends HttpResult {
    public SendMessageResultClass sendmessageresult;
    /**
     * This field holds the XXT_TICKET cookie value, not a cookie named JSESSIONID, and it stays
     * null until the factory sets it.
     */
    private String JSESSIONID;
    private String ybtuser;

    public YBT_FirstParentsSendMessageResult(int requestid,Object tag,int statuscode,String body) {
        super(requestid, tag, statuscode, body);
        try {
            Gson gson = new Gson();
            // Unlike the other results here, a parse failure leaves sendmessageresult null instead
            // of building a fallback object.
            sendmessageresult = gson.fromJson(body, SendMessageResultClass.class);
        } catch (Exception e) {
        }

    }
    public class SendMessageResultClass{
        public String resultCode;
        public String resultMsg;
    }

    public String getJSESSIONID() {
        return JSESSIONID;
    }

    public void setJSESSIONID(String jSESSIONID) {
        JSESSIONID = jSESSIONID;
    }

    public String getYbtuser() {
        return ybtuser;
    }

    public void setYbtuser(String ybtuser) {
        this.ybtuser = ybtuser;
    }
}
