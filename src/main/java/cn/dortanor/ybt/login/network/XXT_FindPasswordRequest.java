/*
 * Password-recovery request that posts the given mobile number under the "moblie" key to the XXT
 * get-password URL. It acts as its own result factory, turning responses into
 * XXT_FindPasswordResult on success and HttpFailResult on failure.
 */
package cn.dortanor.ybt.login.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class XXT_FindPasswordRequest extends HttpRequest implements ResultFactory {
	public String moblie ;
	public XXT_FindPasswordRequest(int callid , String moblie , String charset)
	{
		// The charset argument is not used; the request always uses GBK.
		super(callid , "API_FINDPASSWORD" , "GBK" );
		this.moblie = moblie;
		// Points the result factory at this object, so createSuccessResult and createFailResult
		// below build the results.
		resultMacker = this ;
	}
	
	@Override
	public void geturlByMethod()
	{
			this.setUrl(Constansss.API_XXT_GET_PASSWORD);
	}
	
	@Override
	public void addParams()
	{
		params.add("moblie", this.moblie);
	}
	
	/**
	 * 返回 callid tag httpcode 文本 结果
	 */
	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String content) {
		return new XXT_FindPasswordResult(callid, tag, statusCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int statusCode, Headers headers, Throwable error, String content) {
		// Keeps the response headers and the throwable on the fail result along with the status
		// and body.
		HttpFailResult fr = new HttpFailResult(callid,tag,statusCode,content);
		fr.headers = headers;
		fr.error = error;
		return fr;
	}
}
