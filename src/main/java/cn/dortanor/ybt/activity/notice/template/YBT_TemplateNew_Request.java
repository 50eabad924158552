/*
 * Builds a paged request for the newest SMS templates and turns the reply into a result object.
 * The constructor stores the type flag and the page window, and it registers the instance itself
 * as the result factory. The same object therefore supplies the URL, the form parameters and the
 * success or failure result. A successful body is parsed by YBT_TemplateNew_Result. A failure is
 * wrapped in an HttpFailResult that carries the headers and the throwable.
 */
package cn.dortanor.ybt.activity.notice.template;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.evrovik.framework.net.HttpFailResult;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_TemplateNew_Request extends HttpRequest implements ResultFactory{

    /**
     * Static values 1 and 2 that can be passed as mtFlag; whatever mtFlag holds is sent as the
     * type parameter.
     */
    public static int T_TJ_FLAG = 1;
    public static int T_PH_FLAG = 2;
    public int pageNumber;
    public int pageSize;
    public int mtFlag;
    public YBT_TemplateNew_Request(Context ctx, int callid, int mtFlag,int pageNumber,int pageSize) {
        super(ctx, callid, "template_new", "UTF-8");
        this.mtFlag = mtFlag;
        // Because of this self-registration, the createSuccessResult and createFailResult methods
        // below are the ones used for this request.
        this.resultMacker = this;
        this.pageNumber =pageNumber;
        this.pageSize = pageSize;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_TEMPLATE_NEW);
    }

    @Override
    public void addParams() {
        params.add("type", String.valueOf(mtFlag));
        params.add("page", String.valueOf(pageNumber));
        params.add("pageSize", String.valueOf(pageSize));
    }

    @Override
    public HttpResultBase createSuccessResult(int callId, Object tag,
                                              int statusCode, Headers headers, String content) {
        return new YBT_TemplateNew_Result(callId, tag, statusCode, content);
    }

    @Override
    public HttpResultBase createFailResult(int callId, Object tag,
                                           int statusCode, Headers headers, Throwable _e, String content) {
        HttpFailResult result = new HttpFailResult(callId, tag, statusCode, content);
        result.headers = headers;
        result.error = _e;
        return result;
    }

}
