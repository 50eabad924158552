/*
 * Parses the reply-delete response into datas with Gson. The struct has the same layout as the
 * like response, including a zanId field.
 */
package cn.dortanor.ybt.classzone.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

/**
 * 删除班级空间留言回复
 */
public class YBT_ClasszoneMsgCommentaryDelResponse extends HttpResult {

    public YBT_ClasszoneMsgCommentaryDelResponse_struct datas;

    public YBT_ClasszoneMsgCommentaryDelResponse(int ctrlId, Object param, int statusCode, String jsonString) {
        super(ctrlId, param, statusCode, jsonString);
        Gson gson = null;
        try {
            gson = new Gson();
            this.datas = gson.fromJson(jsonString, YBT_ClasszoneMsgCommentaryDelResponse_struct.class);
        } catch (Exception e) {
            this.datas = new YBT_ClasszoneMsgCommentaryDelResponse_struct();
            this.datas.resultCode = -1;
            this.datas.resultMsg = "JSON解析失败";
        }
    }

    public static class YBT_ClasszoneMsgCommentaryDelResponse_struct {
        public String _rc;
        public int resultCode;
        public String resultMsg;
        public int zanId;
    }

}
