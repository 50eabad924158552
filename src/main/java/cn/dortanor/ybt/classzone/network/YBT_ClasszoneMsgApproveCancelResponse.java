/*
 * Turns the reply body into a YBT_ClasszoneMsgApproveCancelResponse_struct with Gson, so callers
 * read resultCode and resultMsg from datas rather than from raw JSON.
 */
package cn.dortanor.ybt.classzone.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

/**
 * 取消点赞
 */
public class YBT_ClasszoneMsgApproveCancelResponse extends HttpResult {

    public YBT_ClasszoneMsgApproveCancelResponse_struct datas;

    public YBT_ClasszoneMsgApproveCancelResponse(int ctrlId,Object param,int statusCode,String jsonString) {
        super(ctrlId,param,statusCode,jsonString);
        Gson gson = null;
        try{
            gson = new Gson();
            this.datas = gson.fromJson(jsonString,YBT_ClasszoneMsgApproveCancelResponse_struct.class);
        }catch (Exception e) {
            this.datas = new YBT_ClasszoneMsgApproveCancelResponse_struct();
            this.datas.resultCode = -1;
            this.datas.resultMsg = "JSON解析失败";
        }
    }

    public static class YBT_ClasszoneMsgApproveCancelResponse_struct{
        public String _rc;
        public int resultCode;
        public String resultMsg;
    }

}
