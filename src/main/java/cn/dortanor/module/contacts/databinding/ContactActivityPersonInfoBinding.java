/*
 * Binds the person-info screen layout to typed view fields, so callers reach its title, avatar,
 * name, install info, phone, SMS, chat and report views without repeated lookups. Callers either
 * call inflate, which builds the layout from R.layout.contact_activity_person_info and passes the
 * new root to bind, or call bind directly on a view tree that already exists. bind looks up each
 * child by id and stops at the first one that is absent. Only when all ten are found does the
 * private constructor store them in final fields.
 */
package cn.dortanor.module.contacts.databinding;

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

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.contacts.R;

public final class ContactActivityPersonInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatBtn;

  @NonNull
  public final CircleImageView headIv;

  @NonNull
  public final TextView installInfo;

  @NonNull
  public final ImageView installMark;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView reportBtn;

  @NonNull
  public final RelativeLayout smsLayout;

  @NonNull
  public final RelativeLayout telLayout;

  @NonNull
  public final TextView telText;

  @NonNull
  public final TitleView titleView;

  private ContactActivityPersonInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatBtn, @NonNull CircleImageView headIv, @NonNull TextView installInfo,
      @NonNull ImageView installMark, @NonNull TextView name, @NonNull TextView reportBtn,
      @NonNull RelativeLayout smsLayout, @NonNull RelativeLayout telLayout,
      @NonNull TextView telText, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.chatBtn = chatBtn;
    this.headIv = headIv;
    this.installInfo = installInfo;
    this.installMark = installMark;
    this.name = name;
    this.reportBtn = reportBtn;
    this.smsLayout = smsLayout;
    this.telLayout = telLayout;
    this.telText = telText;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater returns the inflated root itself rather than
    // parent, while parent still supplies the root's layout params; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.contact_activity_person_info, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent because
      // addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactActivityPersonInfoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Checks run in a fixed order, so when several children are absent the message names the first
    // one: if both head_iv and tel_text are missing, id holds head_iv when the break happens and
    // tel_text is never looked up.
    missingId: {
      id = R.id.chat_btn;
      TextView chatBtn = ViewBindings.findChildViewById(rootView, id);
      if (chatBtn == null) {
        break missingId;
      }

      id = R.id.head_iv;
      CircleImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.install_info;
      TextView installInfo = ViewBindings.findChildViewById(rootView, id);
      if (installInfo == null) {
        break missingId;
      }

      id = R.id.install_mark;
      ImageView installMark = ViewBindings.findChildViewById(rootView, id);
      if (installMark == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.report_btn;
      TextView reportBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportBtn == null) {
        break missingId;
      }

      id = R.id.sms_layout;
      RelativeLayout smsLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsLayout == null) {
        break missingId;
      }

      id = R.id.tel_layout;
      RelativeLayout telLayout = ViewBindings.findChildViewById(rootView, id);
      if (telLayout == null) {
        break missingId;
      }

      id = R.id.tel_text;
      TextView telText = ViewBindings.findChildViewById(rootView, id);
      if (telText == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type fails here with
      // ClassCastException instead of the missing-view error.
      return new ContactActivityPersonInfoBinding((LinearLayout) rootView, chatBtn, headIv,
          installInfo, installMark, name, reportBtn, smsLayout, telLayout, telText, titleView);
    }
    // Turns the numeric id into its resource name, so the exception shows which child is absent
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
