/*
 * Posts a teacher's mobile number and asks for the class list tied to it. The reply is parsed as a
 * YBT_GetClassListByTeacherNumResponse, and a failed call becomes an HttpFailResult carrying the
 * headers and the error.
 */
package cn.dortanor.ybt.login.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 根据老师手机号从服务器获取班级列表
 */
public class YBT_GetClassListByTeacherNumRequest extends HttpRequest implements ResultFactory {
    private String teamobile;

    public YBT_GetClassListByTeacherNumRequest(int callid,String teamobile) {
        super(callid, null, "utf-8");
        // Registers this instance as the result factory, so the create methods below turn replies
        // into results.
        resultMacker = this;
        this.teamobile=teamobile;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_REGISTER_GETCLASSLISTBYTEACHERNUM);
    }

    @Override
    public void addParams() {
        // The number is the only parameter and is sent as given, with no check for null or format.
        params.add("teamobile",teamobile);
    }

    @Override
    public HttpResultBase createSuccessResult(int requestId, Object tag,
            int httpCode, Headers headers, String content) {
        return new YBT_GetClassListByTeacherNumResponse(requestId, tag, httpCode, content);
    }

    @Override
    public HttpResultBase createFailResult(int requestId, Object tag,
            int httpCode, Headers headers, Throwable exception, String content) {
        // The failure result keeps the HTTP code, the body, the headers and the exception for the
        // caller to inspect.
        HttpFailResult result = new HttpFailResult(requestId, tag, httpCode, content);
        result.headers = headers;
        result.error = exception;
        return result;
    }

}
