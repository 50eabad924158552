/*
 * Requests a list of messages under a topic and converts the reply. The list is shaped by an
 * anchor message id, a direction, a data type, a sort order and optional paging. Callers set
 * fields through the setters before addParams reads them. Success is parsed by
 * YBT_SquareTopicMsgListResponse, and failure becomes an HttpFailResult with headers and error.
 */
package cn.dortanor.ybt.ui.square.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_SquareTopicMsgListRequest extends HttpRequest implements ResultFactory {
	public String topicId;
	public String msgId;
	/**获取方向*/
	public int direction;
	/**数据类型*/
	public int dataType;
	/**
	 * Defaults to "0", so sortType is sent unless setSortType(null) is called.
	 */
	public String sortType = "0";
	public String page;
	public String pageSize;
	public void setTopicId(String topicId){
		this.topicId = topicId;
	}
	public void setMsgId(String msgId){
		this.msgId = msgId;
	}
	public void setDirection(int direction){
		this.direction = direction;
	}
	public void setDataType(int dataType){
		this.dataType = dataType;
	}
	public void setSortType(String sortType){
		this.sortType = sortType;
	}
	public void setPage(String page){
		this.page = page;
	}
	public void setPageSize(String pageSize){
		this.pageSize = pageSize;
	}
	
	public YBT_SquareTopicMsgListRequest(int method) {
		super(method, null, "utf-8");
		resultMacker = YBT_SquareTopicMsgListRequest.this;
	}
	
	@Override
	public void geturlByMethod() {
		setUrl(Constansss.METHOD_SQUARE_TOPICMSGLIST_GET);
	}
	
	@Override
	public void addParams() {
		//所属话题id
		if(topicId!=null){
			params.add("topicId", topicId);
		}
		//消息id
		if(msgId!=null){
			params.add("msgId", msgId);
		}
		//排序方式
		if(sortType!=null){
			params.add("sortType", sortType);
		}
		//获取方向
		params.add("direction", String.valueOf(direction));
		//数据类型
		params.add("dataType", String.valueOf(dataType));
		// Paging is optional: page and pageSize are left out unless set. For example, with only
		// setTopicId("t1") called, the parameters are topicId=t1, sortType=0, direction=0 and
		// dataType=0.
		if(pageSize!=null){
			params.add("pageSize",pageSize);
		}
		if(page!=null){
			params.add("page",page);
		}
	}
	
	@Override
	public HttpResultBase createSuccessResult(int state,
			Object tag, int statusCode, Headers headers,
			String response) {
		
		return new YBT_SquareTopicMsgListResponse(state, tag,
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
