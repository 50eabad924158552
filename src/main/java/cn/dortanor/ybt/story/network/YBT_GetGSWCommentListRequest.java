/*
 * Requests one page of replies for a story from STORY_REPLY_LIST and acts as its own result
 * factory. Unlike the requests here that are configured in the constructor, storyId and page come
 * in through setters, which must be called before addParams reads them. A success body becomes a
 * YBT_GetGSWCommentListResult, and a failure becomes an HttpFailResult.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**故事评论分页列表
 *
 */
public class YBT_GetGSWCommentListRequest extends HttpRequest implements ResultFactory
{

	/**
	 * If the setters are never called, storyId stays null and page stays 0, and addParams sends
	 * those defaults as they are.
	 */
	private String storyId;
	private int page;
	
	
	
	public void setStoryId(String storyId) {
		this.storyId = storyId;
	}
	public void setPage(int page) {
		this.page = page;
	}

	public YBT_GetGSWCommentListRequest(int callid) {
		super(callid, Constansss.STORY_REPLY_LIST, "utf-8");
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.STORY_REPLY_LIST);
	}

	@Override
	public void addParams() {
		params.add("storyId", storyId);
		params.add("page", page);
	}

	@Override
	public HttpResultBase createSuccessResult(int callId, Object tag,
			int resultCode, Headers headers, String content)
	{
		return new YBT_GetGSWCommentListResult(callId, tag,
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
