/*
 * Defines the grade-info call, which sends no parameters and takes its URL from
 * Constansss.API_REGISTER_GETGRADEINFO. The request is also its own ResultFactory. A success body
 * becomes a YBT_GetGradeInfoResponse, and a failure becomes an HttpFailResult that carries the
 * status, body, headers and error.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetGradeInfoRequest extends HttpRequest implements ResultFactory{

	public YBT_GetGradeInfoRequest(int flag) {
		super(flag, null, "utf-8");
		// Sets resultMacker to this object, so the two create methods below are the factory for
		// this request's results.
		this.resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_REGISTER_GETGRADEINFO);
	}

	@Override
	public void addParams() {

	}

	@Override
	public HttpResultBase createSuccessResult(int requestId, Object tag,int statusCode,
											  Headers headers,
											  String json) {
		return new YBT_GetGradeInfoResponse(requestId, tag, statusCode, json);
	}

	@Override
	public HttpResultBase createFailResult(int requestId, Object tag, int statusCode,
										   Headers headers, Throwable error, String json) {
		HttpFailResult result = new HttpFailResult(requestId, tag, statusCode,json);
		result.headers = headers;
		result.error = error;
		return result;
	}
}
