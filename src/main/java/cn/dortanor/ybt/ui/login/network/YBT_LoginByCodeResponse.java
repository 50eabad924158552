/*
 * Parses the code-login body with Gson into a LoginResponse_struct. A parse exception replaces it
 * with an empty struct whose resultCode is -1 and whose resultMsg is a fixed failure message.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.ui.login.bean.LoginResponse_struct;

import com.google.gson.Gson;

public class YBT_LoginByCodeResponse extends HttpResult {
	public LoginResponse_struct datas;
	public YBT_LoginByCodeResponse(int flag, Object requestj, int type, String body) {
		super(flag, requestj, type, body);
		try {
			datas = new Gson().fromJson(body, LoginResponse_struct.class);
		}catch (Exception e){
			datas = new LoginResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
}
