/*
 * Sends an access token to the token-submission endpoint and wraps the reply in a
 * QZ_SubmitTokenResult on success or an HttpFailResult with headers and error on failure. The
 * token is fixed at construction and is the only parameter.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class QZ_SubmitTokenRequest extends HttpRequest implements ResultFactory{

    private String accessToken;

    public QZ_SubmitTokenRequest(int type,
                                 String accessToken
    ){
        // The base gets a null second argument; the endpoint is supplied only through
        // geturlByMethod.
        super(type, null, "utf-8");
        resultMacker = this;
        this.accessToken = accessToken;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QINZI_SUBMIT_TOKEN);
    }

    @Override
    public void addParams() {
        // The form key is access_token with an underscore while the field is accessToken; the key,
        // not the field name, is what the server receives.
        params.add("access_token",accessToken);
    }

    @Override
    public HttpResultBase createSuccessResult(int type, Object tag,
                                              int errorCode, Headers reponseHeaders,
                                              String body) {
        return new QZ_SubmitTokenResult(type,tag,errorCode,body);
    }

    @Override
    public HttpResultBase createFailResult(int type, Object tag,
                                           int errorCode, Headers reponseHeaders,
                                           Throwable error, String body) {
        HttpFailResult result = new HttpFailResult(type, tag, errorCode, body);
        result.headers = reponseHeaders;
        result.error = error;
        return result;
    }
}
