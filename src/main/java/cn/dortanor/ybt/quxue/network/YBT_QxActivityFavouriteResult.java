/*
 * Parses the favourite-call reply with Gson into just _rc, resultCode and resultMsg. A parsing
 * exception is replaced by a struct with resultCode -1 and a fixed message.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_QxActivityFavouriteResult extends HttpResult
{
	public YBT_QxActivityFavouriteDatas datas;
	
	public YBT_QxActivityFavouriteResult(int callid, Object tag, int statusCode,
			String content)
	{
		super(callid, tag, statusCode, content);
		try
		{
		  Gson gson = new Gson();
		  datas = gson.fromJson(content, YBT_QxActivityFavouriteDatas.class);
		}
		catch(Exception e)
		{
			datas = new YBT_QxActivityFavouriteDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}
	
	/**
	 * Unlike the structs in the list responses, this class is not static, so constructing it
	 * directly needs an enclosing result instance.
	 */
	public class YBT_QxActivityFavouriteDatas implements Serializable
	{
		public String _rc;
		public int resultCode;
		public String resultMsg;
	}

}
