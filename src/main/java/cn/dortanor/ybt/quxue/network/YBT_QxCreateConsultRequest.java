/*
 * Builds the request that posts a consultation text for an activity: the constructor keeps the
 * activity id and the text, geturlByMethod picks the consult-create endpoint, addParams sends both
 * under "activityId" and "content", and a success reply is parsed by YBT_QxCreateConsultResult.
 */
package cn.dortanor.ybt.quxue.network;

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
     * The arguments are the activity id first and then the text; both are Strings, so swapping
     * them still compiles.
     */
    public YBT_QxCreateConsultRequest(int callid, String activityId, String content) {
        super(callid, null, "utf-8");
        resultMacker = this;
        this.content = content;
        this.activityId = activityId;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QX_CREATE_CONSULT);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {
        // Here content is the response body parameter, which shadows the field holding the
        // consultation text.
        return new YBT_QxCreateConsultResult(callid, tag, statusCode, content);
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
        params.put("content", content);
    }
}
