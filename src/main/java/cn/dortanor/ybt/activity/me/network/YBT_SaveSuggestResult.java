/*
 * Parses the suggestion reply into SaveSuggestResultClass. Its resultCode is a String, so the
 * fallback is "-1" rather than the integer -1 used by results such as YBT_QuitClassResult.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_SaveSuggestResult extends HttpResult {
	
	public SaveSuggestResultClass datas;
	
	public YBT_SaveSuggestResult(int callid, Object tag, int stateCode,
			String result) {
		super(callid, tag, stateCode, result);

		try {
			Gson gson = new Gson();
			datas = gson.fromJson(result,
					SaveSuggestResultClass.class);

		} catch (final Exception e) {
			datas = new SaveSuggestResultClass();
			datas.resultCode = "-1";
			datas.resultMsg = "JSON解析失败";
		}
	}
	public class SaveSuggestResultClass
	{
		/**
		 * Gson reads a numeric JSON value into this String field as its text, so callers compare
		 * it as a string.
		 */
		public String resultCode;
		public String resultMsg;
	}
}
