/*
 * Binds the views of the login_activity layout to typed final fields, including a RadioGroup with
 * two RadioButtons, password and code inputs, a checkbox next to the password field and an
 * AdvancedWebView. The inflate methods build the layout and hand its root to bind. bind looks up
 * nineteen children by id in a fixed order and throws a NullPointerException naming the first one
 * missing. It also reuses the root itself as a second field, so rootLayout and rootView always
 * refer to the same RelativeLayout. Fields are final and set once by the private constructor.
 */
package cn.dortanor.module.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.webview.AdvancedWebView;
import cn.dortanor.module.login.R;

/**
 * Created only through bind or inflate, since the constructor is private.
 */
public final class LoginActivityBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; it is the same object as the public rootView field.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageButton accountDel;

  @NonNull
  public final EditText accountEd;

  @NonNull
  public final TextView codeBtn;

  @NonNull
  public final EditText codeEd;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final RadioButton codeRt;

  @NonNull
  public final LinearLayout findPwdLayout;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final EditText passwordEd;

  @NonNull
  public final RelativeLayout passwordLayout;

  @NonNull
  public final ImageView pwdIcon;

  @NonNull
  public final RadioButton pwdRt;

  @NonNull
  public final TextView regBtn;

  /**
   * Public handle to the root RelativeLayout, filled from the root passed to bind rather than from
   * a child lookup, so it is identical to rootLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox showPwdCh;

  @NonNull
  public final RadioGroup tabRg;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final AdvancedWebView webview;

  @NonNull
  public final TextView ybtPrivacyBtn;

  @NonNull
  public final CheckBox ybtPrivacyCh;

  /**
   * Receives the views in the order bind found them, with the root passed twice, once as
   * rootLayout and once as rootView.
   */
  private LoginActivityBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageButton accountDel,
      @NonNull EditText accountEd, @NonNull TextView codeBtn, @NonNull EditText codeEd,
      @NonNull LinearLayout codeLayout, @NonNull RadioButton codeRt,
      @NonNull LinearLayout findPwdLayout, @NonNull TextView loginBtn,
      @NonNull EditText passwordEd, @NonNull RelativeLayout passwordLayout,
      @NonNull ImageView pwdIcon, @NonNull RadioButton pwdRt, @NonNull TextView regBtn,
      @NonNull RelativeLayout rootView, @NonNull CheckBox showPwdCh, @NonNull RadioGroup tabRg,
      @NonNull TextView titleName, @NonNull AdvancedWebView webview,
      @NonNull TextView ybtPrivacyBtn, @NonNull CheckBox ybtPrivacyCh) {
    this.rootLayout = rootLayout;
    this.accountDel = accountDel;
    this.accountEd = accountEd;
    this.codeBtn = codeBtn;
    this.codeEd = codeEd;
    this.codeLayout = codeLayout;
    this.codeRt = codeRt;
    this.findPwdLayout = findPwdLayout;
    this.loginBtn = loginBtn;
    this.passwordEd = passwordEd;
    this.passwordLayout = passwordLayout;
    this.pwdIcon = pwdIcon;
    this.pwdRt = pwdRt;
    this.regBtn = regBtn;
    this.rootView = rootView;
    this.showPwdCh = showPwdCh;
    this.tabRg = tabRg;
    this.titleName = titleName;
    this.webview = webview;
    this.ybtPrivacyBtn = ybtPrivacyBtn;
    this.ybtPrivacyCh = ybtPrivacyCh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root; the parent, if
    // any, only supplies layout params.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing view's id.
    // Checks stop at the first failure, so views later in the order are not examined.
    missingId: {
      id = R.id.account_del;
      ImageButton accountDel = ViewBindings.findChildViewById(rootView, id);
      if (accountDel == null) {
        break missingId;
      }

      id = R.id.account_ed;
      EditText accountEd = ViewBindings.findChildViewById(rootView, id);
      if (accountEd == null) {
        break missingId;
      }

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

      id = R.id.code_layout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.code_rt;
      RadioButton codeRt = ViewBindings.findChildViewById(rootView, id);
      if (codeRt == null) {
        break missingId;
      }

      id = R.id.find_pwd_layout;
      LinearLayout findPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (findPwdLayout == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.password_ed;
      EditText passwordEd = ViewBindings.findChildViewById(rootView, id);
      if (passwordEd == null) {
        break missingId;
      }

      id = R.id.password_layout;
      RelativeLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.pwd_icon;
      ImageView pwdIcon = ViewBindings.findChildViewById(rootView, id);
      if (pwdIcon == null) {
        break missingId;
      }

      id = R.id.pwd_rt;
      RadioButton pwdRt = ViewBindings.findChildViewById(rootView, id);
      if (pwdRt == null) {
        break missingId;
      }

      id = R.id.reg_btn;
      TextView regBtn = ViewBindings.findChildViewById(rootView, id);
      if (regBtn == null) {
        break missingId;
      }

      // The root is reused as the rootView field instead of being searched for, because the
      // lookups below find children by id. This cast runs before the remaining lookups, so a root
      // that is not a RelativeLayout throws a ClassCastException here, before show_pwd_ch and
      // later views are checked.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = R.id.show_pwd_ch;
      CheckBox showPwdCh = ViewBindings.findChildViewById(rootView, id);
      if (showPwdCh == null) {
        break missingId;
      }

      id = R.id.tab_rg;
      RadioGroup tabRg = ViewBindings.findChildViewById(rootView, id);
      if (tabRg == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.webview;
      AdvancedWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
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

      // Reached only when every lookup succeeded. The root is cast again for rootLayout, giving
      // the same object as rootView2.
      return new LoginActivityBinding((RelativeLayout) rootView, accountDel, accountEd, codeBtn,
          codeEd, codeLayout, codeRt, findPwdLayout, loginBtn, passwordEd, passwordLayout, pwdIcon,
          pwdRt, regBtn, rootView2, showPwdCh, tabRg, titleName, webview, ybtPrivacyBtn,
          ybtPrivacyCh);
    }
    // Converts the id left by the failed step into its resource name for the exception message,
    // for example the name for the webview resource when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
