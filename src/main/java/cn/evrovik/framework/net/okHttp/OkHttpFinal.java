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
}
