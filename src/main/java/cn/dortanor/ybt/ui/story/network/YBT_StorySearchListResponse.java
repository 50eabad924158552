/*
 * Despite its name, this class is the search request: it sends keyword, age stage, page and page
 * size to STORY_SEARCH_RESULT. It is its own result factory, wrapping a success in
 * YBT_GetCollectStoryResult and a failure in an HttpFailResult with headers and error.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 搜索故事列表
 *
 */

public class YBT_StorySearchListResponse extends HttpRequest implements ResultFactory {

    /**
     * keyword and ageStage are public and can be changed after construction; addParams reads them
     * when it runs, so the latest values are the ones sent.
     */
    public String keyword;//	搜索关键字
    public int ageStage;//	年龄阶段

    /**
     * page and pageSize are fixed at construction; a new request object is needed for each page.
     */
    private int page;//	请求页数
    private int pageSize;//	每页个数



    public YBT_StorySearchListResponse(int requestCode,String key, int age, int page, int pageSize) {
        super(requestCode, Constansss.STORY_SEARCH_RESULT, "utf-8");
        this.resultMacker = this;
        keyword = key;
        ageStage = age;
        this.page = page;
        this.pageSize = pageSize;
    }


    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_SEARCH_RESULT);
    }



    /**
     * Values are sent as given with no range check; for example, page 2 with pageSize 20 sends
     * page=2 and pageSize=20.
     */
    @Override
    public void addParams() {
        params.add("keyword", keyword);
        // The three int values are passed to params without string conversion, unlike the
        // complaint request, which appends "" to its type.
        params.add("ageStage", ageStage);
        params.add("page",page);
        params.add("pageSize",pageSize);

    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object response, int code, Headers headers, String responseStr) {
        // Success is wrapped in YBT_GetCollectStoryResult rather than a search-specific result
        // class, so callers must read that type.
        return new YBT_GetCollectStoryResult(requestCode,response,code,responseStr);
    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object cancel, int code, Headers headers, Throwable error, String responseStr) {
        HttpFailResult result=new HttpFailResult(requestCode,cancel,code,responseStr);
        result.headers=headers;
        result.error=error;
        return result;
    }



}
