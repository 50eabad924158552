/*
 * Deletes notices from the send box. Apart from its endpoint, API_NOTICE_SEND_DELETE, it matches
 * the receive-box delete: one comma-separated id string in, and a YBT_NoticeDeleteResult or
 * HttpFailResult out.
 */
package cn.dortanor.ybt.ui.notice.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 发件箱删除
 */
public class YBT_NoticeSendDeleteRequest extends HttpRequest implements ResultFactory {

	private String notifyMsgIds;

	/**
	 * 构造函数
	 * @param id
	 * @param notifyMsgIds  通知消息id串（英文逗号隔开)
	 */
	public YBT_NoticeSendDeleteRequest(int id, String notifyMsgIds) {
		// Passes the same "getReceiveNotice" name as the receive-box delete.
		super(id, "getReceiveNotice", "utf-8");
		this.notifyMsgIds = notifyMsgIds;
		resultMacker = this;
	}

	/**
	 * 修正处理
	 */
	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_NOTICE_SEND_DELETE);
	}

	/**
	 * 追加
	 */
	@Override
	public void addParams() {
		// The id string is sent as given, with no splitting or checking.
		params.add("notifyMsgIds", notifyMsgIds);
	}

	/**
	 * 创建成功返回
	 *
	 * @param id
	 * @param object
	 * @param httpCode
	 * @param headers
	 * @param data
	 * @return
	 */
	@Override
	public HttpResultBase createSuccessResult(int id, Object object, int httpCode, Headers headers, String data) {
		// Shares its result type with the receive-box delete.
		return new YBT_NoticeDeleteResult(id, object, httpCode, data);
	}

	@Override
	public HttpResultBase createFailResult(int id, Object object, int httpCode, Headers headers, Throwable error, String data) {
		HttpFailResult result = new HttpFailResult(id, object, httpCode, data);
		result.headers = headers;
		result.error = error;
		return result;
	}



}
