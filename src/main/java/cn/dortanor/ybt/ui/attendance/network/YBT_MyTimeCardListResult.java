/*
 * Parses the card-list response into YBT_MyTimeCardListDatas, which extends BaseEntity and adds a
 * list of TimeCard under data. On a Gson exception, datas becomes a fresh object with resultCode
 * -1, a fixed parse-failure message and a null data list, so resultCode has to be checked before
 * data is iterated.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpResultBase;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.common.service.attendance.TimeCard;

import com.google.gson.Gson;

import java.util.List;

public class YBT_MyTimeCardListResult extends HttpResultBase
{
    public  class YBT_MyTimeCardListDatas extends BaseEntity
    {
        public List<TimeCard>  data;
    }

    public  YBT_MyTimeCardListDatas     datas;

    public YBT_MyTimeCardListResult(int requestCode, Object obj, int statusCode, String responseString)
    {
        super(requestCode, obj, statusCode, responseString);
        try
        {
            datas  = new Gson().fromJson(responseString, YBT_MyTimeCardListDatas.class);
        } catch (Exception e) {
            datas = new YBT_MyTimeCardListDatas();
            datas.resultCode = -1;
            datas.resultMsg  = "JSON解析失败";
        }
    }
}
