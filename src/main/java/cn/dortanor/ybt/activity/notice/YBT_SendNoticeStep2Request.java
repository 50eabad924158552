/*
 * Posts a notice id and a message id to the confirm endpoint, passing "notice_confirm" to the base
 * constructor. It acts as its own ResultFactory, so a response is parsed into a
 * YBT_SendNoticeStep2Result and a failure is wrapped in an HttpFailResult.
 */
package cn.dortanor.ybt.activity.notice;

import android.content.Context;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 *命令标识   callType   string   Y   notice_confirm
通知主键 notifyMsgId ==1  String
消息主键 xxtMsgId === 0
 */
public class YBT_SendNoticeStep2Request extends HttpRequest implements ResultFactory {
	
	public Context ctx;
	public String notifyMsgId;
	public String xxtMsgId;
	
	/**
	 * id becomes notifyMsgId and msgId becomes xxtMsgId. Both are later sent exactly as passed.
	 */
	public YBT_SendNoticeStep2Request(int callid, String id,String msgId) {
		super(callid, "notice_confirm", "utf-8");
		
		this.ctx = ctx;
		notifyMsgId=id;
		xxtMsgId=msgId;
		
		resultMacker = this;
	}
	
	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_SENDNOTICE_CONFIREM);
	}
	
	@Override
	public void addParams() {
		// Unlike the send request, this keeps whatever the base addParams adds and appends the two
		// ids after it.
		super.addParams();
		params.add("notifyMsgId", notifyMsgId);
		params.add("xxtMsgId", xxtMsgId);
	}
	
	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String responseBody) {
		return new YBT_SendNoticeStep2Result(callid, tag, statusCode, responseBody);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int statusCode, Headers headers, Throwable error, String responseBody) {
		HttpFailResult result=new HttpFailResult(callid, tag, statusCode, responseBody);
		result.headers = headers;
		result.error=error;
		return result;
	}
	
}
