/*
 * Requests the reply list for a story from STORY_REPLY_LIST. Its storyId and refId are set through
 * setters after construction, not through the constructor. YBT_GetGSWCommentListResult parses a
 * successful reply, and a failure becomes an HttpFailResult with headers and exception.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetGSWCommentListRequest extends HttpRequest implements ResultFactory{

    /**
     * Both fields stay null until their setters run. addParams reads them at the moment it is
     * called, so the setters must come first, or null values are added under these names.
     */
    private String storyId;
    private String refId;

    /**
     * 故事ID
     */
    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    /**
     * 参考的ID
     */
    public void setRefId(String refId) {
        this.refId = refId;
    }

    /**
     * Takes only the tag; storyId and refId come through the setters.
     */
    public YBT_GetGSWCommentListRequest(int tag) {
        super(tag, Constansss.STORY_REPLY_LIST, "utf-8");
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_REPLY_LIST);
    }

    @Override
    public void addParams() {
        this.params.add("storyId", storyId);
        this.params.add("refId", refId);
    }

    @Override
    public HttpResultBase createSuccessResult(int tag, Object object, int status, Headers headers1, String content) {
        return new YBT_GetGSWCommentListResult(tag, object, status, content);
    }

    @Override
    public HttpResultBase createFailResult(int tag, Object object, int status, Headers headers1, Throwable exception, String content) {
        HttpFailResult r = new HttpFailResult(tag, object, status, content);
        r.headers = headers1;
        r.error = exception;
        return r;
    }

}
