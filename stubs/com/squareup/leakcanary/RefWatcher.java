// Stand-in for LeakCanary's RefWatcher (com.squareup.leakcanary): watches nothing and reports no leak.
package com.squareup.leakcanary;

public class RefWatcher {
    public static final RefWatcher DISABLED = new RefWatcher();

    public void watch(Object watchedReference) {
    }
}
