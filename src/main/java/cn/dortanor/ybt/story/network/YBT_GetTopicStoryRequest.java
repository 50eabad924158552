/*
 * Requests a page of stories for one topic, along with a flash flag. The paging values come from
 * the constructor and adFlag from setAdFlag. All four are read only inside addParams, so setAdFlag
 * must be called before the parameters are built to take effect. Successful bodies go to
 * YBT_GetTopicStoryResult, which yields the topic info and a Story list. Failures become an
 * HttpFailResult.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetTopicStoryRequest extends HttpRequest implements ResultFactory {
    public String topicId;
    private int page;
    private int pageSize;
    /**
     * Null unless setAdFlag is called; it is sent under the key flash.
     */
    private String adFlag;

    public void setAdFlag(String adFlag) {
        this.adFlag = adFlag;
    }

    public YBT_GetTopicStoryRequest(int callid, String topicId, int page, int pageSize) {
        super(callid, Constansss.STORY_TOPIC_STORY, "utf-8");
        this.topicId = topicId;
        this.page = page;
        this.pageSize = pageSize;
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_TOPIC_STORY);
    }

    @Override
    public void addParams() {
        params.add("topicId", topicId);
        params.add("page", page);
        params.add("pageSize", pageSize);
        // The key flash differs from the field name adFlag, so a rename here changes what the
        // server receives.
        params.add("flash", adFlag);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {

        return new YBT_GetTopicStoryResult(callid, tag, statusCode, content);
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
