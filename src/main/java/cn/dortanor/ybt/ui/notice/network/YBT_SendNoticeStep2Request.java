/*
 * Sends a notice_confirm request to the confirm URL carrying a notifyMsgId and an xxtMsgId. The
 * class serves as its own result factory: it parses success bodies into YBT_SendNoticeStep2Result
 * and wraps failures in an HttpFailResult. Both ids are taken as strings in the constructor and
 * added as separate form parameters.
 */
package cn.dortanor.ybt.ui.notice.network;

import android.content.Context;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_SendNoticeStep2Request extends HttpRequest implements ResultFactory {

	/**
	 * notifyMsgId 		通知消息Id
	 * xxtMsgId 		学讯通消息Id
	 */
	
	public String notifyMsgId;
	public String xxtMsgId;
	public Context ctx;
	
	public YBT_SendNoticeStep2Request(int clientFlag, String notifyMsgId, String xxtMsgId) {
		super(clientFlag, "notice_confirm", "utf-8");
		this.ctx = ctx;
		this.notifyMsgId = notifyMsgId;
		this.xxtMsgId = xxtMsgId;
		// Registers this object as its own result factory, as YBT_SendNoticeRequest2 does.
		resultMacker = this;
	}
	
	@Override
	public void geturlByMethod() {
		this.setUrl(Constansss.API_SENDNOTICE_CONFIREM);
	}
	
	@Override
	public void addParams() {
		// The parent's parameters go in first, then the two ids.
		super.addParams();
		params.add("notifyMsgId", notifyMsgId);
		params.add("xxtMsgId", xxtMsgId);
	}
	
	@Override
	public HttpResultBase createSuccessResult(int flag,  Object aTag, int responseCode, Headers responseHeaders, String result) {
		return new YBT_SendNoticeStep2Result(flag, aTag, responseCode, result);
	}
	
	@Override
	public HttpResultBase createFailResult(int flag,  Object aTag, int responseCode, Headers responseHeaders, Throwable error, String responseString) {
		// Failures keep the status code, body, headers and thrown error.
		HttpFailResult result = new HttpFailResult(flag,  aTag, responseCode, responseString);
		result.headers =  responseHeaders;
		result.error = error;
		return result;
	}
}
