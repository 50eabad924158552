/*
 * Sends a parameterless request for the search keyword list and maps its responses. A success
 * becomes a YBT_SearchWordListResult. A failure becomes an HttpFailResult with the response
 * headers and thrown error copied onto it. STORY_SEARCH_KEYWORD serves both as the constructor
 * address and in geturlByMethod.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_SearchWordListResponse extends HttpRequest implements ResultFactory {

    public YBT_SearchWordListResponse(int callid) {
        super(callid, Constansss.STORY_SEARCH_KEYWORD, "utf-8");
        // resultMacker holds this request, the ResultFactory whose create methods build the
        // results.
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_SEARCH_KEYWORD);
    }

    @Override
    public void addParams() {

    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag,
                                              int statusCode, Headers headers, String content) {
        return new YBT_SearchWordListResult(callid, tag, statusCode,
                content);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag,
                                           int statusCode, Headers headers, Throwable error, String content) {
        HttpFailResult failResult = new HttpFailResult(callid, tag,
                statusCode, content);
        failResult.headers = headers;
        failResult.error = error;
        return failResult;
    }
}
