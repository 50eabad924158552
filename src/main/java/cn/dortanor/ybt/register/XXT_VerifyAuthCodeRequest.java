/*
 * Builds the request that checks a confirmation code against a contact mobile number during
 * registration. The constructor stores the number and the code, and addParams sends them as
 * conMobile and confirmCode. The create methods turn the reply into XXT_VerifyAuthCodeResponse or
 * into an HttpFailResult with headers and error attached.
 */
package cn.dortanor.ybt.register;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.evrovik.framework.net.HttpFailResult;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

/**
 * 验证注册接口
 */
public class XXT_VerifyAuthCodeRequest extends HttpRequest
        implements ResultFactory {

    public XXT_VerifyAuthCodeRequest(Context ctx, int callid, String conMobile, String confirmCode) {
        super(ctx, callid, null, "gbk");
        // Sets the inherited resultMacker field to this object, which implements ResultFactory.
        resultMacker = this;

        this.conMobile = conMobile;
        this.confirmCode = confirmCode;
    }

    private String conMobile;
    private String confirmCode;


    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_XXT_VERIFYAUTHCODE);
    }

    @Override
    public void addParams() {
        params.add("conMobile", conMobile);
        params.add("confirmCode", confirmCode);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag,
                                              int statusCode, Headers headers, String content) {
        return new XXT_VerifyAuthCodeResponse(callid, tag, statusCode, content);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int statusCode,
                                           Headers headers, Throwable error, String content) {
        // The status code and body go into the constructor, while the headers and error are set
        // afterwards as public fields.
        HttpFailResult failResult = new HttpFailResult(callid, tag, statusCode, content);
        failResult.headers = headers;
        failResult.error = error;
        return failResult;
    }

}
