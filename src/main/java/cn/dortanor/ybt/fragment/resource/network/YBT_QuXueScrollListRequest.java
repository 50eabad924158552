/*
 * Builds the request for the scroll activity list, with its URL taken from a fixed constant and
 * one optional area name as its only parameter. The constructor sets the object itself as its own
 * result factory. When the call ends, the same object turns the reply into a typed list response
 * or a failure result.
 */
package cn.dortanor.ybt.fragment.resource.network;

import android.text.TextUtils;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_QuXueScrollListRequest extends HttpRequest implements ResultFactory{

	private String areaName;

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}


	public YBT_QuXueScrollListRequest(int callid) {
		super(callid, null,"utf-8");
		this.resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.METHOD_QX_ACTIVITYSCROLL_GET);
	}

	@Override
	public void addParams() {
		// A null or empty area name is left out rather than sent blank, so the request then
		// carries no area filter.
		if (!TextUtils.isEmpty(areaName)) {
			params.add("areaName", areaName);
		}
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag, int status,
			Headers headers, String response) {
		return  new YBT_QuXueScrollListResponse(callid, tag, status, response);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag, int status,
			Headers headers, Throwable throwable, String response) {
		// The failure keeps the status, headers, throwable and raw body, so a caller can tell a
		// server error from a network error.
		HttpFailResult failResult = new HttpFailResult(callid, tag, status, response);
		failResult.headers = headers;
		failResult.error = throwable;
		return failResult;
	}

}
