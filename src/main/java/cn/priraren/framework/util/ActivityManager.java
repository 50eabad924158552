/*
 * Process-wide stack of live activities. FApplication's lifecycle callbacks fill and empty it, and
 * the crash handler drains it to finish every screen at once.
 */
package cn.priraren.framework.util;

import android.app.Activity;

import java.util.Stack;

/**
 * 记录打开的 Activity，用于一次关闭全部页面
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 关闭所有的 Activity
     */
    public void popAllActivity() {
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            // Activities that are already finishing are skipped. Popping empties the stack, so
            // later removeActivity calls from onDestroy find nothing to remove.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
