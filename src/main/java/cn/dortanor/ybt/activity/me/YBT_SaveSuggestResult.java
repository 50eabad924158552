/*
 * Parses a save-suggestion reply, which carries only resultCode and resultMsg, into datas. If Gson
 * throws, datas gets resultCode "-1" and a parse-failure message instead.
 */
package cn.dortanor.ybt.activity.me;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_SaveSuggestResult extends HttpResult{
	public SaveSuggestResultClass datas;
	public YBT_SaveSuggestResult(int requestCode, Object tag, int statusCode,
			String responseString) {
		super(requestCode, tag, statusCode, responseString);
		try {
			Gson gson = new Gson();
			// A null or empty body makes Gson return null, which leaves datas null.
			datas = gson.fromJson(responseString,SaveSuggestResultClass.class);
		} catch (Exception e) {
			datas = new SaveSuggestResultClass();
			datas.resultCode = "-1";
			datas.resultMsg = "JSON解析失败";
		}
	}
	public class SaveSuggestResultClass{
			public String resultCode;
			public String resultMsg;
	}
}
