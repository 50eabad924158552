/*
 * Builds a request to the API_GETTEACHERTITLE endpoint that sends no parameters and is its own
 * ResultFactory. Successes become YBT_GetSignNameFromYBTResponse, and failures become an
 * HttpFailResult with headers and error attached.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 获取单位科组
 * 
 */
public class YBT_GetSignNameFromYBTRequest extends HttpRequest implements ResultFactory
{
	public YBT_GetSignNameFromYBTRequest(int requestCode) 
	{
		super(requestCode, null, "utf-8");
		// Registers this object as the result factory, so replies are built by the two create
		// methods below.
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() 
	{
		setUrl(Constansss.API_GETTEACHERTITLE);
	}

	@Override
	public void addParams() 
	{
	}

	@Override
	public HttpResultBase createSuccessResult(int _requestCode, Object _tag, int _statusCode, Headers _header, String _body) 
	{
		return new YBT_GetSignNameFromYBTResponse(_requestCode, _tag, _statusCode, _body);
	}

	@Override
	public HttpResultBase createFailResult(int _requestCode, Object _tag,int _statusCode, Headers _headers, Throwable _error,String _body) 
	{
		// Headers and error are assigned as fields because the HttpFailResult constructor accepts
		// only code, tag, status and body.
		HttpFailResult httpFailResult = new HttpFailResult(_requestCode, _tag, _statusCode,_body);
		httpFailResult.headers = _headers;
		httpFailResult.error = _error;
		return httpFailResult;
	}

}
