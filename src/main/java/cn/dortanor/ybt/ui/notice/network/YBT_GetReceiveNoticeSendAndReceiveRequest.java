/*
 * Requests the combined send and receive notice list. It pages by notifyMsgId, pageSize and
 * direction, and sends no page number. A success is parsed with YBT_GetReceiveNoticeResult, the
 * same struct used for the received list, and a failure becomes an HttpFailResult with headers and
 * error.
 */
package cn.dortanor.ybt.ui.notice.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 收发件箱
 */

public class YBT_GetReceiveNoticeSendAndReceiveRequest extends HttpRequest
		implements ResultFactory {
	private String notifyMsgId;
	private int pageSize;
	// 0降序，>0升序
	private int direction = 2;

	/**
	 * @param iD
	 * @param notifyMsgId
	 *            消息id
	 * @param pageSize
	 *            分页每页显示最大值(为0，默认为10)
	 */
	public YBT_GetReceiveNoticeSendAndReceiveRequest(int iD, String notifyMsgId,
			int pageSize, int direction) {
		// Passes the endpoint constant as the second argument, where the other requests pass a
		// short name.
		super(iD, Constansss.API_GETCONNECTORNOTIFYMSGLIST, "utf-8");
		this.notifyMsgId = notifyMsgId;
		this.pageSize = pageSize;
		this.direction = direction;
		// Stores this object as resultMacker so that it refers to the create methods below.
		resultMacker = this;
	}

	/**
	 * 修正处理
	 */
	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GETCONNECTORNOTIFYMSGLIST);
	}

	/**
	 * 追加
	 */
	@Override
	public void addParams() {
		params.add("notifyMsgId", notifyMsgId);
		params.add("pageSize", String.valueOf(pageSize));
		params.add("direction", String.valueOf(direction));

	}

	@Override
	public HttpResultBase createSuccessResult(int id, Object object,
			int httpCode, Headers headers, String data) {
		// Builds the same result type as YBT_GetReceiveNoticeRequest, so both lists share one set
		// of struct fields.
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
