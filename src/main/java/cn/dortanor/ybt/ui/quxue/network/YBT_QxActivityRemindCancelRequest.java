/*
 * Sends one activityId to the remind-cancel endpoint. As its own ResultFactory, the request turns
 * success replies into YBT_QxActivityRemindCancelResult and failures into an HttpFailResult
 * carrying the headers and the error.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_QxActivityRemindCancelRequest extends HttpRequest implements ResultFactory {
    /**
     * requestCode passes through with no tag and UTF-8 encoding. Setting resultMacker to this
     * routes replies to the factory methods below.
     */
    public YBT_QxActivityRemindCancelRequest(int requestCode, String activityId) {
        super(requestCode, null, "utf-8");
        resultMacker = this;
        this.activityId = activityId;
    }

    private String activityId;


    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QX_ACTIVITY_REMIND_CANCEL);
    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object client, int rcode, Headers headers, String content) {
        return new YBT_QxActivityRemindCancelResult(requestCode, client, rcode, content);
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
        // activityId is put as given, with no null or empty check.
        params.put("activityId", activityId);
    }

}
