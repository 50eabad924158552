/*
 * Sends a collect operation to STORY_SERIES_COLLECT with operType, dataType and dataId, all passed
 * as strings. A successful reply is wrapped in YBT_NetBaseEntityResult from the main network
 * package, not in a story-specific result. A failure becomes an HttpFailResult with headers and
 * exception.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.ybt.ui.main.network.YBT_NetBaseEntityResult;

import okhttp3.Headers;

public class YBT_GetStoryCollectRequest extends HttpRequest implements ResultFactory {

	/**
	 * The three fields are set once by the constructor and sent unchanged, with no check for null
	 * or empty values.
	 */
	public String operType;
	public String dataType;
	public String dataId;

	public YBT_GetStoryCollectRequest(int tag, String operType,
			String dataType, String dataId) {
		super(tag, Constansss.STORY_SERIES_COLLECT, "utf-8");
		this.operType = operType;
		this.dataType = dataType;
		this.dataId = dataId;
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.STORY_SERIES_COLLECT);
	}

	@Override
	public void addParams() {
		this.params.add("operType", operType);
		this.params.add("dataType", dataType);
		this.params.add("dataId", dataId);

	}

	@Override
	public HttpResultBase createSuccessResult(int tag, Object object,
			int status, Headers headers1, String content) {
		// Only tag, object, status and content reach the result; the response headers are not
		// passed on.
		return new YBT_NetBaseEntityResult(tag, object, status, content);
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
