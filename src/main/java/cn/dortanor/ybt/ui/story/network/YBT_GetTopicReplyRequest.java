/*
 * Loads a page of replies for a topic. topicId and pageSize are always sent, and refId only when
 * it is non-empty. The reply is parsed by YBT_GetStoryTopicCommentResult into a list of Comment,
 * the same result type the series reply request uses. Failures give an HttpFailResult with headers
 * and error.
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
public class YBT_GetTopicReplyRequest extends HttpRequest implements ResultFactory {
	private String refId;
	private int pageSize;
	public String topicId;
	/**
	 * 获取故事回复列表
	 */
	public YBT_GetTopicReplyRequest(int what, String topicId,String refId, int pageSize) {
		super(what, Constansss.STORY_TOPIC_COMMENT, "utf-8");
		this.topicId = topicId;
		this.refId = refId;
		this.pageSize = pageSize;
	    // Registers this object as the result factory for the reply.
	    resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.STORY_TOPIC_COMMENT);
	}

	@Override
	public void addParams() {
		// Null and "" both skip refId; for example, refId null sends only topicId and pageSize.
		if(!TextUtils.isEmpty(refId)){
			params.add( "refId", refId);
		}
		params.add("topicId", topicId);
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
