/*
 * Parses the reply to the registration code request into datas, a Serializable struct with
 * resultCode, resultMsg and _rc.
 */
package cn.dortanor.ybt.login.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_RegisterGetCodeByMobileResponse extends HttpResult {

	public YBT_RegisterGetCodeByMobileResponse_struct datas;
	public YBT_RegisterGetCodeByMobileResponse(int callid, Object tag, int statusCode, String content){
		super(callid, tag, statusCode, content);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content,YBT_RegisterGetCodeByMobileResponse_struct.class);
		} catch (Exception e) {
			// After a parse exception datas is a fresh struct with resultCode -1 and a
			// parse-failure message. In that case _rc stays null.
			datas = new YBT_RegisterGetCodeByMobileResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}

	}
	
	public static class YBT_RegisterGetCodeByMobileResponse_struct implements Serializable{

		public int resultCode;
		public String resultMsg;
		public String _rc;

	}
}
