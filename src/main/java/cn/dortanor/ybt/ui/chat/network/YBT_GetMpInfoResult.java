/*
 * Parses the response body with Gson into MpResultClass, whose mpInfo holds the name, logo, id and
 * intro of one Mp. If Gson throws, the result is a MpResultClass with resultCode "-1" and a
 * parse-failure message instead of an exception.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 
 * 功能描述：获取公众号信息
 */
public class YBT_GetMpInfoResult extends HttpResult
{
	public MpResultClass messageresult;
	
	public YBT_GetMpInfoResult(int action, Object from, int resultNo, String content) {
		super(action, from, resultNo, content);
		
		// Only exceptions thrown by Gson reach the fallback; null content makes Gson return null,
		// which leaves messageresult null.
		try
		{
			Gson _g = new Gson();
			messageresult = _g.fromJson(content, MpResultClass.class);
		}
		catch(Exception e)
		{
			messageresult = new MpResultClass();
			messageresult.resultCode = "-1";
			messageresult.resultMsg = "JSON解析失败";
		}
	}
	public class MpResultClass implements Serializable
	{
		private static final long serialVersionUID = -7532997928459606343L;
		
		public String resultCode;
		public String resultMsg;
		public MpInfo mpInfo;
	}
	public class MpInfo implements Serializable
	{

		private static final long serialVersionUID = -5683647552449142894L;
		
		public String mpName;
		public String logo;
		public String mpId;
		public String intro;
	}
}
