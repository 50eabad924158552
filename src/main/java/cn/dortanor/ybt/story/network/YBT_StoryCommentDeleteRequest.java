/*
 * Deletes one reply on a story. Both ids come from setters rather than the constructor, so
 * setStoryId and setReplyId must be called before addParams runs, or the fields are still null
 * when sent. A success is parsed by YBT_StoryCommentDeleteResult into a status-only BaseEntity. A
 * failure becomes an HttpFailResult.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_StoryCommentDeleteRequest extends HttpRequest implements ResultFactory {

    private String storyId;
    private String replyId;


    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    /**
     * Takes only the call id; the story and reply ids are supplied later through the setters.
     */
    public YBT_StoryCommentDeleteRequest(int callid) {
        super(callid, Constansss.API_LEAVESTULIST, "utf-8");
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_REPLY_STORY_DEL);
    }

    @Override
    public void addParams() {
        params.add("storyId", storyId);
        // Both ids are sent together, so the server gets the reply along with the story it belongs
        // to.
        params.add("replyId", replyId);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {

        return new YBT_StoryCommentDeleteResult(callid, tag, statusCode,
                content);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String content) {
        HttpFailResult failResult = new HttpFailResult(callid, tag,
                statusCode, content);
        failResult.headers = headers;
        failResult.error = error;
        return failResult;
    }
}
