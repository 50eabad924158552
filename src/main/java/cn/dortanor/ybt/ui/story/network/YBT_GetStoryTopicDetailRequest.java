/*
 * Requests a story topic's detail by sending its id under the topicId parameter. Success is parsed
 * into YBT_GetStoryTopicDetailResult, which holds the topic info plus its stories, and failures
 * are wrapped in an HttpFailResult with headers and error.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 故事专栏详情
 *
 */
public class YBT_GetStoryTopicDetailRequest extends HttpRequest implements ResultFactory {
	public String id;

	/**
	 * 故事专栏详情
	 * @param what
	 * @param id 专栏id
	 */
	public YBT_GetStoryTopicDetailRequest(int what, String id) {
		super(what, Constansss.STORY_LIBRARY_MORE,"utf-8");
		this.id = id;
	    // Sets this object as the factory for its own results.
	    resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.STORY_TOPIC_DETAIL);
	}

	@Override
	public void addParams() {
		// The id field goes out under the parameter name topicId; a null id is passed on
		// unchanged.
		params.add("topicId", id);
	}


	@Override
	public HttpResultBase createSuccessResult(int what, Object tag,
											  int statusCode, Headers headers, String responseString) {
		return new YBT_GetStoryTopicDetailResult(what, tag, statusCode, responseString);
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
