/*
 * Turns responses of YBT_SendNoticeRequest into result objects. A success is parsed into
 * YBT_SendNoticeResult, and a failure is wrapped in an HttpFailResult that keeps the status code,
 * body, headers and error.
 */
package cn.dortanor.ybt.ui.notice.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_SendNoticeResultFactory implements ResultFactory {
	@Override
	public HttpResultBase createSuccessResult(int flag,  Object aTag, int responseCode, Headers responseHeaders, String result) {
		// Response headers are dropped for successful results.
		return new YBT_SendNoticeResult(flag, aTag, responseCode, result);
	}
	
	@Override
	public HttpResultBase createFailResult(int flag,  Object aTag, int responseCode, Headers responseHeaders, Throwable error, String responseString) {
		HttpFailResult result = new HttpFailResult(flag,  aTag, responseCode, responseString);
		result.headers =  responseHeaders;
		result.error = error;
		return result;
	}
}
