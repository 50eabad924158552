/*
 * Builds a request to the API_GETUSERACCOUNTPOWER endpoint that sends no parameters and is its own
 * ResultFactory. A success reply becomes YBT_GetAuthFromYBTResponse, which parses the body, and a
 * failure becomes an HttpFailResult.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 检查用户读取通讯录权限接口接口
 * 
 */
public class YBT_GetAuthFromYBTRequest extends HttpRequest implements ResultFactory
{
	public YBT_GetAuthFromYBTRequest(int requestCode) 
	{
		super(requestCode, null, "utf-8");
		// Registers this object as the result factory, so replies are built by createSuccessResult
		// and createFailResult below.
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() 
	{
		setUrl(Constansss.API_GETUSERACCOUNTPOWER);
	}

	@Override
	public void addParams() 
	{
	}

	@Override
	public HttpResultBase createSuccessResult(int _requestCode, Object _tag, int _statusCode, Headers _header, String _body) 
	{
		return new YBT_GetAuthFromYBTResponse(_requestCode, _tag, _statusCode, _body);
	}

	@Override
	public HttpResultBase createFailResult(int _requestCode, Object _tag,int _statusCode, Headers _headers, Throwable _error,String _body) 
	{
		// Headers and error are set as fields after construction because the HttpFailResult
		// constructor takes only code, tag, status and body.
		HttpFailResult httpFailResult = new HttpFailResult(_requestCode, _tag, _statusCode,_body);
		httpFailResult.headers = _headers;
		httpFailResult.error = _error;
		return httpFailResult;
	}

}
