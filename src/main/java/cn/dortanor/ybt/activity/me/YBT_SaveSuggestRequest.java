/*
 * Builds the request that submits a suggestion text. The constructor stores the message and makes
 * the object its own ResultFactory, and addParams sends the message under "supportMsg". Replies
 * become a YBT_SaveSuggestResult on success or an HttpFailResult with headers and error on
 * failure.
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
 * 家校通建议
 * 
 *
 */

public class YBT_SaveSuggestRequest extends HttpRequest implements ResultFactory{
	private String supportMsg; 
	public YBT_SaveSuggestRequest(Context ctx, int callid,String supportMsg) {
		super(ctx, callid, Constansss.API_SAVE_SUGGEST,"utf-8");
		this.supportMsg = supportMsg;
		this.resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_SAVE_SUGGEST);

	}

	@Override
	public void addParams() {
		// The text is sent as given; a null or empty supportMsg is not rejected here.
		params.add("supportMsg", supportMsg);
	}

	@Override
	public HttpResultBase createSuccessResult(int requestCode, Object tag,
			int statusCode, Headers headers, String responseString) {
		return new YBT_SaveSuggestResult(requestCode, tag, statusCode, responseString);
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
