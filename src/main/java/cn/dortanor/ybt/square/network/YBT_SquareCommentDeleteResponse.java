/*
 * Parses a comment-delete reply body with Gson into the BaseEntity held in datas. Any exception
 * while parsing leaves a fresh BaseEntity with resultCode -1 and a fixed failure message instead.
 */
package cn.dortanor.ybt.square.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_SquareCommentDeleteResponse extends HttpResult
{
  public BaseEntity datas;

	public YBT_SquareCommentDeleteResponse(int callid, Object tag,int statusCode,String result) 
	{
		super(callid, tag, statusCode, result);
		try 
		{
			Gson gson = new Gson();
			datas  = gson.fromJson(result, BaseEntity.class);
			
		} 
		catch (Exception e) 
		{
			datas  = new BaseEntity();
			datas.resultCode=-1;
			datas.resultMsg="JSON解析失败";
		}
	}
  
}
