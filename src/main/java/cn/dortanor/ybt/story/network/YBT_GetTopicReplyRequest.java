/*
 * Requests one page of replies to a topic and wraps the outcome. The constructor captures topicId,
 * page and pageSize, and addParams later sends them under keys of the same names. A successful
 * body is parsed by YBT_GetStoryTopicCommentResult into a Comment list. A failure becomes an
 * HttpFailResult with the headers and error attached.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetTopicReplyRequest extends HttpRequest implements ResultFactory {
    /**
     * Public, so it can be changed after construction; the value sent is whatever it holds when
     * addParams runs.
     */
    public String topicId;
    private int page;
    private int pageSize;

    public YBT_GetTopicReplyRequest(int callid, String topicId, int page, int pageSize) {
        super(callid, Constansss.STORY_TOPIC_COMMENT, "utf-8");
        this.topicId = topicId;
        this.page = page;
        this.pageSize = pageSize;
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_TOPIC_COMMENT);
    }

    /**
     * The int overloads send page and pageSize as numbers. For example, page 2 with pageSize 20
     * asks for the second block of twenty replies.
     */
    @Override
    public void addParams() {
        params.add("topicId", topicId);
        params.add("page", page);
        params.add("pageSize", pageSize);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {

        return new YBT_GetStoryTopicCommentResult(callid, tag, statusCode, content);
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
