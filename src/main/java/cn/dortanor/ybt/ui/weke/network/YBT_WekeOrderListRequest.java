/*
 * Builds a paged request for the order list, fixing pageSize and pageNum at construction. It acts
 * as its own result factory, returning a YBT_WekeOrderListResult on success and an HttpFailResult
 * with headers and error on failure.
 */
package cn.dortanor.ybt.ui.weke.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_WekeOrderListRequest extends HttpRequest implements ResultFactory{

    private int pageSize;
    private int pageNum;
    
    /**
     * The constructor takes pageSize before pageNum, so a call such as (code, 20, 1) asks for page
     * 1 with 20 items, while swapping the two would request page 20.
     */
    public YBT_WekeOrderListRequest(int requestCode, int pageSize, int pageNum) {
        super(requestCode, Constansss.WEKE_ORDER_LIST,"utf-8");
        this.resultMacker = this;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.WEKE_ORDER_LIST);
    }

    @Override
    public void addParams() {
        // Both values are sent as ints, and with no setters each new page needs a new request.
        params.add("pageSize", pageSize);
        params.add("pageNum", pageNum);
    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object tag,
            int statusCode, Headers headers, String result) {
        return new YBT_WekeOrderListResult(requestCode, tag, statusCode, result);
    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object tag,
            int statusCode, Headers headers, Throwable error, String result) {
        HttpFailResult httpFailResult = new HttpFailResult(requestCode, tag,
                statusCode, result);
        httpFailResult.headers = headers;
        httpFailResult.error = error;
        return httpFailResult;
    }

}
