/*
 * Looks up the class list for a teacher's mobile number by sending that number as the only
 * parameter to the class-list API. It acts as its own result factory:
 * YBT_GetClassListByTeacherNumResponse on success, HttpFailResult with headers and error on
 * failure.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetClassListByTeacherNumRequest extends HttpRequest
		implements ResultFactory {

	private String teamobile;

	public YBT_GetClassListByTeacherNumRequest(int what, String teamobile) {
		super(what, null, "utf-8");
		// Registering this instance as resultMacker is what routes responses to the two create
		// methods below.
		this.resultMacker = this;
		this.teamobile = teamobile;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_REGISTER_GETCLASSLISTBYTEACHERNUM);
	}

	@Override
	public void addParams() {
		params.add("teamobile", teamobile);
	}

	@Override
	public HttpResultBase createSuccessResult(int method, Object arg,
			int resultCode, Headers headers, String content) {
		return new YBT_GetClassListByTeacherNumResponse(method, arg,
				resultCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int method, Object arg,
			int resultCode, Headers headers, Throwable error, String content) {

		HttpFailResult result = new HttpFailResult(method, arg, resultCode,
				content);

		result.headers = headers;
		result.error = error;

		return result;
	}
}
