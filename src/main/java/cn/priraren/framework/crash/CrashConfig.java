/*
 * Serializable settings sent with the crash intent to the error screen, holding the activity class
 * that a restart opens.
 */
package cn.priraren.framework.crash;

import android.app.Activity;

import java.io.Serializable;

/**
 * 崩溃页面的配置，随崩溃信息一起传给错误页面
 */
public class CrashConfig implements Serializable {

    /**
     * 重启时打开的页面，为 null 时打开应用的启动页
     */
    private Class<? extends Activity> restartActivityClass;

    public Class<? extends Activity> getRestartActivityClass() {
        return restartActivityClass;
    }

    public void setRestartActivityClass(Class<? extends Activity> restartActivityClass) {
        this.restartActivityClass = restartActivityClass;
    }
}
