/*
 * Builds the join-class registration request from orgid, unitid, stuname, kt and an optional
 * stuid, and wraps the reply. addParams sends these values as form fields and geturlByMethod sets
 * the URL. Because resultMacker is this object, the reply becomes a YBT_RegisterJoinClassResponse
 * or an HttpFailResult.
 */
package cn.dortanor.ybt.login.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_RegisterJoinClassRequest extends HttpRequest implements ResultFactory {

	private String orgid;
	private String unitid;
	private String stuname;
	private String kt;
	/**
	 * The constructor always overwrites this null initializer. Passing null for stuid keeps the
	 * field out of the request.
	 */
	private String stuid = null;
	public YBT_RegisterJoinClassRequest(int callid, String orgid, String unitid, String stuname, String kt, String stuid) {
		super(callid, null, "utf-8");
		resultMacker = this;

		this.orgid = orgid;
		this.unitid = unitid;
		this.stuname = stuname;
		this.kt = kt;
		this.stuid = stuid;

	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_REGISTER_ADDXXTUNIT);
	}



	@Override
	public void addParams() {
		params.add("orgid", orgid);
		params.add("unitid", unitid);
		params.add("stuname", stuname);
		params.add("kt", kt);
		// stuid is optional
		if (stuid != null){
			params.add("stuid", stuid);
		}

	}


	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String content) {
		return new YBT_RegisterJoinClassResponse(callid, tag, statusCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int statusCode, Headers headers, Throwable error, String content) {
		HttpFailResult result = new HttpFailResult(callid,
				tag, statusCode, content);
		result.headers = headers;
		result.error = error;
		return result;
	}
}
