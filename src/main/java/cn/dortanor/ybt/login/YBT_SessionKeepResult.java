/*
 * Parses a keep-alive reply body with Gson into resultCode, resultMsg and _rc. If parsing throws,
 * datas is replaced by a struct with resultCode -1 and a fixed failure message.
 */
package cn.dortanor.ybt.login;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_SessionKeepResult extends HttpResult{
	
	public YBT_SessionKeep_struct datas; 
	public YBT_SessionKeepResult(int callid, Object tag, int statusCode,String content) {
		super(callid, tag, statusCode,content);
		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content, YBT_SessionKeep_struct.class);
		} catch (Exception e) {
			datas = new YBT_SessionKeep_struct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	
	public static class YBT_SessionKeep_struct implements Serializable{
		public int resultCode;
		public String resultMsg; 
		public String _rc;
	
	}

}
