/*
 * Result of the send-code call: the raw content is parsed with Gson into
 * XXT_GeAuthCodeResponse_struct, whose _rc and resultMsg the code-entry screen reads.
 */
package cn.dortanor.ybt.register;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class XXT_GetAuthCodeResponse extends HttpResult {

	public XXT_GetAuthCodeResponse(int callid, Object tag, int statusCode,
			String content) {
		super(callid, tag, statusCode, content);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content, XXT_GeAuthCodeResponse_struct.class);
		} catch (Exception e) {
			// A parse error yields a struct with resultCode -1 and a fixed message, leaving _rc
			// null so a "success" check fails.
			datas = new XXT_GeAuthCodeResponse_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	
	public XXT_GeAuthCodeResponse_struct datas;
	
	public static class XXT_GeAuthCodeResponse_struct{
		public String content;
		public String resultMsg;
		public int resultCode;
		public String _rc;
	}

}
