package cn.dortanor.ybt.ui.main.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 分页取未读(历史)消息: type 2 为单聊, 3 为群聊; id 为本地最后一条消息的ID.
 * 为 null 的参数不发送.
 */
public class YBT_GetUnReadMessageRequest extends HttpRequest implements ResultFactory {

    private String type;
    private String id;
    private String pageSize;
    private String pageCurrent;
    private String fromid;
    private String groupId;

    public YBT_GetUnReadMessageRequest(int callid, String type, String id, String pageSize,
                                       String pageCurrent, String fromid, String groupId) {
        super(callid, Constansss.API_GETUNREADMESSAGE, "utf-8");
        this.type = type;
        this.id = id;
        this.pageSize = pageSize;
        this.pageCurrent = pageCurrent;
        this.fromid = fromid;
        this.groupId = groupId;
        this.resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_GETUNREADMESSAGE);
    }

    @Override
    public void addParams() {
        params.put("type", type);
        params.put("id", id);
        params.put("pageSize", pageSize);
        params.put("pageCurrent", pageCurrent);
        params.put("fromid", fromid);
        params.put("group_id", groupId);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {
        return new YBT_GetUnReadMessageResult(callid, tag, statusCode, content);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String content) {
        HttpFailResult result = new HttpFailResult(callid, tag, statusCode, content);
        result.headers = headers;
        result.error = error;
        return result;
    }
}
