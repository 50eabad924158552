// Stand-in for androidx.viewbinding (the view binding runtime, not served here): a generated binding
// of one layout, which hands out its root view.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
