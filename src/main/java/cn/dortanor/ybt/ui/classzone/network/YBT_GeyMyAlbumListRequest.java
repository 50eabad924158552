/*
 * Builds a request for the current user's album list. The reply becomes a YBT_GeyMyAlbumLisResult,
 * and a failure becomes an HttpFailResult with the headers and error attached.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GeyMyAlbumListRequest extends HttpRequest implements ResultFactory{

	public YBT_GeyMyAlbumListRequest(int reqId) {
		// The endpoint constant is given here and again in geturlByMethod.
		super(reqId, Constansss.API_USER_PHOTO,"utf-8");
		this.resultMacker =this;
	}

	/**
	 * This class has no addParams override, so the request adds no parameters of its own.
	 */
	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_USER_PHOTO);
	}

	@Override
	public HttpResultBase createSuccessResult(int reqId, Object tag,
			int statusCode, Headers headers, String jsonString) {
		return new YBT_GeyMyAlbumLisResult(reqId, tag, statusCode, jsonString);
	}

	@Override
	public HttpResultBase createFailResult(int reqId, Object tag,
			int statusCode, Headers headers, Throwable throwable,
			String bodyString) {
		HttpFailResult httpFailResult = new HttpFailResult(reqId, tag, statusCode,
				bodyString);
		httpFailResult.headers = headers;
		httpFailResult.error = throwable;
		return httpFailResult;
	}

}
