/*
 * Handles replies for both the user-info request and the head-image request, which each install
 * it. A success body becomes a YBT_UploadHeagLogoFileidResult, parsed in that class's constructor,
 * and a failure becomes an HttpFailResult with the status code, body, headers and error.
 */
package cn.dortanor.ybt.activity.me;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_UploadHeagLogoFileidResultFactory implements ResultFactory{

	@Override
	public HttpResultBase createSuccessResult(int requestCode, Object tag,
			int statusCode, Headers headers, String responseString) {
		return new YBT_UploadHeagLogoFileidResult(requestCode, tag, statusCode, responseString);
	}

	@Override
	public HttpResultBase createFailResult(int requestCode, Object tag,
			int statusCode, Headers headers, Throwable error,
			String responseString) {
		HttpFailResult result=new HttpFailResult(requestCode, tag, statusCode, responseString);
		result.headers = headers;
		result.error = error;
		return result;
	}

}
