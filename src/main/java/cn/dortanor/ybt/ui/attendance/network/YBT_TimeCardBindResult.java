/*
 * Parses the bind response into YBT_TimeCardBindDatas with _rc, resultCode and resultMsg; a Gson
 * exception leaves a fallback object with resultCode -1 and a fixed message.
 * YBT_TimeCardDeleteRequest also builds this type for its success results, so changes to these
 * fields affect both flows.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpResultBase;

import com.google.gson.Gson;

public class YBT_TimeCardBindResult extends HttpResultBase
{
    public  class YBT_TimeCardBindDatas
    {
        public  String    _rc;
        public  int       resultCode;
        public  String    resultMsg;
    }

    public  YBT_TimeCardBindDatas       datas;

    public YBT_TimeCardBindResult(int requestCode, Object obj, int statusCode, String responseString)
    {
        super(requestCode, obj, statusCode, responseString);
        try
        {
            datas  = new Gson().fromJson(responseString, YBT_TimeCardBindDatas.class);
        } catch (Exception e) {
            datas = new YBT_TimeCardBindDatas();
            datas.resultCode = -1;
            datas.resultMsg  = "JSON解析失败";
        }
    }
}
