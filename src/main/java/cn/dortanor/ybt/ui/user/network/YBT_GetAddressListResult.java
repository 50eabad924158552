/*
 * Parses the address-list reply with Gson into datas, whose data list holds Address entries and
 * whose resultCode and resultMsg are inherited from BaseEntity; a parse exception yields an empty
 * list with resultCode -1.
 */
package cn.dortanor.ybt.ui.user.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YBT_GetAddressListResult extends HttpResult {

    public class Address implements  Serializable{
        public String id;
        public String areaId;
        public String provinceId;
        public String areaName;
        public String subareaId;
        public String address;
        public String name;
        public String telephone;
        /**
         * An int here, while YBT_ModifyAddressRequest sends isdefault as a string.
         */
        public int isdefault;
        public String ybtId;
    }
    public class YBT_GetAddressListDatas extends BaseEntity{
        public List<Address> data=new ArrayList<>();
    }
    public YBT_GetAddressListDatas datas;

    public YBT_GetAddressListResult(int callid, Object tag, int statusCode, String body) {
        super(callid, tag, statusCode, body);

        try {
            Gson gson=new Gson();
            // Gson returns null for a null or empty body without throwing, so datas can be null
            // even though the fallback never ran.
            datas=gson.fromJson(body,YBT_GetAddressListDatas.class);
        }catch (Exception e){
            datas=new YBT_GetAddressListDatas();
            datas.resultCode=-1;
            datas.resultMsg="JSON解析失败";
        }
    }
}
