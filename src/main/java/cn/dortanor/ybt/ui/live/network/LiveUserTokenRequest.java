/*
 * Requests an access token from Constansss.LIVE_VIDEO_ACCESS_TOKEN with no parameters, acting as
 * its own result factory. A success response becomes a LiveUserTokenResult. A failure becomes an
 * HttpFailResult with the headers and the error attached.
 */
package cn.dortanor.ybt.ui.live.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 萤石云权限校验TOKEN
 */
public class LiveUserTokenRequest extends HttpRequest implements ResultFactory {
    /**
     * 构造函数
     *
     * @param callid
     */
    public LiveUserTokenRequest(int callid) {
        super(callid, Constansss.STORY_FIRST_STORE, "utf-8");
        // Registers this object as resultMacker, the factory whose two create methods are defined
        // below.
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.LIVE_VIDEO_ACCESS_TOKEN);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int resultCode, Headers headers, String json) {
        return new LiveUserTokenResult(callid,tag,resultCode,json);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int resultCode, Headers headers, Throwable error, String json) {
        HttpFailResult failResult = new HttpFailResult(callid,tag,resultCode,json);
        failResult.headers = headers;
        failResult.error = error;
        return failResult;
    }

    @Override
    public void addParams() {

    }
}
