/*
 * Fetches the STORY_FIRST_BANNER list without any request parameters and acts as its own result
 * factory. A success body becomes a YBT_GetGSWBannerListResult, and a failure becomes an
 * HttpFailResult with the headers and the error attached.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetGSWBannerListRequest extends HttpRequest implements ResultFactory
{
	public YBT_GetGSWBannerListRequest(int callid) {
		super(callid, Constansss.STORY_FIRST_BANNER, "utf-8");
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl( Constansss.STORY_FIRST_BANNER);
	}

	/**
	 * Left empty because this endpoint is called with no parameters, so the URL alone identifies
	 * the request.
	 */
	@Override
	public void addParams() {
	}

	@Override
	public HttpResultBase createSuccessResult(int callId, Object tag,
			int resultCode, Headers headers, String content)
	{
		return new YBT_GetGSWBannerListResult( callId,  tag,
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
