/*
 * Builds the favourites-list request. Setters fill four package-private string fields,
 * geturlByMethod picks the favourites endpoint, and addParams puts all four into params. Success
 * bodies are parsed by YBT_Qu_MyFavorListResult; failures are wrapped in HttpFailResult.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_Qu_MyFavorListRequest extends HttpRequest implements ResultFactory
{
	/**
	 * All four start null and stay null unless their setter runs before addParams.
	 */
	String refActivityId,direction,page,pageSize;

	public void setRefActivityId(String refActivityId)
	{
		this.refActivityId = refActivityId;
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

	public YBT_Qu_MyFavorListRequest(int callid)
	{
		super(callid, null, "utf-8");
		// Stores itself as resultMacker, so the two create methods below serve as the result
		// factory.
		this.resultMacker = this;
		this.page = page;
		this.direction = direction;
		this.refActivityId = refActivityId;
		this.pageSize = pageSize;
	}

	public void geturlByMethod()
	{
		setUrl(Constansss.METHOD_QX_FAVOURLIST_GET);

	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String str)
	{
		return new YBT_Qu_MyFavorListResult(callid, tag, statusCode, str);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int statusCode, Headers headers, Throwable error, String str)
	{
		HttpFailResult result = new HttpFailResult(callid, tag, statusCode, str);
		result.headers = headers;
		result.error = error;
		return result;
	}

	@Override
	public void addParams()
	{
		// Each of the four values is put even when it is still null.
		params.put("refActivityId", refActivityId);
		params.put("direction", direction);
		params.put("page", page);
		params.put("pageSize", pageSize);
	}
	
	@Override
	public void addHeaders()
	{
		// This override only delegates, so requests carry the base class's headers and nothing
		// more.
		super.addHeaders();
	}

}
