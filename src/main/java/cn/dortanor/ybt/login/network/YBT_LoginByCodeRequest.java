/*
 * Logs in with a mobile number and an SMS code instead of a password. It sends the number, the
 * code, the fixed entry tag and version data, and builds a YBT_LoginByCodeResponse from the reply
 * or an HttpFailResult carrying the headers and exception on failure. The parameter set matches
 * the password-reset request except that no password is sent.
 */
package cn.dortanor.ybt.login.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.evrovik.framework.util.SysUtils;

import okhttp3.Headers;

public class YBT_LoginByCodeRequest extends HttpRequest implements ResultFactory{

	private String mobile;
	private String smscode;
	
	public YBT_LoginByCodeRequest(int callId, String mobile,String smscode) {
		super(callId, null, "utf-8");
		this.resultMacker = this;
		this.mobile = mobile;
		this.smscode=smscode;
		
	}

	@Override
	public void geturlByMethod() {
		this.setUrl(Constansss.API_LOGIN_BYCODE);
	}

	@Override
	public void addParams() {
		// The mobile number and SMS code are sent as given, with no trimming or checking.
		params.add("mobile", mobile);
		params.add("smscode", smscode);
		params.add("entry", "android_ybt");
		// clientVersion is added with put while the other parameters use add; the installed
		// version is read here and again on the next line.
		params.put("clientVersion", SysUtils.getVersion(YBTAppliction.getInstance()));
		int v=SysUtils.getVersion(YBTAppliction.getInstance());
		// For installed version v the stored patch number is read from the key "appVersionCode"
		// followed by v, defaulting to 0, and sent as patchVersion.
		int patchVersion=SharePrefUtil.getInt(YBTAppliction.getInstance(), "appVersionCode"+v, 0);
		params.add("patchVersion", String.valueOf(patchVersion));
	}

	@Override
	public HttpResultBase createSuccessResult(int requestId, Object tag,
			int httpCode, Headers headers, String content) {
		return new YBT_LoginByCodeResponse(requestId, tag, httpCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int requestId, Object tag,
			int httpCode, Headers headers, Throwable exception, String content) {
		HttpFailResult result = new HttpFailResult(requestId, tag, httpCode, content);
		result.headers = headers;
		result.error = exception;
		return result;
	}

}
