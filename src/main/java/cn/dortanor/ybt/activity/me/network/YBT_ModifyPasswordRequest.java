/*
 * Changes the password. The constructor keeps the new password, geturlByMethod sets the address
 * the superclass left null, and addParams sends a derived value. The result is parsed by
 * YBT_ModifyPasswordResponse.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.commonlib.util.Md5;

import okhttp3.Headers;

public class YBT_ModifyPasswordRequest extends HttpRequest implements ResultFactory {

	private String pwd;

	public YBT_ModifyPasswordRequest(int callid, String pwd) {
		super(callid, null, "utf-8");
		resultMacker = this;
		this.pwd = pwd;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_MODIPWD);
	}

	@Override
	public void addParams() {
		// The password is passed through Md5.getMD5 and sent under md5pwd. The raw pwd field is
		// never added to params itself.
		params.add("md5pwd", Md5.getMD5(pwd));
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag, int code, Headers headers, String content) {
		return new YBT_ModifyPasswordResponse(callid, tag, code, content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag, int code, Headers headers, Throwable error, String content) {
		HttpFailResult result = new HttpFailResult(callid, tag, code, content);
		result.headers = headers;
		result.error = error;
		return result;
	}

}
