/*
 * Builds the request for a device's last play time, with its URL from
 * Constansss.LIVE_VIDEO_LAST_TIME and the device's orgId as its only parameter. The object acts as
 * its own result factory. A success response becomes a LivePlayEndTimeResult carrying the same
 * device. A failure becomes an HttpFailResult with the headers and the error attached.
 */
package cn.dortanor.ybt.ui.live.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.module.videolive.bean.LiveDevice;

import okhttp3.Headers;

/**
 *获取最后播放时间
 */
public class LivePlayEndTiemRequest extends HttpRequest implements ResultFactory {

    /**
     * The device is kept so that addParams can read orgId and the success result can hand the
     * device back as its tag.
     */
    LiveDevice liveDevice;
    /**
     * 构造函数
     *
     * @param callid
     */
    public LivePlayEndTiemRequest(int callid,LiveDevice liveDevice) {
        super(callid, null, "utf-8");
        resultMacker = this;
        this.liveDevice = liveDevice;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.LIVE_VIDEO_LAST_TIME);
    }

    @Override
    public void addParams() {
        params.add("orgId",liveDevice.getOrgId());
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int resultCode, Headers headers, String json) {
        return new LivePlayEndTimeResult(callid,tag,resultCode,json,liveDevice);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int resultCode, Headers headers, Throwable error, String json) {
        HttpFailResult failResult = new HttpFailResult(callid,tag,resultCode,json);
        failResult.headers = headers;
        failResult.error = error;
        return failResult;
    }
}
