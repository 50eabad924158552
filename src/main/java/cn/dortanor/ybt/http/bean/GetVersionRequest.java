/*
 * Builds the app version-check request: it posts the installed version code and version name to
 * the version endpoint and, acting as its own result factory, turns replies into GetVersionResult
 * or HttpFailResult.
 */
package cn.dortanor.ybt.http.bean;

import cn.evrovik.framework.net.HttpFailResult;

import cn.evrovik.framework.net.HttpResultBase;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.evrovik.framework.util.SysUtils;

import okhttp3.Headers;

/**
 * 获取APP版本信息
 * 
 *
 */
public class GetVersionRequest extends HttpRequest implements ResultFactory {

	public GetVersionRequest(Context context, int callid) {
		super(context, callid, "API_VERSION", "utf-8");
		// Registering this object as the factory sends both success and failure replies back
		// through the two create methods below.
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
        setUrl(Constansss.API_GETVERSION);
	}

	@Override
	public void addParams() {
		params.add("versionCode", "" + SysUtils.getVersion(ctx));
		params.add("version", SysUtils.getVersionName(ctx));
		// Runs after the two version fields are added, so the base class appends its own
		// parameters after them.
		super.addParams();
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String content) {

		return new GetVersionResult(callid, tag, statusCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
                                           int statusCode, Headers headers, Throwable error, String content) {

		HttpFailResult result = new HttpFailResult(callid, tag, statusCode, content);

		result.headers = headers;
		// Keeping the throwable lets HttpFailResult.getError map its message to readable text.
		result.error = error;
		return result;
	}

}
