/*
 * Requests one page from STORY_LIBRARY_MORE with the page and pageSize set in the constructor, and
 * acts as its own result factory. A success body goes to the YBT_GetStoryStoreListResult imported
 * from ui.story.network. A failure becomes an HttpFailResult with the headers and the throwable
 * attached.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryStoreListResult;

import okhttp3.Headers;

public class YBT_GetStoryStoreListRequest extends HttpRequest implements ResultFactory
{
    /**
     * 页码
     */
    public int page;
    /**
     * 每页数量
     */
    public int pageSize;

	public YBT_GetStoryStoreListRequest(int callid,int page ,int size) {
		super(callid,Constansss.STORY_LIBRARY_MORE, "utf-8");
        this.page=page;
        this.pageSize=size;
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl( Constansss.STORY_LIBRARY_MORE);
	}

	@Override
	public void addParams() {
        params.add("page", page);
        params.add("pageSize", pageSize);
	}

	@Override
	public HttpResultBase createSuccessResult(int callId, Object tag,
			int resultCode, Headers headers, String content)
	{
		// The single-type import takes precedence over the class of the same name in this package,
		// so the result built here is the ui.story.network one, not the
		// YBT_GetStoryStoreListResult defined next to this file.
		return new YBT_GetStoryStoreListResult( callId,  tag,
				 resultCode,  content);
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
