/*
 * Inflates or wraps the attendance_leave_activity layout and exposes its nineteen required child
 * views as public final fields, with the LinearLayout root reached through getRoot. Both inflate
 * overloads end in bind, so every instance comes from one path: bind looks up each id under the
 * given root in a fixed order, and either builds the object with all views found or throws on the
 * first one missing. The fields are set once in the private constructor and never reassigned, so a
 * caller holding an instance can read any field without a null check.
 */
package cn.dortanor.module.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.attendance.R;

/**
 * Instances come only from bind, which calls the private constructor after every lookup has
 * returned non-null, so each public field points at a view in the tree under getRoot().
 */
public final class AttendanceLeaveActivityBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLeaveEndTime;

  @NonNull
  public final ImageView imgLeaveStartTime;

  @NonNull
  public final RelativeLayout rlLeaveEndTime;

  @NonNull
  public final RelativeLayout rlLeaveName;

  @NonNull
  public final RelativeLayout rlLeaveStartTime;

  @NonNull
  public final RelativeLayout rlLeaveTime;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final EditText tvLeaveContent;

  @NonNull
  public final TextView tvLeaveContentNum;

  @NonNull
  public final TextView tvLeaveEndTime;

  @NonNull
  public final TextView tvLeaveName;

  /**
   * All four reason CheckedTextViews are required; if the layout drops any one of them, bind
   * throws instead of leaving that field null.
   */
  @NonNull
  public final CheckedTextView tvLeaveReason1;

  @NonNull
  public final CheckedTextView tvLeaveReason2;

  @NonNull
  public final CheckedTextView tvLeaveReason3;

  @NonNull
  public final CheckedTextView tvLeaveReason4;

  @NonNull
  public final TextView tvLeaveStartTime;

  @NonNull
  public final TextView tvLeaveTime;

  @NonNull
  public final ImageView userNameArrow;

  /**
   * Private, so the only way to get an instance is through bind; it just stores the views bind has
   * already checked.
   */
  private AttendanceLeaveActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgLeaveEndTime, @NonNull ImageView imgLeaveStartTime,
      @NonNull RelativeLayout rlLeaveEndTime, @NonNull RelativeLayout rlLeaveName,
      @NonNull RelativeLayout rlLeaveStartTime, @NonNull RelativeLayout rlLeaveTime,
      @NonNull TitleView titleView, @NonNull EditText tvLeaveContent,
      @NonNull TextView tvLeaveContentNum, @NonNull TextView tvLeaveEndTime,
      @NonNull TextView tvLeaveName, @NonNull CheckedTextView tvLeaveReason1,
      @NonNull CheckedTextView tvLeaveReason2, @NonNull CheckedTextView tvLeaveReason3,
      @NonNull CheckedTextView tvLeaveReason4, @NonNull TextView tvLeaveStartTime,
      @NonNull TextView tvLeaveTime, @NonNull ImageView userNameArrow) {
    this.rootView = rootView;
    this.imgLeaveEndTime = imgLeaveEndTime;
    this.imgLeaveStartTime = imgLeaveStartTime;
    this.rlLeaveEndTime = rlLeaveEndTime;
    this.rlLeaveName = rlLeaveName;
    this.rlLeaveStartTime = rlLeaveStartTime;
    this.rlLeaveTime = rlLeaveTime;
    this.titleView = titleView;
    this.tvLeaveContent = tvLeaveContent;
    this.tvLeaveContentNum = tvLeaveContentNum;
    this.tvLeaveEndTime = tvLeaveEndTime;
    this.tvLeaveName = tvLeaveName;
    this.tvLeaveReason1 = tvLeaveReason1;
    this.tvLeaveReason2 = tvLeaveReason2;
    this.tvLeaveReason3 = tvLeaveReason3;
    this.tvLeaveReason4 = tvLeaveReason4;
    this.tvLeaveStartTime = tvLeaveStartTime;
    this.tvLeaveTime = tvLeaveTime;
    this.userNameArrow = userNameArrow;
  }

  /**
   * Returns the same object bind received and cast, so it can be passed to setContentView or added
   * to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and false, so the returned root has no parent and no layout
   * params taken from a container.
   */
  @NonNull
  public static AttendanceLeaveActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttendanceLeaveActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to build layout params for the root;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.attendance_leave_activity, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceLeaveActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds that view's id for the error message.
    int id;
    // Each step assigns id before its lookup, and a null result breaks out of the labeled block;
    // the block otherwise ends in a return, so the code after it runs only when a view is missing.
    missingId: {
      // The checks run in this fixed order, so only the first missing view is reported; if both
      // tv_leave_reason_2 and tv_leave_time were absent, the error would name tv_leave_reason_2.
      id = R.id.img_leave_end_time;
      ImageView imgLeaveEndTime = ViewBindings.findChildViewById(rootView, id);
      if (imgLeaveEndTime == null) {
        break missingId;
      }

      id = R.id.img_leave_start_time;
      ImageView imgLeaveStartTime = ViewBindings.findChildViewById(rootView, id);
      if (imgLeaveStartTime == null) {
        break missingId;
      }

      id = R.id.rl_leave_end_time;
      RelativeLayout rlLeaveEndTime = ViewBindings.findChildViewById(rootView, id);
      if (rlLeaveEndTime == null) {
        break missingId;
      }

      id = R.id.rl_leave_name;
      RelativeLayout rlLeaveName = ViewBindings.findChildViewById(rootView, id);
      if (rlLeaveName == null) {
        break missingId;
      }

      id = R.id.rl_leave_start_time;
      RelativeLayout rlLeaveStartTime = ViewBindings.findChildViewById(rootView, id);
      if (rlLeaveStartTime == null) {
        break missingId;
      }

      id = R.id.rl_leave_time;
      RelativeLayout rlLeaveTime = ViewBindings.findChildViewById(rootView, id);
      if (rlLeaveTime == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_leave_content;
      EditText tvLeaveContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveContent == null) {
        break missingId;
      }

      id = R.id.tv_leave_content_num;
      TextView tvLeaveContentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveContentNum == null) {
        break missingId;
      }

      id = R.id.tv_leave_end_time;
      TextView tvLeaveEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveEndTime == null) {
        break missingId;
      }

      id = R.id.tv_leave_name;
      TextView tvLeaveName = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveName == null) {
        break missingId;
      }

      id = R.id.tv_leave_reason_1;
      CheckedTextView tvLeaveReason1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveReason1 == null) {
        break missingId;
      }

      id = R.id.tv_leave_reason_2;
      CheckedTextView tvLeaveReason2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveReason2 == null) {
        break missingId;
      }

      id = R.id.tv_leave_reason_3;
      CheckedTextView tvLeaveReason3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveReason3 == null) {
        break missingId;
      }

      id = R.id.tv_leave_reason_4;
      CheckedTextView tvLeaveReason4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveReason4 == null) {
        break missingId;
      }

      id = R.id.tv_leave_start_time;
      TextView tvLeaveStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveStartTime == null) {
        break missingId;
      }

      id = R.id.tv_leave_time;
      TextView tvLeaveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveTime == null) {
        break missingId;
      }

      id = R.id.user_name_arrow;
      ImageView userNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (userNameArrow == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new AttendanceLeaveActivityBinding((LinearLayout) rootView, imgLeaveEndTime,
          imgLeaveStartTime, rlLeaveEndTime, rlLeaveName, rlLeaveStartTime, rlLeaveTime, titleView,
          tvLeaveContent, tvLeaveContentNum, tvLeaveEndTime, tvLeaveName, tvLeaveReason1,
          tvLeaveReason2, tvLeaveReason3, tvLeaveReason4, tvLeaveStartTime, tvLeaveTime,
          userNameArrow);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message reads like
    // "Missing required view with ID: <package>:id/tv_leave_time" rather than showing a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller never gets a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
