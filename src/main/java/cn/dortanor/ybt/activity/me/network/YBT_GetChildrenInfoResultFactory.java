/*
 * Turns replies to YBT_GetChildrenInfoRequest into result objects. A success body becomes a
 * YBT_GetChildrenInfoResult. A failure becomes an HttpFailResult, with the headers and the error
 * copied onto it after construction.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_GetChildrenInfoResultFactory implements ResultFactory {

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {
		return new YBT_GetChildrenInfoResult(callid,tag,statusCode,content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String content) {
		HttpFailResult result = new HttpFailResult(callid, tag,statusCode,content);
		result.headers = headers;
		result.error = error;
		return result;
	}
}
