/*
 * Builds the request that asks the server for a registration code for a mobile number, and wraps
 * the reply. geturlByMethod sets the registration-code URL. addParams sends the number, a
 * timestamp and a code that SignUtil.encode makes from both. Since resultMacker is this object,
 * the reply becomes a YBT_RegisterGetCodeByMobileResponse or an HttpFailResult.
 */
package cn.dortanor.ybt.login.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.commonlib.util.SignUtil;

import okhttp3.Headers;

public class YBT_RegisterGetCodeByMobileRequest extends HttpRequest implements ResultFactory {

	private String mobile;
	public YBT_RegisterGetCodeByMobileRequest(int callid, String mobile) {
		super(callid, null, "utf-8");
		resultMacker = this;
		this.mobile = mobile;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_REGISTRE_GETCODEBYMOBILE);
	}

	@Override
	public void addParams() {
		// One read serves both the timestamp field and the signature input, so the server sees the
		// same value in each.
		long timestamp = System.currentTimeMillis();
		params.add("mobile", mobile);
		params.add("timestamp", timestamp);//时间戳
		params.add("code", SignUtil.encode(mobile, String.valueOf(timestamp)));//签名
	}


	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String content) {
		return new YBT_RegisterGetCodeByMobileResponse(callid, tag, statusCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int statusCode, Headers headers, Throwable error, String content) {
		HttpFailResult result = new HttpFailResult(callid,
				tag, statusCode, content);
		result.headers = headers;
		result.error = error;
		return result;
	}
}
