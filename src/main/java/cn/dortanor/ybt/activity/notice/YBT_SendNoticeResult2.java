/*
 * Parses a send-notice response whose notifyMsgId is nested under "data". This is the success
 * result that YBT_SendNoticeRequest2 creates. If Gson throws, datas becomes a struct with
 * resultCode -1 and a parse-failure message.
 */
package cn.dortanor.ybt.activity.notice;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

/**
 *  //老版本 {"_rc":1,"resultCode":0,"resultMsg":"发送成功"}
 *  //新版 {"_rc":1,"resultCode":0,"data":{"notifyMsgId":31},"resultMsg":"发送成功"}
 *notifyMsgId   数据类型：string   是否必有：Y   说明：大于0表示成功，0或小于0表示失败 
msgContent   数据类型：String   是否必有：Y   说明：删除 
 */
public class YBT_SendNoticeResult2 extends HttpResult{
	
	public YBT_SendNoticeResult_struct datas;

	public YBT_SendNoticeResult2(int callid, Object tag, int statusCode,
			String content) {
		super(callid, tag, statusCode, content);
		
		Gson gs=new Gson();
		try{
			// Gson returns null without throwing for a null or empty body, so datas can still be
			// null after this.
			datas=gs.fromJson(content, YBT_SendNoticeResult_struct.class);
		}catch(Exception e){
			datas=new YBT_SendNoticeResult_struct();
			datas.resultCode=-1;
			datas.resultMsg="JSON解析失败";
		}
		
	}
	
	public class YBT_SendNoticeResult_struct extends BaseEntity{
		public YBT_SendNoticeResult_data data;
	}
	/**
	 * notifyMsgId   integer   是		大于0表示成功，0或小于0表示失败
	 * msgContent   string   否		用于全文搜索，全部内容
	 */
	public class YBT_SendNoticeResult_data{
		/**
		 * Held as a String, so Gson reads a JSON number such as 31 in as "31". Callers must parse
		 * it before the greater-than-zero check.
		 */
		public String notifyMsgId;
		public String msgContent;
	}
}
