/*
 * Requests one page of the notice list and serves as its own result factory, since both
 * constructors set resultMacker to this. addParams turns the fields into string form parameters;
 * successful responses are parsed by YBT_GetNoticeListResult, while failures become an
 * HttpFailResult with headers and error attached.
 */
package cn.dortanor.ybt.activity.notice;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetNoticeListRequest extends HttpRequest implements ResultFactory{

	public String webId;
	public String notifyMsgId;
	public int pageSize;
	public int currentPage;
	/**
	 * Stays 2 when the five-argument constructor is used; the six-argument constructor overwrites
	 * it after this initializer has run.
	 */
	public int direction = 2; 	//翻页方向
	
	
	/**
	 * 
	 * @param callid
	 * @param webId 类型：STRING 描述：webId
	 * @param notifyMsgId 类型：STRING 描述：消息Id
	 * @param pageSize 类型：INT 描述：每页行数
	 * @param currentPage 类型：INT 描述：当前页数
	 */
	public YBT_GetNoticeListRequest(int callid, String webId,
			String notifyMsgId, int pageSize, int currentPage) {
		super(callid, "getNotice", "utf-8");
		this.webId = webId;
		this.notifyMsgId = notifyMsgId;
		this.pageSize = pageSize;
		this.currentPage = currentPage;
		resultMacker = this;
	}
	
	/**
	 * 
	 * @param callid
	 * @param webId 类型：STRING 描述：webId
	 * @param notifyMsgId 类型：STRING 描述：消息Id
	 * @param pageSize 类型：INT 描述：每页行数
	 * @param currentPage 类型：INT 描述：当前页数
	 * @param direction 翻页方向
	 */
	public YBT_GetNoticeListRequest(int callid, String webId,
			String notifyMsgId, int pageSize, int currentPage, int direction) {
		super(callid, "getNotice", "utf-8");
		this.webId = webId;
		this.notifyMsgId = notifyMsgId;
		this.pageSize = pageSize;
		this.currentPage = currentPage;
		resultMacker = this;
		this.direction = direction;
	}	
	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_GETNOTICELIST);
	}

	/**
	 * Every field is sent on each call, ints converted with String.valueOf, so a page size of 20
	 * on page 1 sends pageSize "20" and currentPage "1".
	 */
	@Override
	public void addParams() {
		params.add("webId", webId);
		params.add("notifyMsgId", notifyMsgId);
		params.add("pageSize", String.valueOf(pageSize));
		params.add("currentPage", String.valueOf(currentPage));
		params.add("direction",String.valueOf(direction));
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {
		return new YBT_GetNoticeListResult(callid,tag,statusCode,content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String content) {
		HttpFailResult result=new HttpFailResult(callid,tag,statusCode,content);
		result.headers=headers;
		result.error=error;
		return result;
	}
}
