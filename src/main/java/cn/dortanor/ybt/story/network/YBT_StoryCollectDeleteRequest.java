/*
 * Asks the server to remove a story from the collection. The id given to the constructor is sent
 * by addParams, and geturlByMethod sets the address to STORY_CANCLE_COLLECTE. A success is parsed
 * by YBT_StoryCollectDeleteResult into a status-only BaseEntity. A failure becomes an
 * HttpFailResult with headers and error attached.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_StoryCollectDeleteRequest extends HttpRequest implements ResultFactory {

    private String storyId;

    public YBT_StoryCollectDeleteRequest(int callid, String storyId) {
        super(callid, Constansss.API_LEAVESTULIST, "utf-8");
        resultMacker = this;
        this.storyId = storyId;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_CANCLE_COLLECTE);
    }

    @Override
    public void addParams() {
        // The single constructor argument goes out under the key storyIds, while the create
        // request uses storyId.
        params.add("storyIds", storyId);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {

        return new YBT_StoryCollectDeleteResult(callid, tag, statusCode,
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
