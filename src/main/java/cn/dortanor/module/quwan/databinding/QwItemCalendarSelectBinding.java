/*
 * Binds the qw_item_calendar_select layout to typed fields: inflate creates the views and passes
 * them to bind, which finds a NoScrollGridView and a TextView by id and keeps both with the
 * LinearLayout root. The grid class comes from the common library, so the layout must declare that
 * class at gv_calendar_layout; otherwise the assignment from findChildViewById fails with
 * ClassCastException.
 */
package cn.dortanor.module.quwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.scrollview.NoScrollGridView;
import cn.dortanor.module.quwan.R;

public final class QwItemCalendarSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoScrollGridView gvCalendarLayout;

  @NonNull
  public final TextView tvYearMonth;

  private QwItemCalendarSelectBinding(@NonNull LinearLayout rootView,
      @NonNull NoScrollGridView gvCalendarLayout, @NonNull TextView tvYearMonth) {
    this.rootView = rootView;
    this.gvCalendarLayout = gvCalendarLayout;
    this.tvYearMonth = tvYearMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QwItemCalendarSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QwItemCalendarSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, so bind always receives
    // the view it expects.
    View root = inflater.inflate(R.layout.qw_item_calendar_select, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QwItemCalendarSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // If the grid is missing, the TextView is never searched and the message names
      // gv_calendar_layout.
      id = R.id.gv_calendar_layout;
      NoScrollGridView gvCalendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (gvCalendarLayout == null) {
        break missingId;
      }

      id = R.id.tv_year_month;
      TextView tvYearMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvYearMonth == null) {
        break missingId;
      }

      return new QwItemCalendarSelectBinding((LinearLayout) rootView, gvCalendarLayout, tvYearMonth);
    }
    // Only a break reaches this line; id still holds the resource that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
