/*
 * Holds the views of the send notice layout: a LinearLayout root with a TitleView, a
 * RelativeLayout, a TextView and an included content block. The content block gets its own
 * NotifyLayoutSendContentBinding, built inside bind from the child view with id content. The
 * inflate methods lead into bind, which checks each child in turn and throws naming the first one
 * missing.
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

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.notify.R;

/**
 * ViewBinding  初始化工具类辅助
 *
 */
public final class NotifyActivitySendNotcieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included layout, not a plain view; its own fields reach the views
   * inside that block.
   */
  @NonNull
  public final NotifyLayoutSendContentBinding content;

  @NonNull
  public final RelativeLayout sendUserLayout;

  @NonNull
  public final TextView sendUserText;

  @NonNull
  public final TitleView titleView;

  private NotifyActivitySendNotcieBinding(@NonNull LinearLayout rootView,
      @NonNull NotifyLayoutSendContentBinding content, @NonNull RelativeLayout sendUserLayout,
      @NonNull TextView sendUserText, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.content = content;
    this.sendUserLayout = sendUserLayout;
    this.sendUserText = sendUserText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyActivitySendNotcieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so parent only gives layout params, then adds the view; attachToParent
   * true needs a non-null parent.
   */
  @NonNull
  public static NotifyActivitySendNotcieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notify_activity_send_notcie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyActivitySendNotcieBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The order is content, send_user_layout, send_user_text, title_view; a null at any step
    // leaves id on that view.
    missingId: {
      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested bind runs at once, so a view missing inside the content block throws from
      // NotifyLayoutSendContentBinding.bind before the remaining outer views are looked up.
      NotifyLayoutSendContentBinding binding_content = NotifyLayoutSendContentBinding.bind(content);

      id = R.id.send_user_layout;
      RelativeLayout sendUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendUserLayout == null) {
        break missingId;
      }

      id = R.id.send_user_text;
      TextView sendUserText = ViewBindings.findChildViewById(rootView, id);
      if (sendUserText == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new NotifyActivitySendNotcieBinding((LinearLayout) rootView, binding_content,
          sendUserLayout, sendUserText, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
