/*
 * Starts feature modules by class name at application start-up. For each name in
 * ModuleLifecycleReflexs.initModuleNames, initModuleAhead loads the class by reflection, creates
 * it with its no-argument constructor, casts it to IModuleInit, and calls onInit with the
 * Application. The names are handled in list order.
 */
package cn.dortanor.commonlib.util.config;

import android.app.Application;

import cn.priraren.framework.log.AppLogger;
import cn.dortanor.commonlib.util.config.base.IModuleInit;

/**
 * 组件生命周期配置: 按 ModuleLifecycleReflexs 中的类名依次反射创建各模块的 IModuleInit 并初始化
 */
public class ModuleLifecycleConfig {

    private static ModuleLifecycleConfig instance;

    private ModuleLifecycleConfig() {
    }

    /**
     * Lazy singleton without synchronization, so it is meant to be called from the main thread
     * during start-up.
     */
    public static ModuleLifecycleConfig getInstance() {
        if (instance == null) {
            instance = new ModuleLifecycleConfig();
        }
        return instance;
    }

    /**
     * 优先初始化的模块; 未打包进来的模块(类不存在)跳过
     */
    public void initModuleAhead(Application application) {
        for (String moduleInitName : ModuleLifecycleReflexs.initModuleNames) {
            try {
                Class<?> clazz = Class.forName(moduleInitName);
                // The class needs an accessible no-argument constructor. If it does not implement
                // IModuleInit, the cast throws ClassCastException, which is not caught here.
                IModuleInit init = (IModuleInit) clazz.newInstance();
                init.onInit(application);
            } catch (ClassNotFoundException e) {
                // A missing class is logged, and the loop goes on to the next name.
                AppLogger.e("module init not found: " + moduleInitName);
            } catch (InstantiationException | IllegalAccessException e) {
                // A failure to create one module is printed, and the other modules are still
                // initialized.
                e.printStackTrace();
            }
        }
    }
}
