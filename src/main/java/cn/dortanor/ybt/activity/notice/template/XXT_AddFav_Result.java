/*
 * Parses the add-favourite response body with Gson into XAV_Struct. When parsing throws, data is
 * replaced by a struct with _rc "error" and a parse-failure alertMessage, so the message shown by
 * ListViewAdapter comes from this fallback.
 */
package cn.dortanor.ybt.activity.notice.template;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class XXT_AddFav_Result extends HttpResult {

	/**
	 * Holds the parsed body or the fallback struct built in the catch block.
	 */
	public XAV_Struct data;

	public XXT_AddFav_Result(int callid, Object tag, int statusCode,
			String content) {
		super(callid, tag, statusCode, content);
		try {
			Gson gson = new Gson();
			data = gson.fromJson(content, XAV_Struct.class);

		} catch (Exception e) {
			data = new XAV_Struct();
			data._rc = "error";
			data.alertMessage = "JSON解析失败";
		}

	}

	public class XAV_Struct {
		public String _rc;
		public String alertMessage;
	}

}
