/*
 * Builds OkHttp clients that share persistent cookies and use one timeout for connect, read and
 * write. getFileOkhttpClient lazily creates a single 60-second client with ServerInterceptor.
 * BaseApi calls newBuilder with 30 seconds, adds its own interceptors and puts ServerInterceptor
 * last.
 */
package cn.priraren.framework.http;

import cn.priraren.framework.base.FApplication;
import cn.priraren.framework.http.cookie.store.PersistentCookieStore;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * OkHttp 客户端：带持久化 Cookie 与本机服务器设置
 */
public class OkhttpUtil {

    private static OkHttpClient fileOkhttpClient;

    /**
     * 文件上传、下载与图片加载使用的客户端
     */
    public static synchronized OkHttpClient getFileOkhttpClient() {
        // Because the method is synchronized, concurrent first calls build only one client.
        if (fileOkhttpClient == null) {
            fileOkhttpClient = newBuilder(60)
                    .addInterceptor(new ServerInterceptor())
                    .build();
        }
        return fileOkhttpClient;
    }

    /**
     * 带 Cookie 与超时设置的构建器，调用方最后添加 {@link ServerInterceptor}
     */
    public static OkHttpClient.Builder newBuilder(int timeoutSeconds) {
        // Each builder gets a new cookie store, but every store opens the same preferences file,
        // so cookies are shared across clients. FApplication.getInstance must already be set.
        return new OkHttpClient.Builder()
                .cookieJar(new PersistentCookieStore(FApplication.getInstance()))
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS);
    }
}
