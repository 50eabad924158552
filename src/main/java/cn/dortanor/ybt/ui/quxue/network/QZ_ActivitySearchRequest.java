/*
 * Builds the activity search request from values set beforehand through its setters, which
 * addParams copies into params, and maps replies: a body becomes a YBT_QuXueProgramListResponse, a
 * failure an HttpFailResult with headers and error attached. Setters should be called before
 * addParams reads the fields; any left unset is passed along as null.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class QZ_ActivitySearchRequest extends HttpRequest implements
		ResultFactory
{

	private String refActivityId;
	private String direction;
	private String page;
	private String pageSize;
	private String searchText;

	public QZ_ActivitySearchRequest(int requestId)
	{
		super(requestId, null, "utf-8");
		resultMacker = this;
	}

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

	public void setSearchText(String searchText)
	{
		this.searchText = searchText;
	}

	@Override
	public void geturlByMethod()
	{
		setUrl(Constansss.METHOD_QX_ACTIVITY_SEARCH);
	}

	@Override
	public void addParams()
	{
		// Each value is a String, so a page number must be formatted by the caller, for example
		// page 1 is set as "1".
		params.add("refActivityId", refActivityId);
		params.add("direction", direction);
		params.add("page", page);
		params.add("pageSize", pageSize);
		// The search text goes out under the key keyword, not searchText.
		params.add("keyword", searchText);
	}

	@Override
	public HttpResultBase createSuccessResult(int id, Object tag,
			int responseCode, Headers headers, String content)
	{
		// Search replies are parsed into the program list response type rather than a
		// search-specific result.
		return new YBT_QuXueProgramListResponse(id, tag, responseCode, content);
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
}
