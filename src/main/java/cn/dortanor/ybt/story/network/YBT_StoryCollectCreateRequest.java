/*
 * Asks the server to add one story to the collection, sending its id as the storyId parameter.
 * GeturlByMethod sets the address to STORY_CREATE_COLLECTE. A success is parsed by
 * YBT_StoryCollectCreateResult into a status-only BaseEntity. A failure becomes an HttpFailResult
 * carrying the status, body, headers and error.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_StoryCollectCreateRequest extends HttpRequest implements ResultFactory {

    private String storyId;

    public YBT_StoryCollectCreateRequest(int callid, String storyId) {
        super(callid, Constansss.API_LEAVESTULIST, "utf-8");
        resultMacker = this;
        // Assigned in the constructor, so addParams always has the id the request was built with.
        this.storyId = storyId;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_CREATE_COLLECTE);
    }

    @Override
    public void addParams() {
        // The parameter name storyId must stay as written because the server reads it by key.
        params.add("storyId", storyId);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {

        return new YBT_StoryCollectCreateResult(callid, tag, statusCode,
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
