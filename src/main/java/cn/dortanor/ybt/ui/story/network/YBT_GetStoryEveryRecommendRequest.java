/*
 * Builds the daily-recommendation request and turns its response into a result object. The
 * constructor stores the page number and page size and registers the request as its own result
 * factory. addParams sends the two values as "page" and "pageSize". A successful response is
 * parsed by YBT_GetStoryEveryRecommendResult; a failure becomes an HttpFailResult that keeps the
 * headers and the error.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 获取每日推荐
 * 
 *
 */
public class YBT_GetStoryEveryRecommendRequest extends HttpRequest implements ResultFactory{
	public int page;//int 当前第几页
	public int pageSize;//int 每页记录数
	
	public YBT_GetStoryEveryRecommendRequest(int requestid, int page, int pageSize) {
		super(requestid, Constansss.STORY_FIRST_EVERY_RECOMMEND, "utf-8");
		this.page = page;
		this.pageSize = pageSize;
		// Setting resultMacker to this makes the two create…Result methods below build the results
		// for this request.
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.STORY_FIRST_EVERY_RECOMMEND);
	}
	
	@Override
	public void addParams() {
		// Both values are sent exactly as given; the class does not check their range, so a page
		// of 0 or a negative size reaches the server unchanged.
		params.add("page", page);
		params.add("pageSize", pageSize);
	}
	
	@Override
	public HttpResultBase createSuccessResult(int requestId, Object tag,  
			int httpCode, Headers headers, String datas) {
		return new YBT_GetStoryEveryRecommendResult(requestId, tag, httpCode, datas);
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
