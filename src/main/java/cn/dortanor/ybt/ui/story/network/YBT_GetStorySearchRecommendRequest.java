/*
 * Builds the request for recommended searches. It sends no parameters and acts as its own result
 * factory. A success is parsed by YBT_GetStorySearchRecommendResult, and a failure becomes an
 * HttpFailResult that keeps the headers and the error.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 故事搜索推荐
 * 
 *
 */
public class YBT_GetStorySearchRecommendRequest extends HttpRequest implements ResultFactory{
	
	public YBT_GetStorySearchRecommendRequest(int requestid) {
		super(requestid, Constansss.STORY_FIRST_STORE, "utf-8");
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.STORY_SEARCH_RECOMMEND);
	}
	
	/**
	 * The recommendation list needs no parameters.
	 */
	@Override
	public void addParams() {
	}
	
	@Override
	public HttpResultBase createSuccessResult(int requestId, Object tag,  
			int httpCode, Headers headers, String datas) {
		return new YBT_GetStorySearchRecommendResult(requestId, tag, httpCode, datas);
	}

	@Override
	public HttpResultBase createFailResult(int requestId, Object tag, int errorCode, 
			Headers headers, Throwable error,String errorMsg) {
		// The fail result keeps the error code and message from the framework, plus the headers
		// and the throwable.
		HttpFailResult httpFailResult = new HttpFailResult(requestId, tag, errorCode, errorMsg);
		httpFailResult.headers = headers;
		httpFailResult.error = error;
		return httpFailResult;
	}
}
