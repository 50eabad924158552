/*
 * Builds the paged activity-list request. Setters fill seven string fields, geturlByMethod selects
 * the activity-list endpoint, and addParams sends the four paging fields every time plus up to
 * three filters, each only when set. Success bodies become YBT_QuXueProgramListResponse objects;
 * failures are wrapped in HttpFailResult with headers and error attached.
 */
package cn.dortanor.ybt.quxue.network;

import android.text.TextUtils;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_QuXueProgramListRequest extends HttpRequest implements ResultFactory{
	
	private String refActivityId;
	private String direction;
	private String page;
	private String pageSize;
	private String categoryId;
	private String areaCode;
	private String areaName;
	
	public void setRefActivityId(String refActivityId) {
		this.refActivityId = refActivityId;
	}
	
	public void setDirection(String direction) {
		this.direction = direction;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public YBT_QuXueProgramListRequest(int callid) {
		super(callid, null, "utf-8");
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.METHOD_QUXUE_ACTIVITYLIST_GET);
	}

	@Override
	public void addParams() {
		// These four go out unconditionally, as null if their setters were never called.
		params.add("refActivityId", refActivityId);
		params.add("direction", direction);
		params.add("page", page);
		params.add("pageSize", pageSize);
		// TextUtils.isEmpty is true for null or zero length, so an unset filter is left out of the
		// query entirely. For example, categoryId null with areaCode "110000" sends only areaCode.
		if(!TextUtils.isEmpty(categoryId)) {
			params.add("categoryId", categoryId);
		}
		if(!TextUtils.isEmpty(areaCode)) {
			params.add("areaCode", areaCode);
		}
		if(!TextUtils.isEmpty(areaName)) {
			params.add("areaName", areaName);
		}
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String str) {
		return new YBT_QuXueProgramListResponse(callid, tag, statusCode, str);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int statusCode, Headers headers, Throwable error, String str) {
		// The failure result carries the status, raw body, headers and throwable together.
		HttpFailResult result= new HttpFailResult(callid, tag, statusCode, str);
		result.headers = headers;
		result.error = error;
		return result;
	}
}
