/*
 * Parses the reply to a message post into YBT_SquareTopicMsgAdd_struct with Gson. Any exception is
 * replaced by a struct with resultCode -1 and a fixed failure message.
 */
package cn.dortanor.ybt.square.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.square.entity.YBT_SquareTopicMsgAdd_struct;

import com.google.gson.Gson;

public class YBT_SquareTopicMsgAddResponse extends HttpResult 
{

	
	public YBT_SquareTopicMsgAdd_struct datas;

	public YBT_SquareTopicMsgAddResponse(int callid, Object tag,int statusCode,String result) 
	{
		super(callid, tag, statusCode, result);
		try 
		{
			Gson gson = new Gson();
			datas  = gson.fromJson(result, YBT_SquareTopicMsgAdd_struct.class);
			
		} 
		catch (Exception e) 
		{
			datas  = new YBT_SquareTopicMsgAdd_struct();
			datas.resultCode=-1;
			datas.resultMsg="JSON解析失败";
		}
	
	}

}
