/*
 * Builds the getMpList request, which sends a token to Constansss.API_GETMPLIST and turns its own
 * replies into results. A success becomes a YBT_GetMpListResult holding a list of MpInfo entries;
 * a failure becomes an HttpFailResult that also carries the response headers and the error.
 */
package cn.dortanor.ybt.mp.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetMpListRequest extends HttpRequest implements ResultFactory {
	private String token;

	public YBT_GetMpListRequest(int callid,String token) {
		super(callid, "getMpList", "utf-8");
		this.token = token;
		// Registering this object as resultMacker ties the create methods below to this request's
		// replies.
		this.resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GETMPLIST);
	}

	/**
	 * Sends the token it was built with in place of the signed-in user's.
	 */
	@Override
	public void addParams() {
		params.add("token", token);
	}
	
	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode,
			Headers headers, String content) {
		return new YBT_GetMpListResult(callid, tag, statusCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag, int statusCode,
			Headers headers, Throwable error, String content) {
		HttpFailResult result = new HttpFailResult(callid, tag, statusCode, content);
		result.headers = headers;
		result.error = error;
		return result;
	}


}
