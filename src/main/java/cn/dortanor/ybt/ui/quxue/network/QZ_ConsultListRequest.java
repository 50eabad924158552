/*
 * Builds the consultation list request for one activity, with paging fields supplied through
 * setters, and maps replies to QZ_ConsultListResult on success or an HttpFailResult with headers
 * and error on failure. addParams copies the five fields into params, so the setters belong before
 * it runs; a field left unset goes in as null.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class QZ_ConsultListRequest extends HttpRequest implements ResultFactory
{
	/**
	 * Package-private, so classes in this package can also assign these fields directly rather
	 * than through the setters.
	 */
	String refConsultId;
	String direction;
	String page;
	String pageSize;
	String activityId;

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

	public void setActivityId(String activityId)
	{
		this.activityId = activityId;
	}

	public QZ_ConsultListRequest(int requestId)
	{
		super(requestId, null, "utf-8");
		resultMacker = this;
	}

	@Override
	public void geturlByMethod()
	{
		setUrl(Constansss.METHOD_QX_CONSULTLIST_GET);
	}

	@Override
	public HttpResultBase createSuccessResult(int id, Object tag,
			int responseCode, Headers headers, String content)
	{
		return new QZ_ConsultListResult(id, tag, responseCode, content);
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
		params.put("activityId", activityId);
	}

	@Override
	public void addHeaders()
	{
		// Adds nothing of its own; the headers are exactly those of the base request.
		super.addHeaders();
	}
}
