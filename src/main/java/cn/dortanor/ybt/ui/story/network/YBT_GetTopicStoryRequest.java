/*
 * Requests a topic's stories by topicId, plus a flash value taken from adFlag. Success is parsed
 * into YBT_GetTopicStoryResult with topic info and a Story list, and failures are wrapped in an
 * HttpFailResult with headers and error.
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
public class YBT_GetTopicStoryRequest extends HttpRequest implements ResultFactory {
	public String topicId;
	/**
	 * Sent as the flash parameter; it is set only through setAdFlag, so using the constructor
	 * alone leaves it null.
	 */
	private String adFlag;

	/**
	 * 故事专栏详情
	 * @param what
	 * @param topicId 专栏id
	 */
	public YBT_GetTopicStoryRequest(int what, String topicId) {
		super(what, Constansss.STORY_TOPIC_STORY, "utf-8");
		this.topicId = topicId;
	    resultMacker = this;
	}

	/**
	 * Call this before addParams runs so the value is included in the request.
	 */
	public void setAdFlag(String adFlag){
	    this.adFlag = adFlag;
    }

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.STORY_TOPIC_STORY);
	}

	@Override
	public void addParams() {
		params.add("topicId",topicId);
		params.add("flash",adFlag);
	}


	@Override
	public HttpResultBase createSuccessResult(int what, Object tag,
											  int statusCode, Headers headers, String responseString) {
		return new YBT_GetTopicStoryResult(what, tag, statusCode, responseString);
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
