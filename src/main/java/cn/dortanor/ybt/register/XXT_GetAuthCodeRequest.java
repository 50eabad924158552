/*
 * Request that asks the server to send a verification code to a mobile number. It posts conMobile
 * and ktType to Constansss.API_XXT_GETAUTHCODE and, as its own ResultFactory, turns replies into
 * an XXT_GetAuthCodeResponse or an HttpFailResult.
 */
package cn.dortanor.ybt.register;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.evrovik.framework.net.HttpFailResult;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class XXT_GetAuthCodeRequest extends HttpRequest implements ResultFactory{
	
	private String CON_Mobile; // 手机号
	
	
	
	public XXT_GetAuthCodeRequest(Context ctx, int callid, String conMobile) {
		super(ctx, callid, null, "gbk");
		// The request acts as its own result factory, so the two create methods below build the
		// result objects for this call.
		this.resultMacker=this;
		this.CON_Mobile=conMobile;
	}

	@Override
	public void geturlByMethod() {
		this.setUrl(Constansss.API_XXT_GETAUTHCODE);
		
	}

	@Override
	public void addParams() {
		params.add("conMobile", CON_Mobile);
		params.add("ktType", "1");
		
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String content) {
		return new XXT_GetAuthCodeResponse(callid, tag, statusCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int statusCode, Headers headers, Throwable error, String content) {
		// The headers and the Throwable are copied onto the fail result so that callers can
		// inspect why the call failed.
		HttpFailResult result=new HttpFailResult(callid, tag, statusCode, content);
		result.headers=headers;
		result.error=error;
		return result;
	}

}
