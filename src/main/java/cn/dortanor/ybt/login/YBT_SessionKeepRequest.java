/*
 * Sends a session keep-alive request to Constansss.SESSIONKEEP with no extra parameters. The
 * request is its own result factory, since the constructor sets resultMacker to this. A successful
 * reply therefore becomes a YBT_SessionKeepResult, and a failed one becomes an HttpFailResult
 * carrying the headers and error.
 */
package cn.dortanor.ybt.login;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.evrovik.framework.net.HttpFailResult;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

/**
 *保持session
 */
public class YBT_SessionKeepRequest extends HttpRequest implements ResultFactory
{

	public YBT_SessionKeepRequest(Context ctx, int callid) {
		super(ctx, callid, null, "utf-8");
		this.resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.SESSIONKEEP);
	}

	@Override
	public void addParams() {

	}

	@Override
	public void addHeaders() {
		// Keeps whatever headers the base HttpRequest sets.
		super.addHeaders();
		
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String content) {
		return new YBT_SessionKeepResult(callid, tag, statusCode,content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int statusCode, Headers headerse, Throwable error, String content) {
		HttpFailResult httpFailResult =  new HttpFailResult(callid, tag, statusCode,content);
		httpFailResult.headers = headerse;
		httpFailResult.error = error;
		return httpFailResult;
	}

}
