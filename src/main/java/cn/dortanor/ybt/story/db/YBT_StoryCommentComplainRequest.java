/*
 * Builds a complaint request against a story comment. The setters fill the fields, geturlByMethod
 * points the request at the complaint endpoint, and addParams copies the fields into form
 * parameters, so the setters must run before the parameters are built. The class also acts as its
 * own result factory, turning responses into YBT_StoryCommentComplainResponse or HttpFailResult.
 */
package cn.dortanor.ybt.story.db;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_StoryCommentComplainRequest extends HttpRequest implements ResultFactory {

    private String storyId;
    /**
     * This defaults to 6 unless setType is called.
     */
    private int type = 6;
    private String content;
    private String replyId;

    public YBT_StoryCommentComplainRequest(int callId) {
        super(callId, null, "utf-8");
        // Assigns this object to resultMacker, so the two factory methods below build the results
        // for this request.
        this.resultMacker = this;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void geturlByMethod() {
        this.setUrl(Constansss.STORY_REPLY_STORY_COMPLAIN);
    }

    @Override
    public void addParams() {
        // storyId and content are always added, even when they are null, whereas replyId is added
        // only when it was set.
        params.add("storyId", storyId);
        params.add("type", "" + type);
        params.add("content", content);

        if (replyId != null) {
            params.add("replyId", replyId);
        }
    }

    @Override
    public HttpResultBase createSuccessResult(int callId, Object tag, int httpCode, Headers headers, String editText) {
        return new YBT_StoryCommentComplainResponse(callId, tag, httpCode, editText);
    }

    @Override
    public HttpResultBase createFailResult(int callId, Object tag, int httpCode, Headers headers, Throwable errorString, String errorResponseEditText) {
        // The fail result keeps the error body, and also the headers and throwable, so callers can
        // inspect them.
        HttpFailResult result = new HttpFailResult(callId, tag, httpCode, errorResponseEditText);
        result.headers = headers;
        result.error = errorString;
        return result;
    }


}
