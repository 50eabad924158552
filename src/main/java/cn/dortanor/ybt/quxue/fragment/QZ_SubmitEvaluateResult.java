/*
 * Parses the evaluation-submit reply with Gson into resultCode, resultMsg and _rc. Any parse
 * exception replaces it with resultCode -1 and a fixed failure message.
 */
package cn.dortanor.ybt.quxue.fragment;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

/***
 * 提交评价
 */
public class QZ_SubmitEvaluateResult extends HttpResult
{
	public QZ_SubmitOrderDatas datas;
	public static class QZ_SubmitOrderDatas  implements Serializable
	{
		public int resultCode;
		public String resultMsg; 
		public String _rc;
	}
	public QZ_SubmitEvaluateResult(int callid, Object tag, int statusCode,String content)
	{
		super(callid, tag, statusCode,content);
		try 
		{
			Gson gson = new Gson();
			// Empty content makes Gson return null without throwing, so datas can be null
			// afterwards.
			datas = gson.fromJson(content, QZ_SubmitOrderDatas.class);
		}
		catch (Exception e) 
		{
			datas = new QZ_SubmitOrderDatas();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

}
