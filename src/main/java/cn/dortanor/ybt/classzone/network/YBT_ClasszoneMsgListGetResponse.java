/*
 * Maps the message-list body with Gson into nested holders. datas wraps data, which carries qid,
 * the messages in resultList and a QuanStatInfo. A parse exception yields a resultCode -1 fallback
 * whose data is null, so resultCode must be checked before data is read.
 */
package cn.dortanor.ybt.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.ybt.classzone.entity.ClasszoneMessage;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class YBT_ClasszoneMsgListGetResponse extends HttpResult {
    public YBT_ClasszoneMsgListGetResponse_struct datas;

    public static class YBT_ClasszoneMsgListGetResponse_data {
        public int qid;
        public List<ClasszoneMessage> resultList;
        public QuanStatInfo quanStatInfo;

    }
    /**
     * Implements Serializable; its counts arrive as strings, not numbers.
     */
    public static class QuanStatInfo implements Serializable{
        public String ybtId;
        public String userName;
        public String avatar;
        public String totalPv;
        public String todayPv;


    }

    public static class YBT_ClasszoneMsgListGetResponse_struct extends BaseEntity {
        public YBT_ClasszoneMsgListGetResponse_data data;
    }

    public YBT_ClasszoneMsgListGetResponse(int callid, Object tag, int status, String obj) {
        super(callid, tag, status, obj);
        try {
            Gson gson = new Gson();
            // No values are added after parsing, so everything here comes from the body.
            datas = gson.fromJson(obj, YBT_ClasszoneMsgListGetResponse_struct.class);
        } catch (Exception e) {
            datas = new YBT_ClasszoneMsgListGetResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
}
