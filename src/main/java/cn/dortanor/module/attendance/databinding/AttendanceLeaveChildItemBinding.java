/*
 * Inflates or wraps the attendance_leave_child_item layout, whose RelativeLayout root must contain
 * a CheckBox cb_select_leave and a TextView name. Both inflate overloads hand the new root to
 * bind, which checks the two ids in order and either returns a binding holding them or throws,
 * naming the first one missing.
 */
package cn.dortanor.module.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.attendance.R;

public final class AttendanceLeaveChildItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSelectLeave;

  @NonNull
  public final TextView name;

  private AttendanceLeaveChildItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbSelectLeave, @NonNull TextView name) {
    this.rootView = rootView;
    this.cbSelectLeave = cbSelectLeave;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceLeaveChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceLeaveChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; parent still supplies its layout
    // params, and addView below attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.attendance_leave_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceLeaveChildItemBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds that view's id for the error message.
    int id;
    // cb_select_leave is checked first, so if both views are missing the error names
    // cb_select_leave.
    missingId: {
      id = R.id.cb_select_leave;
      CheckBox cbSelectLeave = ViewBindings.findChildViewById(rootView, id);
      if (cbSelectLeave == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a LinearLayout or any other root type fails this cast
      // with ClassCastException.
      return new AttendanceLeaveChildItemBinding((RelativeLayout) rootView, cbSelectLeave, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
