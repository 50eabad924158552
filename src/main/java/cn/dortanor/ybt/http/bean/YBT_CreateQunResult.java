/*
 * Parses the create-group reply with Gson into Result, whose qunId names the new group alongside
 * status fields and a version.
 */
package cn.dortanor.ybt.http.bean;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

/**
 * 创建一个聊天群返回结果
 * 
 *
 */
public class YBT_CreateQunResult extends HttpResult {

	/**
	 * 群对象
	 */
	public Result result;
	public YBT_CreateQunResult(int callid, Object tag, int statusCode,
			String content) {
		super(callid, tag, statusCode, content);
		try {
			Gson gson = new Gson();
			result = gson.fromJson(content, Result.class);
		} catch (Exception e) {
			// A parse exception gives a placeholder with _rc "fail", resultCode -1 and a null
			// qunId.
			result = new Result();
			result._rc = "fail";
			result.resultCode = -1;
			result.resultMsg = "JSON解析失败";
		}
	}
	
	@SuppressWarnings("unused")
	public class Result{
		public String _rc;
		public String qunId;
		public int resultCode;
		public String resultMsg;
		public int version;
	}

}
