/*
 * Holds fully qualified module initializer class names as plain strings; the array has one entry.
 */
package cn.dortanor.commonlib.util.config;

public class ModuleLifecycleReflexs {
    public static String[] initModuleNames = {
            "cn.dortanor.module.main.config.MainModuleInit"
    };

    private static final String MainInit = "cn.dortanor.module.main.config.MainModuleInit";
}
