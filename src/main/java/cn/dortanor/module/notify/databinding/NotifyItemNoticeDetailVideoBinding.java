/*
 * Holds the views of the notice detail video item layout: a LinearLayout root with two TextViews,
 * an ImageView and a RelativeLayout child whose id is root_view. The names cross over: the private
 * rootView_ field is the outermost view that getRoot returns, while the public rootView field is
 * the inner RelativeLayout child. bind finds each child by id and throws naming the first one
 * missing.
 */
package cn.dortanor.module.notify.databinding;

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

import cn.dortanor.module.notify.R;

/**
 * ViewBinding  初始化工具类辅助
 *
 */
public final class NotifyItemNoticeDetailVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final TextView del;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout rootView;

  /**
   * rootView_ is the outermost LinearLayout, and rootView is the RelativeLayout child found under
   * it, not the same view.
   */
  private NotifyItemNoticeDetailVideoBinding(@NonNull LinearLayout rootView_, @NonNull TextView del,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.del = del;
    this.icon = icon;
    this.name = name;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static NotifyItemNoticeDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so parent only supplies layout params; with attachToParent true, parent
   * must be non-null for the addView call.
   */
  @NonNull
  public static NotifyItemNoticeDetailVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notify_item_notice_detail_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyItemNoticeDetailVideoBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Checked in the order del, icon, name, root_view; the first null leaves id on that view for
    // the message.
    missingId: {
      id = R.id.del;
      TextView del = ViewBindings.findChildViewById(rootView, id);
      if (del == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.root_view;
      // This local rootView_ is the inner RelativeLayout, found as a child; it is the reverse of
      // the field naming, where rootView_ is the outer root.
      RelativeLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      // The parameter rootView is cast to be the LinearLayout root, and the found child goes to
      // the public rootView field; a root of another type throws ClassCastException.
      return new NotifyItemNoticeDetailVideoBinding((LinearLayout) rootView, del, icon, name,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
