/*
 * Maps the outcome of a leave-group call to a result. Success bodies go to YBT_QuitQunResult for
 * parsing. Failures become HttpFailResult objects that hold the call id, tag, status code, body,
 * headers and the error.
 */
package cn.dortanor.ybt.activity.qunchat;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_QuitQunResultFactory implements ResultFactory {

	@Override
	public HttpResultBase createSuccessResult(int callId, Object tag, int statusCode, Headers headers, String content) {
		return new YBT_QuitQunResult(callId, tag, statusCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int callId, Object tag, int statusCode, Headers headers, Throwable _e, String content) {
		HttpFailResult result = new HttpFailResult(callId, tag, statusCode, content);
		result.headers = headers;
		result.error = _e;
		return result;
	}
	
	
}
