/*
 * Builds the request that asks a topic for an update. The two setters fill the topic id and the
 * direction, geturlByMethod sets the remind endpoint and addParams sends both as form fields. The
 * factory methods wrap the reply in YBT_TopicMsgRemindResponse or in an HttpFailResult.
 */
package cn.dortanor.ybt.square.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 话题广场 - 催更新
 */
public class YBT_TopicMsgRemindRequest extends HttpRequest implements
		ResultFactory {

	private int feedId;//话题id
	/**
	 * Passed on unchanged; both ints stay 0 if their setter is never called.
	 */
	private int direction;

	public YBT_TopicMsgRemindRequest(int callid) {
		super(callid, null, "utf-8");
		// Registers this object as the result factory, so createSuccessResult or createFailResult
		// below builds the reply.
		resultMacker = this;
	}

	public void setFeedId(int feedId) {
		this.feedId = feedId;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.METHOD_SQUARE_TOPICMSG_REMIND);
	}

	@Override
	public void addParams() {
		params.add("feedId", feedId);
		params.add("direction", direction);
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int resultType, Headers headers, String content) {
		HttpResultBase rst = null;
		rst = new YBT_TopicMsgRemindResponse(callid, tag, resultType,
				content);
		return rst;
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int resultType, Headers headers, Throwable error, String content) {
		HttpFailResult rst = new HttpFailResult(callid, tag, resultType,
				content);
		rst.headers = headers;
		rst.error = error;
		return rst;
	}

}
