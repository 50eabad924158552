/*
 * Typed access to the form_filled_activity layout: a RelativeLayout root and fourteen required
 * children. Nine of them are TextViews, two are LinearLayouts, and the rest are a ScrollView, a
 * TitleView and a RelativeLayout. inflate creates the views and hands them to bind, which looks up
 * every child in turn. The constructor is reached only through bind, once all fourteen lookups
 * succeed, so each public field is non-null.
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

public final class FormFilledActivityBinding implements ViewBinding {
  /**
   * The root is never searched for itself; bind only casts it after all children are found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final TextView endTv;

  @NonNull
  public final TextView filledUserNameTv;

  @NonNull
  public final LinearLayout formInfoLy;

  @NonNull
  public final TextView modifyTv;

  @NonNull
  public final LinearLayout reCommitLl;

  @NonNull
  public final TextView reCommitTv;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final TextView submitTimeTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final RelativeLayout toModifyRl;

  /**
   * Arguments are positional and sorted by id name, the same order bind looks them up. Nine are
   * TextViews, so swapping two of them still compiles and silently wires the wrong view to a
   * field.
   */
  private FormFilledActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancelTv,
      @NonNull TextView endTv, @NonNull TextView filledUserNameTv,
      @NonNull LinearLayout formInfoLy, @NonNull TextView modifyTv,
      @NonNull LinearLayout reCommitLl, @NonNull TextView reCommitTv,
      @NonNull ScrollView scrollView, @NonNull TextView subTitleTv, @NonNull TextView submitTimeTv,
      @NonNull TextView timeTv, @NonNull TextView titleTv, @NonNull TitleView titleView,
      @NonNull RelativeLayout toModifyRl) {
    this.rootView = rootView;
    this.cancelTv = cancelTv;
    this.endTv = endTv;
    this.filledUserNameTv = filledUserNameTv;
    this.formInfoLy = formInfoLy;
    this.modifyTv = modifyTv;
    this.reCommitLl = reCommitLl;
    this.reCommitTv = reCommitTv;
    this.scrollView = scrollView;
    this.subTitleTv = subTitleTv;
    this.submitTimeTv = submitTimeTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
    this.titleView = titleView;
    this.toModifyRl = toModifyRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormFilledActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree; the caller must add getRoot() to a window or parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormFilledActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by the addView below and requires a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.form_filled_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormFilledActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run alphabetically from cancel_tv to to_modify_rl, and id is overwritten before
      // each one. After a break it therefore holds exactly the first id that could not be found.
      id = R.id.cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelTv == null) {
        break missingId;
      }

      id = R.id.end_tv;
      TextView endTv = ViewBindings.findChildViewById(rootView, id);
      if (endTv == null) {
        break missingId;
      }

      id = R.id.filled_user_name_tv;
      TextView filledUserNameTv = ViewBindings.findChildViewById(rootView, id);
      if (filledUserNameTv == null) {
        break missingId;
      }

      id = R.id.form_info_ly;
      LinearLayout formInfoLy = ViewBindings.findChildViewById(rootView, id);
      if (formInfoLy == null) {
        break missingId;
      }

      id = R.id.modify_tv;
      TextView modifyTv = ViewBindings.findChildViewById(rootView, id);
      if (modifyTv == null) {
        break missingId;
      }

      id = R.id.re_commit_ll;
      LinearLayout reCommitLl = ViewBindings.findChildViewById(rootView, id);
      if (reCommitLl == null) {
        break missingId;
      }

      id = R.id.re_commit_tv;
      TextView reCommitTv = ViewBindings.findChildViewById(rootView, id);
      if (reCommitTv == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.submit_time_tv;
      TextView submitTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTimeTv == null) {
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
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.to_modify_rl;
      RelativeLayout toModifyRl = ViewBindings.findChildViewById(rootView, id);
      if (toModifyRl == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; the root must also be a
      // RelativeLayout, or the cast throws.
      return new FormFilledActivityBinding((RelativeLayout) rootView, cancelTv, endTv,
          filledUserNameTv, formInfoLy, modifyTv, reCommitLl, reCommitTv, scrollView, subTitleTv,
          submitTimeTv, timeTv, titleTv, titleView, toModifyRl);
    }
    // The message carries the full resource name, so a layout missing, for example, re_commit_tv
    // is reported by that name rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
