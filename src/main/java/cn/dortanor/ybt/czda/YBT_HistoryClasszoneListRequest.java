/*
 * Builds a request for one page of the content list of a history unit, identified by hisId. The
 * request acts as its own result factory. Successful replies are parsed into
 * YBT_HistoryClasszoneResult carrying the same hisId. Failures become an HttpFailResult that keeps
 * the headers and error.
 */
package cn.dortanor.ybt.czda;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_HistoryClasszoneListRequest extends HttpRequest implements ResultFactory{

	int hisId;
	int page;
	/**
	 * The default "1" is always overwritten by the constructor, even with null.
	 */
	String direction = "1";
	String refMsgId;
	/**
	 * Fixed page size; the constructor does not set it, so every page requests 20 items.
	 */
	int pageSize = 20;

	public YBT_HistoryClasszoneListRequest(int callid,int hisId, String direction, String refMsgId, int page) {
		super(callid, null, "utf-8");
		// Registers this object as the factory, so the framework calls createSuccessResult and
		// createFailResult below.
		resultMacker = this;
		this.hisId = hisId;
		this.page = page;
		this.direction = direction;
		this.refMsgId = refMsgId;

	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.METHOD_HISTORYCLASSZONE_CONTENT_LIST);
	}
	
	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String content) {
		// hisId is handed to the result so the parsed data records which unit it belongs to.
		YBT_HistoryClasszoneResult result = new YBT_HistoryClasszoneResult(
				callid, tag, statusCode, content,hisId);
		return result;
	}
	
	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int statusCode, Headers headers, Throwable error,
			String content) {
		HttpFailResult result = new HttpFailResult(callid, tag, statusCode,content);
		result.headers=headers;
		result.error=error;
		return result;
	}
	
	@Override
	public void addParams() {
		params.put("hisId", String.valueOf(hisId));
		// refMsgId is put as given and may be null; the numeric fields are converted to strings
		// first.
		params.put("refMsgId", refMsgId);
		params.put("direction", direction);
		params.put("page", String.valueOf(page));
		params.put("pageSize", String.valueOf(pageSize));
	}

}
