/*
 * Builds the parameterless payment configuration request; a reply body becomes a
 * QZ_PayConfigResult and a failure becomes an HttpFailResult that keeps the headers and the thrown
 * error. The object serves as its own ResultFactory.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class QZ_PayConfigRequest extends HttpRequest implements ResultFactory
{

	public QZ_PayConfigRequest(int requestId)
	{
		super(requestId, null, "utf-8");
		resultMacker = this;
	}

	@Override
	public void geturlByMethod()
	{
		setUrl(Constansss.METHOD_QX_PAY_CONFIG);
	}

	@Override
	public HttpResultBase createSuccessResult(int id, Object tag,
			int responseCode, Headers headers, String content)
	{
		return new QZ_PayConfigResult(id, tag, responseCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int id, Object tag,
			int responseCode, Headers headers, Throwable error, String content)
	{
		// Headers and error are set after construction because the constructor used here takes
		// neither.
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
