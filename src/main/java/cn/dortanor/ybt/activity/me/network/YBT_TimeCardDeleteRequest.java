/*
 * Sends a card number to API_DELETEMYCARD and parses the reply with YBT_TimeCardBindResult, the
 * same result type the bind call uses. The URL is set only in geturlByMethod, and the request is
 * its own result factory. Failures become an HttpFailResult with the headers and error attached.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * Description: 删除绑定的时光卡
 */
public class YBT_TimeCardDeleteRequest extends HttpRequest implements ResultFactory {

	private String card_no ;
	
	public YBT_TimeCardDeleteRequest(int callid,String card_no) {
		super(callid, null , "utf-8");
		this.card_no = card_no;
		resultMacker = this;
		
	}

	@Override
	public void geturlByMethod() {
		super.setUrl(Constansss.API_DELETEMYCARD);
	}

	/**
	 * 向网路请求发送那几个参数
	 */
	@Override
	public void addParams() {
		// Only card_no is sent; no student id goes with it, unlike binding.
		super.params.add("card_no", this.card_no);
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int stateCode, Headers headers, String result) {
		// Callers cast the success result to YBT_TimeCardBindResult, since no delete-specific
		// result type is created.
		return new YBT_TimeCardBindResult(callid, tag, stateCode, result);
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
