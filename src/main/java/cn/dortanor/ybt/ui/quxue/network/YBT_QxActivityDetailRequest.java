/*
 * Requests the detail of one activity, identified by the activityId passed to the constructor,
 * with an optional from value set through setFrom. It is its own ResultFactory. Success replies
 * are parsed by YBT_QxActivityDetailResult, and failures are wrapped in an HttpFailResult with the
 * headers and the error.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_QxActivityDetailRequest extends HttpRequest implements ResultFactory {


    public void setFrom(String from) {
        this.from = from;
    }

    String from;
    public YBT_QxActivityDetailRequest(int requestCode,String activityId) {
        super(requestCode, null, "utf-8");
        resultMacker = this;
        this.activityId=activityId;
    }

    String activityId;
    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QX_ACTIVITY_DETAIL);
    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object client,
                                              int rcode, Headers headers, String content) {
        return new YBT_QxActivityDetailResult(requestCode, client, rcode, content);
    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object client,
                                           int rcode, Headers headers, Throwable error, String content) {
        HttpFailResult result = new HttpFailResult(requestCode, client, rcode, content);
        result.headers = headers;
        result.error = error;
        return result;
    }

    /**
     * activityId is always put. from is added only when non-null, so an empty string set through
     * setFrom is still sent.
     */
    @Override
    public void addParams() {
        params.put("activityId", activityId);

        if (null != from) {
            params.put("from", from);
        }
    }


}
