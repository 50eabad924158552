/*
 * Parses the token response with Gson into ResultStruct, whose userToken holds the returned token.
 * If parsing throws, resultCode becomes "-1" with a parse-failure message and userToken stays
 * null, so callers should check resultCode first.
 */
package cn.evrovik.relogin.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

/**
 * 公众号传递给客户端获取token访问个人中心
 * 功能描述：
 */
public class YBT_QinziTokenResult extends HttpResult
{
	
	public ResultStruct datas;
	
	public YBT_QinziTokenResult(int action, Object from, int resultNo, String content) {
		super(action, from, resultNo, content);
		
		try
		{
			Gson _g = new Gson();
			datas = _g.fromJson(content, ResultStruct.class);
		}
		catch(Exception e)
		{
			datas = new ResultStruct();
			datas.resultCode = "-1";
			datas.resultMsg = "JSON解析失败";
		}
	}
	public static class ResultStruct
	{

		public String resultCode;
		public String resultMsg;
		public String userToken;
	}
}
