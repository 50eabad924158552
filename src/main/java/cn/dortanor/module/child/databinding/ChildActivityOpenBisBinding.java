/*
 * Holds typed references to the ten views of the child_activity_open_bis layout under its
 * LinearLayout root. These include the title bar, a FAQ image button, the open button and its
 * hint, and text views for the title and the xieyi text. Build it through inflate, which delegates
 * to bind, or call bind on an already inflated root. A binding exists only when all ten ids
 * resolve.
 */
package cn.dortanor.module.child.databinding;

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
import cn.dortanor.module.child.R;

public final class ChildActivityOpenBisBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, which is the view to hand to setContentView
   * or to add to a container.
   */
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
   * Only bind calls this constructor, so every field is non-null once a binding is returned.
   */
  private ChildActivityOpenBisBinding(@NonNull LinearLayout rootView,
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
  public static ChildActivityOpenBisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildActivityOpenBisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, and parent only supplies layout params. If
    // attachToParent is true, the parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.child_activity_open_bis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildActivityOpenBisBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each find is checked before the next. For a layout where open_btn is absent, content2_layout
    // through main_layout are found, id becomes R.id.open_btn, the break skips the rest, and the
    // message names open_btn.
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

      // All ten views were found here. The root itself is cast, so a root of another type throws
      // ClassCastException.
      return new ChildActivityOpenBisBinding((LinearLayout) rootView, content2Layout, faqBtn,
          infoLayout2, mainLayout, openBtn, openHintTv, titleIcon, titleTv, titleView, xieyiTv);
    }
    // getResourceName turns the int id into its full resource name, so the message is readable
    // before the exception is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
