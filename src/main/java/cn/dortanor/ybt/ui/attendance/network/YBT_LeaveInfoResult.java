/*
 * Parses a leave-info response body with Gson into YBT_AttendInfo, which holds _rc, resultCode and
 * resultMsg. When parsing throws, datas is filled with resultCode -1 and a fixed parse-failure
 * message, so callers still get a populated object.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpResultBase;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_LeaveInfoResult  extends HttpResultBase
{
    public  class YBT_AttendInfo implements Serializable
    {
        public String _rc;
        public int    resultCode;
        public String resultMsg;
    }

    public  YBT_AttendInfo     datas;

    public YBT_LeaveInfoResult(int requestCode, Object obj, int statusCode, String responseString)
    {
        super(requestCode, obj, statusCode, responseString);
        try
        {
            // Gson returns null for a null response string without throwing, so datas can still be
            // null on that path.
            datas  = new Gson().fromJson(responseString, YBT_AttendInfo.class);
        } catch (Exception e) {
            datas = new YBT_AttendInfo();
            datas.resultCode = -1;
            datas.resultMsg  = "JSON解析失败";
        }
    }
}
