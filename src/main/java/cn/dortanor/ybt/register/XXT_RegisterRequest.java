/*
 * Builds the registration request. The constructor takes the class, school, contact mobile and
 * student name, and addParams sends them as six form parameters plus a fixed ktType of 1. The
 * object is its own result factory and wraps a reply either as XXT_RegisterResponse or as an
 * HttpFailResult that carries the headers and error.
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
 * 校讯通注册接口
 */
public class XXT_RegisterRequest extends HttpRequest
        implements ResultFactory
{

    /**
     * Each argument is stored as given in the matching field below, with no null or empty checks.
     */
    public XXT_RegisterRequest(Context ctx, int callid, String orgId, String orgName, String unitId,String unitName,String conMobile,String stuName)
    {
        super(ctx, callid , null, "gbk");
        resultMacker = this;

        this.orgId = orgId;
        this.orgName = orgName;
        this.unitId =unitId;
        this.unitName =unitName;
        this.conMobile =conMobile;
        this.stuName =stuName;

    }

    private String orgId;
    private String orgName;
    private String unitId;
    private String unitName;
    private String conMobile;
    private String stuName;

    @Override
    public void geturlByMethod()
    {
        setUrl(Constansss.API_XXT_REGISTER);
    }

    @Override
    public void addParams()
    {
        params.add("orgId", orgId);
        params.add("orgName", orgName);
        params.add("unitId", unitId);
        params.add("unitName", unitName);
        params.add("conMobile", conMobile);
        params.add("stuName", stuName);
        // ktType is the only parameter not taken from the constructor, and every request sends the
        // literal 1.
        params.add("ktType", "1");
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag,
        int statusCode, Headers headers, String content)
    {
        return new XXT_RegisterResponse(callid, tag, statusCode, content);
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
