/*
 * Builds a story search request. The constructor stores a keyword, a type and a page number.
 * addParams sends them as "keyword", "type" and "page". The request acts as its own result
 * factory, so a success is parsed by YBT_GetStorySearchListResult and a failure becomes an
 * HttpFailResult with the headers and the error.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 搜索故事
 * 
 *
 */
public class YBT_GetStorySearchListRequest extends HttpRequest implements ResultFactory{
	/**
	 * Sent as given; a null or blank keyword is not filtered out here.
	 */
	private String keyword;
	private int type;
	/**
	 * Only the page number is sent; no page size goes with it, so the server decides how many
	 * results each page holds.
	 */
	private int page;
	
	public YBT_GetStorySearchListRequest(int requestid, String keyword, int type, int page) {
		super(requestid, Constansss.STORY_FIRST_STORE, "utf-8");
		resultMacker = this;
		this.keyword = keyword;
		this.type = type;
		this.page = page;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.STORY_SEARCH_LIST);
	}
	
	@Override
	public void addParams() {
		// The order in which parameters are added matches the constructor's argument order:
		// keyword, then type, then page.
		params.add("keyword", keyword);
		params.add("type", type);
		params.add("page", page);
	}
	
	@Override
	public HttpResultBase createSuccessResult(int requestId, Object tag,  
			int httpCode, Headers headers, String datas) {
		return new YBT_GetStorySearchListResult(requestId, tag, httpCode, datas);
	}

	@Override
	public HttpResultBase createFailResult(int requestId, Object tag, int errorCode, 
			Headers headers, Throwable error,String errorMsg) {
		HttpFailResult httpFailResult = new HttpFailResult(requestId, tag, errorCode, errorMsg);
		httpFailResult.headers = headers;
		httpFailResult.error = error;
		return httpFailResult;
	}
}
