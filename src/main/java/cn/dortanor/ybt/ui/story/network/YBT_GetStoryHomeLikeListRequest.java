/*
 * Builds the request for the story interest list. The request sends no parameters and registers
 * itself as its own result factory. A success is parsed by YBT_GetStoryHomeLikeResult, and a
 * failure becomes an HttpFailResult that keeps the headers and the error.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 获取故事兴趣列表
 * 
 *
 */
public class YBT_GetStoryHomeLikeListRequest extends HttpRequest implements ResultFactory{
	
	public YBT_GetStoryHomeLikeListRequest(int requestid) {
		super(requestid, Constansss.STORY_HOME_LIKE, "utf-8");
		resultMacker = this;
	}
	
	@Override
	public void geturlByMethod() {
		setUrl(Constansss.STORY_HOME_LIKE);
	}
	
	/**
	 * Left empty on purpose: the interest list is fetched with the URL alone.
	 */
	@Override
	public void addParams() {

	}
	
	@Override
	public HttpResultBase createSuccessResult(int requestId, Object tag,  
			int httpCode, Headers headers, String datas) {
		// The request id is passed as the first constructor argument, which the result passes on
		// to HttpResultBase.
		return new YBT_GetStoryHomeLikeResult(requestId, tag, httpCode, datas);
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
