/*
 * Builds server requests that always add the logged-in user's token to the base request
 * parameters, plus a uid when the account id is set and not "0".
 */
package cn.dortanor.ybt.http.bean;

import android.content.Context;

import cn.evrovik.relogin.request.BaseHttpRequest;

import cn.dortanor.ybt.UserMethod;

public class HttpRequest extends BaseHttpRequest {


	public HttpRequest(int callid, String urlSurface,String charset) {
		super(callid, urlSurface,charset);
		
		if (UserMethod.getLoginUser().account_id != null && !"0".equals(UserMethod.getLoginUser().account_id)) {
			params.add("uid", UserMethod.getLoginUser().account_id);
		}
		params.add("token", UserMethod.getLoginUser().token);

	}


	public HttpRequest(Context context, int callid, String urlSurface, String charset) {
		this(callid, urlSurface, charset);
		// The chained constructor has already stored the application context, so this line
		// replaces it with the caller's context.
		ctx = context;
	}

	@Override
	public void doRestart(String requestUrl) {

		super.doRestart(requestUrl);
	}

}
