/*
 * Requests a user token with no parameters and parses the reply through
 * YBT_QinziTokenResultFactory into a YBT_QinziTokenResult. The same API_GETTOKEN constant serves
 * as both the method name and the URL.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.relogin.network.YBT_QinziTokenResultFactory;

import cn.evrovik.relogin.network.YBT_QinziTokenResult;

import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

public class YBT_QinziTokenRequest extends HttpRequest {
	public YBT_QinziTokenRequest(int action) {
		super(action, Constansss.API_GETTOKEN, "utf-8");

		resultMacker = new YBT_QinziTokenResultFactory();

	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GETTOKEN);
	}

	@Override
	public void addParams() {

	}
}
