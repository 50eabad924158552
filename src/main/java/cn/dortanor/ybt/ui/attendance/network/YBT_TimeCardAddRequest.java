/*
 * Adds a time card by card number. The constructor stores card_no and passes the endpoint constant
 * API_ADDMYCARD, geturlByMethod sets it again, and addParams sends card_no as the only parameter.
 * Results are built here: a YBT_TimeCardAddResult on success and an HttpFailResult with headers
 * and throwable on failure.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_TimeCardAddRequest extends HttpRequest implements ResultFactory
{
    /**
     * The field is private and has no setter, so the card number is fixed once the request is
     * constructed.
     */
    private String card_no;

    public YBT_TimeCardAddRequest(int requestCode,  String card_no)
    {
        super(requestCode, Constansss.API_ADDMYCARD, "utf-8");

        this.card_no = card_no;

        this.resultMacker = this;
    }

    @Override
    public void geturlByMethod()
    {
        this.setUrl(Constansss.API_ADDMYCARD);
    }

    @Override
    public void addParams()
    {
        params.add("card_no",      card_no);
    }

    @Override
    public HttpResultBase createSuccessResult(int what, Object obj, int statusCode, Headers headers, String responseString)
    {
        return new YBT_TimeCardAddResult(what, obj, statusCode, responseString);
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
