/*
 * Builds a paged consultation list request that, unlike QZ_ConsultListRequest, sends no
 * activityId, and maps replies to QZ_MyConsultListResult on success or an HttpFailResult with
 * headers and error on failure. addParams copies the four fields into params, so the setters
 * should run first; unset fields go in as null.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class QZ_MyConsultListRequest extends HttpRequest implements
		ResultFactory
{
	/**
	 * Package-private fields, also writable directly by classes in this package.
	 */
	String refConsultId;
	String direction;
	String page;
	String pageSize;

	public void setRefConsultId(String refConsultId)
	{
		this.refConsultId = refConsultId;
	}

	public void setDirection(String direction)
	{
		this.direction = direction;
	}

	public void setPage(String page)
	{
		this.page = page;
	}

	public void setPageSize(String pageSize)
	{
		this.pageSize = pageSize;
	}

	public QZ_MyConsultListRequest(int requestId)
	{
		super(requestId, null, "utf-8");
		// Assigning resultMacker makes this object the factory for its own results.
		resultMacker = this;
	}

	@Override
	public void geturlByMethod()
	{
		setUrl(Constansss.METHOD_QX_MYCONSULTLIST_GET);
	}

	@Override
	public HttpResultBase createSuccessResult(int id, Object tag,
			int responseCode, Headers headers, String content)
	{
		return new QZ_MyConsultListResult(id, tag, responseCode, content);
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
		params.put("refConsultId", refConsultId);
		params.put("direction", direction);
		params.put("page", page);
		params.put("pageSize", pageSize);
	}

	@Override
	public void addHeaders()
	{
		// Only delegates; the headers are those of the base request.
		super.addHeaders();
	}
}
