/*
 * Builds the request for the square's topic banner and makes the reply into a result. The request
 * sends no parameters of its own. The instance serves as its own result factory: success goes to
 * YBT_SquareTopicBannerResponse for JSON parsing, and failure goes to an HttpFailResult that also
 * keeps the response headers and the error.
 */
package cn.dortanor.ybt.ui.square.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_SquareTopicBannerRequest extends HttpRequest implements ResultFactory {

    public YBT_SquareTopicBannerRequest(int method) {
        super(method, null, "utf-8");
        // Registers this object, a ResultFactory, as the maker of its own results.
        resultMacker = YBT_SquareTopicBannerRequest.this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_SQUARE_TOPICBANNER_GET);
    }

    /**
     * Adds nothing, so the banner call goes out with no request parameters set here.
     */
    @Override
    public void addParams() {
    }

    @Override
    public HttpResultBase createSuccessResult(int state,
                                              Object tag,
                                              int statusCode,
                                              Headers headers,
                                              String response) {
        return new YBT_SquareTopicBannerResponse(state, tag, statusCode,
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
