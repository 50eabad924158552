/*
 * OkHttp interceptor that gives each outgoing request one fixed User-Agent string, supplied at
 * construction, and then passes the rebuilt request down the chain.
 */
package cn.dortanor.commonlib.Interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 为每个请求设置User-Agent头: 机型,系统版本,应用版本号
 */
public class UserAgentInterceptor implements Interceptor {

    private static final String USER_AGENT_HEADER_NAME = "User-Agent";
    private final String userAgentHeaderValue;

    public UserAgentInterceptor(String userAgentHeaderValue) {
        this.userAgentHeaderValue = userAgentHeaderValue;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Together these leave a single User-Agent value, whatever the original request carried.
        Request request = chain.request().newBuilder()
                .removeHeader(USER_AGENT_HEADER_NAME)
                .header(USER_AGENT_HEADER_NAME, userAgentHeaderValue)
                .build();
        return chain.proceed(request);
    }
}
