/*
 * Turns replies to the child-update request into result objects. A success body is parsed by
 * YBT_UpdateChildInfoResult, and a failure keeps the status code, body, headers and thrown error
 * in an HttpFailResult.
 */
package cn.dortanor.ybt.activity.me;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_UpdateChildInfoResultFactory implements ResultFactory {
	@Override
	public HttpResultBase createSuccessResult(int requestCode, Object tag,
			int statusCode, Headers headers, String responseString) {
		YBT_UpdateChildInfoResult result=new YBT_UpdateChildInfoResult(requestCode, tag, statusCode, responseString);
		return result;
	}

	@Override
	public HttpResultBase createFailResult(int requestCode, Object tag,
			int statusCode, Headers headers, Throwable error,
			String responseString) {
		HttpFailResult result=new HttpFailResult(requestCode, tag, statusCode, responseString);
		// The four-argument constructor is used, so headers and error are copied onto the result's
		// fields afterwards.
		result.headers = headers;
		result.error = error;
		return result;
	}

}
