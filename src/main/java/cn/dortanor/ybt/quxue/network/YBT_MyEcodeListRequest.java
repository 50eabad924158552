/*
 * Requests a page of the user's ecode list. Paging and reference values are set through setters
 * and sent by addParams. As its own ResultFactory, it maps a success to YBT_MyEcodeResult and a
 * failure to an HttpFailResult that keeps the headers and error.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_MyEcodeListRequest extends HttpRequest implements ResultFactory{

    /**
     * All four stay null unless set; call the setters before the request builds its parameters.
     */
    String refOrderId;
    String direction;
    String page;
    String pageSize;

    public void setRefOrderId(String refOrderId) {
        this.refOrderId = refOrderId;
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
     * Takes only the call id; every query value has to come from a setter.
     */
    public YBT_MyEcodeListRequest(int callid ) {
        super( callid, null,"utf-8");
		resultMacker = this;

    }


    @Override
    public void geturlByMethod() {
        setUrl( Constansss.METHOD_QX_MY_ECODE_LIST );
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {
        return new YBT_MyEcodeResult(callid, tag, statusCode, content);
    }

    /**
     * Packs the status, body, headers and throwable into a single HttpFailResult.
     */
    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String content) {
        HttpFailResult result = new HttpFailResult(callid, tag, statusCode, content);
        result.headers = headers;
        result.error = error;
        return result;
    }

    @Override
    public void addParams() {
        // Each value is put even if null, with no emptiness check.
        params.put("refOrderId", refOrderId);
        params.put("direction", direction);
        params.put("page", page);
        params.put("pageSize", pageSize);


    }
}
