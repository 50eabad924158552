/*
 * Sends a reply to a story through STORY_REPLY_STORY, passing storyId, toReplyId and content, and
 * acts as its own result factory. All three values arrive through setters after construction and
 * are read when addParams runs. A success body becomes a YBT_GetGSWCommentResult, and a failure
 * becomes an HttpFailResult with the headers and the throwable attached.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetGSWCommentRequest extends HttpRequest implements ResultFactory
{
	private String storyId;
	private String toReplyId;
	/**
	 * This field holds the reply text. Inside createSuccessResult, the parameter of the same name
	 * is the response body and hides this field.
	 */
	private String content;
	
	

	public void setStoryId(String storyId) {
		this.storyId = storyId;
	}

	public void setToReplyId(String toReplyId) {
		this.toReplyId = toReplyId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public YBT_GetGSWCommentRequest(int callid) {
		super(callid, Constansss.STORY_REPLY_STORY, "utf-8");
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.STORY_REPLY_STORY);
	}

	@Override
	public void addParams() {
		params.add("storyId", storyId );
		params.add("toReplyId", toReplyId);
		params.add("content", content);
	}

	@Override
	public HttpResultBase createSuccessResult(int callId, Object tag,
			int resultCode, Headers headers, String content)
	{
		return new YBT_GetGSWCommentResult(callId, tag,
				resultCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int callId, Object tag,
			int resultCode, Headers headers, Throwable throwable, String content)
	{
		HttpFailResult re = new HttpFailResult(callId, tag,
				 resultCode,  content);
		re.headers=headers;
		re.error=throwable;
		return re;
	}

}
