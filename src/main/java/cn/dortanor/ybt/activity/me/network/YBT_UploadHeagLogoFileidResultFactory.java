/*
 * Turns the outcome of a head-portrait update into a result object. A success is parsed into
 * YBT_UploadHeagLogoFileidResult, and a failure becomes an HttpFailResult.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_UploadHeagLogoFileidResultFactory implements ResultFactory{

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {
		return new YBT_UploadHeagLogoFileidResult(callid,tag,statusCode,content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String content) {
		// The failure result keeps the headers and the Throwable, which the success path drops.
		HttpFailResult failResult = new HttpFailResult(callid, tag, statusCode, content);
		failResult.headers = headers;
		failResult.error = error;
		return failResult;
	}

}
