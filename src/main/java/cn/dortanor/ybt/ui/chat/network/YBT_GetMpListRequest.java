/*
 * Builds the request for the Mp list and serves as its own result factory: success content is
 * parsed into YBT_GetMpListResult and failures become an HttpFailResult with headers and error. No
 * request parameters are added here.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetMpListRequest extends HttpRequest implements ResultFactory {
	private String token;
	public YBT_GetMpListRequest(int action , String token) {
		super(action, "getMpList", "utf-8");
		this.token = token;
		// Registering itself as resultMacker routes both outcomes back to this object's create
		// methods.
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GETMPLIST);
	}

	@Override
	public void addParams() {
	}

	@Override
	public HttpResultBase createSuccessResult(int action, Object from, int resultNo, Headers headers, String content) {
		return new YBT_GetMpListResult(action, from, resultNo, content);
	}

	@Override
	public HttpResultBase createFailResult(int action, Object from, int resultNo, Headers headers, Throwable e, String content) {
		HttpFailResult result = new HttpFailResult(action, from, resultNo, content);
		result.headers = headers;
		result.error = e;
		return result;
	}
}
