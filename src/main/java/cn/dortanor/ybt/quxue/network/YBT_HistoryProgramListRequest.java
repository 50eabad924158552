/*
 * Requests a page of the activity history list. The four paging fields are filled through setters
 * and sent by addParams. A Referer header is added before the base headers. As its own
 * ResultFactory, it maps a success to YBT_HistoryProgramListResult and a failure to an
 * HttpFailResult carrying headers and error.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 功能：取学项目列表
 */
public class YBT_HistoryProgramListRequest extends HttpRequest implements ResultFactory {

    /**
     * These four fields stay null unless their setters are called, and the setters must run before
     * addParams builds the request.
     */
    String refActivityId ;
    String direction;
    String page ;
    String pageSize;

    public void setRefActivityId(String refActivityId) {
        this.refActivityId = refActivityId;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Only callid reaches the superclass; the paging values come from the setters.
     */
    public YBT_HistoryProgramListRequest(int callid) {
		super( callid, null, "utf-8" );
		resultMacker = this;
        this.page=page;
        this.direction=direction;
        this.refActivityId = refActivityId;
        this.pageSize = pageSize;

	}

	@Override
	public void geturlByMethod() {
		setUrl( Constansss.METHOD_QUXUE_ACTIVITYLIST_HISTORY_GET );
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,int statusCode, Headers headers, String content) {
		return new YBT_HistoryProgramListResult( callid, tag,statusCode, content);
	}


	@Override
	public HttpResultBase createFailResult(int callid, Object tag,int statusCode, Headers headers, Throwable error,String content) {
		HttpFailResult result = new HttpFailResult( callid, tag,statusCode, content);
		result. headers = headers ;
		result. error = error;
		return result;
	}

	@Override
	public void addParams() {
		// Values go to params.put even when null, unlike the emptiness checks in the agency list
		// request.
		params.put("refActivityId", refActivityId);
        params.put("direction", direction);
		params.put("page", page);
		params.put("pageSize", pageSize);
	}
	
	@Override
	public void addHeaders(){
		// Adds the Referer before delegating, so the base class's own header additions run
		// afterwards.
		headers.put("Referer", "http://portal.example/");
		super.addHeaders();
	}
}
