/*
 * Builds the request that changes the commentFlag setting of the class zone stored under
 * "classzoneId" in shared preferences. qid is always read from there when parameters are built and
 * cannot be set on the request. commentFlag must be set before sending, or 0 is sent. The success
 * body goes to YBT_ClasszoneSettingModiResponse, and failures become an HttpFailResult.
 */
package cn.dortanor.ybt.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.util.SharePrefUtil;

import okhttp3.Headers;

public class YBT_ClasszoneSettingModiRequest extends HttpRequest implements ResultFactory {

    private int commentFlag;

    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }

    public YBT_ClasszoneSettingModiRequest(int callid) {
        super(callid, null, "utf-8");

        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_SETTING_MODI);
    }

    @Override
    public void addParams() {
        // Read when params are built, so a change to the stored id before sending is picked up.
        params.add("qid", "" + SharePrefUtil.getShareIntData("classzoneId"));
        params.add("commentFlag", "" + commentFlag);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int status, Headers headers, String obj) {
        return new YBT_ClasszoneSettingModiResponse(callid, tag, status, obj);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int status, Headers headers, Throwable e, String responsestring) {
        HttpFailResult httpFailResult = new HttpFailResult(callid, tag, status, responsestring);
        httpFailResult.headers = headers;
        httpFailResult.error = e;
        return httpFailResult;
    }

}
