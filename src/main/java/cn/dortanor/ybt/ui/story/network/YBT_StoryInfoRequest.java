/*
 * Fetches one story's details from STORY_DETAIL using the id given to setStoryId. The response is
 * handed to YBT_StoryInfoResult on success, or wrapped in an HttpFailResult with headers and error
 * on failure.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 故事详情数据接口
 *
 */
public class YBT_StoryInfoRequest extends HttpRequest implements ResultFactory {


    private String storyId;// 故事id


    /**
     * Must be called before the request is sent, since addParams reads storyId then.
     */
    public void setStoryId(String id){
        storyId = id;
    }

    public YBT_StoryInfoRequest(int requestCode) {
        super(requestCode, Constansss.STORY_DETAIL, "utf-8");
        this.resultMacker = this;
    }


    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_DETAIL);
    }

    @Override
    public void addParams() {
        // The server key here is id, not storyId as in the other story requests.
        params.add("id",storyId);


    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object response, int code, Headers headers, String responseStr) {
        return new YBT_StoryInfoResult(requestCode,response,code,responseStr);
    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object cancel, int code, Headers headers, Throwable error, String responseStr) {
        HttpFailResult result=new HttpFailResult(requestCode,cancel,code,responseStr);
        result.headers=headers;
        result.error=error;
        return result;
    }



}
