/*
 * Requests the invitation-message list and serves as its own ResultFactory. The constructor stores
 * this object as resultMacker, so a successful reply becomes a YBT_InviteSMSListResponse and a
 * failure becomes an HttpFailResult carrying the headers and error.
 */
package cn.dortanor.ybt.fragment.phonebook;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_InviteSMSListRequest extends HttpRequest implements
		ResultFactory {

	public YBT_InviteSMSListRequest(int callid) {
		// Unlike the other requests here, null is the second constructor argument; geturlByMethod
		// sets the address.
		super(callid, null, "utf-8");
		this.resultMacker = this;
	}

	@Override
    public void addParams() {
	}

	@Override
    public void geturlByMethod() {
		setUrl(Constansss.API_INVITEMSGGET);
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String content) {
		return new YBT_InviteSMSListResponse(callid, tag, statusCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int statusCode, Headers headers, Throwable error, String content) {
		HttpFailResult result = new HttpFailResult(callid, tag, statusCode,
				content);
		result.headers = headers;
		result.error = error;
		return result;
	}
}
