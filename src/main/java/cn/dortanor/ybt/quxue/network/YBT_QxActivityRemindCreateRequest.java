/*
 * Builds the request that creates a remind for one activity: the constructor keeps the activity
 * id, geturlByMethod selects the remind-create endpoint constant, addParams puts the id under
 * "activityId", and the two factory methods turn the reply into a YBT_QxActivityRemindCreateResult
 * or an HttpFailResult.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_QxActivityRemindCreateRequest extends HttpRequest implements ResultFactory {
    private String activityId;

    public YBT_QxActivityRemindCreateRequest(int callid, String activityId) {
        super(callid, null, "utf-8");
        // Stores this object in the inherited resultMacker field, so the result factory reached
        // through that field is this class's own pair of create methods.
        resultMacker = this;
        this.activityId = activityId;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QX_ACTIVITY_REMIND_CREATE);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {
        return new YBT_QxActivityRemindCreateResult(callid, tag, statusCode, content);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String content) {
        HttpFailResult result = new HttpFailResult(callid, tag, statusCode, content);
        result.headers = headers;
        result.error = error;

        return result;
    }

    @Override
    public void addParams() {
        params.put("activityId", activityId);
    }
}
