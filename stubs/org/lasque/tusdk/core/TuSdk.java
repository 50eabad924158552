// Stand-in for the TuSDK photo-editing SDK (org.lasque.tusdk): there are no filters to load, so the
// filter manager is ready at once.
package org.lasque.tusdk.core;

import org.lasque.tusdk.core.seles.tusdk.FilterManager;

public class TuSdk {
    public static void checkFilterManager(FilterManager.FilterManagerDelegate delegate) {
        if (delegate != null) {
            delegate.onFilterManagerInited(FilterManager.shared());
        }
    }
}
