/*
 * Builds a request that posts a comment. courseId, commentId and content come in through the
 * setters, and addParams sends all three. The request is its own result factory: a success body is
 * wrapped in YBT_GetWekeCommentResult, and a failure in an HttpFailResult that keeps the status,
 * headers and error.
 */
package cn.dortanor.ybt.ui.weke.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetWekeCommentRequest extends HttpRequest implements
        ResultFactory {

    private String courseId;
    private String commentId;
    private String content;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public YBT_GetWekeCommentRequest(int requestCode) {
        super(requestCode, Constansss.WEKE_COMMENT_ADD, "utf-8");
        // Points resultMacker at this object so the two create methods below receive the outcome.
        this.resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.WEKE_COMMENT_ADD);
    }

    @Override
    public void addParams() {
        params.add("courseId", courseId);
        // commentId is added even when it is unset. The complaint request, by contrast, skips an
        // empty one. All three values are read only when addParams runs.
        params.add("commentId", commentId);
        params.add("content", content);
    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object tag,
            int statusCode, Headers headers, String result) {
        return new YBT_GetWekeCommentResult(requestCode, tag, statusCode,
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
