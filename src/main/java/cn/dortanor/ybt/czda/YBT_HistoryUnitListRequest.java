/*
 * Requests the list of history units; no parameters are sent. The request is its own result
 * factory: success bodies become YBT_HistoryUnitListResponse, and failures become an
 * HttpFailResult holding the headers and error.
 */
package cn.dortanor.ybt.czda;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_HistoryUnitListRequest extends HttpRequest implements ResultFactory{

	public YBT_HistoryUnitListRequest(int callid) {
		super(callid, null, "utf-8");
		// Makes the framework build results through the methods of this object.
		resultMacker = this;

	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.METHOD_HISTORYCLASSZONE_HISQUANLIST);
	}
	
	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String content) {
		return new YBT_HistoryUnitListResponse(
				callid, tag, statusCode, content);
	}
	
	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int statusCode, Headers headers, Throwable error,
			String content) {
		HttpFailResult result = new HttpFailResult(callid, tag, statusCode,content);
		result.headers=headers;
		result.error=error;
		return result;
	}
	
	/**
	 * Left empty, so the request carries no parameters.
	 */
	@Override
	public void addParams() {
		
	}

}
