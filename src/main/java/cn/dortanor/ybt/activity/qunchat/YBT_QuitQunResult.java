/*
 * Parses a leave-group reply into RESULT, which also carries a version number. When Gson throws,
 * datas becomes a RESULT with resultCode -1, the JSON-failure message, version 0 and _rc null.
 */
package cn.dortanor.ybt.activity.qunchat;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_QuitQunResult extends HttpResult {
	public RESULT datas;

	public YBT_QuitQunResult(int statuscode, Object tag, int returncode, String content) {
		super(statuscode, tag, returncode, content);
		
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content, RESULT.class);
		} catch (Exception e) {
			
			datas = new RESULT();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	public class RESULT
	{
		public  String _rc;
		public  int version;
		public  int resultCode;
		public String resultMsg;
	}
	
}
