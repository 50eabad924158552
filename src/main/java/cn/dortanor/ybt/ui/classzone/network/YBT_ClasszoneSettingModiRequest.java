/*
 * Builds the request that changes the comment switch of a class circle. The circle is the one
 * whose id is stored in shared preferences under "classzoneId". The caller sets commentFlag before
 * sending, and addParams sends the stored circle id together with the flag. The reply becomes a
 * YBT_ClasszoneSettingModiResponse, and a failure becomes an HttpFailResult.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.util.SharePrefUtil;

import okhttp3.Headers;

/**
 * @描述 修改班级圈设置（评论开关）
 */
public class YBT_ClasszoneSettingModiRequest extends HttpRequest implements
        ResultFactory {

    /**
     * Stays 0 unless setCommentFlag is called, so an unset flag is still sent as commentFlag=0.
     */
    private int commentFlag;

    public void setCommentFlag(int commentFlag) {
        this.commentFlag = commentFlag;
    }

    public YBT_ClasszoneSettingModiRequest(int reqId) {
        super(reqId, null, "utf-8");
        // Stores this object, which implements ResultFactory, in the inherited resultMacker field.
        this.resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_SETTING_MODI);
    }

    @Override
    public void addParams() {
        // The circle id always comes from preferences here, so this request cannot target any
        // other circle.
        params.add("qid", "" + (SharePrefUtil.getShareIntData("classzoneId")));
        params.add("commentFlag", "" + this.commentFlag);
    }

    @Override
    public HttpResultBase createSuccessResult(int reqId, Object tag,
                                              int statusCode, Headers headers, String jsonString) {
        return new YBT_ClasszoneSettingModiResponse(reqId, tag, statusCode, jsonString);
    }

    @Override
    public HttpResultBase createFailResult(int reqId, Object tag,
                                           int statusCode, Headers headers, Throwable throwable,
                                           String bodyString) {
        HttpFailResult httpFailResult = new HttpFailResult(reqId, tag, statusCode,
                bodyString);
        httpFailResult.headers = headers;
        httpFailResult.error = throwable;
        return httpFailResult;
    }
}
