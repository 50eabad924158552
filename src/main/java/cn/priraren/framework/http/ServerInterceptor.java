/*
 * Reads the property on every request and every socket lookup instead of caching it, so a change
 * applies to the next call.
 */
package cn.priraren.framework.http;

import java.io.IOException;
import java.net.InetSocketAddress;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 本机服务器设置：系统属性 {@value #SERVER_PROPERTY}（如 http://127.0.0.1:8080）存在时，
 * 每个请求的 scheme、host、port 改指向该服务器，路径与参数不变，Host 头保留原域名；
 * 未设置时按原地址请求。socket 连接（文件上传）见 {@link #socketAddress}。
 */
public class ServerInterceptor implements Interceptor {

    public static final String SERVER_PROPERTY = "ybt.server";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty(SERVER_PROPERTY);
        // A null, empty or unparsable value makes target null, and the request goes out unchanged.
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (target == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url();
        // Only the scheme, host and port are replaced, so the path and query pass through as they
        // are. The Host header keeps the original domain name.
        return chain.proceed(request.newBuilder()
                .url(url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build())
                .header("Host", url.host())
                .build());
    }

    /**
     * socket 地址：设置了 {@value #SERVER_PROPERTY} 时为该服务器的主机、其端口的下一个端口，否则为原地址
     */
    public static InetSocketAddress socketAddress(String host, int port) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        // For example, a server port of 8080 gives socket port 8081. When the property is set, the
        // host and port passed in are ignored.
        return target == null ? new InetSocketAddress(host, port) : new InetSocketAddress(target.host(), target.port() + 1);
    }
}
