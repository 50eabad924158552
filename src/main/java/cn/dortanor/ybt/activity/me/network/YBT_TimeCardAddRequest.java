/*
 * Sends a card number to API_ADDMYCARD and parses the reply, including the added card, into
 * YBT_TimeCardAddResult. The constructor stores card_no and installs the request as its own result
 * factory. Failures become an HttpFailResult with the headers and error attached.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 
 * Description: 添加时光卡
 */
public class YBT_TimeCardAddRequest extends HttpRequest implements ResultFactory {

	private String card_no ;
	
	public YBT_TimeCardAddRequest(int callid,String card_no) {
		super(callid, Constansss.API_ADDMYCARD , "utf-8");
		this.card_no = card_no;
		resultMacker = this;
		
	}

	@Override
	public void geturlByMethod() {
		super.setUrl(Constansss.API_ADDMYCARD);
	}

	/**
	 * 向网路请求发送那几个参数
	 */
	@Override
	public void addParams() {
		// The key card_no is snake case, the same key the bind and delete card requests send.
		super.params.add("card_no", this.card_no);
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int stateCode, Headers headers, String result) {
		// The headers are not passed on; only the status and body go to the parsed result.
		return new YBT_TimeCardAddResult(callid, tag, stateCode, result);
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
