/*
 * Parses the reply to the password-reset request into the same LoginResponse_struct that login
 * uses. If parsing throws, datas is set to resultCode -1 with an error message.
 */
package cn.dortanor.ybt.login.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.login.bean.LoginResponse_struct;

import com.google.gson.Gson;

public class YBT_FindPasswordResponse extends HttpResult {
    public LoginResponse_struct datas;

    public YBT_FindPasswordResponse(int callid, Object tag, int statusCode,
            String content) {
        super(callid, tag, statusCode, content);

        try {
            Gson g = new Gson();
            datas = g.fromJson(content, LoginResponse_struct.class);
        } catch (Exception e) {
			// The fallback gives callers a non-null struct with a failure code whenever Gson
			// throws.
			datas=new LoginResponse_struct();
			datas.resultCode=-1;
			datas.resultMsg="JSON解析失败";
        }
    }

}
