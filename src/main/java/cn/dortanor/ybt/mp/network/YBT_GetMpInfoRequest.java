/*
 * Builds the getMpInfo request, which sends one mpId to Constansss.API_GETMPINFO and turns its own
 * replies into results. A success becomes a YBT_GetMpInfoResult; a failure becomes an
 * HttpFailResult that also carries the response headers and the error.
 */
package cn.dortanor.ybt.mp.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetMpInfoRequest extends HttpRequest implements ResultFactory {
	private String mpId;

	public YBT_GetMpInfoRequest(int callid,String mpId) {
		super(callid, "getMpInfo", "utf-8");
		// Points resultMacker at this object, so the two create methods below handle this
		// request's replies.
		this.resultMacker = this;
		this.mpId = mpId;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GETMPINFO);
	}

	@Override
	public void addParams() {
		params.add("mpId", mpId);
	}
	
	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode,
			Headers headers, String content) {
		return new YBT_GetMpInfoResult(callid, tag, statusCode, content);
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
