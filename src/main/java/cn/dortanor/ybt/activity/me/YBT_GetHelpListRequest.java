/*
 * Builds the help-list request, which sends no parameters. The object is its own ResultFactory: it
 * turns a successful reply into a YBT_GetHelpListResult and a failure into an HttpFailResult that
 * keeps the status code, body, headers and error.
 */
package cn.dortanor.ybt.activity.me;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.evrovik.framework.net.HttpFailResult;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_GetHelpListRequest extends HttpRequest implements ResultFactory {

	public YBT_GetHelpListRequest(Context ctx, int requestCode) {
		super(ctx, requestCode, Constansss.API_GET_HELP_LIST,"utf-8");
		this.resultMacker = this;
	}


	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GET_HELP_LIST);

	}


	@Override
	public void addParams() {
	}

	@Override
	public HttpResultBase createSuccessResult(int requestCode, Object tag,
			int statusCode, Headers headers, String responseString) {
		return new YBT_GetHelpListResult(requestCode, tag, statusCode, responseString);
	}


	@Override
	public HttpResultBase createFailResult(int requestCode, Object tag,
			int statusCode, Headers headers, Throwable error, String responseString) {
		// The fail result takes the same four values as a success result, and headers and error
		// are then set as fields, so either can be null if a null was passed in.
		HttpFailResult result = new HttpFailResult(requestCode, tag, statusCode, responseString);
		result.headers = headers;
		result.error = error;
		return result;
	}

}
