/*
 * A stateless ResultFactory for the class-list request. A success reply becomes
 * YBT_GetClassListResult, which parses the body, and a failure becomes an HttpFailResult.
 */
package cn.dortanor.ybt.ui.phonebook.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

/**
 * 获取班级列表 返回结果提取
 * 
 *
 */
public class YBT_GetClassListResultFactory implements ResultFactory
{

	@Override
	public HttpResultBase createSuccessResult(int _requestCode, Object _tag, int _statusCode,
			Headers _header, String _body) 
	{
		return new YBT_GetClassListResult(_requestCode, _tag, _statusCode, _body);
	}

	@Override
	public HttpResultBase createFailResult(int _requestCode, Object _tag, int _statusCode,
			Headers _headers, Throwable _error, String _body) {
		// The body is kept on the fail result so any server text stays readable. Headers and error
		// are assigned afterward because the constructor does not take them.
		HttpFailResult httpFailResult = new HttpFailResult(_requestCode, _tag, _statusCode, _body);
		httpFailResult.headers = _headers;
		httpFailResult.error = _error;
		return httpFailResult;
	}

}
