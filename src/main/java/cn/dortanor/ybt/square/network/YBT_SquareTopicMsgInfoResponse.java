/*
 * Parses a message-info reply body into YBT_SquareMsgInfoResponse_struct with Gson and stores it
 * in datas. Any parse exception leaves a struct with resultCode -1 and a fixed failure message.
 */
package cn.dortanor.ybt.square.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.square.entity.YBT_SquareMsgInfoResponse_struct;

import com.google.gson.Gson;

public class YBT_SquareTopicMsgInfoResponse extends HttpResult 
{

	
	public YBT_SquareMsgInfoResponse_struct datas;

	public YBT_SquareTopicMsgInfoResponse(int callid, Object tag,int statusCode,String result) 
	{
		super(callid, tag, statusCode, result);
		try 
		{
			Gson gson = new Gson();
			datas  = gson.fromJson(result, YBT_SquareMsgInfoResponse_struct.class);
			
		} 
		catch (Exception e) 
		{
			datas  = new YBT_SquareMsgInfoResponse_struct();
			datas.resultCode=-1;
			datas.resultMsg="JSON解析失败";
		}
	
	}

}
