/*
 * Turns a get-code-by-mobile response body into a typed result. The constructor passes the raw
 * fields to HttpResult, then Gson parses the JSON into the nested struct. If Gson throws, datas
 * gets a new struct with resultCode -1 and a parse-failure message instead of the parsed one.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_RegisterGetCodeByMobileResponse extends HttpResult{

    public YBT_RegisterGetCodeByMobileResponse_struct datas;

    public YBT_RegisterGetCodeByMobileResponse(int code, Object data,
                                               int xtag, String json) {
        super(code, data, xtag, json);
        try {
            datas = new Gson().fromJson(json, YBT_RegisterGetCodeByMobileResponse_struct.class);
        } catch (Exception e) {
            // This fallback runs only when fromJson throws; resultCode -1 lets callers tell a body
            // that could not be parsed from a parsed one.
            datas = new YBT_RegisterGetCodeByMobileResponse_struct();
            this.datas.resultCode = -1;
            this.datas.resultMsg = "JSON解析失败";
        }
    }
    /**
     * Gson fills these fields by matching JSON keys by name; a key missing from the body leaves
     * null or 0.
     */
    public static class YBT_RegisterGetCodeByMobileResponse_struct implements Serializable {
        public String _rc;
        public int resultCode;
        public String resultMsg;

    }

}
