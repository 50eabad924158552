/*
 * Wraps the reply to the login code request: the constructor parses the JSON body with Gson into
 * datas, which carries resultCode and resultMsg.
 */
package cn.dortanor.ybt.login.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_LoginGetCodeByMobileResponse extends HttpResult {

	public YBT_RegisterGetCodeByMobileResponse_struct datas;
	public YBT_LoginGetCodeByMobileResponse(int callid, Object tag, int statusCode, String content){
		super(callid, tag, statusCode, content);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content,YBT_RegisterGetCodeByMobileResponse_struct.class);
		} catch (Exception e) {
			// A parse exception is replaced by a struct with resultCode -1 and a parse-failure
			// message. Fields missing from valid JSON keep Java defaults (0 and null).
			datas = new YBT_RegisterGetCodeByMobileResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}

	}
	
	public static class YBT_RegisterGetCodeByMobileResponse_struct {

		public int resultCode;
		public String resultMsg;

	}
}
