/*
 * Parses the photo-save response straight into BaseEntity with Gson. If parsing throws, datas is a
 * new BaseEntity with resultCode -1 and a fixed parse-failure message, so resultCode is the field
 * to check.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_SaveBasicPicResult extends HttpResult
{
    public  BaseEntity     datas;

    public YBT_SaveBasicPicResult(int requestCode, Object obj, int statusCode, String responseString)
    {
        super(requestCode, obj, statusCode, responseString);
        try
        {
            datas  = new Gson().fromJson(responseString, BaseEntity.class);
        } catch (Exception e) {
            datas = new BaseEntity();
            datas.resultCode = -1;
            datas.resultMsg  = "JSON解析失败";
        }
    }
}
