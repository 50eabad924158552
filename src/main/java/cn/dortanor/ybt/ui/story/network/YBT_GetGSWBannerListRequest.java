/*
 * Fetches the banner list from STORY_FIRST_BANNER with no parameters. The reply is handed to
 * YBT_GetGSWBannerListResult for parsing on success, or to an HttpFailResult with headers and
 * exception on failure.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetGSWBannerListRequest extends HttpRequest implements ResultFactory {


    /**
     * Takes only a tag because the call needs no input. The same endpoint constant goes to the
     * superclass here and to setUrl later.
     */
    public YBT_GetGSWBannerListRequest(int tag) {
        super(tag, Constansss.STORY_FIRST_BANNER, "utf-8");
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_FIRST_BANNER);
    }

    /**
     * Adds no parameters of its own.
     */
    @Override
    public void addParams() {

    }

    @Override
    public HttpResultBase createSuccessResult(int tag, Object object, int status, Headers headers1, String content) {
        return new YBT_GetGSWBannerListResult(tag, object, status, content);
    }

    @Override
    public HttpResultBase createFailResult(int tag, Object object, int status, Headers headers1, Throwable exception, String content) {
        HttpFailResult r = new HttpFailResult(tag, object, status, content);
        r.headers = headers1;
        r.error = exception;
        return r;
    }

}
