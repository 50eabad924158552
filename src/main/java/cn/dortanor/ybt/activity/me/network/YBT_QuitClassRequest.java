/*
 * Sends one student id to the API_DELYBTSTU endpoint, and the request acts as its own result
 * factory. The URL is passed to the super constructor and set again in geturlByMethod. A reply
 * becomes YBT_QuitClassResult on success, or an HttpFailResult holding the headers and error on
 * failure.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_QuitClassRequest extends HttpRequest implements ResultFactory {
	public String stuid;
	
	public YBT_QuitClassRequest(int callid, String stuid) {
		super(callid, Constansss.API_DELYBTSTU , "utf-8");
		resultMacker = this;
		this.stuid = stuid;
	}

	@Override
	public void geturlByMethod() {
		super.setUrl(Constansss.API_DELYBTSTU);
	}


	/**
	 * 向网路请求发送那几个参数
	 */
	@Override
	public void addParams() {
		// stuid is a public field read when addParams runs, so a value changed after construction
		// is the one sent.
		super.params.add("stuid",stuid);
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int stateCode, Headers headers, String result) {
		// The headers argument is dropped; only the id, tag, status and body go into the parsed
		// result.
		return new YBT_QuitClassResult(callid, tag, stateCode, result);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int stateCode, Headers headers, Throwable error, String result) {
		HttpFailResult res = new HttpFailResult(callid, tag, stateCode,
				result);
		res.headers = headers;
		res.error = error;
		return res;
	}

}
