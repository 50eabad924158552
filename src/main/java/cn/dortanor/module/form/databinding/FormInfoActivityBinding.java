/*
 * Wraps the form_info_activity layout, whose root is a RelativeLayout, and exposes nine
 * descendants as typed final fields. One of them is the shared TitleView from the common library.
 * Callers get an instance from either inflate overload, which inflates the layout and then
 * delegates to bind, or by calling bind on a root they already hold. bind looks the views up in a
 * fixed order and fails on the first absent one, so every field of a returned instance is
 * non-null.
 */
package cn.dortanor.module.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.form.R;

public final class FormInfoActivityBinding implements ViewBinding {
  /**
   * Only reachable through getRoot; the public fields cover the children, not the root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commitTv;

  @NonNull
  public final LinearLayout enableLl;

  @NonNull
  public final LinearLayout formInfoLy;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView stuNameTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TitleView titleView;

  private FormInfoActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView commitTv,
      @NonNull LinearLayout enableLl, @NonNull LinearLayout formInfoLy,
      @NonNull ScrollView scrollView, @NonNull TextView stuNameTv, @NonNull TextView subTitleTv,
      @NonNull TextView timeTv, @NonNull TextView titleTv, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.commitTv = commitTv;
    this.enableLl = enableLl;
    this.formInfoLy = formInfoLy;
    this.scrollView = scrollView;
    this.stuNameTv = stuNameTv;
    this.subTitleTv = subTitleTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container and without attaching; the caller is expected to
    // place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it; attaching stays false
    // so this call returns the inflated root and not the parent.
    View root = inflater.inflate(R.layout.form_info_activity, parent, false);
    if (attachToParent) {
      // This dereferences parent, so a true flag combined with a null parent ends in
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormInfoActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still set to the ID that just failed.
    missingId: {
      id = R.id.commit_tv;
      TextView commitTv = ViewBindings.findChildViewById(rootView, id);
      if (commitTv == null) {
        break missingId;
      }

      id = R.id.enable_ll;
      LinearLayout enableLl = ViewBindings.findChildViewById(rootView, id);
      if (enableLl == null) {
        break missingId;
      }

      id = R.id.form_info_ly;
      LinearLayout formInfoLy = ViewBindings.findChildViewById(rootView, id);
      if (formInfoLy == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      // The lookup's generic return type is cast to ScrollView at this assignment, so a view of a
      // different class under scroll_view throws ClassCastException rather than returning null.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.stu_name_tv;
      TextView stuNameTv = ViewBindings.findChildViewById(rootView, id);
      if (stuNameTv == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      // TitleView comes from cn.dortanor.commonlib.view, so the layout must use that exact class
      // under title_view for this assignment to succeed.
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root is cast to RelativeLayout, matching
      // the return type of getRoot.
      return new FormInfoActivityBinding((RelativeLayout) rootView, commitTv, enableLl, formInfoLy,
          scrollView, stuNameTv, subTitleTv, timeTv, titleTv, titleView);
    }
    // Example: if title_tv is absent, id is R.id.title_tv when the block is left, and its resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
