/*
 * Holds the views of the open screen layout: a LinearLayout root with ten children, among them a
 * TitleView, layout containers, an ImageButton, an ImageView and several TextViews. Both inflate
 * methods pass the inflated root to bind, which finds the ten children one by one and builds the
 * binding only when all are present. Fields are final and set once in the private constructor.
 */
package cn.dortanor.module.notify.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.notify.R;

/**
 * ViewBinding  初始化工具类辅助
 *
 */
public final class NotifyActivityNoticeOpenBisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content2Layout;

  @NonNull
  public final ImageButton faqBtn;

  @NonNull
  public final LinearLayout infoLayout2;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView openBtn;

  @NonNull
  public final TextView openHintTv;

  @NonNull
  public final ImageView titleIcon;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView xieyiTv;

  /**
   * Only bind calls this, after checking each argument; the argument order must match the order
   * bind passes them in.
   */
  private NotifyActivityNoticeOpenBisBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout content2Layout, @NonNull ImageButton faqBtn,
      @NonNull LinearLayout infoLayout2, @NonNull RelativeLayout mainLayout,
      @NonNull TextView openBtn, @NonNull TextView openHintTv, @NonNull ImageView titleIcon,
      @NonNull TextView titleTv, @NonNull TitleView titleView, @NonNull TextView xieyiTv) {
    this.rootView = rootView;
    this.content2Layout = content2Layout;
    this.faqBtn = faqBtn;
    this.infoLayout2 = infoLayout2;
    this.mainLayout = mainLayout;
    this.openBtn = openBtn;
    this.openHintTv = openHintTv;
    this.titleIcon = titleIcon;
    this.titleTv = titleTv;
    this.titleView = titleView;
    this.xieyiTv = xieyiTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyActivityNoticeOpenBisBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root has no container layout params.
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so parent only shapes its layout params; attaching is done
   * afterwards with addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static NotifyActivityNoticeOpenBisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notify_activity_notice_open_bis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyActivityNoticeOpenBisBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Ten lookups run in field order, from content2_layout to xieyi_tv; the first null leaves the
    // block with id on that view, so if only open_hint_tv is missing the error names open_hint_tv
    // and the last four views are not looked up.
    missingId: {
      id = R.id.content2_layout;
      LinearLayout content2Layout = ViewBindings.findChildViewById(rootView, id);
      if (content2Layout == null) {
        break missingId;
      }

      id = R.id.faq_btn;
      ImageButton faqBtn = ViewBindings.findChildViewById(rootView, id);
      if (faqBtn == null) {
        break missingId;
      }

      id = R.id.info_layout_2;
      LinearLayout infoLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout2 == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.open_btn;
      TextView openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.open_hint_tv;
      TextView openHintTv = ViewBindings.findChildViewById(rootView, id);
      if (openHintTv == null) {
        break missingId;
      }

      id = R.id.title_icon;
      ImageView titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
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

      id = R.id.xieyi_tv;
      TextView xieyiTv = ViewBindings.findChildViewById(rootView, id);
      if (xieyiTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException once every
      // child has been found.
      return new NotifyActivityNoticeOpenBisBinding((LinearLayout) rootView, content2Layout,
          faqBtn, infoLayout2, mainLayout, openBtn, openHintTv, titleIcon, titleTv, titleView,
          xieyiTv);
    }
    // getResourceName turns the numeric id into "package:type/entry" text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
