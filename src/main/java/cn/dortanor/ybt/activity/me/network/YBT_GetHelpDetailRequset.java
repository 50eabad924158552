/*
 * Requests one help entry by helpId from API_GET_HELP_DETAIL. It serves as its own result factory,
 * producing a YBT_GetHelpDetailResult on success or, on failure, an HttpFailResult carrying the
 * headers and the error.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetHelpDetailRequset extends HttpRequest implements ResultFactory {

	private String helpId;
	public YBT_GetHelpDetailRequset(int callid,String helpId) {
		super(callid, Constansss.API_GET_HELP_DETAIL, "utf-8");
		this.helpId = helpId;
		this.resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GET_HELP_DETAIL);
	}

	@Override
	public void addParams() {
		// helpId is sent under the key helpId exactly as given; the constructor does not check it
		// for null or empty values.
		params.add("helpId", helpId);
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {
		return new YBT_GetHelpDetailResult(callid,tag,statusCode,content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String content) {
		HttpFailResult result = new HttpFailResult(callid, tag,statusCode,content);
		result.headers = headers;
		result.error = error;
		return result;
	}
}
