/*
 * Sends a new message to a topic, with text, attached file ids and an optional linked question id,
 * and converts the reply. Callers fill the public fields through the setters before the request
 * runs. msgId is never sent as a parameter; it stays with the request. On success it is stored in
 * the parsed data, and on failure it is handed to the fail result through setTag, so the caller
 * can match either outcome to the message it sent.
 */
package cn.dortanor.ybt.ui.square.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 校园广场->消息发送
 * 
 * 
 */

public class YBT_SquareTopicMsgAddRequest extends HttpRequest implements
	ResultFactory {

	public String topicId;
	public String msgId;
	public String content;
	public String qid;
	public String fileIds;
	public void setTopicId(String topicId){
		this.topicId = topicId;
	}
	public void setContent(String content){
		this.content = content;
	}
	public void setFileIds(String fileIds){
		this.fileIds = fileIds;
	}
	public void setQid(String qid){
		this.qid = qid;
	}
	public void setMsgId(String msgId){
		this.msgId = msgId;
	}
	public YBT_SquareTopicMsgAddRequest(int method) {
		super(method, null, "utf-8");
		resultMacker = YBT_SquareTopicMsgAddRequest.this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.METHOD_SQUARE_TOPICMSGSAVE);
	}

	@Override
	public void addParams() {
		//所属话题id
		params.add("topicId", topicId);
		//文字内容
		params.add("content", content);
		//文件id
		params.add("fileIds", fileIds);
		// qid is the only optional parameter; topicId, content and fileIds are added even when
		// null.
		if(qid!=null){
			//关联提问id
			params.add("qid",qid);
		}
	}

	@Override
	public HttpResultBase createSuccessResult(int state,
			Object tag, int statusCode, Headers headers,
			String response) {

		return new YBT_SquareTopicMsgAddResponse(state, tag,
				statusCode, response,msgId);

	}

	@Override
	public HttpResultBase createFailResult(int state, Object tag,
			int statusCode, Headers headers, Throwable error, String errorMsg) {

		HttpFailResult result = new HttpFailResult(state, tag,
				statusCode, errorMsg);
		result.setTag(msgId);
		result.headers = headers;
		result.error = error;

		return result;
	}

}
