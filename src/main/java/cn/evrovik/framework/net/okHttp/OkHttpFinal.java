package cn.evrovik.framework.net.okHttp;

import android.text.TextUtils;

import cn.evrovik.framework.base.FrameBaseApplication;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求共用的OkHttpClient，带持久化Cookie。
 * 设置了系统属性 ybt.server (例如 http://127.0.0.1:8080) 时，每个请求的协议、主机和端口都改为该地址，
 * 原主机名放在 Host 头中。
 */
public class OkHttpFinal {

    public static final String SERVER_PROPERTY = "ybt.server";

    private static OkHttpFinal okHttpFinal;
    private final OkHttpClient okHttpClient;

    private OkHttpFinal() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(Constants.REQ_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(Constants.REQ_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(Constants.REQ_TIMEOUT, TimeUnit.MILLISECONDS)
                .cookieJar(new PersistentCookieStore(FrameBaseApplication.getInstance()))
                .addInterceptor(new ServerInterceptor())
                .build();
    }

    public static synchronized OkHttpFinal getInstance() {
        if (okHttpFinal == null) {
            okHttpFinal = new OkHttpFinal();
        }
        return okHttpFinal;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    static class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String server = System.getProperty(SERVER_PROPERTY);
            HttpUrl target = TextUtils.isEmpty(server) ? null : HttpUrl.parse(server);
            if (target != null) {
                HttpUrl url = request.url();
                request = request.newBuilder()
                        .url(url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build())
                        .header("Host", url.host())
                        .build();
            }
            return chain.proceed(request);
        }
    }
}
