/*
 * Fetches a page of home series entries starting from refId, sending both refId and pageSize. It
 * reuses YBT_GetStoryStoreListResult to parse the success reply, so callers read a list of
 * StoryData. Failures become an HttpFailResult with headers and error.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 故事汇首页的系列课程
 * 
 */
public class YBT_GetStorySeriesListRequest extends HttpRequest implements
		ResultFactory {
	/** 此字段仅首页歌曲传 */
	public String refId;
	/**
	 * Number of entries requested per page, sent unchanged as pageSize.
	 */
	public int pageSize;

	public YBT_GetStorySeriesListRequest(int what, String refId, int pageSize) {
		super(what, Constansss.STORY_HOME_SERIES, "utf-8");
		this.refId = refId;
		this.pageSize = pageSize;
	    resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.STORY_HOME_SERIES);
	}

	@Override
	public void addParams() {
		// Both values are added on every call, even when refId is null or empty, unlike the reply
		// requests that skip an empty refId.
		params.add( "refId", refId);
		params.add( "pageSize", pageSize);
	}

	@Override
	public HttpResultBase createSuccessResult(int what, Object tag,
											  int statusCode, Headers headers, String responseString) {
		return new YBT_GetStoryStoreListResult(what, tag, statusCode, responseString);
	}

	@Override
	public HttpResultBase createFailResult(int what, Object tag,
										   int statusCode, Headers headers, Throwable error, String errorString) {
		HttpFailResult result =  new HttpFailResult(what, tag, statusCode, errorString);
		result.headers= headers;
		result.error = error;
		return result;
	}

}
