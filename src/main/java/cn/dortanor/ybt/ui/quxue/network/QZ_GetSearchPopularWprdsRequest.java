/*
 * Builds the parameterless request for popular search words; a reply body becomes a
 * QZ_GetSearchPopularWprdsResult and a failure becomes an HttpFailResult carrying the headers and
 * error. The object acts as its own ResultFactory.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class QZ_GetSearchPopularWprdsRequest extends HttpRequest implements
		ResultFactory
{

	public QZ_GetSearchPopularWprdsRequest(int requestId)
	{
		super(requestId, null, "utf-8");
		// Through resultMacker, this object is the factory whose create methods below build the
		// results.
		resultMacker = this;
	}

	@Override
	public void geturlByMethod()
	{
		setUrl(Constansss.METHOD_QX_POPULARSEARCH);
	}

	@Override
	public HttpResultBase createSuccessResult(int id, Object tag,
			int responseCode, Headers headers, String content)
	{
		return new QZ_GetSearchPopularWprdsResult(id, tag, responseCode,
				content);
	}

	@Override
	public HttpResultBase createFailResult(int id, Object tag,
			int responseCode, Headers headers, Throwable error, String content)
	{
		HttpFailResult httpFailResult = new HttpFailResult(id, tag,
				responseCode, content);
		httpFailResult.headers = headers;
		httpFailResult.error = error;
		return httpFailResult;
	}

	/**
	 * No parameters are sent.
	 */
	@Override
	public void addParams()
	{

	}

}
