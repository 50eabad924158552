/*
 * Parses the reply-get answer with Gson into datas, whose data field holds the reply; unlike the
 * position-aware variant it adds nothing after parsing.
 */
package cn.dortanor.ybt.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.classzone.entity.ClasszoneMsgCommentary;

import com.google.gson.Gson;

public class YBT_ClasszoneMsgCommentaryGetResponse extends HttpResult {
    public YBT_ClasszoneMsgCommentaryGetResponse_struct datas;

    public static class YBT_ClasszoneMsgCommentaryGetResponse_struct extends BaseEntity {

        public ClasszoneMsgCommentary data;
    }

    public YBT_ClasszoneMsgCommentaryGetResponse(int callid, Object tag, int status, String obj) {
        super(callid, tag, status, obj);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(obj, YBT_ClasszoneMsgCommentaryGetResponse_struct.class);
        } catch (Exception e) {
            // A parse exception leaves datas non-null with resultCode -1 and a fixed message;
            // datas is null only when Gson returns null without throwing.
            datas = new YBT_ClasszoneMsgCommentaryGetResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
