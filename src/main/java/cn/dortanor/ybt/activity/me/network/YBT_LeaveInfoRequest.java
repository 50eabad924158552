/*
 * Submits a leave entry for a student. The six values given to the constructor are kept in public
 * fields, and addParams copies them into params under keys that match the field names. The
 * superclass receives a null address, so the URL is set only in geturlByMethod. Success bodies are
 * parsed by YBT_LeaveInfoResult.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_LeaveInfoRequest extends HttpRequest implements ResultFactory {

	public String stu_id;
	public String ybt_id;
	public String from_time;
	public String end_time;
	public String leave_whys;
	public String leave_days;

	/**
	 * The signature takes leave_days before leave_whys, the reverse of the field declaration
	 * order, so callers must pass the arguments in the signature's order.
	 */
	public YBT_LeaveInfoRequest(int callid,String stu_id,String ybt_id,String from_time,String end_time,String leave_days,String leave_whys) {
		super(callid, null, "utf-8");
		resultMacker = this;
		this.stu_id = stu_id;
		this.ybt_id = ybt_id;
		this.from_time = from_time;
		this.end_time = end_time;
		this.leave_days = leave_days;
		this.leave_whys = leave_whys;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GETLEAVEINFO);
	}

	@Override
	public void addParams() {
		// All six values are added and none is skipped when null, so callers should fill every
		// field.
		params.add("stu_id", stu_id);
		params.add("ybt_id", ybt_id);
		params.add("from_time", from_time);
		params.add("end_time", end_time);
		params.add("leave_days", leave_days);
		params.add("leave_whys", leave_whys);
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag, int code, Headers headers, String content) {
		return new YBT_LeaveInfoResult(callid, tag, code, content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag, int code, Headers headers, Throwable error, String content) {
		HttpFailResult result = new HttpFailResult(callid, tag, code, content);
		result.headers = headers;
		result.error = error;
		return result;
	}

}
