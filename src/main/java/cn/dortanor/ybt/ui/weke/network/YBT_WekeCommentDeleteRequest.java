/*
 * Builds a request that deletes one comment by id. The caller sets commentId, and addParams sends
 * it as the only parameter. The request is its own result factory, yielding a
 * YBT_WekeCommentDeleteResult on success and an HttpFailResult with headers and error on failure.
 */
package cn.dortanor.ybt.ui.weke.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_WekeCommentDeleteRequest extends HttpRequest implements ResultFactory {

    private String commentId;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public YBT_WekeCommentDeleteRequest(int requestCode) {
        super(requestCode, Constansss.WEKE_COMMENT_DEL, "utf-8");
        this.resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.WEKE_COMMENT_DEL);
    }

    @Override
    public void addParams() {
        // Reads commentId at call time, so setCommentId must come first; if it never runs, the
        // field is still null when added.
        params.add("commentId", commentId);
    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object tag, int statusCode,
            Headers headers, String result) {
        return new YBT_WekeCommentDeleteResult(requestCode, tag, statusCode, result);

    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object tag, int statusCode,
            Headers headers, Throwable error, String result) {
        HttpFailResult httpFailResult = new HttpFailResult(requestCode, tag, statusCode, result);
        httpFailResult.headers = headers;
        httpFailResult.error = error;
        return httpFailResult;
    }

}
