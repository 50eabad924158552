/*
 * Requests the hot story list from STORY_HOME_HOT without parameters. A successful reply builds
 * YBT_GetStoryHomeHotResult, and a failure builds an HttpFailResult with headers and exception.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetHotStoryListRequest extends HttpRequest implements ResultFactory {


    // page and size are not sent with the request
    public YBT_GetHotStoryListRequest(int tag,int page,int size) {
        super(tag, Constansss.STORY_HOME_HOT, "utf-8");
        resultMacker = this;
    }

    /**
     * Both constructors leave the request in the same state, so callers can use either one.
     */
    public YBT_GetHotStoryListRequest(int tag) {
        super(tag,Constansss.STORY_HOME_HOT,"utf-8");
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_HOME_HOT);
    }

    /**
     * Adds nothing, so the hot list is requested the same way whichever constructor was used.
     */
    @Override
    public void addParams() {

    }

    @Override
    public HttpResultBase createSuccessResult(int tag, Object object, int status, Headers headers1, String content) {
        return new YBT_GetStoryHomeHotResult(tag, object, status, content);
    }

    @Override
    public HttpResultBase createFailResult(int tag, Object object, int status, Headers headers1, Throwable exception, String content) {
        HttpFailResult r = new HttpFailResult(tag, object, status, content);
        r.headers = headers1;
        r.error = exception;
        return r;
    }

}
