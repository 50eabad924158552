/*
 * Requests one page from the STORY_MY_COLLECTE endpoint, sending page and pageSize, and acts as
 * its own result factory. The constructor stores both paging values and registers this object as
 * resultMacker. A success body is parsed into YBT_GetCollectStoryResult, and a failure is wrapped
 * in an HttpFailResult with the response headers and the throwable attached.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**我的收藏列表
 *
 */
public class YBT_GetCollectStoryListRequest extends HttpRequest implements ResultFactory
{
    /**
     * 页码
     */
    public int page;
    /**
     * 每页数量
     */
    public int pageSize;

	public YBT_GetCollectStoryListRequest(int callid,int page ,int size) {
		super(callid, Constansss.STORY_MY_COLLECTE, "utf-8");
		this.page=page;
        this.pageSize=size;
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl( Constansss.STORY_MY_COLLECTE);
	}

	@Override
	public void addParams() {
		// Both values are sent exactly as they were given to the constructor. Nothing checks their
		// range here, so a zero or negative page or size reaches the server unchanged.
		params.add("page", page);
        params.add("pageSize", pageSize);
	}

	@Override
	public HttpResultBase createSuccessResult(int callId, Object tag,
			int resultCode, Headers headers, String content)
	{
		return new YBT_GetCollectStoryResult( callId,  tag,
				 resultCode,  content);
	}

	@Override
	public HttpResultBase createFailResult(int callId, Object tag,
			int resultCode, Headers headers, Throwable throwable, String content)
	{
		// HttpFailResult's constructor takes no headers or throwable, so they are copied onto its
		// public fields afterwards to keep the failure cause available to callers.
		HttpFailResult re = new HttpFailResult(callId, tag,
				 resultCode,  content);
		re.headers=headers;
		re.error=throwable;
		return re;
	}

}
