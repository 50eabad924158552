package cn.dortanor.ybt.ui.login.network;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.commonlib.util.Base64;

import java.net.URLEncoder;

import okhttp3.Headers;

public class XXT_PreLoginRequest extends HttpRequest {

	public XXT_PreLoginRequest(int what, String name, String pwd) {
		super(what, "xxt_pre_login", "UTF-8");
		resultMacker = new XXT_PreLoginResultFactory();
		this.name = name;
		this.pwd = pwd;
	}

	public String name;
	public String pwd;

	@Override
	public void addParams() {
		params.put("username", Base64.encode(URLEncoder.encode(name)));
		params.put("entry", "android_ybt");
		params.put("accountType", "3");
		params.put("charset", "UTF-8");
	}

	@Override
	public void geturlByMethod() {
		if (getMethod().equals("xxt_pre_login")) {
			setUrl(Constansss.API_XXT_PRE_LOGIN);
		} else {
			super.geturlByMethod();
		}
	}

	@Override
	public void onFailResult(int what, Headers headers, Throwable error,
			String content) {

		super.onFailResult(what, headers, error, content);

	}

	@Override
	public void onSuccessResult(int what, Headers headers, String content) {
		super.onSuccessResult(what, headers, content);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}

}
