/*
 * Builds the request that deletes one comment reply by its id and turns the server's answer into a
 * result object. The constructor stores replyId and installs the instance as its own result
 * factory. geturlByMethod picks the endpoint constant and addParams sends replyId. A successful
 * reply goes to YBT_SquareCommentDeleteResponse for parsing, while a failure is wrapped in an
 * HttpFailResult that also keeps the headers and the throwable.
 */
package cn.dortanor.ybt.ui.square.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_SquareCommentDeleteRequest extends HttpRequest implements ResultFactory {

    private String replyId;

    public YBT_SquareCommentDeleteRequest(int method, String replyId) {
        super(method, null, "utf-8");
        // The instance implements ResultFactory, so the two create methods below are what
        // resultMacker reaches.
        resultMacker = YBT_SquareCommentDeleteRequest.this;
        this.replyId = replyId;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_SQUARE_TOPICMSGREPLYDEL);
    }

    @Override
    public void addParams() {
        // Added without a null check, so a null replyId is passed straight to params.add.
        params.add("replyId", replyId);
    }

    @Override
    public HttpResultBase createSuccessResult(int state,
                                              Object tag,
                                              int statusCode,
                                              Headers headers,
                                              String response) {
        return new YBT_SquareCommentDeleteResponse(state, tag, statusCode,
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
