/*
 * Binds a card number to a student. card_no and stu_id are stored at construction and sent as the
 * two parameters. The constructor passes a null URL, so the endpoint comes from
 * Constansss.API_MYCARDEDIT, set in geturlByMethod. The class is its own ResultFactory, returning
 * a YBT_TimeCardBindResult on success and an HttpFailResult carrying headers and the throwable on
 * failure.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_TimeCardBindRequest  extends HttpRequest implements ResultFactory
{
    private String card_no;
    private String stu_id;

    public YBT_TimeCardBindRequest(int requestCode,  String card_no, String stu_id)
    {
        super(requestCode, null, "utf-8");

        this.card_no = card_no;
        this.stu_id  = stu_id;

        this.resultMacker = this;
    }

    @Override
    public void geturlByMethod()
    {
        this.setUrl(Constansss.API_MYCARDEDIT);
    }

    @Override
    public void addParams()
    {
        // Both values are added without null checks, and the fields have no setters, so whatever
        // the constructor received is what gets sent.
        params.add("card_no",      card_no);
        params.add("stu_id",       stu_id);
    }

    @Override
    public HttpResultBase createSuccessResult(int what, Object obj, int statusCode, Headers headers, String responseString)
    {
        return new YBT_TimeCardBindResult(what, obj, statusCode, responseString);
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
