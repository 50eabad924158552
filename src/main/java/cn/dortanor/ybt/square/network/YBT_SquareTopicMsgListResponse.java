/*
 * Parses a message-list reply body into YBT_SquareTopicMsgListResponse_struct with Gson and stores
 * it in datas. When parsing throws, a struct with resultCode -1 and a fixed failure message takes
 * its place.
 */
package cn.dortanor.ybt.square.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.square.entity.YBT_SquareTopicMsgListResponse_struct;

import com.google.gson.Gson;

public class YBT_SquareTopicMsgListResponse extends HttpResult 
{

	
	public YBT_SquareTopicMsgListResponse_struct datas;

	public YBT_SquareTopicMsgListResponse(int callid, Object tag,int statusCode,String result) 
	{
		super(callid, tag, statusCode, result);
		try 
		{
			Gson gson = new Gson();
			datas  = gson.fromJson(result, YBT_SquareTopicMsgListResponse_struct.class);
			
		} 
		catch (Exception e) 
		{
			datas  = new YBT_SquareTopicMsgListResponse_struct();
			datas.resultCode=-1;
			datas.resultMsg="JSON解析失败";
		}
	
	}

}
