/*
 * Requests the list of students on leave for a user id, sending userId to a fixed API path.
 * Success reuses YBT_GeyMyStuLisResult, so the leave list is parsed into the same STU list
 * envelope as the own-students request. Failures become an HttpFailResult with the headers and
 * error attached.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 类的功能描述： 获取班级请假学生
 */
public class YBT_GeyLeaveStuListRequest extends HttpRequest implements ResultFactory{
    public String userId;
    public YBT_GeyLeaveStuListRequest(int method,String userId) {
        super(method, Constansss.API_LEAVESTULIST, "utf-8");
        this.userId=userId;
        // Makes this request its own result factory; setting it after userId has no effect on the
        // outcome.
        resultMacker = this;
    }

    @Override
    public void addParams() {
        params.add("userId", userId);
    }


    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_LEAVESTULIST);
    }

    @Override
    public HttpResultBase createSuccessResult(int method, Object tag, int statusCode, Headers headers, String responseString) {
        // Uses the own-students result type, so a leave response must have the same resultCode,
        // resultMsg and data shape.
        return new YBT_GeyMyStuLisResult(method, tag, statusCode,
                responseString);
    }

    @Override
    public HttpResultBase createFailResult(int method, Object tag, int statusCode, Headers headers, Throwable error, String responseString) {
        HttpFailResult mResult = new HttpFailResult(method, tag, statusCode,
                responseString);
        mResult.headers = headers;
        mResult.error = error;
        return mResult;
    }


}
