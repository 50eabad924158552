/*
 * Requests a list of collected series stories from STORY_SERIES_COLLECT_LIST, selected by type and
 * refId and limited by pageSize. A successful reply is parsed into YBT_GetStoryCollectListResult,
 * and a failure becomes an HttpFailResult with headers and exception.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetStoryCollectListRequest extends HttpRequest implements ResultFactory {

	/**
	 * All three are ints set once in the constructor and sent unchanged; no page number is sent.
	 */
	public int type;
	public int refId;
	public int pageSize;

	public YBT_GetStoryCollectListRequest(int tag,int type, int refId,int pageSize) {
		super(tag, Constansss.STORY_SERIES_COLLECT_LIST, "utf-8");
		this.type = type;
		this.refId = refId;
		this.pageSize = pageSize;
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.STORY_SERIES_COLLECT_LIST);
	}

	@Override
	public void addParams() {
		// For example, type 1, refId 0 and pageSize 10 add type=1, refId=0 and pageSize=10, in
		// that order.
		this.params.add("type", type);
		this.params.add("refId", refId);
		this.params.add("pageSize", pageSize);
	}

	@Override
	public HttpResultBase createSuccessResult(int tag, Object object,
			int status, Headers headers1, String content) {
		return new YBT_GetStoryCollectListResult(tag, object, status, content);
	}

	@Override
	public HttpResultBase createFailResult(int tag, Object object, int status,
			Headers headers1, Throwable exception, String content) {
		HttpFailResult r = new HttpFailResult(tag, object, status, content);
		r.headers = headers1;
		r.error = exception;
		return r;
	}

}
