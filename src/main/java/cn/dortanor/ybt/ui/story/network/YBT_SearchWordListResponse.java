/*
 * Sends the recommended-search-word request with no parameters and acts as its own result factory.
 * A success becomes a YBT_SearchWordListResult built from the raw body, and a failure becomes an
 * HttpFailResult that carries the headers and error.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 推荐搜索词
 */
public class YBT_SearchWordListResponse extends HttpRequest implements ResultFactory {


    public YBT_SearchWordListResponse(int requestCode) {
        super(requestCode, Constansss.STORY_SEARCH_KEYWORD, "utf-8");
        // Sets this instance as resultMacker, so the two create methods below are the ones that
        // build this request's results.
        this.resultMacker = this;
    }


    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_SEARCH_KEYWORD);
    }

    /**
     * Left empty on purpose: this request sends no parameters.
     */
    @Override
    public void addParams() {

    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object response, int code, Headers headers, String responseStr) {

        return new YBT_SearchWordListResult(requestCode, response, code, responseStr);
    }

    /**
     * The failure result also takes the headers and the Throwable, which the success path drops.
     */
    @Override
    public HttpResultBase createFailResult(int requestCode, Object cancel, int code, Headers headers, Throwable error, String responseStr) {
        HttpFailResult result = new HttpFailResult(requestCode, cancel, code, responseStr);
        result.headers = headers;
        result.error = error;
        return result;
    }
}
