/*
 * Requests a page of SMS templates, either by a typed search word or by a chosen hot word, and
 * builds the matching result. The instance is its own result factory. The endpoint is picked when
 * the URL is requested: an empty search word selects the hot-word-id endpoint, and any other text
 * selects the keyword endpoint. In either case searchWord and hotwordId are both sent, along with
 * page and pageSize.
 */
package cn.dortanor.ybt.activity.notice.template;

import android.content.Context;
import android.text.TextUtils;

import cn.dortanor.ybt.constans.Constansss;
import cn.evrovik.framework.net.HttpFailResult;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_Template_Search_Content_Request extends HttpRequest implements ResultFactory {
    int pageNumber;
    int pageSize;
    String searchWord;
    String hotWordId;

    public YBT_Template_Search_Content_Request(Context ctx, int callid,String searchWord ,String hotWordId ,int pageNumber,int pageSize) {
        super(ctx, callid, "template_search_hotwords", "UTF-8");
        this.resultMacker = this;
        this.pageNumber =pageNumber;
        this.pageSize = pageSize;
        this.searchWord = searchWord;
       this.hotWordId = hotWordId;

    }

    @Override
    public void geturlByMethod() {
        // TextUtils.isEmpty treats null and "" the same way, so a request built with a null search
        // word also goes to the hot-word endpoint.
        if (TextUtils.isEmpty(searchWord)) {
            setUrl(Constansss.API_TEMPLATE_SEARCH_CONTENT_BY_HOTWORDSID);
        } else {
            setUrl(Constansss.API_TEMPLATE_SEARCH_CONTENT_BY_KEYWORDS);
        }
    }
    /****
     * 根据关键字加载模板
     */
    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int status_code, Headers headers, String str) {
        return new YBT_Template_Search_Content_Result(callid, tag, status_code, str);
    }

    @Override
    public void addParams() {
        params.add("page", String.valueOf(pageNumber));
        params.add("pageSize", String.valueOf(pageSize));
        params.add("searchWord", searchWord);
        params.add("hotwordId", hotWordId);

    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int status_code, Headers headers, Throwable _e, String str) {
        HttpFailResult result = new HttpFailResult(callid, tag, status_code, str);
        result.headers = headers;
        result.error = _e;
        return result;
    }


}
