/*
 * Builds the parameterless request for the activity city list and turns its replies into result
 * objects: a reply body becomes a QZ_ActivityCityResult, and a failure is wrapped in an
 * HttpFailResult that keeps the headers and the thrown error. The object serves as its own
 * ResultFactory.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class QZ_ActivityCityRequest extends HttpRequest implements ResultFactory
{
	public QZ_ActivityCityRequest(int requestId)
	{
		super(requestId, null, "utf-8");
		// Assigning itself to resultMacker makes this request the factory for its own responses.
		resultMacker = this;
	}

	@Override
	public void geturlByMethod()
	{
		setUrl(Constansss.METHOD_QX_ACTIVITY_CITY_GET);
	}

	@Override
	public HttpResultBase createSuccessResult(int id, Object tag,
			int responseCode, Headers headers, String content)
	{
		return new QZ_ActivityCityResult(id, tag, responseCode, content);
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
	 * No query parameters are sent; the endpoint constant alone selects the data.
	 */
	@Override
	public void addParams()
	{

	}

}
