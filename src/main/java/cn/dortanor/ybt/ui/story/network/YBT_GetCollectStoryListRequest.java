/*
 * Asks the STORY_MY_COLLECTE endpoint for one page of collected stories, sending page and pageSize
 * as parameters. A successful reply goes to YBT_GetCollectStoryResult, whose constructor parses
 * the body. A failed call becomes an HttpFailResult that also carries the headers and the
 * exception.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 获取我的收藏列表
 */
public class YBT_GetCollectStoryListRequest extends HttpRequest implements ResultFactory {

    public int page;
    public int pageSize;

    /**
     * The size argument is stored as pageSize, and addParams reads both values later.
     */
    public YBT_GetCollectStoryListRequest(int tag,int page,int size) {
        super(tag, Constansss.STORY_MY_COLLECTE, "utf-8");
        this.page = page;
        this.pageSize = size;
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_MY_COLLECTE);
    }

    @Override
    public void addParams() {
        // Both values go out as ints. For example, page 2 with size 20 adds page=2 and
        // pageSize=20. No range check is done, so zero or negative values are sent as given.
        this.params.add("page", page);
        this.params.add("pageSize", pageSize);
    }

    @Override
    public HttpResultBase createSuccessResult(int tag, Object object, int status, Headers headers1, String content) {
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
