/*
 * Base application that keeps a static reference to itself, installs the crash handler and records
 * every activity in ActivityManager from creation until destruction. Subclasses supply the base
 * address and the ordered interceptors that BaseApi reads when it builds the shared Retrofit, plus
 * a restart action.
 */
package cn.priraren.framework.base;

import android.app.Activity;
import android.os.Bundle;

import cn.evrovik.framework.base.FrameBaseApplication;
import cn.priraren.framework.crash.CustomOnCrash;
import cn.priraren.framework.util.ActivityManager;

import java.util.List;

import okhttp3.Interceptor;

/**
 * 框架 Application：保存全局实例、记录打开的 Activity、安装崩溃处理，并为网络层提供地址与拦截器
 */
public abstract class FApplication extends FrameBaseApplication {

    /**
     * Set in onCreate and null before that, so callers of getInstance such as OkhttpUtil, BaseApi
     * and AppUtils must run after the application is created.
     */
    private static FApplication instance;

    public static FApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // When the crash handler fires, it finishes the activities on the ActivityManager stack
        // that the callbacks below keep filled.
        CustomOnCrash.install(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Pushed on creation and removed on destruction, so the stack holds only
                // activities that have not been destroyed yet.
                ActivityManager.getInstance().pushActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Without this removal, popAllActivity would later call finish on activities that
                // are already gone.
                ActivityManager.getInstance().removeActivity(activity);
            }
        });
    }

    /**
     * Retrofit 请求使用的拦截器，按顺序添加
     */
    public abstract List<Interceptor> initOkHttpInterceptors();

    /**
     * Retrofit 的基础地址
     */
    public abstract String initRetrofitUrl();

    public abstract void restart();
}
