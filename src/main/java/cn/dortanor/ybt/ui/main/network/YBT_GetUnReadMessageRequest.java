/*
 * Builds the getUnReadMessage HTTP request and turns its reply into a result. The constructor
 * stores the paging and filter values and registers itself as the result factory. geturlByMethod
 * sets the endpoint, and addParams adds this request's fields before the base class adds its own.
 * createSuccessResult parses the body into YBT_GetUnReadMessageResult, while createFailResult
 * keeps the status, headers, error and body in an HttpFailResult.
 */
package cn.dortanor.ybt.ui.main.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 分页拉取未读的聊天消息: msgType 2 单聊, 3 群聊; lastId 之后的消息
 */
public class YBT_GetUnReadMessageRequest extends HttpRequest implements ResultFactory {
	private String msgType;
	private String lastId;
	private String pageSize;
	private String currentPage;
	private String fromId;
	private String groupId;

	public YBT_GetUnReadMessageRequest(int callid, String msgType, String lastId, String pageSize,
			String currentPage, String fromId, String groupId) {
		super(callid, "getUnReadMessage", "utf-8");
		this.msgType = msgType;
		this.lastId = lastId;
		this.pageSize = pageSize;
		this.currentPage = currentPage;
		this.fromId = fromId;
		this.groupId = groupId;
		// Registering itself as resultMacker makes the two create methods below build this call's
		// results.
		this.resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GETUNREADMESSAGE);
	}

	@Override
	public void addParams() {
		params.add("msgType", msgType);
		params.add("lastId", lastId);
		params.add("pageSize", pageSize);
		params.add("currentPage", currentPage);
		// fromId and groupId are sent only when non-null, so each chat kind sends just the id it
		// uses. The four paging fields are always added.
		if (fromId != null) {
			params.add("fromId", fromId);
		}
		if (groupId != null) {
			params.add("groupId", groupId);
		}
		// This request's parameters go in first, then the base class adds its own.
		super.addParams();
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {
		return new YBT_GetUnReadMessageResult(callid, tag, statusCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String content) {
		HttpFailResult result = new HttpFailResult(callid, tag, statusCode, content);
		result.headers = headers;
		result.error = error;
		return result;
	}
}
