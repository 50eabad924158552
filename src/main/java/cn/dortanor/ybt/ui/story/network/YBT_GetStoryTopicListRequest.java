/*
 * Asks for a page of story topics using an int refId and pageSize, both sent on every call.
 * Success is parsed into YBT_GetStoryTopicListResult, and failures become an HttpFailResult
 * carrying headers and error.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 专题简介
 * 
 */
public class YBT_GetStoryTopicListRequest extends HttpRequest implements
		ResultFactory {

	public int pageSize;
	/**
	 * Unlike the string refId of the other list requests, this one is an int, so no empty check
	 * applies and 0 is sent as is.
	 */
	public int refId;

	/**
	 * @param what
	 * @param pageSize
	 * @param refId 参考界面refId
	 */
	public YBT_GetStoryTopicListRequest(int what, int pageSize, int refId) {
		super(what, Constansss.STORY_LIBRARY_MORE, "utf-8");
		this.pageSize = pageSize;
		this.refId = refId;
	    // Registers this object as the result factory used for the reply.
	    resultMacker = this;
	}


	@Override
	public void geturlByMethod() {
		setUrl(Constansss.STORY_TOPIC_LIST);
	}

	@Override
	public void addParams() {
		params.add("pageSize", pageSize);
		params.add("refId", refId);

	}

	@Override
	public HttpResultBase createSuccessResult(int what, Object tag,
											  int statusCode, Headers headers, String responseString) {
		return new YBT_GetStoryTopicListResult(what, tag, statusCode, responseString);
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
