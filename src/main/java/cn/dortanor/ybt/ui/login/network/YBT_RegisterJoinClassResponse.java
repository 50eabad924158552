/*
 * Parses a join-class response body with Gson into its own nested struct. If Gson throws, it falls
 * back to a new struct with resultCode -1 and a parse-failure message. The struct has the same
 * name and fields as the one in YBT_RegisterGetCodeByMobileResponse, but it is a separate nested
 * class.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_RegisterJoinClassResponse extends HttpResult{

    public YBT_RegisterGetCodeByMobileResponse_struct datas;

    public YBT_RegisterJoinClassResponse(int code, Object data, int xtag,
            String json) {
        super(code, data, xtag, json);
        try {
            datas = new Gson().fromJson(json, YBT_RegisterGetCodeByMobileResponse_struct.class);
        } catch (Exception e) {
            datas = new YBT_RegisterGetCodeByMobileResponse_struct();
            this.datas.resultCode = -1;
            this.datas.resultMsg = "JSON解析失败";
        }
    }
    /**
     * Field names must match the JSON keys for Gson to fill them; missing keys keep the defaults,
     * null or 0.
     */
    public static class YBT_RegisterGetCodeByMobileResponse_struct implements Serializable {
        public String _rc;
        public int resultCode;
        public String resultMsg;

    }
}
