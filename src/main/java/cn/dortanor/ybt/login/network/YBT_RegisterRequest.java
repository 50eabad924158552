/*
 * Builds the code-based registration request and wraps its reply. addParams sends the mobile
 * number, the password run through Md5.getMD5, the SMS code, a fixed entry tag, the app version
 * code and a patch version read from shared preferences. The constructor sets resultMacker to this
 * object, so replies become a YBT_RegisterResponse or an HttpFailResult.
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

public class YBT_RegisterRequest extends HttpRequest implements ResultFactory {

	private String mobile;
	private String smscode;
	private String pwd;

	public YBT_RegisterRequest(int callid, String mobile, String pwd, String smscode) {

		super(callid, null, "utf-8");
		resultMacker = this;
		this.mobile = mobile;
		this.pwd = pwd;
		this.smscode = smscode;

	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_REGBYCODE);
	}


	@Override
	public void addParams() {
		params.add("mobile", mobile);
		params.add("pwd", Md5.getMD5(pwd));
		params.add("smscode", smscode);
		params.add("entry", "android_ybt");
		params.put("clientVersion",SysUtils.getVersion(YBTAppliction.getInstance()));
		int appVersionCode = SysUtils.getVersion(YBTAppliction.getInstance());
		// The preference key includes the current version code, for example appVersionCode25 for
		// version 25, so a value saved under another version is not read. When the key is missing,
		// the field is sent as 0.
		params.add("patchVersion",String.valueOf(SharePrefUtil.getInt(YBTAppliction.getInstance(), "appVersionCode"+appVersionCode, 0)));
	}


	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String content) {
		return new YBT_RegisterResponse(callid, tag, statusCode, content);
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
