/*
 * Holds the views of the push reminder layout: a LinearLayout root with closeBtn and three
 * TextViews. The two inflate methods lead into bind, which finds each child by id and throws on
 * the first that is missing. The root is held twice: the private rootLayout that getRoot returns
 * and the public rootView field are the same object, both taken from the view given to bind.
 */
package cn.dortanor.module.notify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
public final class NoticePushReminderActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView pushNoticeContent;

  @NonNull
  public final TextView pushNoticeInfo;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleTv;

  /**
   * bind passes the same LinearLayout as rootLayout and as rootView.
   */
  private NoticePushReminderActivityBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageButton closeBtn, @NonNull TextView pushNoticeContent,
      @NonNull TextView pushNoticeInfo, @NonNull LinearLayout rootView,
      @NonNull TextView titleTv) {
    this.rootLayout = rootLayout;
    this.closeBtn = closeBtn;
    this.pushNoticeContent = pushNoticeContent;
    this.pushNoticeInfo = pushNoticeInfo;
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NoticePushReminderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false so parent only lends layout params; attachToParent true
   * requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static NoticePushReminderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notice_push_reminder_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticePushReminderActivityBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // The order is close_btn, push_notice_content, push_notice_info, title_tv, and id keeps the id
    // of the first view found null, so the message names it.
    missingId: {
      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.push_notice_content;
      TextView pushNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (pushNoticeContent == null) {
        break missingId;
      }

      id = R.id.push_notice_info;
      TextView pushNoticeInfo = ViewBindings.findChildViewById(rootView, id);
      if (pushNoticeInfo == null) {
        break missingId;
      }

      // The root itself fills the rootView field, so it is not searched for as a child; a root
      // that is not a LinearLayout throws ClassCastException here, before title_tv is checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new NoticePushReminderActivityBinding((LinearLayout) rootView, closeBtn,
          pushNoticeContent, pushNoticeInfo, rootView_, titleTv);
    }
    // getResourceName gives the "package:type/entry" form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
