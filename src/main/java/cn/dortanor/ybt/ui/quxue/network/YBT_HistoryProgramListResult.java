/*
 * Turns the JSON body of the past-activities reply into typed fields. The constructor parses the
 * whole body with Gson into YBT_QuXueHistoryProgramList_struct, whose resultList holds one
 * QuXueHistoryProgram per activity. If parsing throws, datas becomes an empty struct with
 * resultCode -1 and a parse-failure message, so callers should check resultCode before reading the
 * list.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 分页获取已结束课程列表
 */
public class YBT_HistoryProgramListResult extends HttpResult {

    /**
     * Mirrors the top-level reply; pageCurrent and totalPage arrive as strings, not numbers.
     */
    public static class YBT_QuXueHistoryProgramList_struct implements Serializable{
        public String _rc;
        public String pageCurrent;
        public int resultCode;
        public List<QuXueHistoryProgram> resultList;
        public String resultMsg;
        public String totalPage;
    }

    /**
     * One activity row; every field, including the ages and the count, is kept as a string.
     */
    public static class QuXueHistoryProgram implements Serializable{

        public String  activityId;//活动ID

        public String  activityName;//活动名称

        public String  area;//活动地址

        public String  coverImgUrl;//封面地址

        public String  endAge;//结束年龄

        public String  enddate;//结束时间

        public String  fromAge;//活动开始年龄

        public String  soldCount;//报名人数

        public String  status;//活动状态
    }

    public YBT_QuXueHistoryProgramList_struct datas;
    public YBT_HistoryProgramListResult(int request_code, Object obj,
                                        int responseCode, String json_result){
        super(request_code, obj, responseCode, json_result);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(json_result, YBT_QuXueHistoryProgramList_struct.class);
        } catch (Exception e) {
            datas = new YBT_QuXueHistoryProgramList_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }

}
