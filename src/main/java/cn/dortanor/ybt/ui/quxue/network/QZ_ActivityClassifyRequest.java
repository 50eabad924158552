/*
 * Builds the parameterless request for activity classifications; a reply body becomes a
 * QZ_ActivityClassifyResult, and a failure becomes an HttpFailResult that also carries the
 * response headers and the thrown error. The request is its own ResultFactory.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class QZ_ActivityClassifyRequest extends HttpRequest implements
		ResultFactory
{

	public QZ_ActivityClassifyRequest(int requestId)
	{
		super(requestId, null, "utf-8");
		// Setting resultMacker to this lets the same object create the result for its own
		// response.
		resultMacker = this;
	}

	@Override
	public void geturlByMethod()
	{
		setUrl(Constansss.METHOD_QX_ACTIVITY_CLASSIFY);
	}

	@Override
	public HttpResultBase createSuccessResult(int id, Object tag,
			int responseCode, Headers headers, String content)
	{
		return new QZ_ActivityClassifyResult(id, tag, responseCode, content);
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

	@Override
	public void addParams()
	{

	}
}
