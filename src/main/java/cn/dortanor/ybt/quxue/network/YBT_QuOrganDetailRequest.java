/*
 * Fetches an agency's detail from the agency-detail endpoint with agencyId as the single
 * parameter. As its own ResultFactory, it maps a success to YBT_QuOrganDetailResponse and a
 * failure to an HttpFailResult carrying headers and error.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 功能：品牌详情
 */
public class YBT_QuOrganDetailRequest extends HttpRequest implements ResultFactory {

	private String agencyId ;

	/**
	 * Registers itself in resultMacker so its create methods serve this request.
	 */
	public YBT_QuOrganDetailRequest(int callid, String agencyId) {
		super( callid, null, "utf-8" );
		resultMacker = this;

		this.agencyId = agencyId;
	}

	@Override
	public void geturlByMethod() {
		setUrl( Constansss.METHOD_QX_ORGANDETAIL );
	}

	@Override
	public void addParams() {
		// Sent unchanged, even if null.
		params.add("agencyId", agencyId);
	}


	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,int statusCode, Headers headers, String content) {
		// Wraps the body in YBT_QuOrganDetailResponse for the caller.
		return new YBT_QuOrganDetailResponse( callid, tag,statusCode, content);
	}


	@Override
	public HttpResultBase createFailResult(int callid, Object tag,int statusCode, Headers headers, Throwable error,String content) {
		HttpFailResult result = new HttpFailResult( callid, tag,statusCode, content);
		result. headers = headers ;
		result. error = error;
		return result;
	}
}
