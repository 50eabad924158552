/*
 * Builds a request that creates a consultation for a special. specialId and content are fixed in
 * the constructor and written into the parameters with put. The request acts as its own result
 * factory, turning a success body into the shared YBT_NetBaseEntityResult and a failure into an
 * HttpFailResult with headers and error.
 */
package cn.dortanor.ybt.ui.weke.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.ybt.ui.main.network.YBT_NetBaseEntityResult;

import okhttp3.Headers;

public class YBT_WeikeCreateConsultRequest extends HttpRequest implements ResultFactory{

    private String content;
    private String specialId;
    
    public YBT_WeikeCreateConsultRequest(int requestCode,
            String specialId, String content) {
        // Null is passed as the URL here; the request address comes only from geturlByMethod.
        super(requestCode,
                null,
                "utf-8");
        resultMacker = this;
        this.content = content;
        this.specialId = specialId;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.WEIKE_CONSULT_CREATE);
    }

    @Override
    public void addParams() {
        params.put("specialId", specialId);
        params.put("content", content);
    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object tag,
            int statusCode, Headers headers, String result) {
        // Success is wrapped in the generic base-entity result from the main network package
        // rather than in a type from this package.
        return new YBT_NetBaseEntityResult(requestCode, tag,
                statusCode, result);
    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object tag,
            int statusCode, Headers headers, Throwable error, String result) {
        HttpFailResult httpFailResult = new HttpFailResult(requestCode, tag, statusCode, result);
        httpFailResult.headers =  headers;
        httpFailResult.error = error;
        return httpFailResult;
    }

}
