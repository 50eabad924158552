/*
 * Initializes the main module for an Application. It returns true whether or not the privacy
 * setting allowed analytics to be initialized, so callers cannot tell the two cases apart.
 */
package cn.dortanor.module.main.config;

import android.app.Application;

import cn.dortanor.commonlib.util.config.base.IModuleInit;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.util.umeng.UmengUtil;

/**
 * main 模块初始化, 由 ModuleLifecycleConfig 按 ModuleLifecycleReflexs 反射创建
 */
public class MainModuleInit implements IModuleInit {

    @Override
    public boolean onInit(Application application) {
        // 用户已同意隐私协议才完成友盟初始化 (BaseApplication 只做了预初始化)
        if (SharePrefUtil.getInstance().getUserPrivacy()) {
            UmengUtil.getInstance().umengInit();
        }
        return true;
    }
}
