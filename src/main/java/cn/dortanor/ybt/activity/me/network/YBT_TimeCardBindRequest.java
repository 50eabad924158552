/*
 * Sends a card number with a student id to API_MYCARDEDIT and parses the reply into
 * YBT_TimeCardBindResult. Unlike the add request, the super constructor receives null and the URL
 * is set only in geturlByMethod. The request is its own result factory, and failures become an
 * HttpFailResult carrying the headers and error.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * Description: 绑定时光卡
 */
public class YBT_TimeCardBindRequest extends HttpRequest implements ResultFactory {

	private String card_no;
	private String stu_id;
	
	public YBT_TimeCardBindRequest(int callid, String card_no, String stu_id) {
		// The URL comes only from geturlByMethod, because null is passed here.
		super(callid, null , "utf-8");
		this.card_no = card_no;
		this.stu_id = stu_id;
		resultMacker = this;
		
	}

	@Override
	public void geturlByMethod() {
		super.setUrl(Constansss.API_MYCARDEDIT);
	}

	/**
	 * 向网路请求发送那几个参数
	 */
	@Override
	public void addParams() {
		super.params.add("card_no", this.card_no);
		// Both keys are snake case: card_no and stu_id.
		super.params.add("stu_id", this.stu_id);
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int stateCode, Headers headers, String result) {
		// YBT_TimeCardBindResult extends HttpResultBase, not HttpResult like the other success
		// results in this package.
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
