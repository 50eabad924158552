/*
 * Parses the group-update reply, which also carries a version number, into RESULT with Gson. If
 * parsing throws, it substitutes resultCode -1 and a parse-failure message.
 */
package cn.dortanor.ybt.activity.qunchat;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

/**
 * 修改群信息接口返回
 * 
 */
public class YBT_UpdateQunResult extends HttpResult{
	
	public RESULT datas;

	public YBT_UpdateQunResult(int callid, Object tag, int statusCode,
			String content) {
		super(callid, tag, statusCode, content);
		try {
			Gson gson = new Gson();
			// Null content leaves datas null instead of reaching the catch.
			datas = gson.fromJson(content, RESULT.class);
		} catch (Exception e) {
			datas = new RESULT();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	
	public class RESULT{
		public int resultCode;
		public String resultMsg;
		public String _rc;
		public int version;
	}

}
