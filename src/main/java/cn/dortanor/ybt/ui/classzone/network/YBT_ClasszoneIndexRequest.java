/*
 * Builds the request for the zone's index page, which is keyed by a unit id. A caller may set the
 * unit explicitly. Otherwise addParams falls back to the unit id stored in shared preferences.
 * Replies are parsed into YBT_ClasszoneIndexResponse, and failures are wrapped in HttpFailResult.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.util.SharePrefUtil;

import okhttp3.Headers;

public class YBT_ClasszoneIndexRequest extends HttpRequest implements ResultFactory {

    /**
     * Sentinel -1 means not set. Any other value, including 0, is sent as given.
     */
    private int unitId = -1;

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public YBT_ClasszoneIndexRequest(int requestCode) {
        super(requestCode, null, "utf-8");
        resultMacker=this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_INDEX_GET);
    }

    @Override
    public void addParams() {
        // -1 means no unit was set: fall back to the stored one
        if (unitId == -1){
            // Example: with 8 stored under classzoneUnitId and no setUnitId call, the request
            // carries unitId=8.
            params.add("unitId", SharePrefUtil.getShareIntData("classzoneUnitId") + "");
        }else {
            // With setUnitId(12), the stored value is ignored and unitId=12 is sent.
            params.add("unitId", unitId + "");
        }

    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object request, int statusCode, Headers headers, String result) {
        return new YBT_ClasszoneIndexResponse(requestCode,request,statusCode,result);
    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object request, int statusCode, Headers headers, Throwable error, String result) {
        HttpFailResult ret=new HttpFailResult(requestCode, request, statusCode, result);
        ret.headers=headers;
        ret.error=error;
        return ret;
    }
}
