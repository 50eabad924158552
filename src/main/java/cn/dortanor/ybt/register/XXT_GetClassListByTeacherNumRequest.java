/*
 * Builds the HTTP request that asks the server for the classes and head teachers linked to a
 * teacher's mobile number. The object acts as its own result factory. The constructor stores the
 * number, geturlByMethod and addParams supply the endpoint and the single teaMobile parameter, and
 * the two create methods wrap the reply either as a parsed XXT_GetClassListByTeacherNumResponse or
 * as an HttpFailResult carrying the headers and error.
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
 * 校讯通获取班级班主任列表(http)接口
 */
public class XXT_GetClassListByTeacherNumRequest extends HttpRequest
        implements ResultFactory
{

    public XXT_GetClassListByTeacherNumRequest(Context ctx, int callid, String teaMobile)
    {
        super(ctx, callid , null, "gbk");
        // Sets the inherited resultMacker field to this object, which implements ResultFactory.
        resultMacker = this;

        this.teaMobile = teaMobile;
    }

    private String teaMobile; // 教师号码

    @Override
    public void geturlByMethod()
    {
        setUrl(Constansss.API_XXT_GETCLASSLISTBYTEACHERNUM);
    }

    @Override
    public void addParams()
    {
        params.add("teaMobile", teaMobile);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag,
        int statusCode, Headers headers, String content)
    {
        return new XXT_GetClassListByTeacherNumResponse(callid, tag, statusCode, content);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int statusCode,
            Headers headers, Throwable error, String content)
    {
        HttpFailResult failResult = new HttpFailResult(callid, tag, statusCode, content);
        failResult.headers = headers;
        failResult.error = error;
        return failResult;
    }

}
