/*
 * Requests the teacher's unit rights with no form parameters, a fixed method name and utf-8
 * charset, and acts as its own result factory: successes become YBT_MultiIdentityChooseResult and
 * failures an HttpFailResult with headers and error attached.
 */
package cn.dortanor.ybt.activity.notice;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_MultiIdentityChooseRequest extends HttpRequest implements ResultFactory {

	public YBT_MultiIdentityChooseRequest(int callid) {
		super(callid, "getJxlxteacherRightUnits", "utf-8");
		resultMacker = this;
	}
	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_TEACHERRIGHT);	
	}
	/**
	 * Empty: this call adds no form parameters.
	 */
	@Override
	public void addParams() {
		
	}
	
	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,int statusCode, Headers headers, String content) {
		return new YBT_MultiIdentityChooseResult(callid, tag, statusCode,content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag, int statusCode,Headers headers, Throwable error, String content) {
		HttpFailResult result=new HttpFailResult(callid, tag, statusCode, content);
		result.headers=headers;
		result.error=error;
		return result;
	}

}
