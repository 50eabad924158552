/*
 * Builds the attendance-detail request for one student on one date. The constructor stores both
 * values and sets itself as resultMacker, so the HTTP layer calls back into this object to build
 * results. addParams posts them as stu_id and date. A successful body becomes a
 * YBT_AttndInfoResult, and a failure becomes an HttpFailResult carrying the headers and the error.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_AttndInfoRequest extends HttpRequest implements ResultFactory {
	public String stu_id;
	public String date;

	public YBT_AttndInfoRequest(int apiAddrss, String stu_id, String date) {
		super(apiAddrss, Constansss.API_GETATTNDDETAIL, "utf-8");
		resultMacker = this;
		this.stu_id = stu_id;
		this.date = date;

	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GETATTNDDETAIL);
	}

	@Override
	public void addParams() {
		params.add("stu_id", stu_id);
		// The date string is sent exactly as given; no format is checked here.
		params.add("date", date);
	}

	@Override
	public HttpResultBase createSuccessResult(int apiAddress, Object tag,
			int resultCode, Headers headers, String responseString) {
		return new YBT_AttndInfoResult(apiAddress, tag, resultCode,
				responseString);
	}

	@Override
	public HttpResultBase createFailResult(int apiAddress, Object tag,
			int resultCode, Headers headers, Throwable error,
			String responseString) {
		// Headers and the error are copied onto the fail result after construction, because the
		// constructor takes neither of them.
		HttpFailResult result = new HttpFailResult(apiAddress, tag, resultCode,
				responseString);
		result.headers = headers;
		result.error = error;
		return result;
	}
}
