/*
 * Binds the history_classzone_item layout, a LinearLayout root with three TextViews: className,
 * schoolName and timeTv. inflate passes the inflated root to bind, which finds each id in turn.
 * bind builds an instance only when all three exist, so none of its fields is null; otherwise it
 * throws naming the first missing id.
 */
package cn.dortanor.module.classzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.classzone.R;

public final class HistoryClasszoneItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView className;

  @NonNull
  public final TextView schoolName;

  @NonNull
  public final TextView timeTv;

  private HistoryClasszoneItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView className, @NonNull TextView schoolName, @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.className = className;
    this.schoolName = schoolName;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryClasszoneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryClasszoneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back for bind; the root joins parent
    // only through the addView below, which needs parent non-null.
    View root = inflater.inflate(R.layout.history_classzone_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order matters for the error only: with school_name and time_tv both absent, school_name is
   * named.
   */
  @NonNull
  public static HistoryClasszoneItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.class_name;
      TextView className = ViewBindings.findChildViewById(rootView, id);
      if (className == null) {
        break missingId;
      }

      id = R.id.school_name;
      TextView schoolName = ViewBindings.findChildViewById(rootView, id);
      if (schoolName == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The root cast follows the three lookups, so a non-LinearLayout root throws
      // ClassCastException only once all children are present.
      return new HistoryClasszoneItemBinding((LinearLayout) rootView, className, schoolName,
          timeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
