/*
 * Request for the connector notice list. The API URL constant is used both as the method name in
 * the constructor and as the URL. Unlike the received-notice request, it takes no page number and
 * requires an explicit direction. Responses are parsed into YBT_GetReceiveNoticeResult, so both
 * lists share one data shape, and failures become an HttpFailResult carrying headers and error.
 */
package cn.dortanor.ybt.activity.notice.receive;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetReceiveNoticeSendAndReceiveRequest extends HttpRequest
		implements ResultFactory {

	private String notifyMsgId;// 接收通知ID
	private int pageSize;// 一页数据的条数
	private int direction = 2;// 数据拉取的方向 :1 : 下拉刷新（此时传的是第一条数据id） 2 : 上拉加载（此时传的是最后一条数据id）

	public YBT_GetReceiveNoticeSendAndReceiveRequest(int callid,
			String notifyMsgId, int pageSize, int direction) {

		// The URL constant is passed where the other request passes a method name string.
		super(callid, Constansss.API_GETCONNECTORNOTIFYMSGLIST, "utf-8");

		this.notifyMsgId = notifyMsgId;
		this.pageSize = pageSize;
		this.direction = direction;
		
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GETCONNECTORNOTIFYMSGLIST);  
	}

	@Override
	public void addParams() {
		params.add("notifyMsgId", notifyMsgId);
		params.add("pageSize", String.valueOf(pageSize));
		params.add("direction", String.valueOf(direction)); // 1 : 下拉刷新
															// 2
															// :上拉加载
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String content) {
		// Uses the same result type as the received-notice request, so callers read this list
		// through the same structs.
		return new YBT_GetReceiveNoticeResult(callid, tag, statusCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int statusCode, Headers headers, Throwable error, String content) {
		HttpFailResult result = new HttpFailResult(callid, tag, statusCode,
				content);
		result.headers = headers;
		result.error = error;
		return result;
	}

}
