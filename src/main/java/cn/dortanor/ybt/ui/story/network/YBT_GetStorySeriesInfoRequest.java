/*
 * Asks for one story series' details by id, sending seriesId as the only parameter. The reply is
 * wrapped as YBT_GetStorySeriesInfoResult on success, or on failure as an HttpFailResult with
 * headers and error attached.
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
public class YBT_GetStorySeriesInfoRequest extends HttpRequest implements ResultFactory {
	/** 系列课程id*/
	public String seriesId;
	
	/**
	 * 系列课程详情
	 * @param what
	 * @param seriesId 课程系列id
	 */
	public YBT_GetStorySeriesInfoRequest(int what, String seriesId) {
		super(what, Constansss.STORY_HOME_SERIES_INFO, "utf-8");
		this.seriesId = seriesId;
	    // Registers this object as the result factory, so its create methods handle the reply.
	    resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.STORY_HOME_SERIES_INFO);
	}

	@Override
	public void addParams() {
		// seriesId is added exactly as given; the constructor does not check it for null or empty.
		params.add("seriesId", seriesId);
	}


	@Override
	public HttpResultBase createSuccessResult(int what, Object tag,
											  int statusCode, Headers headers, String responseString) {
		return new YBT_GetStorySeriesInfoResult(what, tag, statusCode, responseString);
	}

	@Override
	public HttpResultBase createFailResult(int what, Object tag,
										   int statusCode, Headers headers, Throwable error, String errorString) {
		// The fail result takes status code and error text from its constructor, then has the
		// headers and the throwable set on it afterwards.
		HttpFailResult result =  new HttpFailResult(what, tag, statusCode, errorString);
		result.headers= headers;
		result.error = error;
		return result;
	}

}
