/*
 * Requests the user's time card list. The card list address is given to the superclass and set
 * again in geturlByMethod, and the object is its own result factory. This class adds no parameters
 * of its own.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_MyTimeCardListRequest extends HttpRequest implements ResultFactory {


	public YBT_MyTimeCardListRequest(int callid) {
		super(callid, Constansss.API_MYCARDLIST, "utf-8");
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_MYCARDLIST);
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag, int code, Headers headers, String content) {
		// Success bodies become YBT_MyTimeCardListResult, whose datas holds a list of TimeCard.
		return new YBT_MyTimeCardListResult(callid, tag, code, content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag, int code, Headers headers, Throwable error, String content) {
		HttpFailResult result = new HttpFailResult(callid, tag, code, content);
		result.headers = headers;
		result.error = error;
		return result;
	}

}
