/*
 * View binding for one logout_stu_info_item row: a LinearLayout root with the school-name and
 * student-name text views, obtained from inflate or bind. The row layout is the same resource
 * LogoutStuInfoAdapter passes to its superclass, whose convert writes to these two IDs.
 */
package cn.dortanor.module.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.setting.R;

public final class LogoutStuInfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView schoolNameTv;

  @NonNull
  public final TextView stuNameTv;

  /**
   * Private, so a row binding exists only after bind has found both text views.
   */
  private LogoutStuInfoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView schoolNameTv,
      @NonNull TextView stuNameTv) {
    this.rootView = rootView;
    this.schoolNameTv = schoolNameTv;
    this.stuNameTv = stuNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutStuInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutStuInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the row afterwards, so bind receives the row root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.logout_stu_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutStuInfoItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so if stu_name_tv is missing after school_name_tv is found,
    // the exception names stu_name_tv.
    missingId: {
      id = R.id.school_name_tv;
      TextView schoolNameTv = ViewBindings.findChildViewById(rootView, id);
      if (schoolNameTv == null) {
        break missingId;
      }

      id = R.id.stu_name_tv;
      TextView stuNameTv = ViewBindings.findChildViewById(rootView, id);
      if (stuNameTv == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so the row layout's top element must be one.
      return new LogoutStuInfoItemBinding((LinearLayout) rootView, schoolNameTv, stuNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
