/*
 * Describes the request for the list of template categories. It sets only the URL and adds no
 * parameters of its own, and it acts as its own ResultFactory. A response body becomes a
 * YBT_Classify_Sort_Template_Result, and a failure becomes an HttpFailResult that carries the
 * headers and the error.
 */
package cn.dortanor.ybt.activity.notice.template;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.evrovik.framework.net.HttpFailResult;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_Classify_Sort_Template_Request extends HttpRequest implements ResultFactory{

    public YBT_Classify_Sort_Template_Request(Context context, int callid){
        super(context, callid, "template_new_classify_sort", "UTF-8");
        // Makes this object the factory used for both success and failure results.
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_TEMPLATE_NEW_CLASSIFY_SORT);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag,
                                              int statusCode, Headers headers, String content) {
        return new YBT_Classify_Sort_Template_Result(callid, tag, statusCode,
                content);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag,
                                           int statusCode, Headers headers, Throwable error, String content) {
        // The fail result keeps the status code and body, and the lines below add the headers and
        // the error.
        HttpFailResult result = new HttpFailResult(callid, tag, statusCode,
                content);
        result.headers = headers;
        result.error = error;
        return result;
    }

}
