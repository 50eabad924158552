/*
 * Builds a paged request for a class-zone message list. Setters adjust qid, a reference message
 * id, direction and page after construction. addParams then resolves the defaults: an unset qid
 * falls back to the "classzoneId" value in shared preferences, and refMsgId is sent only when
 * positive. direction, page and a fixed pageSize of 10 are always sent, and the success body goes
 * to YBT_ClasszoneMsgListGetResponse.
 */
package cn.dortanor.ybt.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.util.SharePrefUtil;

import okhttp3.Headers;

public class YBT_ClasszoneMsgListGetRequest extends HttpRequest implements ResultFactory {

    public static final int DIRECTION_NEW = 1;
    public static final int DIRECTION_OLD = -1;

    private int qid = -1;
    private int refMsgId = -1;
    /**
     * Defaults to -1, the same value as DIRECTION_OLD.
     */
    private int direction = -1;
    private int page = 1;
    /**
     * No setter, so every request asks for 10 items.
     */
    private int pageSize = 10;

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

    public YBT_ClasszoneMsgListGetRequest(int callid) {
        super(callid, null, "utf-8");

        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_MSGLIST_GET);
    }

    @Override
    public void addParams() {
        // qid 0 is sent as is; only the default -1 or another negative value triggers the
        // stored-id fallback.
        if (qid > -1) {
            params.add("qid", "" + qid);
        } else {
            params.add("qid", "" + SharePrefUtil.getShareIntData("classzoneId"));
        }

        // Example: defaults give the stored qid, no refMsgId, direction=-1, page=1 and
        // pageSize=10; after setRefMsgId(120) and setDirection(DIRECTION_NEW), refMsgId=120 and
        // direction=1 are sent.
        if (refMsgId > 0) {
            params.add("refMsgId", "" + refMsgId);
        }
        params.add("direction", "" + direction);
        params.add("page", "" + page);
        params.add("pageSize", "" + pageSize);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int status, Headers headers, String obj) {
        return new YBT_ClasszoneMsgListGetResponse(callid, tag, status, obj);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int status, Headers headers, Throwable e, String responsestring) {
        HttpFailResult httpFailResult = new HttpFailResult(callid, tag, status, responsestring);
        httpFailResult.headers = headers;
        httpFailResult.error = e;
        return httpFailResult;
    }

}
