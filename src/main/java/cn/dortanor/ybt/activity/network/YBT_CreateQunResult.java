/*
 * Parses the create-group response with Gson into Result, whose data carries the new group's id
 * and member count.
 */
package cn.dortanor.ybt.activity.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_CreateQunResult extends HttpResult {
    public Result result;

    public YBT_CreateQunResult(int callid, Object tag, int statusCode, String content) {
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
        public int resultCode;////结果编号
        public String resultMsg;////结果描述
        public Result_Data data;
    }

    public class Result_Data{
        public String qunId;////群ID
        public String memberCount;////群的成员数量
    }
}
