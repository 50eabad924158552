/*
 * Builds a request that sends one storyIds parameter to the STORY_CANCLE_COLLECTE endpoint. A
 * successful reply becomes a YBT_GetCollectStoryResult, and a failed one becomes an HttpFailResult
 * that carries the response headers and the exception.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetCancleCollectRequest extends HttpRequest implements ResultFactory {

    /**
     * Sent as the storyIds parameter exactly as given; this class neither splits nor checks it.
     */
    public String storyIds;

    public YBT_GetCancleCollectRequest(int tag,String storyIds) {
        super(tag, Constansss.STORY_CANCLE_COLLECTE, "utf-8");
        this.storyIds = storyIds;
        // The request implements ResultFactory itself and is stored in the inherited resultMacker
        // field, which pairs it with the two create methods below.
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_CANCLE_COLLECTE);
    }

    @Override
    public void addParams() {
        params.add("storyIds",storyIds);

    }

    @Override
    public HttpResultBase createSuccessResult(int tag, Object object, int status, Headers headers1, String content) {
        // Only the failure path keeps the headers; the success result gets tag, object, status and
        // content only.
        return new YBT_GetCollectStoryResult(tag, object, status, content);
    }

    @Override
    public HttpResultBase createFailResult(int tag, Object object, int status, Headers headers1, Throwable exception, String content) {
        HttpFailResult r = new HttpFailResult(tag, object, status, content);
        r.headers = headers1;
        r.error = exception;
        return r;
    }

}
