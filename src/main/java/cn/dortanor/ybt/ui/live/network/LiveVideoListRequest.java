/*
 * Requests the live device list from Constansss.LIVE_VIDEO_DEVICE_LIST with no extra parameters,
 * and serves as its own result factory. A success response is parsed into a LiveVideoListResult. A
 * failure becomes an HttpFailResult that also carries the response headers and the thrown error.
 */
package cn.dortanor.ybt.ui.live.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 *视频直播列表
 */
public class LiveVideoListRequest extends HttpRequest implements ResultFactory  {

    /**
     * 构造函数
     *
     * @param callid
     */
    public LiveVideoListRequest( int callid) {
        super(callid, null, "utf-8");
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.LIVE_VIDEO_DEVICE_LIST);
    }

    @Override
    public void addParams() {

    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int resultCode, Headers headers, String json) {
        return new LiveVideoListResult(callid,tag,resultCode,json);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int resultCode, Headers headers, Throwable error, String json) {
        // The fail result's constructor takes no headers or error, so both are set as fields
        // afterwards.
        HttpFailResult failResult = new HttpFailResult(callid,tag,resultCode,json);
        failResult.headers = headers;
        failResult.error = error;
        return failResult;
    }
}
