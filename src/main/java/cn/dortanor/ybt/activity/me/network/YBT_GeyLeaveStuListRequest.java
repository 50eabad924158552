/*
 * Builds the leave student list request: the constructor stores the user id and makes the object
 * its own result factory, geturlByMethod sets the leave-student-list address, and addParams sends
 * the id as userId.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GeyLeaveStuListRequest extends HttpRequest implements ResultFactory{
	
	public String userId;

	public YBT_GeyLeaveStuListRequest(int callid,String userId) {
		super(callid, Constansss.API_LEAVESTULIST, "utf-8");
		this.userId = userId;
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_LEAVESTULIST);
	}

	@Override
	public void addParams() {
		params.add("userId", userId);
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag, int code, Headers headers, String content) {
		// The success body is parsed into YBT_GeyMyStuLisResult, so the response is read in the
		// same shape as the own student list: a resultCode, a resultMsg and a list of STU.
		return new YBT_GeyMyStuLisResult(callid, tag, code, content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag, int code, Headers headers, Throwable error, String content) {
		HttpFailResult result = new HttpFailResult(callid, tag, code, content);
		result.headers = headers;
		result.error = error;
		return result;
	}

}
