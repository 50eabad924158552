/*
 * Hooks into an OkHttp interceptor chain; intercept returns null without calling chain.proceed.
 */
package cn.dortanor.ybt.http.httpdns;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public class HttpDNSInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        return null;
    }
}
