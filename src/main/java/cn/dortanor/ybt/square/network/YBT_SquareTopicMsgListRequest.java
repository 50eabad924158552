/*
 * Requests a list of messages for a topic from METHOD_SQUARE_TOPICMSGLIST_GET. Callers set the
 * public fields directly or through the setters before the call is made. addParams then sends each
 * string field only when it is non-null, and always sends the two int fields. Success bodies
 * become YBT_SquareTopicMsgListResponse, and failures become an HttpFailResult.
 */
package cn.dortanor.ybt.square.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_SquareTopicMsgListRequest extends HttpRequest implements ResultFactory
{
	//请求方向
	public int direction;
	//列表形式
	public int dataType=0;
	//排序方式
	public String sortType = "0";
	//话题ID
	public String topicId;
	//消息id
	public String msgId;
	//页大小
	public String pageSize;
	//页码
	public String page;
	
	public YBT_SquareTopicMsgListRequest(int callid) 
	{
		super(callid, null, "utf-8");
		this.resultMacker = this;
	}
	
	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}
	
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}
	
	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	@Override
	public void geturlByMethod() 
	{
		this.setUrl(Constansss.METHOD_SQUARE_TOPICMSGLIST_GET);
	}

	@Override
	public void addParams() 
	{
		if(topicId!=null){
		params.add("topicId", this.topicId);
		}
		if(msgId!=null){
			params.add("msgId",msgId);
		}
		// sortType starts as "0", so it is sent as "0" unless a caller sets another value; only an
		// explicit null drops it.
		if(sortType!=null){
			params.add("sortType",sortType);
		}
		// direction and dataType are ints, so they are always sent; direction defaults to 0, and
		// dataType starts at 0 too.
		params.add("direction",direction);
		params.add("dataType",dataType);
		// pageSize and page are strings here, passed through as given, so any conversion from
		// numbers happens in the caller.
		if(pageSize!=null){
			params.add("pageSize", this.pageSize);
		}
		if(page!=null){
			params.add("page", this.page);
		}
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,int statusCode, Headers headers, String result) 
	{
		return new YBT_SquareTopicMsgListResponse(callid,tag,statusCode, result);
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
