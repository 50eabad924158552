/*
 * Requests the splash-screen list with no parameters. A reply becomes a YBT_GetSplashListResult,
 * and a failed call becomes an HttpFailResult carrying the headers and the exception.
 */
package cn.dortanor.ybt.login.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetSplashListRequest extends HttpRequest implements ResultFactory{

	public YBT_GetSplashListRequest(int callid) {
		super(callid, null, "utf-8");
		this.resultMacker=this;
	}

	@Override
	public void geturlByMethod() {
		this.setUrl(Constansss.API_SPLASHLIST);
	}

	@Override
	public void addParams() {

	}

	@Override
	public HttpResultBase createSuccessResult(int requestId, Object tag,
			int httpCode, Headers headers, String content) {
		return new YBT_GetSplashListResult(requestId, tag, httpCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int requestId, Object tag,
			int httpCode, Headers headers, Throwable exception, String content) {
		HttpFailResult result = new HttpFailResult(requestId, tag, httpCode, content);
		result.headers = headers;
		result.error = exception;
		return result;
	}

	/**
	 * The override only delegates to the parent, so the headers are those the base request adds.
	 */
	@Override
	public void addHeaders() {
		super.addHeaders();
	}

}
