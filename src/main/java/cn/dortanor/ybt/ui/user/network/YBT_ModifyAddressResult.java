/*
 * Parses the save-address reply with Gson into datas holding rc, an int resultCode and resultMsg;
 * if parsing throws, datas becomes a new holder with resultCode -1 and a parse-failure message,
 * leaving rc null.
 */
package cn.dortanor.ybt.ui.user.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_ModifyAddressResult extends HttpResult {

    public class YBT_ModifyAddressDatas implements Serializable{
        public String rc;
        public int resultCode;
        public String resultMsg;
    }
    public YBT_ModifyAddressResult.YBT_ModifyAddressDatas datas;

    public YBT_ModifyAddressResult(int callid, Object tag, int statusCode, String body) {
        super(callid, tag, statusCode, body);

        try {
            Gson gson=new Gson();
            datas=gson.fromJson(body,YBT_ModifyAddressResult.YBT_ModifyAddressDatas.class);
        }catch (Exception e){
            // Needs no explicit outer instance because the inner holder is created inside the
            // enclosing result's constructor.
            datas=new YBT_ModifyAddressResult.YBT_ModifyAddressDatas();
            datas.resultCode=-1;
            datas.resultMsg="JSON解析失败";
        }
    }
}
