/*
 * Requests hot-patch information for a given app version. The URL comes from geturlByMethod and
 * the parameters from addParams. The object is its own result factory, turning a success body into
 * YBT_GetHotPatchResponse and a failure into an HttpFailResult with the headers and error
 * attached.
 */
package cn.dortanor.ybt.ui.setting.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetHotPatchRequest extends HttpRequest implements
		ResultFactory {
	/**
	 * Version code given by the caller, sent unchanged as the appVersionCode parameter.
	 */
	private String appVersionCode ;
	public YBT_GetHotPatchRequest(int requestId,String appVersionCode) {
		super(requestId, null,"utf-8");
		resultMacker = this;
		this.appVersionCode = appVersionCode ;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GETPATCHINFO);
	}

	@Override
	public void addParams() {
		// The platform is fixed to Android. Only these two parameters are added here, with no call
		// to the base addParams.
		params.add("appPlatform", "Android");
		params.add("appVersionCode", appVersionCode);
	}

	@Override
	public HttpResultBase createSuccessResult(int requestId,
                                              Object realRequestTarget, int httpCode, Headers headers,
                                              String contentString) {
		return new YBT_GetHotPatchResponse(requestId, realRequestTarget,
				httpCode, contentString);
	}

	@Override
	public HttpResultBase createFailResult(int requestId,
                                           Object realRequestTarget, int httpCode, Headers headers,
                                           Throwable error, String contentString) {
		HttpFailResult result = new HttpFailResult(requestId,
				realRequestTarget, httpCode, contentString);
		// Copies headers and error onto the fail result so the reason for the failure stays
		// available.
		result.headers = headers;
		result.error = error;
		return result;
	}

}
