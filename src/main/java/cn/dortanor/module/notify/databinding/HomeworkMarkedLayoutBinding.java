/*
 * Binds the homework_marked_layout layout: a LinearLayout root with a RelativeLayout and two
 * TextViews. Besides inflating it on its own, HomeworkMarkActivityBinding calls this bind on the
 * view it finds under homework_marked_layout, so the checks here also decide when that outer bind
 * fails.
 */
package cn.dortanor.module.notify.databinding;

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

import cn.dortanor.module.notify.R;

public final class HomeworkMarkedLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout markHkLayout;

  @NonNull
  public final TextView markNameTv;

  @NonNull
  public final TextView markTimeTv;

  private HomeworkMarkedLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout markHkLayout, @NonNull TextView markNameTv,
      @NonNull TextView markTimeTv) {
    this.rootView = rootView;
    this.markHkLayout = markHkLayout;
    this.markNameTv = markNameTv;
    this.markTimeTv = markTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkMarkedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkMarkedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only contributes LayoutParams, and the view is attached by addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.homework_marked_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkMarkedLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's id.
    int id;
    missingId: {
      // Checked first, so a root lacking all three children reports mark_hk_layout.
      id = R.id.mark_hk_layout;
      RelativeLayout markHkLayout = ViewBindings.findChildViewById(rootView, id);
      if (markHkLayout == null) {
        break missingId;
      }

      id = R.id.mark_name_tv;
      TextView markNameTv = ViewBindings.findChildViewById(rootView, id);
      if (markNameTv == null) {
        break missingId;
      }

      id = R.id.mark_time_tv;
      TextView markTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (markTimeTv == null) {
        break missingId;
      }

      // The view passed in must be a LinearLayout, including when it comes from the outer activity
      // binding; otherwise this cast throws ClassCastException.
      return new HomeworkMarkedLayoutBinding((LinearLayout) rootView, markHkLayout, markNameTv,
          markTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
