/*
 * Parses a topic-detail reply body into the TopicResult held in datas. A parse exception is
 * replaced by a TopicResult with resultCode -1 and a fixed failure message.
 */
package cn.dortanor.ybt.square.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.square.entity.TopicResult;

import com.google.gson.Gson;

public class YBT_SquareTopicDetailResponse extends HttpResult
{
  public TopicResult datas;

	public YBT_SquareTopicDetailResponse(int callid, Object tag,int statusCode,String result) 
	{
		super(callid, tag, statusCode, result);
		try 
		{
			Gson gson = new Gson();
			datas  = gson.fromJson(result, TopicResult.class);
			
		} 
		catch (Exception e) 
		{
			datas  = new TopicResult();
			datas.resultCode=-1;
			datas.resultMsg="JSON解析失败";
		}
	}
  
}
