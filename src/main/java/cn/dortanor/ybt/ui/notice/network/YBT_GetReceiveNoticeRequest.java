/*
 * Requests the received-notice list. It sends notifyMsgId, pageSize and direction as form fields
 * to API_GETRECEIVENOTICELIST. This object is also its own result factory: a success is parsed as
 * YBT_GetReceiveNoticeResult, and a failure is wrapped in an HttpFailResult carrying headers and
 * error.
 */
package cn.dortanor.ybt.ui.notice.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 获得接收消息请求
 */

public class YBT_GetReceiveNoticeRequest extends HttpRequest implements ResultFactory {
	private String notifyMsgId;
	private int pageSize;
	/**
	 * Keeps 2 unless the five-argument constructor supplies another value.
	 */
	private int direction = 2;
	UserBean loginuser = null;

	private int currentPage;

	/**
	 * @param id
	 * @param notifyMsgId
	 * @param pageSize
	 *            分页每页显示最大值(为0，默认为10)
	 */
	public YBT_GetReceiveNoticeRequest(int id, String notifyMsgId, int pageSize, int currentPage) {
		super(id, "getReceiveNotice", "utf-8");
		this.notifyMsgId = notifyMsgId;
		this.pageSize = pageSize;
		this.currentPage = currentPage;
		// Stores this object as the inherited resultMacker, so it refers to the two create methods
		// below.
		resultMacker = this;
	}

	/**
	 * @param id
	 * @param notifyMsgId
	 * @param pageSize
	 *            分页每页显示最大值(为0，默认为10)
	 */
	public YBT_GetReceiveNoticeRequest(int id, String notifyMsgId, int pageSize,
			int currentPage, int direction) {
		super(id, "getReceiveNotice", "utf-8");
		this.notifyMsgId = notifyMsgId;
		this.pageSize = pageSize;
		this.currentPage = currentPage;
		this.direction = direction;
		resultMacker = this;
	}

	/**
	 * 修正处理
	 */
	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GETRECEIVENOTICELIST);
	}

	/**
	 * 追加
	 */
	@Override
	public void addParams() {
		// Added even when null. The ints are sent as decimal text, so a pageSize of 20 is sent as
		// "20".
		params.add("notifyMsgId", notifyMsgId);
		params.add("pageSize", String.valueOf(pageSize));
		params.add("direction", String.valueOf(direction));

	}

	@Override
	public HttpResultBase createSuccessResult(int id, Object object,
			int httpCode, Headers headers, String data) {
		return new YBT_GetReceiveNoticeResult(id, object, httpCode, data);
	}

	@Override
	public HttpResultBase createFailResult(int id, Object object,
			int httpCode, Headers headers, Throwable error, String data) {
		HttpFailResult result = new HttpFailResult(id, object, httpCode, data);
		result.headers = headers;
		result.error = error;
		return result;
	}
}
