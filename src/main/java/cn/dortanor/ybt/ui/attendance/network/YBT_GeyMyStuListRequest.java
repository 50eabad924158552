/*
 * Requests the current user's own students without sending any parameters. The request is its own
 * result factory. Successful bodies are parsed into YBT_GeyMyStuLisResult, and failures become an
 * HttpFailResult with the headers and error attached.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 类的功能描述：获取自己的学生
 */
public class YBT_GeyMyStuListRequest extends HttpRequest  implements ResultFactory{


    public YBT_GeyMyStuListRequest(int method) {
        super(method, Constansss.API_MYSTULIST, "utf-8");
        // Registers this object as the result maker for the create methods below.
        resultMacker = this;
    }

    @Override
    public void addParams() {

    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_MYSTULIST);
    }

    @Override
    public HttpResultBase createSuccessResult(int method, Object tag, int statusCode, Headers headers, String responseString) {
        return new YBT_GeyMyStuLisResult(method, tag, statusCode,
                responseString);
    }

    @Override
    public HttpResultBase createFailResult(int method, Object tag, int statusCode, Headers headers, Throwable error, String responseString) {
        // The headers and error are set after construction, because the fail-result constructor
        // omits them.
        HttpFailResult mResult = new HttpFailResult(method, tag, statusCode,
                responseString);
        mResult.headers = headers;
        mResult.error = error;
        return mResult;
    }

}
