/*
 * Converts the group-list response into a result: success content is parsed by
 * YBT_GetUserGroupResult, while a failure becomes an HttpFailResult that keeps the response
 * headers and the exception for the caller to inspect.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_GetUserGroupResultFactory implements ResultFactory {
	@Override
	public HttpResultBase createSuccessResult(int action, Object from, int resultNo, Headers headers, String content) {
		return new YBT_GetUserGroupResult(action, from, resultNo, content);
	}

	@Override
	public HttpResultBase createFailResult(int action, Object from, int resultNo, Headers headers, Throwable e, String content) {

		HttpFailResult result = new HttpFailResult(action, from, resultNo, content);
		result.headers = headers;
		result.error = e;
		return result;
	}
}
