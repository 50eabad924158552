/*
 * Parses a create-group response with Gson into Result. The new group's qunId and memberCount sit
 * in the nested Result_Data.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_CreateQunResult extends HttpResult {
    public Result result;
    public YBT_CreateQunResult(int requestId, Object tag, int statusCode, String body) {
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
        public int resultCode;
        public String resultMsg;
        /**
         * data maps the nested JSON object that holds the new group's id and member count.
         */
        public Result_Data data;
    }
    public class Result_Data{
        public String qunId;
        public String memberCount;
    }
}
