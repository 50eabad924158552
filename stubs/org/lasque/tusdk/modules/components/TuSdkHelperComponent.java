// Stand-in for the TuSDK photo-editing SDK (org.lasque.tusdk): holds the activity the editor opens on.
package org.lasque.tusdk.modules.components;

import android.app.Activity;

public class TuSdkHelperComponent {
    private final Activity activity;

    public TuSdkHelperComponent(Activity activity) {
        this.activity = activity;
    }

    public Activity activity() {
        return activity;
    }
}
