/*
 * Posts a reply to a story at STORY_REPLY_STORY, sending storyId, toReplyId and content, all set
 * through setters after construction. YBT_GetGSWCommentResult parses a successful reply, and a
 * failed one becomes an HttpFailResult with headers and exception.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * @tag:发表跟帖
 */
public class YBT_GetGSWCommentRequest extends HttpRequest implements ResultFactory {


    /**
     * All three fields start null. addParams adds each one by name whatever its value, so callers
     * set every field before the parameters are built.
     */
    private String storyId;
    private String toReplyId;
    private String content;

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    /**
     * Identifies the reply being answered and is sent as given, null included.
     */
    public void setToReplyId(String toReplyId) {
        this.toReplyId = toReplyId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public YBT_GetGSWCommentRequest(int tag) {
        super(tag, Constansss.STORY_REPLY_STORY, "utf-8");
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_REPLY_STORY);
    }

    @Override
    public void addParams() {
        this.params.add("storyId", storyId);
        this.params.add("toReplyId", toReplyId);
        this.params.add("content", content);
    }

    @Override
    public HttpResultBase createSuccessResult(int tag, Object object, int status, Headers headers1, String content) {
        // The content argument here is the response body. It is unrelated to the content field,
        // which holds the reply text that was sent.
        return new YBT_GetGSWCommentResult(tag, object, status, content);
    }

    @Override
    public HttpResultBase createFailResult(int tag, Object object, int status, Headers headers1, Throwable exception, String content) {
        HttpFailResult r = new HttpFailResult(tag, object, status, content);
        r.headers = headers1;
        r.error = exception;
        return r;
    }

}
