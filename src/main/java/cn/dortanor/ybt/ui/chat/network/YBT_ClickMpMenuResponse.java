/*
 * Parses a menu-click response with Gson into YBT_ClickMpMenuResponse_struct, which holds _rc, a
 * code and a message.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_ClickMpMenuResponse extends HttpResult {
    public YBT_ClickMpMenuResponse_struct datas;
    public YBT_ClickMpMenuResponse(int requestId, Object tag, int statusCode, String body) {
        super(requestId, tag, statusCode, body);
        try {
            Gson gson = new Gson();
            datas = gson.fromJson(body, YBT_ClickMpMenuResponse_struct.class);
        } catch (Exception e) {
            datas = new YBT_ClickMpMenuResponse_struct();
            datas.resultCode = -1;
            datas.resultMsg = "JSON解析失败";
        }
    }
    /**
     * This type is static and Serializable, so it can be created and passed around without an
     * enclosing response instance.
     */
    public static class YBT_ClickMpMenuResponse_struct implements Serializable{
        public String _rc;
        public int resultCode;
        public String resultMsg;
    }
}
