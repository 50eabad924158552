/*
 * Ties the time_card_choose_child_item layout to typed fields for one item view. inflate builds
 * the view tree from the resource and passes its root to bind, which looks up a RelativeLayout, an
 * ImageView and three TextViews beneath it and keeps them with the root LinearLayout. Lookups run
 * in a fixed order and stop at the first absent id, so a returned binding always has all five
 * child views set.
 */
package cn.dortanor.module.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.attendance.R;

public final class TimeCardChooseChildItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout timeCardChildInfo;

  @NonNull
  public final TextView timeCardChildName;

  @NonNull
  public final TextView timeCardChildSchool;

  @NonNull
  public final ImageView timeCardChooseChild;

  @NonNull
  public final TextView timeCardNoBind;

  /**
   * Private constructor: bind is the only caller, and it passes views it has already checked for
   * null.
   */
  private TimeCardChooseChildItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout timeCardChildInfo, @NonNull TextView timeCardChildName,
      @NonNull TextView timeCardChildSchool, @NonNull ImageView timeCardChooseChild,
      @NonNull TextView timeCardNoBind) {
    this.rootView = rootView;
    this.timeCardChildInfo = timeCardChildInfo;
    this.timeCardChildName = timeCardChildName;
    this.timeCardChildSchool = timeCardChildSchool;
    this.timeCardChooseChild = timeCardChooseChild;
    this.timeCardNoBind = timeCardNoBind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeCardChooseChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeCardChooseChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root's layout_ attributes become
    // parent's layout parameters, while the separate addView keeps attaching optional.
    View root = inflater.inflate(R.layout.time_card_choose_child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeCardChooseChildItemBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // The lookups follow a fixed order. If time_card_child_school and time_card_no_bind are both
      // absent, the exception names only time_card_child_school, since the search ends at the
      // first gap.
      id = R.id.time_card_child_info;
      RelativeLayout timeCardChildInfo = ViewBindings.findChildViewById(rootView, id);
      if (timeCardChildInfo == null) {
        break missingId;
      }

      id = R.id.time_card_child_name;
      TextView timeCardChildName = ViewBindings.findChildViewById(rootView, id);
      if (timeCardChildName == null) {
        break missingId;
      }

      id = R.id.time_card_child_school;
      TextView timeCardChildSchool = ViewBindings.findChildViewById(rootView, id);
      if (timeCardChildSchool == null) {
        break missingId;
      }

      id = R.id.time_card_choose_child;
      ImageView timeCardChooseChild = ViewBindings.findChildViewById(rootView, id);
      if (timeCardChooseChild == null) {
        break missingId;
      }

      id = R.id.time_card_no_bind;
      TextView timeCardNoBind = ViewBindings.findChildViewById(rootView, id);
      if (timeCardNoBind == null) {
        break missingId;
      }

      return new TimeCardChooseChildItemBinding((LinearLayout) rootView, timeCardChildInfo,
          timeCardChildName, timeCardChildSchool, timeCardChooseChild, timeCardNoBind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
