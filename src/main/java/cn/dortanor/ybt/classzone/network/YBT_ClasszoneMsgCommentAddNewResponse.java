/*
 * Parses the add-reply answer with Gson into datas, then stamps it with the position and tempId
 * the request held, so the caller gets the new replyId together with the client-side values it
 * supplied.
 */
package cn.dortanor.ybt.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_ClasszoneMsgCommentAddNewResponse extends HttpResult {
    public YBT_ClasszoneMsgCommentaryAddResponse_struct datas;

    public static class YBT_ClasszoneMsgCommentaryAddResponse_struct_Data {
        public int replyId;
    }
    public static class YBT_ClasszoneMsgCommentaryAddResponse_struct extends BaseEntity {

        public YBT_ClasszoneMsgCommentaryAddResponse_struct_Data data;
        public int position;
        public long tempId;
    }

    public YBT_ClasszoneMsgCommentAddNewResponse(int callid, Object tag, int status, String obj, int position, long tempId) {
        super(callid, tag, status, obj);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(obj, YBT_ClasszoneMsgCommentaryAddResponse_struct.class);
            // If Gson returns null, this line throws and the catch supplies the fallback; any
            // position or tempId present in the JSON is overwritten here.
            datas.position = position;
            datas.tempId = tempId;
        } catch (Exception e) {
            // On any parse failure datas is still non-null, with resultCode -1 and a fixed
            // message, so callers can test resultCode instead of null.
            datas = new YBT_ClasszoneMsgCommentaryAddResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
