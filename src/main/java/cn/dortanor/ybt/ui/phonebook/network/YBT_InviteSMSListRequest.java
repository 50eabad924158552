/*
 * Builds a request to the API_INVITEMSGGET endpoint that sends no parameters and is also its own
 * ResultFactory. Successes become YBT_InviteSMSListResponse, and failures become an HttpFailResult
 * with headers and error attached.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_InviteSMSListRequest extends HttpRequest implements ResultFactory
{

	public YBT_InviteSMSListRequest (int requestCode) 
	{
		super(requestCode, null, "utf-8");

		// Registers this object as the result factory, so the two create methods below build the
		// replies.
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() 
	{
		setUrl(Constansss.API_INVITEMSGGET);
	}

	@Override
	public void addParams() {
		
	}

	@Override
	public HttpResultBase createSuccessResult(int _requestCode, Object _tag, int _statusCode,
			Headers _headers, String _body) 
	{
		return new YBT_InviteSMSListResponse(_requestCode, _tag, _statusCode, _body);
	}

	@Override
	public HttpResultBase createFailResult(int _requestCode, Object _tag, int _statusCode,
			Headers _headers, Throwable _error, String _body) {
		// Headers and error are assigned after construction since the HttpFailResult constructor
		// takes only code, tag, status and body.
		HttpFailResult httpFailResult = new HttpFailResult(_requestCode, _tag, _statusCode, _body);
		httpFailResult.headers = _headers;
		httpFailResult.error = _error;

		return httpFailResult;
		
	}

}
