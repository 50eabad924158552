/*
 * Keeps the running Application in a static field that onCreate sets. getInstance returns null if
 * it is called before onCreate has run.
 */
package cn.evrovik.framework.base;

import android.app.Application;

/**
 * 框架的Application，保存当前实例供工具类取得Context
 */
public class FrameBaseApplication extends Application {

    private static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Application getInstance() {
        return instance;
    }
}
