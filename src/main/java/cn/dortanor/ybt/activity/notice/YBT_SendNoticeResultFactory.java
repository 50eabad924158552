/*
 * Result factory for the send-notice call. A success body becomes a YBT_SendNoticeResult, and the
 * headers are not kept. A failure becomes an HttpFailResult that carries the status code, the
 * body, the headers and the thrown error.
 */
package cn.dortanor.ybt.activity.notice;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_SendNoticeResultFactory implements ResultFactory{
	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String responseBody) {
		return new YBT_SendNoticeResult(callid, tag, statusCode, responseBody);
	}
	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int statusCode, Headers headers, Throwable error, String responseBody) {
		HttpFailResult result=new HttpFailResult(callid, tag, statusCode, responseBody);
		result.headers=headers;
		result.error=error;
		return result;
	}
}
