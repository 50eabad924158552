/*
 * Tracks whether the app is in the foreground from activity resume and pause events, registered
 * once on the Application through init. A resume marks the app foreground at once and cancels any
 * pending check. A pause schedules a main-thread check that reports background only if no resume
 * arrived within the delay. Listeners are held in a copy-on-write list and are told on each
 * transition.
 */
package cn.dortanor.commonlib.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 前后台切换监听: 最后一个可见的Activity暂停后稍等片刻仍无Activity恢复, 即视为切到后台.
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Delay in milliseconds passed to postDelayed, so a pause quickly followed by a resume, as
     * when switching activities, does not count as going to the background.
     */
    private static final long CHECK_DELAY = 500;
    private static ForegroundCallbacks instance;

    private boolean foreground = false;
    private boolean paused = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private Runnable check;

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    public static ForegroundCallbacks init(Application application) {
        // A repeat call returns the existing instance and does not register the callbacks twice.
        if (instance == null) {
            instance = new ForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public static ForegroundCallbacks get() {
        if (instance == null) {
            throw new IllegalStateException("ForegroundCallbacks is not initialised, call init(Application) first");
        }
        return instance;
    }

    public boolean isForeground() {
        return foreground;
    }

    public boolean isBackground() {
        return !foreground;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        // Read before foreground is set, so listeners fire only on a background-to-foreground
        // change and not on every resume.
        boolean wasBackground = !foreground;
        foreground = true;
        // Drops a pending background check so that a pause followed by a resume reports nothing.
        if (check != null) {
            handler.removeCallbacks(check);
        }
        if (wasBackground) {
            for (Listener l : listeners) {
                l.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
        if (check != null) {
            handler.removeCallbacks(check);
        }
        // A fresh Runnable replaces the old one. When it runs it rechecks both flags, so a resume
        // in between leaves foreground unchanged.
        handler.postDelayed(check = new Runnable() {
            @Override
            public void run() {
                if (foreground && paused) {
                    foreground = false;
                    for (Listener l : listeners) {
                        l.onBecameBackground();
                    }
                }
            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
