/*
 * Describes one HTTP call to the STORY_CANCLE_COLLECTE endpoint that sends a storyIds parameter,
 * and acts as its own result factory. The constructor stores the ids and registers this object as
 * resultMacker. A success body becomes a YBT_GetCollectStoryResult, and a failure becomes an
 * HttpFailResult carrying the headers and the error.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**取消收藏故事
 *
 */
public class YBT_GetCancleCollectRequest extends HttpRequest implements ResultFactory
{
    /**
     * 文章id
     */
    public String storyIds;

	public YBT_GetCancleCollectRequest(int callid,String storyId) {
		super(callid, Constansss.STORY_CANCLE_COLLECTE, "utf-8");
        this.storyIds=storyId;
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl( Constansss.STORY_CANCLE_COLLECTE);
	}

	@Override
	public void addParams() {
		params.add("storyIds",storyIds);
	}

	@Override
	public HttpResultBase createSuccessResult(int callId, Object tag,
			int resultCode, Headers headers, String content)
	{
		// The body is parsed with the same story-list result type that the collection list uses,
		// so callers read datas.resultCode and datas.resultMsg from that shape. The headers are
		// dropped here.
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
