/*
 * Maps outcomes of the multi-identity choose call: successes become XXT_MultildentityChooseResult,
 * and failures become an HttpFailResult with the headers, the thrown error and the tag attached.
 */
package cn.evrovik.relogin.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

/**
 * 解释：多重身份的工厂类
 */
public class XXT_MultildentityChooseResultFactory implements ResultFactory
{
	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,int statusCode, Headers headers, String content)
	{
		return new XXT_MultildentityChooseResult(callid,tag,statusCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,int statusCode, Headers headers,Throwable error,String content)
	{
		HttpFailResult result =new HttpFailResult(callid,tag,statusCode,content);
		result.headers = headers;
		result.error = error;
		result.setTag(tag);
		return result;
	}
}
