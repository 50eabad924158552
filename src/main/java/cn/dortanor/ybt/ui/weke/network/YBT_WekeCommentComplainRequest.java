/*
 * Builds a request that reports a course or a comment. courseId and content are always sent, type
 * is sent as text and defaults to 6, and commentId is added only when non-empty. The request is
 * its own result factory, wrapping a success body in YBT_WekeCommentComplainResult and a failure
 * in an HttpFailResult with headers and error.
 */
package cn.dortanor.ybt.ui.weke.network;

import android.text.TextUtils;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 举报微课评论
 */
public class YBT_WekeCommentComplainRequest extends HttpRequest implements ResultFactory {

    private String courseId;
    private String commentId;
    private String content;
    /**
     * Stays 6 unless setType is called before addParams runs.
     */
    private int type = 6;
    
    public YBT_WekeCommentComplainRequest(int requestCode) {
        super(requestCode, null, "utf-8");
        this.resultMacker = this;
    }
    
    public void setType(int type) {
        this.type = type;
    }
    
    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.WEKE_COMMENT_COMPLAIN);
    }

    @Override
    public void addParams() {
        params.add("courseId", courseId);
        // Concatenating with an empty string sends the int as text, so 6 becomes "6".
        params.add("type", type + "");
        params.add("content", content);
        // TextUtils.isEmpty is true for null and for a zero-length string, so in both cases no
        // commentId key is sent at all.
        if (!TextUtils.isEmpty(commentId)) {
            params.add("commentId", commentId);
        }
    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object tag, int statusCode,
            Headers headers, String result) {
        return new YBT_WekeCommentComplainResult(requestCode, tag, statusCode, result);
    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object tag, int statusCode,
            Headers headers, Throwable error, String result) {
        HttpFailResult httpFailResult = new HttpFailResult(requestCode, tag,
                statusCode, result);
        httpFailResult.headers = headers;
        httpFailResult.error = error;
        return httpFailResult;
    }

}
