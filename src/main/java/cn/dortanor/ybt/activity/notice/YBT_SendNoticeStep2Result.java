/*
 * Parses the confirm response into resultCode and resultMsg. If Gson throws, it sets resultCode 0
 * and a parse-failure message, whereas the send results use -1.
 */
package cn.dortanor.ybt.activity.notice;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_SendNoticeStep2Result extends HttpResult{
	
	public YSNSR datas;

	public YBT_SendNoticeStep2Result(int callid, Object tag, int statusCode,
			String content) {
		super(callid, tag, statusCode, content);
		
		try{
			datas=new Gson().fromJson(content, YSNSR.class);
		}catch(Exception e){
			datas=new YSNSR();
			datas.resultCode=0;
			datas.resultMsg="JSON解析失败";
		}
		
	}
	
	public class YSNSR{
		public int resultCode;
		public String resultMsg;
	}
}
