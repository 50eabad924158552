/*
 * Parses a topic-list reply body into YBT_SquareTopicListResponse_struct with Gson and stores it
 * in datas.
 */
package cn.dortanor.ybt.square.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.square.entity.YBT_SquareTopicListResponse_struct;

import com.google.gson.Gson;

public class YBT_SquareTopicListResponse extends HttpResult 
{

	public YBT_SquareTopicListResponse_struct datas;

	public YBT_SquareTopicListResponse(int callid, Object tag,int statusCode,String result) 
	{
		super(callid, tag, statusCode, result);
		try 
		{
			Gson gson = new Gson();
			datas  = gson.fromJson(result, YBT_SquareTopicListResponse_struct.class);
			
		} 
		catch (Exception e) 
		{
			// On any parse exception the struct is built by hand with resultCode -1 and a fixed
			// message, so datas is not left unset by a bad body.
			datas  = new YBT_SquareTopicListResponse_struct();
			datas.resultCode=-1;
			datas.resultMsg="JSON解析失败";
		}
	}

}
