/*
 * Requests the menu of one Mp and acts as its own result factory, turning success content into
 * YBT_GetMpMenuResponse and failures into an HttpFailResult with headers and error. Unlike the
 * sibling requests, it passes null as the method name to the base constructor.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetMpMenuRequest extends HttpRequest implements ResultFactory {
	private String mpId;
	public YBT_GetMpMenuRequest(int action, String mpId) {
		super(action, null, "utf-8");
		resultMacker = this;
		this.mpId = mpId;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GETMPMENU);
	}

	@Override
	public void addParams() {
		params.add("mpId", mpId);
		// The app type "2" is sent under both the appType and the app_type keys.
		params.add("appType", "2");
		params.add("app_type","2");
	}

	@Override
	public HttpResultBase createSuccessResult(int action, Object from, int resultNo, Headers headers, String content) {
		return new YBT_GetMpMenuResponse(action, from, resultNo, content);
	}

	@Override
	public HttpResultBase createFailResult(int action, Object from, int resultNo, Headers headers, Throwable e, String content) {
		HttpFailResult result = new HttpFailResult(action, from, resultNo, content);
		result.headers = headers;
		result.error = e;
		return result;
	}

}
