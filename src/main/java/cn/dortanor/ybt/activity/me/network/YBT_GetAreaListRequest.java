/*
 * Requests the area list from API_GETAREA with no parameters. As its own result factory, it turns
 * the reply into a YBT_GetAreaListResult or an HttpFailResult.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetAreaListRequest extends HttpRequest implements ResultFactory {

	public YBT_GetAreaListRequest(int callid) {
		super(callid, Constansss.API_GETAREA, "utf-8");
		// This points resultMacker at this object, so the create methods below build this
		// request's results.
		this.resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GETAREA);
	}

	@Override
	public void addParams() {

	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {
		// Only the body is passed on, and the success headers are not kept.
		return new YBT_GetAreaListResult(callid,tag,statusCode,content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String content) {
		HttpFailResult result = new HttpFailResult(callid, tag,statusCode,content);
		result.headers = headers;
		result.error = error;
		return result;
	}
}
