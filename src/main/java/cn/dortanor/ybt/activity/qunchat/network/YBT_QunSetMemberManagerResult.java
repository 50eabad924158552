/*
 * Parses the set-member-manager reply with Gson into AddFriendResultClass. Unlike the sibling
 * results, resultCode is a String, so callers must compare it as text. A parse failure stores "-1"
 * with a fixed message.
 */
package cn.dortanor.ybt.activity.qunchat.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_QunSetMemberManagerResult extends HttpResult {

    public class AddFriendResultClass {
        public String resultCode;
        public String resultMsg;
    }

    public AddFriendResultClass messageresult;

    public YBT_QunSetMemberManagerResult(int callid, Object tag, int statusCode, String content) {
        super(callid,tag,statusCode,content);
        try {
            Gson gson = new Gson();
            messageresult = gson.fromJson(content, AddFriendResultClass.class);
        } catch (Exception e) {
            messageresult = new AddFriendResultClass();
            // The fallback code is the string "-1" to match the String field type, not the int -1
            // used elsewhere.
            messageresult.resultCode = "-1";
            messageresult.resultMsg = "JSON解析失败";
        }
    }


    public AddFriendResultClass getMessageresult() {
        return messageresult;
    }
}
