/*
 * Builds the request that changes the zone's cover photo and posts it to the settings-modify
 * endpoint. The zone id is not a field: addParams reads it from shared preferences under
 * classzoneId, so it must be stored before the request goes out. Replies are parsed as
 * YBT_ClasszoneSettingModiResponse.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.util.SharePrefUtil;

import okhttp3.Headers;

public class YBT_ClasszoneCoverModiRequest extends HttpRequest implements ResultFactory {

    private String coverPicId;

    public void setCoverPicId(String coverPicId) {
        this.coverPicId = coverPicId;
    }

    public YBT_ClasszoneCoverModiRequest(int requestCode) {
        super(requestCode, null, "utf-8");
        resultMacker=this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_SETTING_MODI);
    }

    @Override
    public void addParams() {
        // The zone id is read when addParams runs, not when the request is constructed.
        params.add("qid", SharePrefUtil.getShareIntData("classzoneId") + "");
        // String concatenation turns a coverPicId that was never set into the text null; it does
        // not throw.
        params.add("coverPicId", coverPicId+"");
    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object request, int statusCode, Headers headers, String result) {
        // The reply type is the settings-modify response, which fits the shared settings endpoint
        // this request posts to.
        return new YBT_ClasszoneSettingModiResponse(requestCode,request,statusCode,result);
    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object request, int statusCode, Headers headers, Throwable error, String result) {
        HttpFailResult ret=new HttpFailResult(requestCode, request, statusCode, result);
        ret.headers=headers;
        ret.error=error;
        return ret;
    }

}
