// Stand-in for the TuSDK photo-editing SDK (org.lasque.tusdk): the filter manager, which has no
// filters to load.
package org.lasque.tusdk.core.seles.tusdk;

public class FilterManager {
    private static final FilterManager SHARED = new FilterManager();

    public interface FilterManagerDelegate {
        void onFilterManagerInited(FilterManager manager);
    }

    private FilterManager() {
    }

    public static FilterManager shared() {
        return SHARED;
    }
}
