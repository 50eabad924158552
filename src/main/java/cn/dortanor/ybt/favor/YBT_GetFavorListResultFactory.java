/*
 * Builds the result objects for the favorite-list request: a parsed YBT_GetFavorListResult on
 * success, or an HttpFailResult that carries the status, body, headers and error on failure.
 */
package cn.dortanor.ybt.favor;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_GetFavorListResultFactory implements ResultFactory {
	
	
	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String content) {
		// The success path passes no headers on; only the callid, tag, status and body reach the
		// parsed result.
		return new YBT_GetFavorListResult(callid, tag, statusCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int statusCode, Headers headers, Throwable error, String content) {
		HttpFailResult base=new HttpFailResult(callid, tag, statusCode, content);
		// Headers and the error are set after construction because the HttpFailResult constructor
		// takes only the callid, tag, status and body.
		base.headers=headers;
		base.error=error;
		return base;
	}
}
