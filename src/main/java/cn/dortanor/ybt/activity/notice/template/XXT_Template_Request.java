/*
 * Configures a request for the message-template method using the GBK charset and sends flag as the
 * one parameter it adds. It acts as its own result factory: a success body becomes an
 * XXT_Template_Result, and a failure becomes an HttpFailResult that keeps the status, body,
 * headers and error.
 */
package cn.dortanor.ybt.activity.notice.template;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.evrovik.framework.net.HttpFailResult;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

/**
 * Request for the short-message templates of one kind: t_cyFlag the common ones, t_tjFlag the
 * recommended ones. It builds its own success and failure results.
 */
public class XXT_Template_Request extends HttpRequest implements ResultFactory {
	/**
	 * 常用模板
	 */
	public static final int t_cyFlag = 1;
	/**
	 * 推荐模板
	 */
	public static final int t_tjFlag = 2;

	public int flag;

	/**
	 * flag is not checked against t_cyFlag or t_tjFlag, so any int is sent as given.
	 */
	public XXT_Template_Request(Context ctx, int callid, int flag) {
		super(ctx, callid, Constansss.METHOD_XXT_TEMPLATE, "GBK");
		this.flag = flag;
		// Sets this object as resultMacker, the factory whose two create methods below build the
		// results.
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_XXT_TEMPLATE);
	}

	@Override
	public void addParams() {
		// Sent as decimal text, so t_tjFlag goes out as "2".
		params.add("flag", String.valueOf(flag));
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String content) {
		// Headers are dropped on success; only the failure result keeps them.
		return new XXT_Template_Result(callid, tag, statusCode, content);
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
