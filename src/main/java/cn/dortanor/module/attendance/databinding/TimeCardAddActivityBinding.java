/*
 * Inflates or wraps the time_card_add_activity layout and exposes its Button, EditText, TitleView
 * and notice TextView as public final fields on a LinearLayout root. Both inflate overloads go
 * through bind, which checks the four ids in a fixed order and either returns a binding with every
 * view set or throws, naming the first id not found.
 */
package cn.dortanor.module.attendance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.attendance.R;

public final class TimeCardAddActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText etNum;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvChangeNumNotice;

  /**
   * Private and called only from bind, so the four views it stores have already been checked for
   * null.
   */
  private TimeCardAddActivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull EditText etNum, @NonNull TitleView titleView,
      @NonNull TextView tvChangeNumNotice) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etNum = etNum;
    this.titleView = titleView;
    this.tvChangeNumNotice = tvChangeNumNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeCardAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeCardAddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false, then attaches by hand below when asked, so the view is added to
    // parent at most once.
    View root = inflater.inflate(R.layout.time_card_add_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeCardAddActivityBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds that view's id for the error message.
    int id;
    // Each id is assigned before its lookup so that a break leaves the id of the view that failed.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_num;
      EditText etNum = ViewBindings.findChildViewById(rootView, id);
      if (etNum == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // tv_change_num_notice is the last check, so it is reported only when the three views before
      // it were all found.
      id = R.id.tv_change_num_notice;
      TextView tvChangeNumNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeNumNotice == null) {
        break missingId;
      }

      // Requires the root passed to bind to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new TimeCardAddActivityBinding((LinearLayout) rootView, btnCommit, etNum, titleView,
          tvChangeNumNotice);
    }
    // The int id becomes its package:type/entry name, so a missing et_num shows up as a name
    // ending in id/et_num in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
