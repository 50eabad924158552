/*
 * Parses the class-circle feed reply with Gson into a nested structure. The outer BaseEntity
 * envelope holds a data object with the message list, the circle id, a Recommend entry, reading
 * statistics and an STU record. Any parse exception produces an envelope with resultCode -1, a
 * parse-failure message and null data.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.common.service.classzone.bean.Recommend;
import cn.dortanor.common.service.classzone.bean.STU;
import cn.dortanor.common.service.classzone.bean.ClasszoneMessage;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 获取班级圈动态列表
 */
public class YBT_ClasszoneMsgListGetResponse extends HttpResult {

    /**
     * On the fallback path data is null, so resultCode must be checked before data is read.
     */
    public YBT_ClasszoneMsgListGetResponse_struct datas;

    public YBT_ClasszoneMsgListGetResponse(int reqId, Object tag, int statusCode,
                                           String jsonString) {
        super(reqId, tag, statusCode, jsonString);
        try {
            datas = new Gson().fromJson(jsonString,
                    YBT_ClasszoneMsgListGetResponse_struct.class);
        } catch (Exception e) {
            datas = new YBT_ClasszoneMsgListGetResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

    public static class YBT_ClasszoneMsgListGetResponse_struct extends BaseEntity {
        public YBT_ClasszoneMsgListGetResponse_data data;
    }

    public static class YBT_ClasszoneMsgListGetResponse_data {
        public List<ClasszoneMessage> resultList;
        public int qid;
        public Recommend ad;
        public QuanStatInfo quanStatInfo;//记录阅读量等详细信息
        public STU stuInfo;
    }
    /**
     * Implements Serializable, which the enclosing data class does not. Its counts are held as
     * strings, not numbers.
     */
    public static class QuanStatInfo implements Serializable{
        public String totalPv;
        public String todayPv;
        public String ybtId;
        public String userName;
        public String avatar;
    }

}
