/*
 * Parses a single fetched reply into datas, then sets the position and stores the request's tempId
 * as the reply's localId, so the returned reply carries the client-side id given to the request.
 */
package cn.dortanor.ybt.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.classzone.entity.ClasszoneMsgCommentary;

import com.google.gson.Gson;

public class YBT_ClasszoneMsgCommentaryGetNewResponse extends HttpResult {
    public YBT_ClasszoneMsgCommentaryGetResponse_struct datas;

    public static class YBT_ClasszoneMsgCommentaryGetResponse_struct extends BaseEntity {

        public ClasszoneMsgCommentary data;
        public int position;
    }

    public YBT_ClasszoneMsgCommentaryGetNewResponse(int callid, Object tag, int status, String obj, int position, long tempId) {
        super(callid, tag, status, obj);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(obj, YBT_ClasszoneMsgCommentaryGetResponse_struct.class);
            datas.position = position;
            // Needs a non-null data object; if the body has none, this throws and the catch
            // replaces datas with the resultCode -1 fallback, so position is lost too.
            datas.data.localId = tempId;
        } catch (Exception e) {
            datas = new YBT_ClasszoneMsgCommentaryGetResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
