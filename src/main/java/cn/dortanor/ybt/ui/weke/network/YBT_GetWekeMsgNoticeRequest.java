/*
 * Builds a paged message-notice request whose only parameter, pageNum, is fixed at construction.
 * The request is its own result factory, producing a YBT_GetWekeMsgNoticeResult on success and an
 * HttpFailResult with headers and error on failure.
 */
package cn.dortanor.ybt.ui.weke.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetWekeMsgNoticeRequest extends HttpRequest implements
        ResultFactory {

    private int pageNum;

    public YBT_GetWekeMsgNoticeRequest(int requestCode, int pageNum) {
        super(requestCode, Constansss.WEIKE_MSG_NOTICE_LIST, "utf-8");
        this.resultMacker = this;
        // pageNum has no setter, so each page needs a new request object.
        this.pageNum = pageNum;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.WEIKE_MSG_NOTICE_LIST);
    }

    @Override
    public void addParams() {
        params.add("pageNum", pageNum);
    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object tag,
            int statusCode, Headers headers, String result) {
        return new YBT_GetWekeMsgNoticeResult(requestCode, tag, statusCode,
                result);
    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object tag,
            int statusCode, Headers headers, Throwable error, String result) {
        HttpFailResult httpFailResult = new HttpFailResult(requestCode, tag,
                statusCode, result);
        httpFailResult.headers = headers;
        // Headers and error are copied onto the fail result after construction, because the
        // HttpFailResult constructor takes neither; this keeps both available to whoever handles
        // the failure.
        httpFailResult.error = error;
        return httpFailResult;
    }

}
