/*
 * Parses the response to the password-reset code request into a small struct holding _rc,
 * resultCode and resultMsg.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_FindPasswordGetCodeGetResponse extends HttpResult {
	public YBT_RegisterGetCodeByMobileResponse_struct datas;

	public static class YBT_RegisterGetCodeByMobileResponse_struct {
		public String _rc;
		public int resultCode;
		public String resultMsg;
	}

	public YBT_FindPasswordGetCodeGetResponse(int method, Object arg,
			int resultCode, String content) {
		super(method, arg, resultCode, content);

		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content,
					YBT_RegisterGetCodeByMobileResponse_struct.class);

		} catch (Exception e) {
			// If Gson throws, datas becomes a placeholder with resultCode -1; a body that parses
			// to null leaves datas null.
			datas = new YBT_RegisterGetCodeByMobileResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

}
