/*
 * Wraps one HTTP call. It stores the method name, URL, parameters and headers, sends them as GET
 * or POST through the framework OkHttp helper, and reports start, finish, success and failure to a
 * ResultInterface. A ResultFactory turns each response into an HttpResultBase. When a successful
 * response reports an expired session, the request logs in again, resends itself, and falls back
 * to a toast and a failure callback. Subclasses can override geturlByMethod, addParams and
 * addHeaders, which sendRequest runs in that order before it sends.
 */
package cn.evrovik.relogin.request;

import android.content.Context;
import android.widget.Toast;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.evrovik.framework.net.okHttp.BaseHttpRequestCallback;
import cn.evrovik.framework.net.okHttp.RequestParams;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.evrovik.framework.base.FrameBaseApplication;
import cn.evrovik.relogin.relogin.ReLoginListener;
import cn.evrovik.relogin.relogin.ReLoginUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;

public class BaseHttpRequest {

	private ResultInterface icallback;
	protected Context ctx;

	private String url;
	private Object tag;
	private String method;
	public String HttpMethod = "GET";
	public Map<String, String> headers = new HashMap<String, String>();
	public RequestParams params = new RequestParams();

	private int callid;
	private boolean bRelogin = true;
	private boolean bRedo = true;

	public String charset;
	public ResultFactory resultMacker;
	public HttpResultBase result;
	/**
	 * These limits are per instance and are only counted down, so one request object can log in
	 * again at most three times and resend itself at most three times over its whole life.
	 */
	private int reLoginNum = 3;
	private int reDoNum = 3;
	private int TOKEN_REQUESTID = 12000;
	/**
	 * Key of the shared-preference flag that limits the expiry toast to one showing until
	 * something sets the flag true again.
	 */
	public static String isLogin = "isLogin";

	public BaseHttpRequest(int callid, String urlSurface, String charset) {
		// Requests built without a context use the framework application context.
		this(FrameBaseApplication.getInstance(), callid, urlSurface, charset);
	}

	public BaseHttpRequest(Context ctx, int callid, String urlSurface, String charset) {
		this.ctx = ctx;
		this.callid = callid;
		// The value is stored as the method name. The URL itself has to be set with setUrl before
		// sending.
		setMethod(urlSurface);
		this.charset = charset;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public void setReLogin(boolean relogin) {
		bRelogin = relogin;
	}

	public void setReDoAfterLogin(boolean redo) {
		bRedo = redo;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String urlSurface) {
		method = urlSurface;
	}

	public void geturlByMethod() {
		if (method.length() <= 0)
			return;
	}
	public void onStart() {
		if (icallback != null)
			icallback.onStartResult(callid, tag);
	}
	public void onFinish() {
		if (icallback != null)
			icallback.onStopResult(callid, tag);
	}

	public void onFailResult(int statusCode, Headers headers,Throwable throwable, String responseString) {
		// Without a resultMacker, neither failure nor success (below) reaches icallback, although
		// onStart and onFinish still do.
		if (resultMacker == null)
			return;

		result = resultMacker.createFailResult(callid, tag,statusCode, headers, throwable, responseString);
		if (icallback != null)
			icallback.onFailResult(result);
	}
	public void onSuccessResult(int statusCode, Headers headers,String responseString) {
		if (resultMacker == null)
			return;
		
		// The built result is kept in the field so that the relogin callbacks and
		// onSessionOverTime can later report it as a failure.
		result = resultMacker.createSuccessResult(callid, tag,statusCode, headers, responseString);
		// An expired session logs in again with the saved account (ReLoginUtils) and, once that
		// succeeds, sends this request again, reLoginNum and reDoNum times at most. When it cannot,
		// the toast shows while isLogin is true, this path sets it false, and icallback gets the
		// result as a failure.
		if (result.isSessionOverTime()) {
			if (bRelogin && reLoginNum > 0) {
				reLoginNum--;
				new ReLoginUtils(url, new ReLoginListener() {
					@Override
					public void onSuccessLogin(String token) {
						if (token != null) {
							// The new token is stored under "token" in params before the resend,
							// so the retry uses it.
							params.put("token", token);
						}
						if (bRedo && reDoNum > 0) {
							reDoNum--;
							// The retry reuses the HTTP method from the last send. Its result
							// comes back through onSuccessResult again, which is why the counters
							// above are needed to stop loops.
							sendRequest(HttpMethod, false);
						} else if (icallback != null) {
							icallback.onFailResult(result);
						}
					}

					@Override
					public void onFailLogin(String msg) {
						onSessionOverTime();
					}

					@Override
					public void onErrorLogin(String msg) {
						onSessionOverTime();
					}
				}).doReLogin();
				return;
			}
			onSessionOverTime();
			return;
		}
		if (icallback != null)
			icallback.onSuccessResult(result);

	}

	private void onSessionOverTime() {
		// The flag defaults to true, so the toast shows the first time even if the flag was never
		// stored. It is then set false so that later expiries fail without showing it.
		boolean login = SharePrefUtil.getBoolean(ctx, isLogin, true);
		if (login) {
			Toast.makeText(ctx, "抱歉，您的登录已失效，请重新登录!", Toast.LENGTH_SHORT).show();
			SharePrefUtil.saveBoolean(ctx, isLogin, false);
		}
		if (icallback != null)
			icallback.onFailResult(result);
	}

	public void sendRequest(String httpMethod, boolean forceReq) {
		geturlByMethod();
		addParams();
		addHeaders();
		// Header entries are copied into params on every send, including relogin resends, after
		// addHeaders has had a chance to fill the map.
		for (Map.Entry<String, String> entry : headers.entrySet()) {
			params.addHeader(entry.getKey(), entry.getValue());
		}
		HttpMethod = httpMethod;
		// Only the exact lowercase "get" selects GET. Any other string, including the default
		// "GET", sends a POST.
		if (httpMethod.equals("get")) {
			cn.evrovik.framework.net.okHttp.HttpRequest.get(url, params, new BaseHttpRequestCallback<String>(callid) {

						@Override
						public void onProgress(int progress, long downloadByte, boolean isContinue) {
							super.onProgress(progress, downloadByte, isContinue);
						}
						@Override
						public void onStart() {
							// Each callback tells this request first and then the framework base
							// callback, so icallback hears about start and results before the base
							// handling runs.
							BaseHttpRequest.this.onStart();
							super.onStart();
						}
						@Override
						public void onFinish() {
							BaseHttpRequest.this.onFinish();
							super.onFinish();
						}

						@Override
						protected void onSuccess(int statuCode, Headers headers, String body) {
							BaseHttpRequest.this.onSuccessResult(statuCode,headers, body);
							super.onSuccess(statuCode, headers, body);
						}

						@Override
						public void onFailure(int statusCode, Headers headers, String body) {
							// No Throwable reaches these callbacks, so failure results are always
							// built with a null throwable.
							BaseHttpRequest.this.onFailResult(statusCode, headers, null, body);
							super.onFailure(statusCode, headers, body);
						}
						
			});
		} else {
			cn.evrovik.framework.net.okHttp.HttpRequest.post(url, params, new BaseHttpRequestCallback<String>(callid) {
						@Override
						public void onProgress(int progress,long downloadByte, boolean isContinue) {
							super.onProgress(progress, downloadByte, isContinue);
						}

						@Override
						public void onStart() {
							BaseHttpRequest.this.onStart();
							super.onStart();
						}
						@Override
						public void onFinish() {
							BaseHttpRequest.this.onFinish();
							super.onFinish();
						}

						@Override
						protected void onSuccess(int statuCode, Headers headers, String body) {
							BaseHttpRequest.this.onSuccessResult(statuCode, headers,body);
							super.onSuccess(statuCode, headers, body);
						}

						@Override
						public void onFailure(int statusCode, Headers headers, String body) {
							BaseHttpRequest.this.onFailResult(statusCode, headers, null, body);
							super.onFailure(statusCode, headers, body);
						}
			});
		}
	}

	public void addHeaders() {

	}

	public ResultInterface getIcallback() {
		return icallback;
	}

	public void setIcallback(ResultInterface icallback) {
		this.icallback = icallback;
	}

	public void addParams() {

	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public void doRestart(String requestUrl) {
	}
}
