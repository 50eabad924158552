/*
 * Requests one page of comments for a classifyId from STORY_LIBRARY_COMMENT, sending the
 * classifyId, page and pageSize fixed in the constructor, and acts as its own result factory. A
 * success body goes to YBT_GetStoryTopicCommentResult from the ui.story.network package rather
 * than to a result class in this package. A failure becomes an HttpFailResult with the headers and
 * the throwable attached.
 */
package cn.dortanor.ybt.story.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.ybt.ui.story.network.YBT_GetStoryTopicCommentResult;

import okhttp3.Headers;

/**故事分类-评论
 *
 */
public class YBT_GetLibraryClassifyCommentRequest extends HttpRequest implements ResultFactory
{
    /**
     * 分类ID
     */
    public String classifyId;
    /**
     * 页码
     */
    private int page;
    /**
     * 每页数量
     */
    private int pageSize;

    /**
     * classifyId is public and can be reassigned after construction, while page and pageSize are
     * private and stay as the constructor stored them.
     */
    public YBT_GetLibraryClassifyCommentRequest(int callid, String classifyId, int page, int size) {
        super(callid, Constansss.STORY_LIBRARY_COMMENT, "utf-8");
        this.page=page;
        this.pageSize=size;
        this.classifyId=classifyId;
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.STORY_LIBRARY_COMMENT);
    }

    @Override
    public void addParams() {
        params.add("classifyId", classifyId);
        params.add("page", page);
        params.add("pageSize", pageSize);
    }

    @Override
    public HttpResultBase createSuccessResult(int callId, Object tag,
                                              int resultCode, Headers headers, String content)
    {
        // The headers are not passed on; the result receives only the call id, the tag, the status
        // code and the body.
        return new YBT_GetStoryTopicCommentResult( callId,  tag,
                resultCode,  content);
    }

    @Override
    public HttpResultBase createFailResult(int callId, Object tag,
                                           int resultCode, Headers headers, Throwable throwable, String content)
    {
        HttpFailResult re = new HttpFailResult(callId, tag,
                resultCode,  content);
        re.headers=headers;
        re.error=throwable;
        return re;
    }

}
