/*
 * Parses the reminder-cancel reply with Gson into _rc, resultCode and resultMsg, using its own
 * inner struct shaped like the favourite reply. Parsing failures yield resultCode -1 and a fixed
 * message.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT_QxActivityRemindCancelResult extends HttpResult
{
	public YBT_QxActivityFavouriteDatas datas;
	
	public YBT_QxActivityRemindCancelResult(int callid, Object tag, int statusCode,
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
	
	public class YBT_QxActivityFavouriteDatas implements Serializable
	{
		public String _rc;
		public int resultCode;
		public String resultMsg;
	}

}
