/*
 * Builds the version-check request, where geturlByMethod sets the URL and addParams sets the
 * parameters. The object is also its own result factory: a success body becomes a
 * GetVersionResult, and a failure becomes an HttpFailResult carrying the headers and error.
 */
package cn.dortanor.ybt.ui.setting.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.commonlib.util.SystemUtils;

import okhttp3.Headers;

public class GetVersionRequest extends HttpRequest implements ResultFactory{

	public GetVersionRequest(int requestId) {
		super(requestId, "API_VERSION","utf-8");
		// Makes this object the factory that turns responses into result objects.
		resultMacker = this;
	}
	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GETVERSION);
	}
	@Override
	public void addParams() {
		// Sends the installed app's version code, turned into a string, and its version name. The
		// base parameters are added after these.
		params.add("versionCode", ""+SystemUtils.getVersion(YBTAppliction.getInstance()));
		params.add("version", SystemUtils.getVersionName(YBTAppliction.getInstance()));
		super.addParams();
	}

	@Override
	public HttpResultBase createSuccessResult(int requestId, Object realRequestTarget,
											  int httpCode, Headers headers,
											  String contentString) {
		return new GetVersionResult(requestId, realRequestTarget, httpCode, contentString);
	}

	@Override
	public HttpResultBase createFailResult(int requestId,
                                           Object realRequestTarget, int httpCode, Headers headers,
                                           Throwable error, String contentString) {
		// Headers and error go onto the fail result so that the cause of a failure can be read
		// later.
		HttpFailResult result = new HttpFailResult(
				requestId, realRequestTarget, httpCode, contentString);
		result.headers = headers;
		result.error = error;
		return result;
	}

}
