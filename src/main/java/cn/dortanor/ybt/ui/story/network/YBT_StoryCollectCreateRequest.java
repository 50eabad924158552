/*
 * Sends one story id to the STORY_CREATE_COLLECTE endpoint and builds its own results. A success
 * becomes a YBT_StoryCollectCreateResult, and a failure becomes an HttpFailResult with headers and
 * error attached.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_StoryCollectCreateRequest extends HttpRequest implements ResultFactory {

    private String storyId;



    /**
     * The id is stored after the base constructor returns and is read later by addParams, so it
     * must be given here.
     */
    public YBT_StoryCollectCreateRequest(int requestCode,String id) {
        super(requestCode, Constansss.API_LEAVESTULIST, "utf-8");
        this.resultMacker = this;
        storyId = id;
    }


    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_CREATE_COLLECTE);
    }

    @Override
    public void addParams() {
        // Sent under the singular key storyId, whereas the delete-collection request uses
        // storyIds; keep each key as written.
        params.add("storyId",storyId);
    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object response, int code, Headers headers, String responseStr) {
        return new YBT_StoryCollectCreateResult(requestCode,response,code,responseStr);
    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object cancel, int code, Headers headers, Throwable error, String responseStr) {
        // Copies headers and error onto the fail result so callers can see why the call failed.
        HttpFailResult result=new HttpFailResult(requestCode,cancel,code,responseStr);
        result.headers=headers;
        result.error=error;
        return result;
    }



}
