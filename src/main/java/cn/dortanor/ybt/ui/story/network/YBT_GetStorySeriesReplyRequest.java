/*
 * Loads a page of replies for a series. seriesId and pageSize are always sent, and refId only when
 * it is non-empty. The reply is parsed by YBT_GetStoryTopicCommentResult into a list of Comment,
 * and a failure gives an HttpFailResult with headers and error.
 */
package cn.dortanor.ybt.ui.story.network;

import android.text.TextUtils;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 获取故事回复列表
 *
 */
public class YBT_GetStorySeriesReplyRequest extends HttpRequest implements ResultFactory {
	/**
	 * Optional cursor; when null or empty it is not sent at all.
	 */
	private String refId;
	private int pageSize;
	 public String seriesId;
	/**
	 * 获取故事回复列表
	 */
	public YBT_GetStorySeriesReplyRequest(int what, String seriesId,String refId, int pageSize) {
		super(what, Constansss.STORY_HOME_SERIES_REPLY, "utf-8");
		this.refId = refId;
		this.pageSize = pageSize;
		this.seriesId = seriesId;
	    resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.STORY_HOME_SERIES_REPLY );
	}

	@Override
	public void addParams() {
		// TextUtils.isEmpty is true for both null and "", so either value drops refId from the
		// request; for example, refId "" sends only seriesId and pageSize.
		if(!TextUtils.isEmpty(refId)){
			params.add( "refId", refId);
		}
		params.add("seriesId", seriesId);
		params.add( "pageSize", pageSize);
	}


	@Override
	public HttpResultBase createSuccessResult(int what, Object tag,
											  int statusCode, Headers headers, String responseString) {
		return new YBT_GetStoryTopicCommentResult(what, tag, statusCode, responseString);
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
