/*
 * Application subclass that registers ARouter route tables by class name before the base class
 * starts, then runs early module setup and initializes the Universal Image Loader. Its static
 * fields and helpers hold process-wide state for older pages: a map of uploaded client ids kept as
 * JSON in shared preferences, screen size, logout, a per-user database, and service starts for
 * client id upload and update checks. getUPClientId, saveUpClientId and ClearUpClientId share
 * g_bUpclientId and one preference key, so the record survives restarts.
 */
package cn.dortanor.ybt;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.handle.LogoutTask;
import cn.dortanor.commonlib.util.config.ModuleLifecycleConfig;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.evrovik.framework.util.SysUtils;
import cn.dortanor.ybt.db.DbHelper;
import cn.dortanor.ybt.update.SoftUpdateCheck;
import cn.dortanor.ybt.util.DbUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.squareup.leakcanary.RefWatcher;
import com.videogo.openapi.EZOpenSDK;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class YBTAppliction extends BaseApplication {

    // 进程内共享的状态, 由早期页面读写
    public static String currentDownUrl = "";
    public static String JESSIONID;
    public static String FIRDTPARENTSJESSIONID;
    public static boolean mpRefreFlag = false;
    public static boolean picShareFlag = false;
    // clientId -> 上传状态 DOING/YES/NO
    public static Map<String, String> g_bUpclientId = new HashMap<>();
    /**
     * These key strings are what is stored on devices, so renaming them would stop earlier saved
     * values from being read.
     */
    private static final String KEY_UP_CLIENT_ID = "up_client_id";
    private static final String KEY_SCREEN_HIGHT = "screen_hight";
    private static final String KEY_SCREEN_WIDTH = "screen_width";

    /**
     * 各模块的 ARouter 路由表 (ARouter$$Root$$名字 / ARouter$$Providers$$名字); 尚未编入的模块跳过
     */
    private static final String[] ROUTE_MODULES = {"arouterapi", "app", "module_main", "module_login",
            "module_setting", "module_attendance", "module_chat", "module_child", "module_classalbum",
            "module_classzone", "module_clock", "module_contacts", "module_form", "module_notify",
            "module_order", "module_quwan", "module_recipe", "module_reviews", "module_score", "module_square",
            "module_story", "module_videolive", "module_weke"};

    public static YBTAppliction getInstance() {
        return (YBTAppliction) BaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        // Runs ahead of super.onCreate, so the tables are registered before any initialization the
        // base class performs.
        registerRouteRoots();
        super.onCreate();
        ModuleLifecycleConfig.getInstance().initModuleAhead(getInstance());
        // 早期页面经 ImageLoadUtil 显示图片, 须先初始化
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * ARouter.init 靠扫描 apk 的 dex 找路由表, 宿主(Robolectric)里没有 dex, 所以在 init 之前按名注册,
     * 与 arouter-register 插件生成的调用相同
     */
    private void registerRouteRoots() {
        try {
            // register is reached by reflection with setAccessible. A missing method or an access
            // failure ends start-up with IllegalStateException through the outer catch.
            Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String module : ROUTE_MODULES) {
                for (String index : new String[]{"Root", "Providers"}) {
                    try {
                        // Each module tries two class names; for module_weke these are
                        // com.alibaba.android.arouter.routes.ARouter$$Root$$module_weke and
                        // ARouter$$Providers$$module_weke, so 23 modules make 46 attempts. Only an
                        // exception thrown inside register is caught here, which skips that one
                        // table, while other reflective errors reach the outer catch.
                        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + index + "$$" + module);
                    } catch (InvocationTargetException e) {
                        // 该模块的路由表不在本次构建中
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 读出已上传过的 clientId 记录到 g_bUpclientId
     */
    public static void getUPClientId(Context context) {
        String json = SharePrefUtil.getString(context, KEY_UP_CLIENT_ID, "");
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // The TypeToken keeps the generic HashMap<String, String> type for Gson. Loaded entries
        // are merged into g_bUpclientId, overwriting equal keys and keeping the others.
        Map<String, String> saved = new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {
        }.getType());
        // fromJson returns null for JSON text null, and this check skips that case.
        if (saved != null) {
            g_bUpclientId.putAll(saved);
        }
    }

    /**
     * 保存 g_bUpclientId, 下次启动时已上传的 clientId 不再上传
     */
    public static void saveUpClientId(Context context) {
        // Writes the whole current map as one JSON object, replacing the earlier stored value.
        SharePrefUtil.saveString(context, KEY_UP_CLIENT_ID, new Gson().toJson(g_bUpclientId));
    }

    /**
     * 清除 clientId 的上传记录(未登录时), 登录后重新上传
     */
    public static void ClearUpClientId(Context context) {
        g_bUpclientId.clear();
        // Stores an empty string rather than {}, which getUPClientId treats as nothing to load.
        SharePrefUtil.saveString(context, KEY_UP_CLIENT_ID, "");
    }

    /**
     * 保存屏幕高宽(px)
     */
    public static void SaveScreenSize(Context context, int hight, int width) {
        SharePrefUtil.saveInt(context, KEY_SCREEN_HIGHT, hight);
        SharePrefUtil.saveInt(context, KEY_SCREEN_WIDTH, width);
    }

    /**
     * 退出登录, 回到登录页
     */
    public static void restart(Context context) {
        LogoutTask.getInstance().execute();
    }

    /**
     * 退出登录; isJump 为 false 时只退出, 不打开登录页
     */
    public static void restart(Context context, boolean isJump) {
        if (isJump) {
            restart(context);
        } else {
            cn.dortanor.commonlib.util.user.UserMethod.getInstance().clearToken();
        }
    }

    /**
     * 当前用户的数据库(早期页面的表). 程序的 common.service.db.DbHelper 以手机号为库名建它自己的表,
     * 所以早期的表放在以 "ybt_" + 手机号 为名的库里, 两边都不会缺表
     */
    public static DbHelper getUserDbHelper(Context context) {
        // An empty mobile falls back to the name ybt_default, so users without a mobile share that
        // database.
        String mobile = UserMethod.getLoginUser().mobile;
        if (TextUtils.isEmpty(mobile)) {
            mobile = "default";
        }
        return DbUtils.getDb("ybt_" + mobile, SysUtils.getVersion(context.getApplicationContext()));
    }

    /**
     * 上传个推 clientId (UpLoadClientService 会跳过已上传的和未登录的); 按类名启动, 该服务随早期页面一起编入
     */
    public static void SendClientId(Context context) {
        Intent intent = new Intent();
        // Started by a class name string, so renaming the service is not caught by the compiler.
        intent.setClassName(context, "cn.dortanor.ybt.service.UpLoadClientService");
        intent.putExtra("clientId", UserMethod.gt_clientId);
        context.startService(intent);
    }

    /**
     * 检查新版本 (SoftUpdateCheck 每天只查一次)
     */
    public static void softUpate(Context context) {
        context.startService(new Intent(context, SoftUpdateCheck.class));
    }

    /**
     * 萤石(直播)的 SDK, 视频直播模块初始化后可用
     */
    public EZOpenSDK getOpenSDK() {
        return EZOpenSDK.getInstance();
    }

    public static RefWatcher getRefWatcher(Context context) {
        // Returns the disabled watcher for any context passed.
        return RefWatcher.DISABLED;
    }
}
