/*
 * Sends one story id to the STORY_CANCLE_COLLECTE endpoint and builds its own results. A success
 * becomes a YBT_StoryCollectDeleteResult, and a failure becomes an HttpFailResult with headers and
 * error attached.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_StoryCollectDeleteRequest extends HttpRequest implements ResultFactory {

    private String storyId;



    /**
     * The single id passed here is the only value this request sends.
     */
    public YBT_StoryCollectDeleteRequest(int requestCode,String id) {
        super(requestCode, Constansss.API_LEAVESTULIST, "utf-8");
        this.resultMacker = this;
        storyId = id;
    }


    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_CANCLE_COLLECTE);
    }

    @Override
    public void addParams() {
        // The one id goes out under the plural key storyIds, unlike the create request's storyId;
        // changing the key changes what the server receives.
        params.add("storyIds",storyId);
    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object response, int code, Headers headers, String responseStr) {
        return new YBT_StoryCollectDeleteResult(requestCode,response,code,responseStr);
    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object cancel, int code, Headers headers, Throwable error, String responseStr) {
        HttpFailResult result=new HttpFailResult(requestCode,cancel,code,responseStr);
        result.headers=headers;
        result.error=error;
        return result;
    }



}
