/*
 * Parses the area-list reply with Gson into datas, a list of Area entries plus the resultCode and
 * resultMsg inherited from BaseEntity; a parse exception yields an empty list with resultCode -1.
 */
package cn.dortanor.ybt.ui.user.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.common.service.me.Area;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class YBT_GetAreaListResult extends HttpResult {

    /**
     * Shares its name with the holder in YBT_GetAddressListResult but holds Area items, not
     * Address.
     */
    public class YBT_GetAddressListDatas extends BaseEntity{
        public List<Area> data=new ArrayList<>();
    }
    public YBT_GetAddressListDatas datas;

    public YBT_GetAreaListResult(int callid, Object tag, int statusCode, String body) {
        super(callid, tag, statusCode, body);

        try {
            Gson gson=new Gson();
            datas=gson.fromJson(body,YBT_GetAddressListDatas.class);
        }catch (Exception e){
            datas=new YBT_GetAddressListDatas();
            datas.resultCode=-1;
            datas.resultMsg="JSON解析失败";
        }
    }
}
