/*
 * Parses the unit-rights response with Gson into YMCR: result code and message, two int power
 * flags, and lists of parent and master units. If parsing throws, datas carries resultCode 0 and a
 * parse-failure message.
 */
package cn.dortanor.ybt.activity.notice;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.util.List;

public class YBT_MultiIdentityChooseResult extends HttpResult{

	public YMCR datas = null;
	
	public YBT_MultiIdentityChooseResult(int callid, Object tag, int statusCode,String content) {
		super(callid, tag, statusCode, content);
		
		try {
			Gson gson = new Gson(); 
			datas = gson.fromJson(content, YMCR.class);
		} catch (Exception e) {
			datas = new YMCR();
			datas.resultCode=0;
			datas.resultMsg="JSON解析失败(YBT权限)";
		}
		
	}

	/**
	 * PU and MU have the same fields; Gson fills them from the parentUnits and masterUnits arrays.
	 */
	public static class PU{
		public String unitId;
		public String unitName;
	}
		
	public static class MU{
		public String unitId;
		public String unitName;
	}
	
	public static class YMCR{
		public int resultCode;
		public String resultMsg;
		public int unitDataManagePower;
		public int sendToParentPower;
		public List<PU> parentUnits;
		
		public List<MU> masterUnits;
		
	}
	
}
