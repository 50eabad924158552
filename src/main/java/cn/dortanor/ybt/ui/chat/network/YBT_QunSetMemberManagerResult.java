/*
 * Parses a success body into AddFriendResultClass, whose resultCode and resultMsg are both
 * strings, and exposes it through messageresult and getMessageresult.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_QunSetMemberManagerResult extends HttpResult {

    public AddFriendResultClass messageresult;  //返回结果

    public YBT_QunSetMemberManagerResult(int requestId, Object tag, int statusCode, String body) {
        super(requestId, tag, statusCode, body);

        try{
            Gson gson = new Gson();
            messageresult = gson.fromJson(body, AddFriendResultClass.class);
        }
        catch(Exception ex){
            messageresult = new AddFriendResultClass();
            // The failure code is the text "-1", because resultCode is a String in this class.
            // Compare it as a string, not as a number.
            messageresult.resultCode = "-1";
            messageresult.resultMsg = "JSON解析失败";
        }
    }

    public AddFriendResultClass getMessageresult() {
        return messageresult;
    }

    public class AddFriendResultClass{
        public String resultCode; //接口返回代码
        public String resultMsg; //接口返回信息
    }

}
