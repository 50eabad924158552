/*
 * Binds the quwan_activity_calendar_selector layout to a LinearLayout root, a ListView and a
 * TitleView. Both inflate overloads produce a view tree and pass it to bind. bind resolves
 * calendar_rv and then title_view under the root, and it creates the binding only when both are
 * present.
 */
package cn.dortanor.module.quwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.quwan.R;

public final class QuwanActivityCalendarSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView calendarRv;

  @NonNull
  public final TitleView titleView;

  private QuwanActivityCalendarSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ListView calendarRv, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.calendarRv = calendarRv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuwanActivityCalendarSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuwanActivityCalendarSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quwan_activity_calendar_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuwanActivityCalendarSelectorBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.calendar_rv;
      // The lookup is generic, so the type comes from this declaration; if the layout's
      // calendar_rv is not a ListView, the assignment throws ClassCastException.
      ListView calendarRv = ViewBindings.findChildViewById(rootView, id);
      if (calendarRv == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the type that getRoot returns.
      return new QuwanActivityCalendarSelectorBinding((LinearLayout) rootView, calendarRv,
          titleView);
    }
    // Example: a root with calendar_rv but no title_view leaves id at R.id.title_view, so the
    // message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
