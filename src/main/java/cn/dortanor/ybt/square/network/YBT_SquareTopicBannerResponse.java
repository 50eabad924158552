/*
 * Converts a banner reply body into YBT_SquareTopicBannerResponse_struct with Gson and stores it
 * in datas.
 */
package cn.dortanor.ybt.square.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.square.entity.YBT_SquareTopicBannerResponse_struct;

import com.google.gson.Gson;

public class YBT_SquareTopicBannerResponse extends HttpResult 
{

	public YBT_SquareTopicBannerResponse_struct datas;

	public YBT_SquareTopicBannerResponse(int callid, Object tag,int statusCode,String result) 
	{
		super(callid, tag, statusCode, result);
		try 
		{
			Gson gson = new Gson();
			datas  = gson.fromJson(result, YBT_SquareTopicBannerResponse_struct.class);
			
		} 
		catch (Exception e) 
		{
			// Any parse exception is swallowed here, so callers see resultCode -1 and the fixed
			// message rather than an error.
			datas  = new YBT_SquareTopicBannerResponse_struct();
			datas.resultCode=-1;
			datas.resultMsg="JSON解析失败";
		}
	}

}
