/*
 * Inflates or wraps the time_card_activity layout and exposes rl_addcard, rv_timecard and
 * title_view as public final fields, with a LinearLayout root. Both inflate overloads end in bind,
 * which looks up the three ids in a fixed order and either builds the binding with all three or
 * throws, naming the first missing id, so no field is ever null on a returned instance.
 */
package cn.dortanor.module.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.attendance.R;

public final class TimeCardActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlAddcard;

  @NonNull
  public final RecyclerView rvTimecard;

  @NonNull
  public final TitleView titleView;

  private TimeCardActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlAddcard, @NonNull RecyclerView rvTimecard,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.rlAddcard = rlAddcard;
    this.rvTimecard = rvTimecard;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeCardActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeCardActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater sizes the root against parent but leaves
    // it unattached.
    View root = inflater.inflate(R.layout.time_card_activity, parent, false);
    // When attachToParent is true, parent must be non-null, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeCardActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds that view's id for the error message.
    int id;
    // The order here is rl_addcard, then rv_timecard, then title_view; with rv_timecard and
    // title_view both missing, the message names rv_timecard.
    missingId: {
      id = R.id.rl_addcard;
      RelativeLayout rlAddcard = ViewBindings.findChildViewById(rootView, id);
      if (rlAddcard == null) {
        break missingId;
      }

      id = R.id.rv_timecard;
      RecyclerView rvTimecard = ViewBindings.findChildViewById(rootView, id);
      if (rvTimecard == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new TimeCardActivityBinding((LinearLayout) rootView, rlAddcard, rvTimecard, titleView);
    }
    // Resolves the int id to its full resource name so that the exception message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
