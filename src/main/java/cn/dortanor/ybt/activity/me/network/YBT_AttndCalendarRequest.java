/*
 * Builds the attendance-calendar request for one student and month. The constructor stores both
 * values and sets itself as resultMacker, so the HTTP layer asks this object to turn responses
 * into results. addParams sends the values as stu_id and month. A successful body becomes a
 * YBT_AttndCalendarResult, and a failure becomes an HttpFailResult that carries the headers and
 * the error.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_AttndCalendarRequest extends HttpRequest implements ResultFactory {
	public String stu_id;
	public String time;

	public YBT_AttndCalendarRequest(int apiAddrss, String stu_id, String time) {
		super(apiAddrss, Constansss.API_ATTNDCALENDAR, "utf-8");
		resultMacker = this;
		this.stu_id = stu_id;
		this.time = time;

	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_ATTNDCALENDAR);
	}

	@Override
	public void addParams() {
		params.add("stu_id", stu_id);
		// The server key is month while the field is called time; the string passed as time is
		// sent unchanged.
		params.add("month", time);
	}

	@Override
	public HttpResultBase createSuccessResult(int apiAddress, Object tag,
			int resultCode, Headers headers, String responseString) {
		return new YBT_AttndCalendarResult(apiAddress, tag, resultCode,
				responseString);
	}

	@Override
	public HttpResultBase createFailResult(int apiAddress, Object tag,
			int resultCode, Headers headers, Throwable error,
			String responseString) {
		// The fail result keeps the raw response string along with the status code, so callers can
		// inspect the error body.
		HttpFailResult result = new HttpFailResult(apiAddress, tag, resultCode,
				responseString);
		result.headers = headers;
		result.error = error;
		return result;
	}
}
