/*
 * Turns the outcome of the manager-setting call into a result object. A success body is parsed by
 * YBT_QunSetMemberManagerResult, while a failure becomes an HttpFailResult that also carries the
 * response headers and the error.
 */
package cn.dortanor.ybt.activity.qunchat;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

/**
 * 群成员设置管理员返回工厂类
 * 
 */
public class YBT_QunSetMemberManagerFactory implements ResultFactory{

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String content) {
		
		// Headers are not passed on for a success; only the status and body reach the parsed
		// result.
		return new YBT_QunSetMemberManagerResult(callid, tag, statusCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int statusCode, Headers headers, Throwable error, String content) {
		HttpFailResult result=new   HttpFailResult(callid, tag,statusCode, content);
		result.headers=headers;
		result.error=error;
		return result;
	}

}
