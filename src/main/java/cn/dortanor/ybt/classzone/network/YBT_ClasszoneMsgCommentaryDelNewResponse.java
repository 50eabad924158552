/*
 * Parses the reply-delete answer into datas and overwrites its position and replyId with the
 * request's values. When parsing throws, it falls back to an object with resultCode -1 and a fixed
 * message.
 */
package cn.dortanor.ybt.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_ClasszoneMsgCommentaryDelNewResponse extends HttpResult {
    public YBT_ClasszoneMsgCommentaryDelResponse_struct datas;

    public static class YBT_ClasszoneMsgCommentaryDelResponse_struct extends BaseEntity {

        public int position;
        public int replyId;
    }

    public YBT_ClasszoneMsgCommentaryDelNewResponse(int callid, Object tag, int status, String obj, int position, int replyId) {
        super(callid, tag, status, obj);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(obj, YBT_ClasszoneMsgCommentaryDelResponse_struct.class);
            // Runs after parsing, so these two always reflect the request, not the JSON; a null
            // parse result makes this throw into the catch.
            datas.position = position;
            datas.replyId = replyId;
        } catch (Exception e) {
            datas = new YBT_ClasszoneMsgCommentaryDelResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
