/*
 * Parses a message-delete reply into an inner struct that extends BaseEntity, then stamps the
 * position and msgId of the request onto it. A parse failure yields a struct with resultCode -1
 * and a fixed message.
 */
package cn.dortanor.ybt.square.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.base.BaseEntity;

import com.google.gson.Gson;

public class YBT_SquareTopicMsgDeleteResponse extends HttpResult 
{
     /**
      * Adds the two request-side values to the server's result fields; Gson fills only what the
      * body holds.
      */
     public class YBT_SquareTopicMsgDelete_struct extends BaseEntity{
	   public int position;
	   public String msgId;
     }
	public YBT_SquareTopicMsgDelete_struct datas;

	public YBT_SquareTopicMsgDeleteResponse(int callid, Object tag,int statusCode,String result,int position,String msgId) 
	{
		super(callid, tag, statusCode, result);
		try 
		{
			Gson gson = new Gson();
			datas  = gson.fromJson(result, YBT_SquareTopicMsgDelete_struct.class);
			// If Gson yields null here, these field writes throw, and the catch below supplies the
			// fallback.
			datas.position=position;
			datas.msgId=msgId;
			
		} 
		catch (Exception e) 
		{
			// In this fallback, position and msgId keep their defaults, 0 and null, because the
			// copies above never ran.
			datas  = new YBT_SquareTopicMsgDelete_struct();
			datas.resultCode=-1;
			datas.resultMsg="JSON解析失败";
		}
	}

}
