/*
 * Requests a notice's state from API_GET_XXT_OPEN_STATE, sending notifyMsgId as the only form
 * field. It is its own ResultFactory, so a response becomes a YBT_GetOpenStateResult and a failure
 * becomes an HttpFailResult with headers and error attached.
 */
package cn.dortanor.ybt.activity.notice.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetOpenStateRequest extends HttpRequest implements ResultFactory {
	
	public String notifyMsgId;
	
	public YBT_GetOpenStateRequest(int callid, String id) {
		// Passes null as the name argument, where the send and confirm requests pass a command
		// string.
		super(callid, null, "utf-8");
		
		notifyMsgId=id;
		
		resultMacker = this;
	}
	
	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GET_XXT_OPEN_STATE);
	}
	
	@Override
	public void addParams() {
		// Does not call super.addParams, so notifyMsgId is the only parameter this method adds.
		params.add("notifyMsgId", notifyMsgId);
	}
	
	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String responseBody) {
		return new YBT_GetOpenStateResult(callid, tag, statusCode, responseBody);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int statusCode, Headers headers, Throwable error, String responseBody) {
		HttpFailResult result = new HttpFailResult(callid, tag, statusCode, responseBody);
		result.headers=headers;
		result.error=error;
		return result;
	}
	
}
