/*
 * Requests an SMS code for a password reset. It sends the mobile number with a timestamp and a
 * signature computed over both. It also acts as its own factory for success and failure results.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.commonlib.util.SignUtil;

import okhttp3.Headers;

public class YBT_FindPasswordGetCodeRequest extends HttpRequest implements
		ResultFactory {

	private String mobile;

	public YBT_FindPasswordGetCodeRequest(int what, String mobile) {
		super(what, null, "utf-8");
		this.resultMacker = this;
		this.mobile = mobile;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_FORGETPWDGETCODE);
	}

	@Override
	public void addParams() {
		// The time is read once and used both as the timestamp parameter and inside the signature,
		// so the sent value and the signed value always agree.
		long time = System.currentTimeMillis();
		params.add("mobile", mobile);
		params.add("timestamp", time);
		params.add("code", SignUtil.encode(mobile, String.valueOf(time)));
	}

	@Override
	public HttpResultBase createSuccessResult(int method, Object arg,
			int resultCode, Headers headers, String content) {
		return new YBT_FindPasswordGetCodeGetResponse(method, arg, resultCode,
				content);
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
