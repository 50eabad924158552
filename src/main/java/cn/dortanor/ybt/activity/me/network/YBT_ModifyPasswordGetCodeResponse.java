/*
 * Parses the verification code response into datas, which holds resultCode, resultMsg and _rc. A
 * parse exception is replaced by a holder with resultCode -1 and a fixed message. The holder is a
 * static nested class, so it needs no enclosing instance.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_ModifyPasswordGetCodeResponse extends HttpResult{
	
	public YBT_RegisterGetCodeByMobileResponse_struct datas;

	public YBT_ModifyPasswordGetCodeResponse(int callid, Object tag, int code, String content) {
		super(callid, tag, code, content);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content, YBT_RegisterGetCodeByMobileResponse_struct.class);
		} catch (Exception e) {
			datas = new YBT_RegisterGetCodeByMobileResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	
	public static class YBT_RegisterGetCodeByMobileResponse_struct{

		public int resultCode;
		
		public String resultMsg;

		public String _rc;
	}

}
