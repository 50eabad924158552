/*
 * Builds the request that fetches the agreement text from the server and sends no parameters. The
 * constructor makes the object its own result factory, geturlByMethod points at the agreement
 * endpoint, and the create methods wrap the reply as XXT_GetXieYiResponse or HttpFailResult.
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
 * 校讯通获取协议接口
 */
public class XXT_GetXieYiRequest extends HttpRequest
        implements ResultFactory
{

    public XXT_GetXieYiRequest(Context ctx, int callid)
    {
        // Unlike the other register requests, which pass "gbk", this one passes "utf-8" as the
        // last constructor argument.
        super(ctx, callid, null, "utf-8");
        resultMacker = this;

    }


    @Override
    public void geturlByMethod()
    {
        setUrl(Constansss.API_XXT_GETXIEYI);
    }

    @Override
    public void addParams()
    {

    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag,
        int statusCode, Headers headers, String content)
    {
        return new XXT_GetXieYiResponse(callid, tag, statusCode, content);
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
