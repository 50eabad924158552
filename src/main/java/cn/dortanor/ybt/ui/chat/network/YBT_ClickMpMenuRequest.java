/*
 * Builds the HTTP call sent when a menu entry is clicked. It sends mpId and key, and it doubles as
 * its own ResultFactory, turning success bodies into YBT_ClickMpMenuResponse and failures into
 * HttpFailResult.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_ClickMpMenuRequest extends HttpRequest implements ResultFactory {
    private String mpId = null;
    private String key = null;
    public YBT_ClickMpMenuRequest(int requestId, String mpId, String key) {
        // Unlike the other requests here, this one passes null as the second superclass argument.
        // The address comes only from geturlByMethod.
        super(requestId, null, "utf-8");
        // Because this object is its own result factory, the createSuccessResult and
        // createFailResult methods below handle its responses.
        resultMacker = this;
        this.mpId = mpId;
        this.key = key;
    }
    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_CLICKMPMENU);
    }

    @Override
    public void addParams() {
        params.add("mpId", mpId);
        params.add("key", key);
        // The same fixed value goes out under both spellings, appType and app_type.
        params.add("appType","2");
        params.add("app_type","2");
    }

    @Override
    public HttpResultBase createSuccessResult(int requestid, Object tag, int statuscode,
                                          Headers headers, String body) {
        return new YBT_ClickMpMenuResponse(requestid, tag, statuscode, body);
    }

    @Override
    public HttpResultBase createFailResult(int requestid, Object tag, int statuscode,
                                       Headers headers, Throwable body, String errorinfo) {
        HttpFailResult result = new HttpFailResult(requestid, tag, statuscode, errorinfo);
        result.headers = headers;
        result.error = body;
        return result;
    }
}
