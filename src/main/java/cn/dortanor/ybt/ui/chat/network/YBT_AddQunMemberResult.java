/*
 * Parses an add-member response with Gson into Result, which carries a code, a message, a version
 * and a member count.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_AddQunMemberResult extends HttpResult {
    public Result result;
    public YBT_AddQunMemberResult(int requestId, Object tag, int statusCode, String body) {
        super(requestId, tag, statusCode, body);
        try {
            Gson gson = new Gson();
            result = gson.fromJson(body, Result.class);
        } catch (Exception e) {
            result = new Result();
            result.resultCode = -1;
            result.resultMsg = "JSON解析失败";
        }
    }

    public class Result{
        public String _rc;
        public int resultCode;
        public String resultMsg;
        public int version;
        public String memberCount;
    }
}
