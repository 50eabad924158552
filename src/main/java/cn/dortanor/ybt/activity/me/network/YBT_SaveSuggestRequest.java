/*
 * Submits one text field as supportMsg to the API_SAVE_SUGGEST endpoint and turns the reply into
 * YBT_SaveSuggestResult or an HttpFailResult. The constructor stores the text first, then installs
 * the request as its own result factory.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_SaveSuggestRequest extends HttpRequest implements ResultFactory {
	
	
	/**
	 * addParams adds this value without a null check, unlike the optional fields in
	 * YBT_UpdateMyChildInfoRequest.
	 */
	private String supportMsg;
	
	
	public YBT_SaveSuggestRequest(int callid,String supportMsg) {
		super(callid, Constansss.API_SAVE_SUGGEST , "utf-8");
		this.supportMsg = supportMsg;
		resultMacker = this;
	}
	
	

	@Override
	public void geturlByMethod() {
		super.setUrl(Constansss.API_SAVE_SUGGEST);
	}

	/**
	 * 向网路请求发送那几个参数
	 */
	@Override
	public void addParams() {
		super.params.add("supportMsg", supportMsg);
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int stateCode, Headers headers, String result) {
		// Headers are not kept on success; only the failure path copies them onto the result.
		return new YBT_SaveSuggestResult(callid, tag, stateCode, result);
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
