/*
 * Searches stories by keyword and age stage, one page at a time. The constructor captures all four
 * values, and addParams sends them under the keys keyword, ageStage, page and pageSize. A
 * successful body is handed to YBT_GetCollectStoryResult, so search results use that class's
 * parsing. A failure becomes an HttpFailResult carrying the status, body, headers and error.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_StorySearchListResponse extends HttpRequest implements ResultFactory {
    /**
     * keyword and ageStage are public and read in addParams, so changes made after construction
     * take effect if made before that call.
     */
    public String keyword;
    public int ageStage;
    private int page;
    private int pageSize;

    public YBT_StorySearchListResponse(int callid, String keyword, int ageStage, int page, int pageSize) {
        super(callid, Constansss.STORY_SEARCH_RESULT, "utf-8");
        this.keyword = keyword;
        this.ageStage = ageStage;
        this.page = page;
        this.pageSize = pageSize;
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_SEARCH_RESULT);
    }

    @Override
    public void addParams() {
        params.add("keyword", keyword);
        params.add("ageStage", ageStage);
        params.add("page", page);
        params.add("pageSize", pageSize);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {

        // Uses YBT_GetCollectStoryResult for search responses, so any change to its parsing
        // changes how search results are read.
        return new YBT_GetCollectStoryResult(callid, tag, statusCode, content);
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
