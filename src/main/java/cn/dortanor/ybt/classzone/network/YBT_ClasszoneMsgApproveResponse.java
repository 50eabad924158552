/*
 * Parses the reply to the like request into datas with Gson. Besides resultCode and resultMsg it
 * carries zanId, the same field name the cancel request sends.
 */
package cn.dortanor.ybt.classzone.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

/**
 * 点赞
 */
public class YBT_ClasszoneMsgApproveResponse extends HttpResult {

    public YBT_ClasszoneMsgApproveResponse_struct datas;

    public YBT_ClasszoneMsgApproveResponse(int ctrlId,Object param,int statusCode,String jsonString) {
        super(ctrlId,param,statusCode,jsonString);
        Gson gson = null;
        try{
            gson = new Gson();
            this.datas = gson.fromJson(jsonString,YBT_ClasszoneMsgApproveResponse_struct.class);
        }catch (Exception e) {
            this.datas = new YBT_ClasszoneMsgApproveResponse_struct();
            this.datas.resultCode = -1;
            this.datas.resultMsg = "JSON解析失败";
        }
    }

    public static class YBT_ClasszoneMsgApproveResponse_struct{
        public String _rc;
        public int resultCode;
        public String resultMsg;
        public int zanId;
    }

}
