/*
 * Describes the request that fetches one Mp's info by mpId and acts as its own result factory, so
 * success content is parsed into YBT_GetMpInfoResult and failures become an HttpFailResult holding
 * headers and error.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetMpInfoRequest extends HttpRequest implements ResultFactory {
	private String mpId;

	public YBT_GetMpInfoRequest(int action, String mpId) {
		super(action, "getMpInfo", "utf-8");
		// The request itself is the ResultFactory, so no separate factory class is needed for this
		// call.
		resultMacker = this;
		this.mpId =mpId;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GETMPINFO);
	}

	@Override
	public void addParams() {
		params.add("mpId", mpId);
	}

	@Override
	public HttpResultBase createSuccessResult(int action, Object from, int resultNo, Headers headers, String content) {
		return new YBT_GetMpInfoResult(action, from, resultNo, content);
	}

	@Override
	public HttpResultBase createFailResult(int action, Object from, int resultNo, Headers headers, Throwable e, String content) {
		// Headers and the exception are copied onto the failure so the caller can see why the call
		// failed.
		HttpFailResult result = new HttpFailResult(action, from, resultNo, content);
		result.headers = headers;
		result.error = e;
		return result;
	}
}
