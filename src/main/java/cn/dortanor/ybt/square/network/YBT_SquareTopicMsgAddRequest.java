/*
 * Posts a new message to a topic through METHOD_SQUARE_TOPICMSGSAVE. Callers fill topicId,
 * content, fileIds and optionally qid, either through the public fields or through the setters,
 * before addParams runs. The class is its own result factory: success bodies become
 * YBT_SquareTopicMsgAddResponse, and failures become an HttpFailResult with headers and error
 * attached.
 */
package cn.dortanor.ybt.square.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_SquareTopicMsgAddRequest extends HttpRequest implements ResultFactory 
{
	//话题Id
	public String topicId;
	//文本
	public String content;
	//文件id
	public String fileIds;
	/**
	 * Optional; unlike the other three fields, it is only sent when non-null.
	 */
	public String qid;

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setFileIds(String fileIds) {
		this.fileIds = fileIds;
	}

	public void setQid(String qid) {
		this.qid = qid;
	}

	public YBT_SquareTopicMsgAddRequest(int callid) 
	{
		super(callid, null, "utf-8");
		this.resultMacker = this;
	}
	
	@Override
	public void geturlByMethod() 
	{
		this.setUrl(Constansss.METHOD_SQUARE_TOPICMSGSAVE);
	}

	@Override
	public void addParams() 
	{
		// These three are added unconditionally, so whatever the setters or direct field writes
		// left behind, null included, is handed to params.
		params.add("topicId", topicId);
		params.add("content", content);
		params.add("fileIds", fileIds);
		if(qid!=null){
			params.add("qid", qid);
		}
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,int statusCode, Headers headers, String result) 
	{
		return new YBT_SquareTopicMsgAddResponse(callid,tag,statusCode, result);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,int statusCode, Headers headers, Throwable error, String result) 
	{
		HttpFailResult failResult = new HttpFailResult(callid, tag, statusCode, result);
		failResult.headers = headers;
		failResult.error = error;
		return failResult;	
	}
}
