/*
 * Builds the paged order-list request. Setters fill five string fields, geturlByMethod picks the
 * endpoint constant, and addParams copies the fields into params, so the setters must run before
 * addParams reads them. The ResultFactory methods turn a success body into a
 * YBT_QuXueAllOrderListResponse, or wrap a failure in HttpFailResult with its headers and error.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_QuXueAllOrderListRequest extends HttpRequest implements ResultFactory{
	
	/**
	 * Candidate values for setOrderStatus, which itself accepts any string; this set has no "2".
	 */
	public static final String ORDER_STATUS_0 = "0";
	public static final String ORDER_STATUS_1 = "1";
	public static final String ORDER_STATUS_3 = "3";
	public static final String ORDER_STATUS_4 = "4";
	public static final String ORDER_STATUS_5 = "5";

	
	private String orderStatus;
	private String pageSize;
	private String page;
	private String direction;
	private String refOrderId;

	public void setRefOrderId(String refOrderId) {
		this.refOrderId = refOrderId;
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

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public YBT_QuXueAllOrderListRequest(int callid) {
		super(callid, null, "utf-8");
		// Stores itself in resultMacker; it implements ResultFactory through the two create
		// methods below.
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.METHOD_QX_ORDERLIST_GET);
	}

	@Override
	public void addParams() {
		// Every field is added even when its setter was never called, in which case the value
		// passed is null.
		params.add("refOrderId", refOrderId);
		params.add("direction", direction);
		params.add("page", page);
		params.add("pageSize", pageSize);
		params.add("orderStatus", orderStatus);
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String str) {
		return new YBT_QuXueAllOrderListResponse(
				callid, tag, statusCode, str);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int statusCode, Headers headers, Throwable error, String str) {
		// The failure result carries the status code, raw body, headers and throwable together, so
		// the caller can inspect all of them.
		HttpFailResult result = new HttpFailResult(callid, tag, statusCode, str);
		result.headers = headers;
		result.error = error;
		return result;
	}
}
