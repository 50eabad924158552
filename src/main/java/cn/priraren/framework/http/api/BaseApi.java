/*
 * Lazily builds one Retrofit for the whole process on first use. Its client has a 30-second
 * timeout and cookies, the application's interceptors in their given order with ServerInterceptor
 * last, Gson conversion and RxJava2 call adaptation. create turns service interfaces into
 * implementations backed by this Retrofit. observableInit runs a request on the io scheduler and
 * delivers results on the main thread.
 */
package cn.priraren.framework.http.api;

import cn.priraren.framework.base.FApplication;
import cn.priraren.framework.http.OkhttpUtil;
import cn.priraren.framework.http.ServerInterceptor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口基类：共用一个 Retrofit（地址与拦截器来自 {@link FApplication}）
 */
public class BaseApi {

    /**
     * Built once; later changes to the application's address or interceptors are not picked up.
     */
    private static Retrofit retrofit;

    private static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            FApplication application = FApplication.getInstance();
            OkHttpClient.Builder builder = OkhttpUtil.newBuilder(30);
            for (Interceptor interceptor : application.initOkHttpInterceptors()) {
                builder.addInterceptor(interceptor);
            }
            // Added after the application's interceptors, so they see the original host and only
            // the outgoing request is redirected.
            builder.addInterceptor(new ServerInterceptor());
            retrofit = new Retrofit.Builder()
                    .baseUrl(application.initRetrofitUrl())
                    .client(builder.build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    /**
     * 创建接口实例
     */
    public <T> T create(Class<T> service) {
        return getRetrofit().create(service);
    }

    /**
     * 在 io 线程请求，主线程回调
     */
    public <T> Observable<T> observableInit(Observable<T> observable) {
        // unsubscribeOn io keeps disposal, which cancels the underlying Retrofit call, off the
        // main thread.
        return observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
