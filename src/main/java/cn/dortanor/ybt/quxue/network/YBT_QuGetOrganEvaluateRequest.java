/*
 * Requests a page of evaluations for an agency, optionally narrowed to one activity. The
 * constructor fixes the agency, the reference evaluation and the activity, while pageSize defaults
 * to "10". As its own ResultFactory, it maps a success to YBT_QuGetOrganEvaluatelResponse and a
 * failure to an HttpFailResult with headers and error.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 功能：品牌评价列表
 */
public class YBT_QuGetOrganEvaluateRequest extends HttpRequest implements ResultFactory {

	private String agencyId ;
	private String refEvaluateId ;
	private String activityId ;
	/**
	 * Initialised before the constructor body runs, so "10" is sent unless setPageSize changes it.
	 */
	private String pageSize = "10";

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * Pass a null activityId to leave it out of the request.
	 */
	public YBT_QuGetOrganEvaluateRequest(int callid, String agencyId, String refEvaluateId, String activityId) {
		super( callid, null, "utf-8" );
		resultMacker = this;

		this.agencyId = agencyId;
		this.refEvaluateId = refEvaluateId;
		this.activityId = activityId;
	}

	@Override
	public void geturlByMethod() {
		setUrl( Constansss.METHOD_QX_EVALUATEINFO_GETMORE );
	}

	@Override
	public void addParams() {
		// agencyId, refEvaluateId and pageSize are added even when null.
		params.add("agencyId", agencyId);
		params.add("refEvaluateId", refEvaluateId);
		params.add("pageSize", pageSize);
		// Only activityId is conditional, and the check is for null only, so an empty string is
		// still sent.
		if(activityId!=null)params.add("activityId", activityId);
	}


	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,int statusCode, Headers headers, String content) {
		return new YBT_QuGetOrganEvaluatelResponse( callid, tag,statusCode, content);
	}


	@Override
	public HttpResultBase createFailResult(int callid, Object tag,int statusCode, Headers headers, Throwable error,String content) {
		HttpFailResult result = new HttpFailResult( callid, tag,statusCode, content);
		result. headers = headers ;
		result. error = error;
		return result;
	}
}
