/*
 * Parses the message-detail body with Gson into datas, whose data field holds the message. When
 * parsing throws, it prints the stack trace and substitutes an object with resultCode -1 and a
 * fixed message.
 */
package cn.dortanor.ybt.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.classzone.entity.ClasszoneMessage;

import com.google.gson.Gson;

public class YBT_ClasszoneMsgDetailResponse extends HttpResult {
    public YBT_ClasszoneDetailData datas;

    public static class YBT_ClasszoneDetailData extends BaseEntity {
        public ClasszoneMessage data;
    }

    public YBT_ClasszoneMsgDetailResponse(int callid, Object tag, int status, String obj) {
        super(callid, tag, status, obj);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(obj, YBT_ClasszoneDetailData.class);
        } catch (Exception e) {
            // Of the response parsers here, this is the only one that logs the exception before
            // falling back.
            e.printStackTrace();
            datas = new YBT_ClasszoneDetailData();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
