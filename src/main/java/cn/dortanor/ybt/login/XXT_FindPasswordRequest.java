/*
 * Builds the find-password request with the mobile number as the parameter moblie. The request
 * acts as its own result factory: success gives XXT_FindPasswordResult, and failure gives
 * HttpFailResult carrying the response headers and the error.
 */
package cn.dortanor.ybt.login;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.evrovik.framework.net.HttpFailResult;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class XXT_FindPasswordRequest extends HttpRequest implements ResultFactory {

	public String moblie;
	
	
	public XXT_FindPasswordRequest(Context ctx, int callid,String moblie,String charset) {
		// The request is always built with GBK.
		super(ctx, callid, "API_FINDPASSWORD", "GBK");
		this.moblie = moblie;
		// Registering itself as resultMacker makes the two create methods below turn responses
		// into results.
		resultMacker = this;
	}
	
	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_XXT_GET_PASSWORD);
	}
	
	@Override
	public void addParams() {
		
		params.add("moblie", moblie);
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,int httpcode, Headers headers, String content) {
		return new XXT_FindPasswordResult(callid,tag,httpcode,content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,int httpcode, Headers headers, Throwable error,	String content) {
		HttpFailResult result = new HttpFailResult(callid,tag,httpcode,content);
		result.headers = headers;
		result.error = error;
		return result;
	}

}
