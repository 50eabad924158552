/*
 * Binds the attendance_child_choose layout. The inflate overloads build the view tree and hand it
 * to bind, which requires a MaxHeightRecyclerView under R.id.recycler_view and a TextView under
 * R.id.tv_cancle before it wraps them with the LinearLayout root. A missing view stops bind with a
 * NullPointerException naming that resource.
 */
package cn.dortanor.module.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.MaxHeightRecyclerView;
import cn.dortanor.module.attendance.R;

public final class AttendanceChildChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView recyclerView;

  @NonNull
  public final TextView tvCancle;

  private AttendanceChildChooseBinding(@NonNull LinearLayout rootView,
      @NonNull MaxHeightRecyclerView recyclerView, @NonNull TextView tvCancle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvCancle = tvCancle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttendanceChildChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceChildChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards keeps root as the layout's own
    // root; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.attendance_child_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceChildChooseBinding bind(@NonNull View rootView) {
    int id;
    // If recycler_view is absent, the block exits with id still R.id.recycler_view, and tv_cancle
    // is never looked up.
    missingId: {
      id = R.id.recycler_view;
      MaxHeightRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast requires the layout root to be a
      // LinearLayout.
      return new AttendanceChildChooseBinding((LinearLayout) rootView, recyclerView, tvCancle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
