/*
 * Builds the parameterless request for recommended specials and acts as its own result factory. It
 * returns a YBT_WekeRecommendResult on success and an HttpFailResult with headers and error on
 * failure.
 */
package cn.dortanor.ybt.ui.weke.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_WekeRecommendRequest extends HttpRequest implements ResultFactory {

    public YBT_WekeRecommendRequest(int requestCode) {
        super(requestCode, Constansss.STORY_FIRST_STORE, "utf-8");
        // Assigning this to resultMacker is what ties the two create methods below to response
        // handling.
        this.resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.WEKE_SPECIAL_RECOMMEND);
    }

    /**
     * Adds nothing, so the request carries no parameters of its own.
     */
    @Override
    public void addParams() {

    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object tag,
            int statusCode, Headers headers, String result) {
        return new YBT_WekeRecommendResult(requestCode, tag, statusCode,
                result);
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
