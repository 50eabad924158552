/*
 * Holds one lazily created OkHttpClient for the app, with a shared timeout, a stored cookie jar
 * and ServerInterceptor. init builds a new client and replaces the old one. Callers that kept the
 * earlier client keep its old cookie jar, while getOkHttpClient and getOkHttpClientBuilder always
 * use the current one.
 */
package cn.evrovik.framework.net.okHttp;

import cn.evrovik.framework.base.FrameBaseApplication;
import cn.priraren.framework.http.ServerInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 网络请求共用的OkHttpClient，带持久化Cookie；系统属性 ybt.server 见 {@link ServerInterceptor}。
 */
public class OkHttpFinal {

    private static OkHttpFinal okHttpFinal;
    private OkHttpClient okHttpClient;

    private OkHttpFinal() {
        init();
    }

    /**
     * 重新创建 OkHttpClient，Cookie 从存储中重新读取(清除 Cookie 之后调用)
     */
    public void init() {
        // A new PersistentCookieStore reloads the cookies from storage. If
        // FrameBaseApplication.onCreate has not run yet, the store gets a null context and keeps
        // cookies in memory only.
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

    public static OkHttpFinal getOkHttpFinal() {
        return getInstance();
    }

    public static void reSetOkHttpFinal() {
        getInstance().init();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * 以共用的配置新建 OkHttpClient
     */
    public OkHttpClient.Builder getOkHttpClientBuilder() {
        // The builder starts from the current client's settings, including its timeouts, cookie
        // jar and interceptor.
        return okHttpClient.newBuilder();
    }
}
