/*
 * Parses a reply-post result body into YBT_SquareTopicMsgReplyResponse_struct with Gson and stores
 * it in datas. Any parse exception is caught and replaced by a struct with resultCode -1 and a
 * fixed failure message.
 */
package cn.dortanor.ybt.square.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.square.entity.YBT_SquareTopicMsgReplyResponse_struct;

import com.google.gson.Gson;

public class YBT_SquareTopicMsgReplyResponse extends HttpResult 
{

	
	public YBT_SquareTopicMsgReplyResponse_struct datas;

	public YBT_SquareTopicMsgReplyResponse(int callid, Object tag,int statusCode,String result) 
	{
		super(callid, tag, statusCode, result);
		try 
		{
			Gson gson = new Gson();
			datas  = gson.fromJson(result, YBT_SquareTopicMsgReplyResponse_struct.class);
			
		} 
		catch (Exception e) 
		{
			datas  = new YBT_SquareTopicMsgReplyResponse_struct();
			datas.resultCode=-1;
			datas.resultMsg="JSON解析失败";
		}
	
	}

}
