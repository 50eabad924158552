/*
 * Describes the call that posts a consultation about an activity. It targets
 * METHOD_QX_CREATE_CONSULT and sends the activity id and the text. The reply becomes a
 * YBT_QxCreateConsultResult, or an HttpFailResult on failure.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_QxCreateConsultRequest extends HttpRequest implements ResultFactory {

    private String activityId;
    private String content;

    /**
     * Takes the activity id before the content. The fields are assigned in the other order, which
     * has no effect.
     */
    public YBT_QxCreateConsultRequest(int sequence, String activityId, String content) {
        super(sequence, null, "utf-8");
        // Makes this object the inherited resultMacker, so the create methods below are the ones
        // reached through that field.
        resultMacker = this;
        this.content = content;
        this.activityId = activityId;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QX_CREATE_CONSULT);
    }


    @Override
    public HttpResultBase createSuccessResult(int sequence, Object tag, int statusCode, Headers headers, String resultString) {
        return new YBT_QxCreateConsultResult(sequence, tag, statusCode, resultString);
    }

    @Override
    public HttpResultBase createFailResult(int sequence, Object tag, int statusCode, Headers headers, Throwable throwable, String resultString) {
        HttpFailResult httpFailResult = new HttpFailResult(sequence, tag, statusCode, resultString);
        httpFailResult.headers = headers;
        httpFailResult.error = throwable;
        return httpFailResult;
    }

    @Override
    public void addParams() {
        params.put("activityId", activityId);
        params.put("content", content);
    }
}
