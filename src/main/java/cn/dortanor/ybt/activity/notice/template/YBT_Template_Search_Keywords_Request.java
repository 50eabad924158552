/*
 * Asks the server for strings that match a typed keyword and builds the result that parses them;
 * only the keyword is sent. The instance is its own result factory. Replies become
 * YBT_Template_Search_Keywords_Result objects, and failures become an HttpFailResult holding the
 * status, body, headers and throwable.
 */
package cn.dortanor.ybt.activity.notice.template;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.evrovik.framework.net.HttpFailResult;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_Template_Search_Keywords_Request extends HttpRequest implements ResultFactory {
    String keyword;// 关键字


    public YBT_Template_Search_Keywords_Request(Context ctx, int callid, String keyword) {
        super(ctx, callid, "template_search_KeyWords", "UTF-8");
        this.resultMacker = this;
        this.keyword = keyword;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_TEMPLATE_SEARCH_KEYWORDS);
    }
    /****
     * 请求根据关键字匹配的字符串
     */
    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int status_code, Headers headers, String str) {
        return new YBT_Template_Search_Keywords_Result(callid, tag, status_code, str);
    }

    @Override
    public void addParams() {
        // The keyword goes out exactly as passed in, with no trimming or empty check here.
        params.add("keyword", keyword);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int status_code, Headers headers, Throwable _e, String str) {
        HttpFailResult result = new HttpFailResult(callid, tag, status_code, str);
        result.headers = headers;
        result.error = _e;
        return result;
    }
}
