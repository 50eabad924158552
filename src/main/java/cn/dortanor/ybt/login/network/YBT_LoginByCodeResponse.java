/*
 * Parses the SMS-login reply into the shared LoginResponse_struct. Unlike the password login it
 * stores nothing in preferences, and if parsing throws it substitutes resultCode -1 with an error
 * message.
 */
package cn.dortanor.ybt.login.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.login.bean.LoginResponse_struct;

import com.google.gson.Gson;

public class YBT_LoginByCodeResponse extends HttpResult {

	public LoginResponse_struct datas;

	public YBT_LoginByCodeResponse(int requestId, Object tag, int httpCode,
			String content) {
		super(requestId, tag, httpCode, content);

		try {
			Gson g = new Gson();
			datas = g.fromJson(content, LoginResponse_struct.class);
		} catch (Exception e) {
			// Replacing datas after an exception means callers check resultCode instead of
			// catching parse errors themselves.
			datas=new LoginResponse_struct();
			datas.resultCode=-1;
			datas.resultMsg="JSON解析失败";
		}

	}

}
