/*
 * Inflates the attendance_activity layout, or wraps a view already built from it, and exposes
 * thirteen of its descendant views as final fields beside the LinearLayout root. Both inflate
 * overloads end in bind. bind looks up each required id in a fixed order and builds the instance
 * only if every lookup succeeds; otherwise it throws, so a constructed binding never holds a null
 * view. The constructor is private and only stores references, so bind is the only path in this
 * class that produces an instance.
 */
package cn.dortanor.module.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.attendance.R;

public final class AttendanceActivityBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the root to LinearLayout, so the layout's
   * top-level element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout attendHomeTimeLayout;

  @NonNull
  public final TextView attendHomeTimeText;

  @NonNull
  public final ImageButton btnNextMonth;

  @NonNull
  public final ImageButton btnPreMonth;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final ImageView imgShowCalendar;

  @NonNull
  public final LinearLayout llCalendar;

  @NonNull
  public final NestedScrollView mScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A TitleView from the common library, looked up by R.id.title_view in the same way as the
   * platform widgets.
   */
  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvAttDayNum;

  @NonNull
  public final TextView tvCurrentMonth;

  @NonNull
  public final TextView tvLeaveNum;

  /**
   * Receives views that bind has already checked for null; it performs no checks of its own.
   */
  private AttendanceActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout attendHomeTimeLayout, @NonNull TextView attendHomeTimeText,
      @NonNull ImageButton btnNextMonth, @NonNull ImageButton btnPreMonth,
      @NonNull LinearLayout dateLayout, @NonNull ImageView imgShowCalendar,
      @NonNull LinearLayout llCalendar, @NonNull NestedScrollView mScrollView,
      @NonNull RecyclerView recyclerView, @NonNull TitleView titleView,
      @NonNull TextView tvAttDayNum, @NonNull TextView tvCurrentMonth,
      @NonNull TextView tvLeaveNum) {
    this.rootView = rootView;
    this.attendHomeTimeLayout = attendHomeTimeLayout;
    this.attendHomeTimeText = attendHomeTimeText;
    this.btnNextMonth = btnNextMonth;
    this.btnPreMonth = btnPreMonth;
    this.dateLayout = dateLayout;
    this.imgShowCalendar = imgShowCalendar;
    this.llCalendar = llCalendar;
    this.mScrollView = mScrollView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.tvAttDayNum = tvAttDayNum;
    this.tvCurrentMonth = tvCurrentMonth;
    this.tvLeaveNum = tvLeaveNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params are not resolved
   * against any container; the caller decides where getRoot ends up.
   */
  @NonNull
  public static AttendanceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static AttendanceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while leaving
    // attachment to the addView below, so root is the layout's own root and not the parent that
    // bind would otherwise receive.
    View root = inflater.inflate(R.layout.attendance_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttendanceActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the first missing id, which the
    // error message reports.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and falling
    // through to the throw after it.
    missingId: {
      // findChildViewById searches below rootView. The order of lookups only decides which missing
      // id is reported when several are absent.
      id = R.id.attend_home_time_layout;
      RelativeLayout attendHomeTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (attendHomeTimeLayout == null) {
        break missingId;
      }

      id = R.id.attend_home_time_text;
      TextView attendHomeTimeText = ViewBindings.findChildViewById(rootView, id);
      if (attendHomeTimeText == null) {
        break missingId;
      }

      id = R.id.btnNextMonth;
      ImageButton btnNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnNextMonth == null) {
        break missingId;
      }

      id = R.id.btnPreMonth;
      ImageButton btnPreMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnPreMonth == null) {
        break missingId;
      }

      id = R.id.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.img_show_calendar;
      ImageView imgShowCalendar = ViewBindings.findChildViewById(rootView, id);
      if (imgShowCalendar == null) {
        break missingId;
      }

      id = R.id.ll_calendar;
      LinearLayout llCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llCalendar == null) {
        break missingId;
      }

      id = R.id.mScrollView;
      NestedScrollView mScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_att_day_num;
      TextView tvAttDayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAttDayNum == null) {
        break missingId;
      }

      id = R.id.tvCurrentMonth;
      TextView tvCurrentMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentMonth == null) {
        break missingId;
      }

      id = R.id.tv_leave_num;
      TextView tvLeaveNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLeaveNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when all
      // thirteen lookups succeeded.
      return new AttendanceActivityBinding((LinearLayout) rootView, attendHomeTimeLayout,
          attendHomeTimeText, btnNextMonth, btnPreMonth, dateLayout, imgShowCalendar, llCalendar,
          mScrollView, recyclerView, titleView, tvAttDayNum, tvCurrentMonth, tvLeaveNum);
    }
    // Example: if attend_home_time_layout and attend_home_time_text are found but btnNextMonth is
    // not, id equals R.id.btnNextMonth here, and getResourceName returns a name of the form
    // package:id/btnNextMonth.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as an exception naming the view, instead of later when a
    // field is read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
