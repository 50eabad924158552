/*
 * Builds a request for the top-level story categories and turns its responses into result objects.
 * The same STORY_FIRST_STORE constant goes to the base constructor and is set again in
 * geturlByMethod. A success becomes a YBT_GetTopClassifyResult parsed from the body. A failure
 * becomes an HttpFailResult carrying the status, body, response headers and thrown error.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetTopClassifyListRequest extends HttpRequest implements ResultFactory {

    public YBT_GetTopClassifyListRequest(int callid) {
        super(callid, Constansss.STORY_FIRST_STORE, "utf-8");
        // resultMacker holds this request, the ResultFactory whose two create methods build the
        // results for this call.
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_FIRST_STORE);
    }

    @Override
    public void addParams() {

    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag,
                                              int statusCode, Headers headers, String content) {
        return new YBT_GetTopClassifyResult(callid, tag, statusCode,
                content);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag,
                                           int statusCode, Headers headers, Throwable error, String content) {
        HttpFailResult failResult = new HttpFailResult(callid, tag,
                statusCode, content);
        // Headers and error are set after construction because the HttpFailResult constructor
        // takes only callid, tag, status and body.
        failResult.headers = headers;
        failResult.error = error;
        return failResult;
    }
}
