/*
 * Extends HttpResult rather than HttpResultBase and parses the body into YBT_QuitClassDatas. Its
 * code field is named rc instead of the _rc used by sibling results, so a JSON key named _rc is
 * not mapped onto it.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_QuitClassResult extends HttpResult
{
    public  class YBT_QuitClassDatas implements Serializable
    {
        public  String    rc;
        public  int       resultCode;
        public  String    resultMsg;
    }

    public  YBT_QuitClassDatas          datas;

    public YBT_QuitClassResult(int requestCode, Object obj, int statusCode, String responseString)
    {
        super(requestCode, obj, statusCode, responseString);
        try
        {
            datas  = new Gson().fromJson(responseString, YBT_QuitClassDatas.class);
        } catch (Exception e) {
            // A parse failure yields resultCode -1 and a fixed message, with rc left null.
            datas = new YBT_QuitClassDatas();
            datas.resultCode = -1;
            datas.resultMsg  = "JSON解析失败";
        }
    }
}
