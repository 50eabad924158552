/*
 * Requests the current user's time-card list and adds no request parameters of its own, since
 * there is no addParams override. The constructor passes Constansss.API_MYCARDLIST and
 * geturlByMethod sets the same constant again. Success yields a YBT_MyTimeCardListResult, and
 * failure yields an HttpFailResult with headers and error attached.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_MyTimeCardListRequest extends HttpRequest implements ResultFactory
{
    public YBT_MyTimeCardListRequest(int requestCode)
    {
        // The same constant is used here and in geturlByMethod, so the two stay consistent only
        // while both refer to API_MYCARDLIST.
        super(requestCode, Constansss.API_MYCARDLIST, "utf-8");
        this.resultMacker = this;
    }

    @Override
    public void geturlByMethod()
    {
        this.setUrl(Constansss.API_MYCARDLIST);
    }

    @Override
    public HttpResultBase createSuccessResult(int what, Object obj, int statusCode, Headers headers, String responseString)
    {
        return new YBT_MyTimeCardListResult(what, obj, statusCode, responseString);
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
