/*
 * Builds the result object for a finished update-my-info call. A success turns the body text into
 * a YBT_UpdateMyInfoResult, and a failure becomes an HttpFailResult.
 */
package cn.dortanor.ybt.ui.user.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_UpdateMyInfoResultFactory implements ResultFactory{
	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
											  int result_code, Headers headers, String result_msg) {
		return new YBT_UpdateMyInfoResult(callid, tag,result_code, result_msg);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
										   int result_code, Headers headers, Throwable e, String result_msg) {
		// Only the failure result keeps the response headers and the thrown error next to the code
		// and message; the success path drops the headers.
		HttpFailResult fail = new HttpFailResult(callid, tag,result_code, result_msg);
		fail.headers = headers;
		fail.error = e;
		return fail;
	}
}
