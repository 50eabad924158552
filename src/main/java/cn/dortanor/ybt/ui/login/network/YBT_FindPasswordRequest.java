/*
 * Resets a password by sending the mobile number, an MD5 of the new password, the SMS code and
 * client version details to the forgot-password API. Successful responses are parsed as
 * YBT_FindPasswordResponse, and failures become HttpFailResult objects with headers and error.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.commonlib.util.Md5;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.SystemUtils;

import okhttp3.Headers;

public class YBT_FindPasswordRequest extends HttpRequest implements
		ResultFactory {

	private String mobile;
	private String pwd;
	private String smscode;

	public YBT_FindPasswordRequest(int what, String mobile, String pwd,
			String smscode) {
		super(what, null, "utf-8");
		this.resultMacker = this;
		this.mobile = mobile;
		this.pwd = pwd;
		this.smscode = smscode;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_FORGETPWDBYCODE);
	}

	@Override
	public void addParams() {
		params.add("mobile", mobile);
		// Only the MD5 of the new password is sent, never the plain text.
		params.add("md5pwd", Md5.getMD5(pwd));
		params.add("smscode", smscode);

		params.add("entry", "android_ybt");
		params.put("clientVersion",
				SystemUtils.getVersion(YBTAppliction.getInstance()));

		// The installed version is read again here to build the preference key below.
		int clientVersion = SystemUtils.getVersion(YBTAppliction.getInstance());

		// Sent as patchVersion, but it reads the same "appVersionCode" plus version preference as
		// the login request, defaulting to 0.
		params.add(
				"patchVersion",
				String.valueOf(SharePrefUtil.getInt(
						YBTAppliction.getInstance(),
						"appVersionCode" + clientVersion, 0)));
	}

	@Override
	public HttpResultBase createSuccessResult(int method, Object arg,
			int resultCode, Headers headers, String content) {
		return new YBT_FindPasswordResponse(method, arg, resultCode, content);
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
