/*
 * Parses a send-notice response into a YBT_SendNoticeResult_struct. If Gson throws, datas becomes
 * a struct with resultCode -1 and a parse-failure message, so callers see an error code instead of
 * an exception.
 */
package cn.dortanor.ybt.activity.notice;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_SendNoticeResult extends HttpResult{
	
	public YBT_SendNoticeResult_struct datas;

	public YBT_SendNoticeResult(int callid, Object tag, int statusCode,
			String content) {
		super(callid, tag, statusCode, content);
		
		Gson gs=new Gson();
		try{
			datas=gs.fromJson(content, YBT_SendNoticeResult_struct.class);
		}catch(Exception e){
			datas=new YBT_SendNoticeResult_struct();
			datas.resultCode=-1;
			datas.resultMsg="JSON解析失败";
		}
		
	}
	
	public class YBT_SendNoticeResult_struct{
		/**
		 * Read from the top level, so a body that nests it as "data":{"notifyMsgId":31} leaves it
		 * 0.
		 */
		public int notifyMsgId;
		public String _rc;
		public String resultMsg;
		public int resultCode;
	}
}
