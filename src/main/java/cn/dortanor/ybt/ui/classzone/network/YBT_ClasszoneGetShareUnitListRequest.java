/*
 * Builds the request for the list of units the current zone is shared with. It carries no fields
 * and no setters, so constructing it is all the setup it needs. The endpoint comes from
 * geturlByMethod, and replies become YBT_ClasszoneGetShareUnitListResponse or an HttpFailResult.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_ClasszoneGetShareUnitListRequest extends HttpRequest implements ResultFactory {

    public YBT_ClasszoneGetShareUnitListRequest(int requestCode) {
        super(requestCode, null, "utf-8");
        // Registers the object as its own result factory, so the create methods below decide the
        // reply types.
        resultMacker=this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_SHAREUNITLIST_GET);
    }

    /**
     * No form fields are added here, so the request sends only what the inherited request flow
     * adds itself.
     */
    @Override
    public void addParams() {

    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object request, int statusCode, Headers headers, String result) {
        return new YBT_ClasszoneGetShareUnitListResponse(requestCode,request,statusCode,result);
    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object request, int statusCode, Headers headers, Throwable error, String result) {
        HttpFailResult ret=new HttpFailResult(requestCode, request, statusCode, result);
        ret.headers=headers;
        ret.error=error;
        return ret;
    }
}
