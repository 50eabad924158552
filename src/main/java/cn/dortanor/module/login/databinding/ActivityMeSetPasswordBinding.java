/*
 * Binds the views of the activity_me_set_password layout to typed final fields, so callers reach
 * each view without searching for it. The inflate methods build the layout and pass its root to
 * bind. bind looks up twelve children by id in a fixed order and stops at the first one missing,
 * naming it in a NullPointerException. If every lookup succeeds, bind casts the root to
 * RelativeLayout and passes it and the found views to the private constructor. Fields are final,
 * so a binding always refers to the views of a single inflation.
 */
package cn.dortanor.module.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.login.R;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class ActivityMeSetPasswordBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot as the RelativeLayout the layout
   * must have at its top.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView codeBtn;

  @NonNull
  public final EditText codeEd;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final EditText defineNewPassword;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final EditText mobileEd;

  @NonNull
  public final LinearLayout mobileLayout;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView ybtPrivacyBtn;

  @NonNull
  public final CheckBox ybtPrivacyCh;

  /**
   * Stores each view as given; bind has already checked that none is null before calling this.
   */
  private ActivityMeSetPasswordBinding(@NonNull RelativeLayout rootView, @NonNull TextView codeBtn,
      @NonNull EditText codeEd, @NonNull TextView codeText, @NonNull EditText defineNewPassword,
      @NonNull TextView loginBtn, @NonNull EditText mobileEd, @NonNull LinearLayout mobileLayout,
      @NonNull EditText newPassword, @NonNull LinearLayout privacyLayout,
      @NonNull TitleView titleView, @NonNull TextView ybtPrivacyBtn,
      @NonNull CheckBox ybtPrivacyCh) {
    this.rootView = rootView;
    this.codeBtn = codeBtn;
    this.codeEd = codeEd;
    this.codeText = codeText;
    this.defineNewPassword = defineNewPassword;
    this.loginBtn = loginBtn;
    this.mobileEd = mobileEd;
    this.mobileLayout = mobileLayout;
    this.newPassword = newPassword;
    this.privacyLayout = privacyLayout;
    this.titleView = titleView;
    this.ybtPrivacyBtn = ybtPrivacyBtn;
    this.ybtPrivacyCh = ybtPrivacyCh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMeSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMeSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params and the returned view is the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_me_set_password, parent, false);
    // Attachment is done by hand after inflation; when attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMeSetPasswordBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // Labeled block used as a single exit for failures: any null lookup breaks out to the code
    // after the block, leaving id set to the view that was missing. Lookups run in this order, so
    // only the first missing view is reported and the later ones are not checked.
    missingId: {
      id = R.id.code_btn;
      TextView codeBtn = ViewBindings.findChildViewById(rootView, id);
      if (codeBtn == null) {
        break missingId;
      }

      id = R.id.code_ed;
      EditText codeEd = ViewBindings.findChildViewById(rootView, id);
      if (codeEd == null) {
        break missingId;
      }

      id = R.id.code_text;
      TextView codeText = ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.define_new_password;
      EditText defineNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (defineNewPassword == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.mobile_ed;
      EditText mobileEd = ViewBindings.findChildViewById(rootView, id);
      if (mobileEd == null) {
        break missingId;
      }

      id = R.id.mobile_layout;
      LinearLayout mobileLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileLayout == null) {
        break missingId;
      }

      id = R.id.new_password;
      EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.ybt_privacy_btn;
      TextView ybtPrivacyBtn = ViewBindings.findChildViewById(rootView, id);
      if (ybtPrivacyBtn == null) {
        break missingId;
      }

      id = R.id.ybt_privacy_ch;
      CheckBox ybtPrivacyCh = ViewBindings.findChildViewById(rootView, id);
      if (ybtPrivacyCh == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view. The root is cast here, so a root that
      // is not a RelativeLayout fails with a ClassCastException after the lookups.
      return new ActivityMeSetPasswordBinding((RelativeLayout) rootView, codeBtn, codeEd, codeText,
          defineNewPassword, loginBtn, mobileEd, mobileLayout, newPassword, privacyLayout,
          titleView, ybtPrivacyBtn, ybtPrivacyCh);
    }
    // Turns the numeric id into its resource name so the message names the view, for example the
    // resource name for code_ed when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
