/*
 * Parses the add-card response into YBT_MyCardListDatas, a BaseEntity carrying a single TimeCard
 * in data. When Gson throws, datas is replaced by an object with resultCode -1, a fixed message
 * and no card, so data needs a null check.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.common.service.attendance.TimeCard;

import com.google.gson.Gson;

public class YBT_TimeCardAddResult extends HttpResult
{
    public  class YBT_MyCardListDatas extends BaseEntity {
        public TimeCard data;
    }

    public  YBT_MyCardListDatas  datas;

    public YBT_TimeCardAddResult(int requestCode, Object obj, int statusCode, String responseString)
    {
        super(requestCode, obj, statusCode, responseString);
        try
        {
            datas  = new Gson().fromJson(responseString, YBT_MyCardListDatas.class);
        } catch (Exception e) {
            datas = new YBT_MyCardListDatas();
            datas.resultCode = -1;
            datas.resultMsg  = "JSON解析失败";
        }
    }
}
