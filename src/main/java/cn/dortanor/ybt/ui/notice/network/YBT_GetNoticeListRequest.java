package cn.dortanor.ybt.ui.notice.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * This request is its own result factory through resultMacker = this. Success bodies are parsed as
 * YBT_GetReceiveNoticeResult, so listeners must cast to that type, not YBT_GetNoticeListResult.
 */
public class YBT_GetNoticeListRequest extends HttpRequest implements ResultFactory {
    /**
     * 政务webId
     */
    public String webId;
    /**
     * 通知消息id
     */
    public String notifyMsgId;
    /**
     * 每页获取任务数量
     */
    public int pageSize;
    /**
     * 当前页数
     */
    public int currentPage;

    /**
     * 0按时间降序获取，大于0按时间升序获取
     */
    public int direction = 2;


    /**
     * 构造方法
     *
     * @param id
     * @param notifyMsgId
     * @param pageSize
     * @param currentPage
     */
    public YBT_GetNoticeListRequest(int id, String notifyMsgId, int pageSize, int currentPage) {
        // Constructors without a direction argument keep the default of 2, which the field doc
        // reads as ascending by time.
        super(id, "getNotice", "utf-8");
        this.webId = webId;
        this.notifyMsgId = notifyMsgId;
        this.pageSize = pageSize;
        this.currentPage = currentPage;
        resultMacker = this;
    }

    /**
     * 构造方法
     *
     * @param id
     * @param notifyMsgId
     * @param pageSize
     * @param currentPage
     * @param direction
     */
    public YBT_GetNoticeListRequest(int id, String notifyMsgId, int pageSize, int currentPage, int direction) {
        super(id, "getNotice", "utf-8");
        this.webId = webId;
        this.notifyMsgId = notifyMsgId;
        this.pageSize = pageSize;
        this.currentPage = currentPage;
        resultMacker = this;
        this.direction = direction;
    }

    /**
     * 构造方法
     *
     * @param id
     * @param webId
     * @param notifyMsgId
     * @param pageSize
     * @param currentPage
     */
    public YBT_GetNoticeListRequest(int id, String webId, String notifyMsgId, int pageSize, int currentPage) {
        // Use a constructor that takes webId when the request needs one; the other two leave webId
        // at its field value.
        super(id, "getNotice", "utf-8");
        this.webId = webId;
        this.notifyMsgId = notifyMsgId;
        this.pageSize = pageSize;
        this.currentPage = currentPage;
        resultMacker = this;


    }

    /**
     * 构造方法
     *
     * @param id
     * @param webId
     * @param notifyMsgId
     * @param pageSize
     * @param currentPage
     * @param direction
     */
    public YBT_GetNoticeListRequest(int id, String webId, String notifyMsgId, int pageSize, int currentPage, int direction) {
        super(id, "getNotice", "utf-8");
        this.webId = webId;
        this.notifyMsgId = notifyMsgId;
        this.pageSize = pageSize;
        this.currentPage = currentPage;
        resultMacker = this;
        this.direction = direction;
    }

    /**
     * 修正处理
     */
    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_GETNOTICELIST);

    }

    /**
     * 追加
     */
    @Override
    public void addParams() {
        // All five values are always sent, with the ints as decimal strings, so pageSize 20 is
        // sent as "20". webId is sent even when no constructor set it.
        params.add("webId", webId);
        params.add("notifyMsgId", notifyMsgId);
        params.add("pageSize", String.valueOf(pageSize));
        params.add("currentPage", String.valueOf(currentPage));
        params.add("direction", String.valueOf(direction));
    }

    /**
     * 创建成功返回
     *
     * @param id
     * @param object
     * @param httpCode
     * @param headers
     * @param data
     * @return
     */
    @Override
    public HttpResultBase createSuccessResult(int id, Object object, int httpCode, Headers headers, String data) {
        return new YBT_GetReceiveNoticeResult(id, object, httpCode, data);
    }

    /**
     * 创建失败返回
     *
     * @param id
     * @param object
     * @param httpCode
     * @param headers
     * @param error
     * @param data
     * @return
     */
    @Override
    public HttpResultBase createFailResult(int id, Object object, int httpCode, Headers headers, Throwable error, String data) {
        // The failure result keeps the headers and the error so the caller can tell a network
        // failure from a server reply.
        HttpFailResult result = new HttpFailResult(id, object, httpCode, data);
        result.headers = headers;
        result.error = error;
        return result;
    }
}
