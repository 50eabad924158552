/*
 * Describes a paged request for the templates of one category. geturlByMethod picks the URL,
 * addParams adds sortId, page and pageSize, and the class acts as its own ResultFactory. A
 * response body becomes a YBT_Classify_Sms_Template_Result, and a failure becomes an
 * HttpFailResult that keeps the headers and the error.
 */
package cn.dortanor.ybt.activity.notice.template;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.evrovik.framework.net.HttpFailResult;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_Classify_Sms_Template_Request extends HttpRequest implements ResultFactory {

    public int pageNumber;
    public int pageSize;
    public String sortId;
    public YBT_Classify_Sms_Template_Request(Context context, int callid,
                                             String sortId, int pageNumber, int pageSize) {
        super(context, callid, "template_new_classify_sort", "UTF-8");
        // Registers this object as the factory that turns responses into result objects.
        resultMacker = this;
        this.pageNumber = pageNumber;
        this.pageSize = pageSize;
        this.sortId = sortId;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_TEMPLATE_NEW_CLASSIFY_SMS);
    }

    @Override
    public void addParams() {
        params.add("sortId", sortId);
        // The numbers are sent as decimal strings, with pageNumber under the key "page".
        params.add("page", String.valueOf(pageNumber));
        params.add("pageSize", String.valueOf(pageSize));
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag,
                                              int statusCode, Headers headers, String content) {
        return new YBT_Classify_Sms_Template_Result(callid, tag, statusCode,
                content);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag,
                                           int statusCode, Headers headers, Throwable error, String content) {
        // The headers and the error are copied onto the fail result so that failure handlers can
        // inspect them.
        HttpFailResult result = new HttpFailResult(callid, tag, statusCode,
                content);
        result.headers = headers;
        result.error = error;
        return result;
    }

}
