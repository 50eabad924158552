/*
 * Turns the delete-address reply body into datas with Gson; if parsing throws, datas is instead a
 * fresh holder with resultCode -1 and a fixed parse-failure message, so callers still get a code
 * to check.
 */
package cn.dortanor.ybt.ui.user.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_DeleteAddressResult extends HttpResult {

    public class YBT_DeleteAddressDatas implements Serializable{
        public String rc;
        public int resultCode;
        public String resultMsg;
    }
    public YBT_DeleteAddressDatas datas;

    public YBT_DeleteAddressResult(int callid, Object tag, int statusCode, String body) {
        super(callid, tag, statusCode, body);

        try {
            Gson gson=new Gson();
            datas=gson.fromJson(body,YBT_DeleteAddressDatas.class);
        }catch (Exception e){
            datas=new YBT_DeleteAddressDatas();
            datas.resultCode=-1;
            datas.resultMsg="JSON解析失败";
        }
    }
}
