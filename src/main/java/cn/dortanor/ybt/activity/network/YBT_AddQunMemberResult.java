/*
 * Parses the add-member response with Gson into Result, which holds the result code and message,
 * the new member count and a version.
 */
package cn.dortanor.ybt.activity.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_AddQunMemberResult extends HttpResult {

    public Result result;

    public YBT_AddQunMemberResult(int callid, Object tag, int statusCode, String content) {
        super(callid, tag, statusCode, content);
        try {
            Gson gson = new Gson();
            result=gson.fromJson(content,Result.class);
        }catch (Exception e){
            result=new Result();
            result.resultCode=-1;
            result.resultMsg="JSON解析失败";
        }

    }

    public class Result{
        public String _rc;
        public String memberCount;////群的成员数量
        public int version;////版本号

        public int resultCode;////结果编号
        public String resultMsg;////结果描述
    }
}
