/*
 * Sets a new password after a password reset. It sends the mobile number, the MD5 of the new
 * password, the SMS code, the fixed entry tag and version data to the reset endpoint. The request
 * is its own result factory: it parses the reply as a YBT_FindPasswordResponse, or wraps a failure
 * with its headers and exception.
 */
package cn.dortanor.ybt.login.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.commonlib.util.Md5;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.evrovik.framework.util.SysUtils;

import okhttp3.Headers;

public class YBT_FindPasswordRequest extends HttpRequest implements ResultFactory{

	private String mobile;
	private String pwd;
	private String smscode;
	
	public YBT_FindPasswordRequest(int callId, String mobile,String pwd,String smscode) {
		super(callId, null, "utf-8");
		this.resultMacker = this;
		this.mobile = mobile;
		this.pwd=pwd;
		this.smscode=smscode;
		
	}

	@Override
	public void geturlByMethod() {
		this.setUrl(Constansss.API_FORGETPWDBYCODE);
	}

	@Override
	public void addParams() {
		params.add("mobile", mobile);
		// Only the MD5 of the password is put in the parameters, never the plain text.
		params.add("md5pwd", Md5.getMD5(pwd));
		params.add("smscode", smscode);
		params.add("entry", "android_ybt");
		// clientVersion is the installed version read from the application context; the next line
		// reads the same value again to build the preference key.
		params.put("clientVersion", SysUtils.getVersion(YBTAppliction.getInstance()));
		int v=SysUtils.getVersion(YBTAppliction.getInstance());
		// The patch version is stored per installed version under "appVersionCode" followed by
		// that version, and is 0 when no value exists. Here it is sent as patchVersion, while the
		// password login sends it as appVersionCode.
		int patchVersion=SharePrefUtil.getInt(YBTAppliction.getInstance(), "appVersionCode"+v, 0);
		params.add("patchVersion", String.valueOf(patchVersion));
	}

	@Override
	public HttpResultBase createSuccessResult(int requestId, Object tag,
			int httpCode, Headers headers, String content) {
		return new YBT_FindPasswordResponse(requestId, tag, httpCode, content);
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
