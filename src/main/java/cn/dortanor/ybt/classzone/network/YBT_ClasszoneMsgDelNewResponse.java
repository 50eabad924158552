/*
 * Parses the message-delete answer with Gson into datas and then sets datas.position from the
 * request; a parse exception yields a resultCode -1 fallback.
 */
package cn.dortanor.ybt.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_ClasszoneMsgDelNewResponse extends HttpResult {
    public YBT_ClasszoneMsgDelResponse_struct datas;

    public static class YBT_ClasszoneMsgDelResponse_struct extends BaseEntity {

        public int position;
    }

    public YBT_ClasszoneMsgDelNewResponse(int callid, Object tag, int status, String obj, int position) {
        super(callid, tag, status, obj);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(obj, YBT_ClasszoneMsgDelResponse_struct.class);
            // If Gson returns null, this throws and the catch builds the fallback, so datas is
            // never left null.
            datas.position = position;
        } catch (Exception e) {
            datas = new YBT_ClasszoneMsgDelResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
