/*
 * Fetches the details of one story by id. The id is set through setStoryId after construction and
 * read when addParams builds the storyId parameter, so it must be set before that point. A success
 * becomes a YBT_StoryInfoResult holding a Story. A failure becomes an HttpFailResult with headers
 * and error.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_StoryInfoRequest extends HttpRequest implements ResultFactory {

    /**
     * Null until setStoryId is called.
     */
    private String storyId;

    public void setStoryId(String storyId) {
        this.storyId = storyId;
    }

    public YBT_StoryInfoRequest(int callid) {
        super(callid, Constansss.STORY_DETAIL, "utf-8");
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_DETAIL);
    }

    @Override
    public void addParams() {
        params.add("storyId", storyId);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {

        return new YBT_StoryInfoResult(callid, tag, statusCode,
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
