/*
 * Requests one page of the square's topic list and converts the reply. The page number is set
 * through setPage before addParams turns it into text. Success is parsed by
 * YBT_SquareTopicListResponse, and failure becomes an HttpFailResult that keeps headers and error.
 */
package cn.dortanor.ybt.ui.square.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_SquareTopicListRequest extends HttpRequest implements ResultFactory {

    /**
     * Defaults to 0 when setPage is never called, so such a request asks for page 0.
     */
    private int page;

    public void setPage(int page){
        this.page=page;
    }

    public YBT_SquareTopicListRequest(int method) {
        super(method, null, "utf-8");
        resultMacker = YBT_SquareTopicListRequest.this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_SQUARE_TOPICLIST);
    }

    @Override
    public void addParams() {
        // The int is sent as text: setPage(3) yields page=3, and an untouched field yields page=0.
        params.add("page", String.valueOf(page));
    }

    @Override
    public HttpResultBase createSuccessResult(int state,
                                              Object tag,
                                              int statusCode,
                                              Headers headers,
                                              String response) {

        return new YBT_SquareTopicListResponse(state, tag, statusCode,
                response);

    }

    @Override
    public HttpResultBase createFailResult(int state, Object tag,
                                           int statusCode, Headers headers, Throwable error, String errorMsg) {

        HttpFailResult result = new HttpFailResult(state, tag, statusCode,
                errorMsg);
        result.headers = headers;
        result.error = error;
        return result;
    }
}
