/*
 * Requests one page from the STORY_HOT_PALY endpoint, sending the page and pageSize set in the
 * constructor, and acts as its own result factory. A success body is parsed with
 * YBT_GetCollectStoryResult, the same Story-list type the collection list uses. A failure becomes
 * an HttpFailResult with the headers and the throwable attached.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**点播热门
 *
 */
public class YBT_GetHotStoryListRequest extends HttpRequest implements ResultFactory
{
    /**
     * 页码
     */
    public int page;
    /**
     * 每页数量
     */
    public int pageSize;

	public YBT_GetHotStoryListRequest(int callid,int page ,int size) {
		super(callid, Constansss.STORY_HOT_PALY, "utf-8");
		this.page=page;
        this.pageSize=size;
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl( Constansss.STORY_HOT_PALY);
	}

	@Override
	public void addParams() {
		// Both values are sent as given, and the constructor does no range check, so callers
		// decide the page base and the size.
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
		HttpFailResult re = new HttpFailResult(callId, tag,
				 resultCode,  content);
		re.headers=headers;
		re.error=throwable;
		return re;
	}

}
