/*
 * Request for the user's favourite templates. The constructor passes "xxt_fav_template" and "GBK"
 * to HttpRequest and registers itself as the result factory; geturlByMethod sets
 * API_XXT_FAV_TEMPLATE. It adds no request fields of its own. A success becomes an
 * XXT_Fav_Template_Result, and a failure becomes an HttpFailResult with headers and error
 * attached.
 */
package cn.dortanor.ybt.activity.notice.template;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.evrovik.framework.net.HttpFailResult;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class XXT_Fav_Template_Request extends HttpRequest implements
		ResultFactory {

	public XXT_Fav_Template_Request(Context ctx, int callid) {
		super(ctx, callid, "xxt_fav_template", "GBK");
		// Makes this object's factory methods the source of the result objects delivered to the
		// caller.
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_XXT_FAV_TEMPLATE);
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String content) {
		return new XXT_Fav_Template_Result(callid, tag, statusCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int statusCode, Headers headers, Throwable error, String content) {
		HttpFailResult hfr = new HttpFailResult(callid, tag, statusCode,
				content);
		hfr.headers = headers;
		hfr.error = error;
		return hfr;
	}

}
