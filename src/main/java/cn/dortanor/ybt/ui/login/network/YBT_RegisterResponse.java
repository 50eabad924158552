/*
 * Parses the register reply body with Gson into LoginResponse_struct, the type that
 * LoginUtils.saveLoginInfo takes. If Gson throws, datas becomes an empty struct with resultCode -1
 * and a parse-failure message.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.ui.login.bean.LoginResponse_struct;

import com.google.gson.Gson;

public class YBT_RegisterResponse extends HttpResult {

    public LoginResponse_struct datas;
    public YBT_RegisterResponse(int code, Object data, int xtag, String json) {
        super(code, data, xtag, json);
        try {
            datas = new Gson().fromJson(json, LoginResponse_struct.class);
        } catch (Exception e) {
            datas = new LoginResponse_struct();
            this.datas.resultCode = -1;
            this.datas.resultMsg = "JSON解析失败";
        }
    }
}
