/*
 * Request for a page of received notices. The constructor fixes the method name and charset,
 * stores the paging inputs and registers itself as the result factory. geturlByMethod sets the
 * list URL, and addParams sends notifyMsgId, pageSize and direction. Successful bodies become
 * YBT_GetReceiveNoticeResult; failures become an HttpFailResult that carries the headers and the
 * error.
 */
package cn.dortanor.ybt.activity.notice.receive;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetReceiveNoticeRequest extends HttpRequest implements
		ResultFactory {

	private String notifyMsgId;// 接收通知ID
	private int pageSize;// 一页数据的条数
	private int currentPage;// 当前页数
	/**
	 * The four-argument constructor keeps this default of 2.
	 */
	private int direction = 2;// 数据拉取的方向 :1 : 下拉刷新（此时传的是第一条数据id） 2 : 上拉加载（此时传的是最后一条数据id）
	UserBean loginuser = null;

	public YBT_GetReceiveNoticeRequest(int callid, String notifyMsgId,
			int pageSize, int currentPage) {

		super(callid, "getReceiveNotice", "utf-8");

		this.notifyMsgId = notifyMsgId;
		this.pageSize = pageSize;
		this.currentPage = currentPage;

		// Registers this object to build the success and fail results for this request.
		resultMacker = this;
	}
	
	public YBT_GetReceiveNoticeRequest(int callid, String notifyMsgId,
			int pageSize, int currentPage,int direction) {

		super(callid, "getReceiveNotice", "utf-8");

		this.notifyMsgId = notifyMsgId;
		this.pageSize = pageSize;
		this.currentPage = currentPage;
		this.direction = direction;
		
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GETRECEIVENOTICELIST);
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
		return new YBT_GetReceiveNoticeResult(callid, tag, statusCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int statusCode, Headers headers, Throwable error, String content) {
		// The fail result keeps the status code and body, and the headers and error are attached
		// after construction.
		HttpFailResult result = new HttpFailResult(callid, tag, statusCode,
				content);
		result.headers = headers;
		result.error = error;
		return result;
	}
}
