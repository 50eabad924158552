/*
 * Application entry that sets up process-wide services in onCreate: foreground/background logging,
 * ARouter, Fresco (only once the user has accepted privacy terms), the UmengUtil pre-init and the
 * native Xlog libraries. It also supplies the framework with its OkHttp interceptor list and
 * Retrofit base URL, and tears ARouter down in onTerminate.
 */
package cn.dortanor.commonlib.base;

import android.os.Build;

import cn.priraren.framework.base.FApplication;
import cn.priraren.framework.http.OkhttpUtil;
import cn.priraren.framework.log.AppLogger;
import cn.priraren.framework.util.AppUtils;
import cn.dortanor.commonlib.Interceptors.TokenInterceptor3;
import cn.dortanor.commonlib.Interceptors.UserAgentInterceptor;
import cn.dortanor.commonlib.constans.ConfigCommon;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.util.umeng.UmengUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class BaseApplication extends FApplication {

    /**
     * Static, so one value is shared by the whole process; it starts false.
     */
    public static boolean isNetworkPlay = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered first so that every later foreground or background switch is logged.
        initCallbacks();// 切换前后台监听
        // ARouter
        initRouter();
        // fresco
        initFresco();

        initUmeng();

        // xlog
        loadXlogSO();
    }

    /**
     * 初始化拦截器
     *
     * @return 拦截器集合
     */
    @Override
    public List<Interceptor> initOkHttpInterceptors() {
        // OkHttp runs interceptors in list order: the token interceptor sees each request before
        // the user-agent interceptor.
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new TokenInterceptor3());
        interceptors.add(new UserAgentInterceptor(getPhoneMode()));
        return interceptors;
    }

    @Override
    public String initRetrofitUrl() {
        return "https://api.schoolapp.example";
    }

    @Override
    public void restart() {

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        ARouter.getInstance().destroy();
    }

    /**
     * 初始化ARouter
     */
    private void initRouter() {
        // Log output and debug mode are switched on before ARouter.init, and only when
        // ConfigCommon.DEBUG is true.
        if (ConfigCommon.DEBUG) {
            // 打印日志
            ARouter.openLog();
            // 开启调试模式
            ARouter.openDebug();
        }
        ARouter.init(getInstance());
    }

    /**
     * 初始化Umeng
     */
    private void initUmeng() {
        UmengUtil.getInstance().umengPreInit();
    }

    /**
     * 初始化Fresco
     */
    private void initFresco() {
        //若用户隐私已同意
        if (SharePrefUtil.getInstance().getUserPrivacy()) {
            // Without privacy consent Fresco is not initialised here. With it, images load through
            // the framework's file OkHttp client and are cached in fresco/ under the app temp
            // path, capped at 10 * 1024 * 1024 = 10,485,760 bytes.
            Fresco.initialize(this, OkHttpImagePipelineConfigFactory
                            .newBuilder(this, OkhttpUtil.getFileOkhttpClient())
                            .setResizeAndRotateEnabledForNetwork(true)
                            .setDownsampleEnabled(true)
                            .setMainDiskCacheConfig(DiskCacheConfig.newBuilder(this)
                                    .setBaseDirectoryPath(new File(FileUtil.getAppTempPath())) // 设置图片存储路径
                                    .setBaseDirectoryName("fresco/")  //  设置存储的文件夹名
                                    .setMaxCacheSize(10 * 1024 * 1024)  //  设置缓存图片最大容量
                                    .build())
                            .build());

        }
    }

    /**
     * 加载xlogso
     */
    private void loadXlogSO() {
        // c++_shared is loaded before marsxlog, keeping this order for the two native libraries.
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");
    }

    /**
     * 系统环境
     */
    private String getPhoneMode() {
        // Comma-joined device string for the user-agent interceptor, e.g. model ABC, release 14
        // and version code 120 give "ABC,14,120".
        return Build.MODEL + "," + Build.VERSION.RELEASE + "," + AppUtils.getAppVersioCode();
    }

    private void initCallbacks() {
        // 切换前后台监听
        ForegroundCallbacks.init(this);
        // The listener only logs transitions; ForegroundCallbacks.init runs before get() is used
        // here.
        ForegroundCallbacks.get().addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
                AppLogger.d("当前程序切换到前台");

            }

            @Override
            public void onBecameBackground() {
                AppLogger.d("当前程序切换到后台");
            }
        });
    }

}
