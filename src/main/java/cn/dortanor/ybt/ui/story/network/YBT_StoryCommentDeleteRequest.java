/*
 * Deletes one reply of a story by sending the story id and reply id to STORY_REPLY_STORY_DEL. Both
 * ids come from setters that must be called before the request is sent. A success becomes a
 * YBT_StoryCommentDeleteResult, and a failure becomes an HttpFailResult with headers and error.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 删除评论
 *
 */
public class YBT_StoryCommentDeleteRequest extends HttpRequest implements ResultFactory {


    private String replyId; // 评论id
    private String storyId;// 故事id

    public void setStoryId(String id){
        storyId = id;
    }
    public void setReplyId(String id){
        replyId = id;
    }


    public YBT_StoryCommentDeleteRequest(int requestCode) {
        super(requestCode, Constansss.API_LEAVESTULIST, "utf-8");
        this.resultMacker = this;
    }


    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_REPLY_STORY_DEL);
    }

    @Override
    public void addParams() {
        // Both ids are added unconditionally, so a null id is passed to params as it stands; the
        // complaint request instead drops a null replyId.
        params.add("storyId",storyId);
        params.add("replyId",replyId);


    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object response, int code, Headers headers, String responseStr) {
        return new YBT_StoryCommentDeleteResult(requestCode,response,code,responseStr);
    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object cancel, int code, Headers headers, Throwable error, String responseStr) {
        HttpFailResult result=new HttpFailResult(requestCode,cancel,code,responseStr);
        result.headers=headers;
        result.error=error;
        return result;
    }



}
