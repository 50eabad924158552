/*
 * Sends a complaint about a story or one of its replies to the STORY_REPLY_STORY_COMPLAIN
 * endpoint. Callers set the fields through the setters before the request is sent, and addParams
 * reads them then. A success becomes a YBT_StoryCommentComplainResponse, and a failure becomes an
 * HttpFailResult with headers and error.
 */
package cn.dortanor.ybt.ui.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 举报评论
 *
 */
public class YBT_StoryCommentComplainRequest extends HttpRequest implements ResultFactory {

    /**
     * Defaults to 6 when setType is never called; addParams sends it as text, so 6 goes out as
     * "6".
     */
    private int type = 6;       // 举报类型
    /**
     * Null means the complaint targets the story itself; addParams then leaves the key out.
     */
    private String replyId; // 评论id，为空时不传
    private String storyId;// 故事id
    private String content;// 举报描述

    public void setType(int type){
        this.type = type;
    }

    public void setReplyId(String id){
        this.replyId = id;
    }

    public void setStoryId(String id){
        this.storyId = id;
    }

    public void setContent(String string){
        this.content = string;
    }

    public YBT_StoryCommentComplainRequest(int requestCode) {
        // The base constructor gets no URL; the only URL this class names is the one set in
        // geturlByMethod.
        super(requestCode, null, "utf-8");
        this.resultMacker = this;
    }


    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_REPLY_STORY_COMPLAIN);
    }

    @Override
    public void addParams() {
        // storyId and content are added without a null check, so calling their setters first is
        // the caller's job.
        params.add("storyId",storyId);
        params.add("type",type+"");
        params.add("content",content);
        // Only null skips replyId; an empty string is still sent as an empty value.
        if(replyId!=null) {
            params.add("replyId", replyId);
        }

    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object response, int code, Headers headers, String responseStr) {
        return new YBT_StoryCommentComplainResponse(requestCode,response,code,responseStr);
    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object cancel, int code, Headers headers, Throwable error, String responseStr) {
        HttpFailResult result=new HttpFailResult(requestCode,cancel,code,responseStr);
        result.headers=headers;
        result.error=error;
        return result;
    }



}
