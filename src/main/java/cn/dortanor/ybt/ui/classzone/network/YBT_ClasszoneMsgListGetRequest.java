/*
 * Builds the paged request for a class-circle message feed. Callers set the circle id, a reference
 * message id, a direction and a page through setters before the request is sent. Each field keeps
 * a sentinel default, and addParams reads these defaults to decide what to send. The reply is
 * parsed into a YBT_ClasszoneMsgListGetResponse, and a failure becomes an HttpFailResult.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.util.SharePrefUtil;

import okhttp3.Headers;

/**
 * 获取班级圈动态列表
 */

public class YBT_ClasszoneMsgListGetRequest extends HttpRequest implements
        ResultFactory {

    /**
     * A value of -1 means no circle was chosen, and addParams then sends the stored circle id
     * instead.
     */
    private int qid=-1;
    /**
     * A value of 0 or below is not sent at all, so the default of -1 leaves the parameter out.
     */
    private int refMsgId=-1;
    /**
     * Defaults to -1, which is the same value as DIRECTION_OLD.
     */
    private int direction=-1;
    private int page = 1;
    /**
     * Fixed at 10, because no setter changes it.
     */
    private int pageSize = 10;


    public static final int DIRECTION_NEW = 1;
    public static final int DIRECTION_OLD = -1;
    public void setRefMsgId(int refMsgId) {
        this.refMsgId = refMsgId;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public YBT_ClasszoneMsgListGetRequest(int reqId) {
        super(reqId, null, "utf-8");
        // Stores this object, which implements ResultFactory, in the inherited resultMacker field.
        this.resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_MSGLIST_GET);
    }

    @Override
    public void addParams() {
        // 未指定班级圈时使用当前保存的班级圈
        if (qid > -1) {
            // Any id of 0 or more is sent as set, so 0 counts as a chosen circle. For example,
            // setQid(0) sends qid=0, while leaving qid at -1 sends the "classzoneId" preference
            // value.
            params.add("qid", "" + (this.qid));
        } else {
            params.add("qid", "" + (SharePrefUtil.getShareIntData("classzoneId")));
        }
        // For example, with no setters called the parameters are qid from preferences,
        // direction=-1, page=1 and pageSize=10, with no refMsgId.
        if(this.refMsgId>0) {
            params.add("refMsgId", "" + (this.refMsgId));
        }
        params.add("direction", "" + this.direction);
        params.add("page", "" + this.page);
        params.add("pageSize", "" + this.pageSize);
    }

    @Override
    public HttpResultBase createSuccessResult(int reqId, Object tag,
                                              int statusCode, Headers headers, String jsonString) {
        return new YBT_ClasszoneMsgListGetResponse(reqId, tag, statusCode, jsonString);
    }

    @Override
    public HttpResultBase createFailResult(int reqId, Object tag,
                                           int statusCode, Headers headers, Throwable throwable,
                                           String bodyString) {
        HttpFailResult httpFailResult = new HttpFailResult(reqId, tag, statusCode,
                bodyString);
        httpFailResult.headers = headers;
        httpFailResult.error = throwable;
        return httpFailResult;
    }

}
