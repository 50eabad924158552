/*
 * Sends a single stuid parameter to Constansss.API_DELYBTSTU; the URL is passed to the constructor
 * and set again in geturlByMethod. The class is its own ResultFactory, so a response becomes a
 * YBT_QuitClassResult on success, or an HttpFailResult that also stores headers and the throwable.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_QuitClassRequest extends HttpRequest implements ResultFactory
{
    public String stuid;

    public YBT_QuitClassRequest(int requestCode, String stuid)
    {
        super(requestCode, Constansss.API_DELYBTSTU, "utf-8");
        this.resultMacker = this;

        this.stuid = stuid;
    }

    @Override
    public void geturlByMethod()
    {
        this.setUrl(Constansss.API_DELYBTSTU);
    }

    @Override
    public void addParams()
    {
        // The key is the lowercase "stuid", not the underscore form stu_id used by the leave and
        // bind requests.
        params.add("stuid", stuid);
    }

    @Override
    public HttpResultBase createSuccessResult(int what, Object obj, int statusCode, Headers headers, String responseString)
    {
        return new YBT_QuitClassResult(what, obj, statusCode, responseString);
    }

    @Override
    public HttpResultBase createFailResult(int what, Object obj, int statusCode, Headers headers, Throwable e, String responseString)
    {
        HttpFailResult failResult = new HttpFailResult(what, obj, statusCode, responseString);
        failResult.headers = headers;
        failResult.error = e;
        return failResult;
    }
}
