/*
 * Sends an access token to the token-submit endpoint as the single form parameter access_token.
 * Acting as its own ResultFactory, it maps a success to a QZ_SubmitTokenResult and a failure to an
 * HttpFailResult carrying the headers and error.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 提交token
 */
public class QZ_SubmitTokenRequest extends HttpRequest implements ResultFactory {

	private String accessToken ;

	public QZ_SubmitTokenRequest(int callid, String accessToken) {
		super( callid, null, "utf-8" );
		// Stores this instance in resultMacker; the class implements ResultFactory, so its create
		// methods serve this request.
		resultMacker = this;

		this.accessToken = accessToken;
	}

	@Override
	public void geturlByMethod() {
		setUrl( Constansss.METHOD_QINZI_SUBMIT_TOKEN );
	}

	@Override
	public void addParams() {
		// Sent as given; a null token is still passed to params.add.
		params.add("access_token", accessToken);
	}


	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,int statusCode, Headers headers, String content) {
		return new QZ_SubmitTokenResult( callid, tag,statusCode, content);
	}


	@Override
	public HttpResultBase createFailResult(int callid, Object tag,int statusCode, Headers headers, Throwable error,String content) {
		HttpFailResult result = new HttpFailResult( callid, tag,statusCode, content);
		result. headers = headers ;
		result. error = error;
		return result;
	}
}
