/*
 * Deletes a card by number, sending card_no as the only parameter to Constansss.API_DELETEMYCARD.
 * geturlByMethod sets that endpoint because the constructor passes null. Successful responses are
 * parsed with YBT_TimeCardBindResult rather than a delete-specific type, so the success object is
 * a bind result. Failures become an HttpFailResult with headers and the throwable.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_TimeCardDeleteRequest extends HttpRequest implements ResultFactory
{
    private String card_no;

    public YBT_TimeCardDeleteRequest(int requestCode,  String card_no)
    {
        super(requestCode, null, "utf-8");

        this.card_no = card_no;

        this.resultMacker = this;
    }

    @Override
    public void geturlByMethod()
    {
        this.setUrl(Constansss.API_DELETEMYCARD);
    }

    @Override
    public void addParams()
    {
        params.add("card_no",      card_no);
    }

    @Override
    public HttpResultBase createSuccessResult(int what, Object obj, int statusCode, Headers headers, String responseString)
    {
        // The local named request holds the parsed result; a delete reply is read through the same
        // _rc, resultCode and resultMsg fields as a bind reply.
        YBT_TimeCardBindResult request = new YBT_TimeCardBindResult(what, obj, statusCode, responseString);

        return request;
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
