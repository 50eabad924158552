/*
 * Builds the date calendar request for one SKU, whose id is set through setSkuId and copied into
 * params by addParams, and maps replies to QZ_SkuCalendarResult on success or an HttpFailResult
 * with headers and error on failure. If setSkuId was not called, skuId goes in as null.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class QZ_SkuCalendarRequest extends HttpRequest implements
		ResultFactory
{
	String skuId;

	public void setSkuId(String skuId)
	{
		this.skuId = skuId;
	}

	public QZ_SkuCalendarRequest(int requestId)
	{
		super(requestId, null, "utf-8");
		// Makes this request the factory for its own results.
		resultMacker = this;
	}

	@Override
	public void geturlByMethod()
	{
		setUrl(Constansss.METHOD_QX_SKU_DATE_CALEBDAR);
	}

	@Override
	public HttpResultBase createSuccessResult(int id, Object tag,
			int responseCode, Headers headers, String content)
	{
		return new QZ_SkuCalendarResult(id, tag, responseCode, content);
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
		params.put("skuId", skuId);
	}

	@Override
	public void addHeaders()
	{
		// Delegates unchanged, adding no headers of its own.
		super.addHeaders();
	}
}
