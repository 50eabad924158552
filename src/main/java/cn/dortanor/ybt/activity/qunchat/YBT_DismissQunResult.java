/*
 * Parses a dismiss-group reply into RESULT with Gson. If parsing throws, datas becomes a RESULT
 * with resultCode -1 and a JSON-failure message, and _rc is left null.
 */
package cn.dortanor.ybt.activity.qunchat;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_DismissQunResult extends HttpResult {
	public RESULT datas;

	public YBT_DismissQunResult(int statuscode, Object tag, int returncode, String content) {
		super(statuscode, tag, returncode, content);
		
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content, RESULT.class);
		} catch (Exception e) {
			
			datas = new RESULT();
			datas.resultCode = -1;
			datas.resultMsg= "JSON解析失败";
		}
	}

	public class RESULT
	{
		public String _rc;
		public  int resultCode;
		public  String resultMsg;
	}
	
}
