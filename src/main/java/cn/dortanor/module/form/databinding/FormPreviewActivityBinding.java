/*
 * Holds the form_preview_activity layout's RelativeLayout root and seven descendants. One of them
 * is the module's own EnableLinearLayout, and one is the common TitleView. The inflate overloads
 * create the views and delegate to bind, which looks up each child by ID in field order and either
 * constructs the holder or throws a NullPointerException naming the first missing ID. Instances
 * are immutable, and no instance is created unless all seven lookups succeed.
 */
package cn.dortanor.module.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.form.R;
import cn.dortanor.module.form.view.EnableLinearLayout;

public final class FormPreviewActivityBinding implements ViewBinding {
  /**
   * Private root; getRoot hands it out already typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as EnableLinearLayout, so the enable_ll view in this layout must be that class and
   * not a plain LinearLayout.
   */
  @NonNull
  public final EnableLinearLayout enableLl;

  @NonNull
  public final TextView endTv;

  @NonNull
  public final LinearLayout formInfoLy;

  @NonNull
  public final TextView formStuNameTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TitleView titleView;

  private FormPreviewActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull EnableLinearLayout enableLl, @NonNull TextView endTv,
      @NonNull LinearLayout formInfoLy, @NonNull TextView formStuNameTv,
      @NonNull TextView subTitleTv, @NonNull TextView titleTv, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.enableLl = enableLl;
    this.endTv = endTv;
    this.formInfoLy = formInfoLy;
    this.formStuNameTv = formStuNameTv;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormPreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormPreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the return value is the inflated root; attaching, if
    // asked for, happens as a separate step.
    View root = inflater.inflate(R.layout.form_preview_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormPreviewActivityBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup means a break always leaves id naming the view that just
    // failed.
    missingId: {
      id = R.id.enable_ll;
      // The result is cast to EnableLinearLayout at this assignment; a view of another class under
      // enable_ll throws ClassCastException instead of taking the missing-view path.
      EnableLinearLayout enableLl = ViewBindings.findChildViewById(rootView, id);
      if (enableLl == null) {
        break missingId;
      }

      id = R.id.end_tv;
      TextView endTv = ViewBindings.findChildViewById(rootView, id);
      if (endTv == null) {
        break missingId;
      }

      id = R.id.form_info_ly;
      LinearLayout formInfoLy = ViewBindings.findChildViewById(rootView, id);
      if (formInfoLy == null) {
        break missingId;
      }

      id = R.id.form_stu_name_tv;
      TextView formStuNameTv = ViewBindings.findChildViewById(rootView, id);
      if (formStuNameTv == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root has another type fails here
      // even when every child was found.
      return new FormPreviewActivityBinding((RelativeLayout) rootView, enableLl, endTv, formInfoLy,
          formStuNameTv, subTitleTv, titleTv, titleView);
    }
    // Example: if end_tv is missing, enableLl is found first, id then becomes R.id.end_tv, and the
    // message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
