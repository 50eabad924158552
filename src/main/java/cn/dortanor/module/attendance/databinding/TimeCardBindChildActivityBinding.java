/*
 * Inflates or wraps the time_card_bind_child_activity layout and exposes seven required views,
 * including a nested LinearLayout and several TextViews, as public final fields on a LinearLayout
 * root. Both inflate overloads pass the new root to bind, which looks up each id in a fixed order
 * and either builds the binding from the views it found or throws a NullPointerException naming
 * the first missing id. The fields are set once and never change, so they stay valid as long as
 * the root view does.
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

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.attendance.R;

/**
 * The root is private and reached through getRoot; the seven child views are public and final, and
 * none of them can be null on an instance.
 */
public final class TimeCardBindChildActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCommitCard;

  @NonNull
  public final LinearLayout llBindChild;

  @NonNull
  public final TextView timeCardEditChildrenName;

  @NonNull
  public final TextView timeCardEditChildrenSchool;

  @NonNull
  public final TextView timeCardNumber;

  @NonNull
  public final TextView timeCardSchool;

  @NonNull
  public final TitleView titleView;

  /**
   * The parameters follow the same order as the lookups in bind, and each one is stored unchanged.
   */
  private TimeCardBindChildActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCommitCard, @NonNull LinearLayout llBindChild,
      @NonNull TextView timeCardEditChildrenName, @NonNull TextView timeCardEditChildrenSchool,
      @NonNull TextView timeCardNumber, @NonNull TextView timeCardSchool,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.btnCommitCard = btnCommitCard;
    this.llBindChild = llBindChild;
    this.timeCardEditChildrenName = timeCardEditChildrenName;
    this.timeCardEditChildrenSchool = timeCardEditChildrenSchool;
    this.timeCardNumber = timeCardNumber;
    this.timeCardSchool = timeCardSchool;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeCardBindChildActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeCardBindChildActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; parent is used only to build its layout
    // params and may be null when attachToParent is false.
    View root = inflater.inflate(R.layout.time_card_bind_child_activity, parent, false);
    // With attachToParent true, parent must not be null, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeCardBindChildActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds that view's id for the error message.
    int id;
    // A null lookup breaks out of this block and skips the return, so the code after the block
    // runs only on failure.
    missingId: {
      id = R.id.btn_commit_card;
      TextView btnCommitCard = ViewBindings.findChildViewById(rootView, id);
      if (btnCommitCard == null) {
        break missingId;
      }

      id = R.id.ll_bind_child;
      LinearLayout llBindChild = ViewBindings.findChildViewById(rootView, id);
      if (llBindChild == null) {
        break missingId;
      }

      // Checked third; if both this view and time_card_number are missing, the message names
      // time_card_edit_children_name, because it comes first.
      id = R.id.time_card_edit_children_name;
      TextView timeCardEditChildrenName = ViewBindings.findChildViewById(rootView, id);
      if (timeCardEditChildrenName == null) {
        break missingId;
      }

      id = R.id.time_card_edit_children_school;
      TextView timeCardEditChildrenSchool = ViewBindings.findChildViewById(rootView, id);
      if (timeCardEditChildrenSchool == null) {
        break missingId;
      }

      id = R.id.time_card_number;
      TextView timeCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (timeCardNumber == null) {
        break missingId;
      }

      id = R.id.time_card_school;
      TextView timeCardSchool = ViewBindings.findChildViewById(rootView, id);
      if (timeCardSchool == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Each of the seven lookups must have succeeded to get here; the cast then requires the root
      // itself to be a LinearLayout, or it throws ClassCastException.
      return new TimeCardBindChildActivityBinding((LinearLayout) rootView, btnCommitCard,
          llBindChild, timeCardEditChildrenName, timeCardEditChildrenSchool, timeCardNumber,
          timeCardSchool, titleView);
    }
    // Maps the int id held from the failed check to its resource name, so the exception text shows
    // a name such as one ending in id/ll_bind_child rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
