/*
 * Builds the request for one help entry. The constructor stores the help id and makes the object
 * its own ResultFactory through resultMacker. addParams sends that id under the key "helpId". The
 * two factory methods turn a reply into either a YBT_GetHelpDetailResult or an HttpFailResult that
 * carries the headers and the error.
 */
package cn.dortanor.ybt.activity.me;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.evrovik.framework.net.HttpFailResult;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

/**
 * 
 *帮助
 */

public class YBT_GetHelpDetailRequset extends HttpRequest implements ResultFactory{
	private String helpId; 
	public YBT_GetHelpDetailRequset(Context ctx, int callid,String helpId) {
		// The endpoint constant is passed to the superclass here and is set again by
		// geturlByMethod.
		super(ctx, callid, Constansss.API_GET_HELP_DETAIL,"utf-8");
		this.helpId = helpId;
		this.resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GET_HELP_DETAIL);

	}

	@Override
	public void addParams() {
		params.add("helpId", helpId);
	}

	@Override
	public HttpResultBase createSuccessResult(int requestCode, Object tag,
			int statusCode, Headers headers, String responseString) {
		return new YBT_GetHelpDetailResult(requestCode, tag, statusCode, responseString);
	}

	@Override
	public HttpResultBase createFailResult(int requestCode, Object tag,
			int statusCode, Headers headers, Throwable error, String responseString) {
		HttpFailResult result = new HttpFailResult(requestCode, tag, statusCode, responseString);
		result.headers = headers;
		result.error = error;
		return result;
	}

}
