/*
 * Parses the password-reset response into the same LoginResponse_struct used by login. When Gson
 * throws, it substitutes resultCode -1 and a parse-error message.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.ui.login.bean.LoginResponse_struct;

import com.google.gson.Gson;

public class YBT_FindPasswordResponse extends HttpResult {
	public LoginResponse_struct datas;

	public YBT_FindPasswordResponse(int method, Object arg, int resultCode,
			String content) {
		super(method, arg, resultCode, content);

		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content, LoginResponse_struct.class);

		} catch (Exception e) {
			datas = new LoginResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

}
