/*
 * Parses the add-member reply with Gson into Result, which carries status fields, the member count
 * as text and a version number.
 */
package cn.dortanor.ybt.http.bean;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

/**
 * 添加群成员返回结果
 * 
 *
 */
public class YBT_AddQunMemberResult extends HttpResult {

	public Result result;

	public YBT_AddQunMemberResult(int callid, Object tag, int statusCode,
			String content) {
		super(callid, tag, statusCode, content);

		try {
			Gson gson = new Gson();
			result = gson.fromJson(content, Result.class);

		} catch (Exception e) {
			// On a parse exception the placeholder has resultCode -1 and leaves _rc null.
			result = new Result();
			result.resultCode = -1;
			result.resultMsg = "JSON解析失败";
		}
	}

	@SuppressWarnings("unused")
	public class Result {
		public String _rc;
		public int resultCode;
		public String resultMsg;
		public String memberCount;//群成员的数量
		public int version;
	}
}
