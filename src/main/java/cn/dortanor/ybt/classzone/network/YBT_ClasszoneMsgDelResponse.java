/*
 * Parses the message-delete response with Gson into datas, which has only _rc, resultCode and
 * resultMsg.
 */
package cn.dortanor.ybt.classzone.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

/**
 * 删除班级空间留言
 */
public class YBT_ClasszoneMsgDelResponse extends HttpResult {

    public YBT_ClasszoneMsgDelResponse_struct datas;

    public YBT_ClasszoneMsgDelResponse(int ctrlId, Object param, int statusCode, String jsonString) {
        super(ctrlId, param, statusCode, jsonString);
        Gson gson = null;
        try {
            gson = new Gson();
            this.datas = gson.fromJson(jsonString, YBT_ClasszoneMsgDelResponse_struct.class);
        } catch (Exception e) {
            this.datas = new YBT_ClasszoneMsgDelResponse_struct();
            this.datas.resultCode = -1;
            this.datas.resultMsg = "JSON解析失败";
        }
    }

    public static class YBT_ClasszoneMsgDelResponse_struct {
        public String _rc;
        public int resultCode;
        public String resultMsg;
    }
}
