/*
 * Turns a finished HTTP exchange into a result object: success content becomes a
 * YBT_GetMemberInfoResult, while a failure becomes an HttpFailResult carrying the response headers
 * and the thrown error. Headers are not passed to the success result.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_GetMemberInfoResultFactory implements ResultFactory {
	@Override
	public HttpResultBase createSuccessResult(int action, Object from, int resultNo, Headers headers, String content) {
		return new YBT_GetMemberInfoResult(action, from, resultNo, content);
	}

	@Override
	public HttpResultBase createFailResult(int action, Object from, int resultNo, Headers headers, Throwable e, String content) {
		HttpFailResult result = new HttpFailResult(action, from, resultNo, content);
		result.headers = headers;
		result.error = e;
		return result;
	}
}
