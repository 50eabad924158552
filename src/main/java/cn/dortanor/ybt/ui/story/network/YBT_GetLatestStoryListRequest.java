/*
 * Requests the latest stories of a story series, identified by refId, and parses the reply into
 * YBT_GetLatestStoryListResult; failures become an HttpFailResult with headers and exception.
 * geturlByMethod sets STORY_LATEST_STORY, a different constant from the STORY_LIBRARY_MORE passed
 * to the superclass.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * @tag:获取系列故事列表的最新故事列表
 */
public class YBT_GetLatestStoryListRequest extends HttpRequest implements ResultFactory {

    /**
     * Sent as the refId parameter exactly as given, null included.
     */
    public String refId;
    public YBT_GetLatestStoryListRequest(int tag,String refId) {
        super(tag, Constansss.STORY_LIBRARY_MORE, "utf-8");
        this.refId = refId;
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_LATEST_STORY);
    }

    @Override
    public void addParams() {
        this.params.add("refId", refId);
    }

    @Override
    public HttpResultBase createSuccessResult(int tag, Object object, int status, Headers headers1, String content) {
        return new YBT_GetLatestStoryListResult(tag, object, status, content);
    }

    @Override
    public HttpResultBase createFailResult(int tag, Object object, int status, Headers headers1, Throwable exception, String content) {
        HttpFailResult r = new HttpFailResult(tag, object, status, content);
        r.headers = headers1;
        r.error = exception;
        return r;
    }

}
