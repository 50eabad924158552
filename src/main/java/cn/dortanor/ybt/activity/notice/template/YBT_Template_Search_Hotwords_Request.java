/*
 * Requests a page of hot search words for templates and builds the result that parses them. The
 * instance registers itself as the result factory, sends only page and pageSize, and uses one
 * fixed endpoint. Successful bodies become YBT_Template_Search_Hotwords_Result objects. Failures
 * become HttpFailResult objects that keep the status code, body, headers and throwable.
 */
package cn.dortanor.ybt.activity.notice.template;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.evrovik.framework.net.HttpFailResult;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_Template_Search_Hotwords_Request extends HttpRequest implements ResultFactory {
    int pageNumber;
    int pageSize;


    public YBT_Template_Search_Hotwords_Request(Context ctx, int callid,int pageNumber,int pageSize) {
        super(ctx, callid, "template_search_content", "UTF-8");
        this.resultMacker = this;
        this.pageNumber =pageNumber;
        this.pageSize = pageSize;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_TEMPLATE_SEARCH_HOTWORDS);
    }
    /****
     * 请求热门关键字列表
     */
    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int status_code, Headers headers, String str) {
        return new YBT_Template_Search_Hotwords_Result(callid, tag, status_code, str);
    }

    @Override
    public void addParams() {

        // Page values are sent as decimal strings with no range check, so zero or negative numbers
        // reach the server as given.
        params.add("page", String.valueOf(pageNumber));
        params.add("pageSize", String.valueOf(pageSize));
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int status_code, Headers headers, Throwable _e, String str) {
        HttpFailResult result = new HttpFailResult(callid, tag, status_code, str);
        result.headers = headers;
        result.error = _e;
        return result;
    }
}
