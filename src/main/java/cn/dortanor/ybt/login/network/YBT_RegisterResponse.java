/*
 * Parses the registration reply into a LoginResponse_struct with Gson. A parse exception yields a
 * struct with resultCode -1 and a parse-failure message instead.
 */
package cn.dortanor.ybt.login.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.login.bean.LoginResponse_struct;

import com.google.gson.Gson;

public class YBT_RegisterResponse extends HttpResult {

	public LoginResponse_struct datas;
	public YBT_RegisterResponse(int callid, Object tag, int statusCode, String content){
		super(callid, tag, statusCode, content);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content,LoginResponse_struct.class);
		} catch (Exception e) {
			datas = new LoginResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}

	}
}
