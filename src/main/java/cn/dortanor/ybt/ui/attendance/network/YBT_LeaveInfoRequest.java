/*
 * Builds the leave-information request. The constructor stores six string fields, geturlByMethod
 * sets the endpoint from Constansss.API_GETLEAVEINFO, and addParams copies each field into params
 * under a key of the same name. The class is its own ResultFactory, so a response becomes a
 * YBT_LeaveInfoResult on success, or an HttpFailResult carrying the headers and the throwable on
 * failure.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_LeaveInfoRequest  extends HttpRequest implements ResultFactory
{
    public String  stu_id;
    public String  ybt_id;
    public String  from_time;
    public String  end_time;
    public String  leave_days;
    public String  leave_whys;

    public YBT_LeaveInfoRequest(int requestCode, String stu_id, String ybt_id, String from_time, String end_time, String leave_days, String leave_whys)
    {
        // A null URL is passed here, so in this class the endpoint comes only from geturlByMethod.
        super(requestCode, null, "utf-8");
        // resultMacker is set to this object, whose two create methods below build the result
        // objects.
        this.resultMacker = this;

        this.stu_id     = stu_id;
        this.ybt_id     = ybt_id;
        this.from_time  = from_time;
        this.end_time   = end_time;
        this.leave_days = leave_days;
        this.leave_whys = leave_whys;
    }

    @Override
    public void geturlByMethod()
    {
        this.setUrl(Constansss.API_GETLEAVEINFO);
    }

    @Override
    public void addParams()
    {
        // All six fields are added with no null check, unlike the child-info update request, so a
        // value passed as null still goes through params.add.
        params.add("stu_id",     stu_id);
        params.add("ybt_id",     ybt_id);
        params.add("from_time",  from_time);
        params.add("end_time",   end_time);
        params.add("leave_days", leave_days);
        params.add("leave_whys", leave_whys);
    }

    @Override
    public HttpResultBase createSuccessResult(int what, Object obj, int statusCode, Headers headers, String responseString)
    {
        return new YBT_LeaveInfoResult(what, obj, statusCode, responseString);
    }

    @Override
    public HttpResultBase createFailResult(int what, Object obj, int statusCode, Headers headers, Throwable e, String responseString)
    {
        // The failure result keeps the response headers and the throwable alongside the status
        // code and body.
        HttpFailResult failResult = new HttpFailResult(what, obj, statusCode, responseString);
        failResult.headers = headers;
        failResult.error = e;
        return failResult;
    }
}
