/*
 * Builds the request that deletes one saved address by addressid. It doubles as its own result
 * factory, so a reply becomes a YBT_DeleteAddressResult on success or, on failure, an
 * HttpFailResult carrying the headers and the error.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_DeleteAddressRequest extends HttpRequest implements ResultFactory {
	public String addressid;

	public YBT_DeleteAddressRequest(int callid,String addressid) {
		super(callid, Constansss.API_MYADDRESSDEL, "utf-8");
		this.resultMacker = this;
		this.addressid = addressid;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_MYADDRESSDEL);
	}

	@Override
	public void addParams() {
		// The id is sent exactly as passed in, with no null or empty check here.
		params.add("addressid", addressid);
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {
		// Only the body is parsed on the success path, and the headers are dropped.
		return new YBT_DeleteAddressResult(callid,tag,statusCode,content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String content) {
		HttpFailResult result = new HttpFailResult(callid, tag,statusCode,content);
		result.headers = headers;
		result.error = error;
		return result;
	}
}
