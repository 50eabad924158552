/*
 * Used by YBT_QinziTokenRequest to build results: success content is parsed into
 * YBT_QinziTokenResult, and a failure becomes an HttpFailResult that keeps the headers and
 * exception so the caller can inspect the error.
 */
package cn.evrovik.relogin.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_QinziTokenResultFactory implements ResultFactory
{

	@Override
	public HttpResultBase createSuccessResult(int action, Object from,
			int resultNo, Headers headers, String content) {
		return new YBT_QinziTokenResult(action, from, resultNo, content);
	}

	@Override
	public HttpResultBase createFailResult(int action, Object from,
			int resultNo, Headers headers, Throwable e, String content) {
		
		HttpFailResult result = new HttpFailResult(action, from, resultNo, content);
		result.headers = headers;
		result.error = e;
		return result;
	}

}
