/*
 * Requests one page of an agency's activity list from the activity-list endpoint. Three string
 * parameters are sent, each only when non-empty, with a page size that defaults to ten. As its own
 * ResultFactory, it wraps a success in YBT_AgencyProgramListResponse and a failure in an
 * HttpFailResult with headers and error.
 */
package cn.dortanor.ybt.quxue.network;

import android.text.TextUtils;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 功能：取学项目列表获取品牌
 */
public class YBT_AgencyProgramListRequest extends HttpRequest implements ResultFactory {

	private String refActivityId ;
	private String pageSize;
	private String agencyId ;

	/**
	 * Overrides the default of "10"; passing null or "" drops pageSize from the request entirely.
	 */
	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public YBT_AgencyProgramListRequest(int callid, String refActivityId, String agencyId ) {
		super( callid, null, "utf-8" );
		resultMacker = this;

		this.refActivityId = refActivityId;
		this.agencyId = agencyId ;
		// Defaults to "10" so a page size is sent unless a caller clears it.
		pageSize = "10" ;
	}

	@Override
	public void geturlByMethod() {
		setUrl( Constansss.METHOD_QX_AGENCYACTIVITYLIST_GET );
	}

	@Override
	public void addParams() {
		// TextUtils.isEmpty is true for both null and "", so an agencyId of "" is omitted.
		// refActivityId of "57" is sent as is.
		if (!TextUtils.isEmpty( refActivityId ))params.add("refActivityId", refActivityId);
		if (!TextUtils.isEmpty( pageSize ))params.add("pageSize", pageSize);
		if (!TextUtils.isEmpty( agencyId ))params.add("agencyId", agencyId);
	}


	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,int statusCode, Headers headers, String content) {
		return new YBT_AgencyProgramListResponse( callid, tag,statusCode, content);
	}


	@Override
	public HttpResultBase createFailResult(int callid, Object tag,int statusCode, Headers headers, Throwable error,String content) {
		HttpFailResult result = new HttpFailResult( callid, tag,statusCode, content);
		result. headers = headers ;
		result. error = error;
		return result;
	}
}
