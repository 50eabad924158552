/*
 * Sends one activityId to the remind-create endpoint. The request acts as its own ResultFactory,
 * so success replies become YBT_QxActivityRemindCreateResult and failures become an HttpFailResult
 * that keeps the headers and the error.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_QxActivityRemindCreateRequest extends HttpRequest implements ResultFactory {
    /**
     * The activityId is stored here and read only in addParams, so it stays fixed for the life of
     * the request.
     */
    public YBT_QxActivityRemindCreateRequest(int requestCode, String activityId) {
        super(requestCode, null, "utf-8");
        resultMacker = this;
        this.activityId = activityId;
    }

    private String activityId;


    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QX_ACTIVITY_REMIND_CREATE);
    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object client, int rcode, Headers headers, String content) {
        return new YBT_QxActivityRemindCreateResult(requestCode, client, rcode, content);
    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object client, int rcode, Headers headers, Throwable error, String content) {
        HttpFailResult result = new HttpFailResult(requestCode, client, rcode, content);
        result.headers = headers;
        result.error = error;
        return result;
    }

    @Override
    public void addParams() {
        // The sole parameter, put as given without a null or empty check.
        params.put("activityId", activityId);
    }

}
