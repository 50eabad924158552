/*
 * Fetches the details of a single message and converts the reply. msgId is set through setMsgId
 * before the request runs. Success is parsed by YBT_SquareTopicMsgInfoResponse, and failure
 * becomes an HttpFailResult carrying headers and error.
 */
package cn.dortanor.ybt.ui.square.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 校园广场->消息详情
 * 
 * 
 */
public class YBT_SquareTopicMsgInfoRequest extends HttpRequest implements
		ResultFactory {


	public String msgId;
	public void setMsgId(String msgId){
		this.msgId = msgId;
	}
	public YBT_SquareTopicMsgInfoRequest(int method) {
		super(method, null, "utf-8");
		// This instance is also the ResultFactory that builds its results.
		resultMacker = YBT_SquareTopicMsgInfoRequest.this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.METHOD_SQUARE_TOPICMSGINFO);
	}

	@Override
	public void addParams() {
		//消息id
		if(msgId!=null){
			// Only added when set, so a request made without setMsgId goes out with no parameters
			// at all.
			params.add("msgId", msgId);
		}
	}

	@Override
	public HttpResultBase createSuccessResult(int state,
			Object tag, int statusCode, Headers headers,
			String response) {

		return new YBT_SquareTopicMsgInfoResponse(state, tag,
				statusCode, response);
	}

	@Override
	public HttpResultBase createFailResult(int state, Object tag,
			int statusCode, Headers headers, Throwable error, String errorMsg) {

		HttpFailResult result = new HttpFailResult(state, tag,
				statusCode, errorMsg);
		result.headers = headers;
		result.error = error;

		return result;
	}

}
