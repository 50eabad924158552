/*
 * Builds the request for the feed of zone messages related to the current user. Callers set the
 * zone id, a feed id to page from and a direction. addParams sends all three to the
 * related-messages endpoint, and replies become YBT_ClasszoneMeRelatedResponse on success or
 * HttpFailResult on failure.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_ClasszoneMeRelatedRequest extends HttpRequest implements ResultFactory{

    private String quanId;
    /**
     * feedId and direction have no explicit defaults and are always sent, so a value that was
     * never set goes out as 0.
     */
    private int feedId;
    private int direction;

    public YBT_ClasszoneMeRelatedRequest(int requestCode) {
        super(requestCode, null, "utf-8");
        // Makes this object the result factory that the create methods below implement.
        resultMacker=this;
    }

    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setQuanId(String quanId) {
        this.quanId = quanId;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_ME_RELATED);
    }

    @Override
    public void addParams() {
        // quanId is passed as set. The int fields go through String.valueOf, so setDirection(2)
        // sends direction=2.
        params.add("quanId",quanId);
        params.add("feedId",String.valueOf(feedId));
        params.add("direction",String.valueOf(direction));
    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object request, int statusCode, Headers headers, String result) {
        return new YBT_ClasszoneMeRelatedResponse(requestCode,request,statusCode,result);
    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object request, int statusCode, Headers headers, Throwable error, String result) {
        HttpFailResult ret=new HttpFailResult(requestCode, request, statusCode, result);
        ret.headers=headers;
        ret.error=error;
        return ret;
    }

}
