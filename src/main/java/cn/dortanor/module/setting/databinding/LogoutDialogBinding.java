/*
 * View binding for the logout_dialog layout, rooted in a RelativeLayout and exposing eight
 * required views: three Buttons, a code text view and an EditText with their LinearLayout
 * container, the dialog body and a title. The inflate overloads converge on bind, which looks up
 * each ID in turn. It returns a binding only if all eight are present; otherwise it throws
 * NullPointerException with the name of the first missing resource.
 */
package cn.dortanor.module.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.setting.R;

public final class LogoutDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button closeBtn;

  /**
   * Typed as TextView, not Button, so callers set its text and clicks through the TextView API.
   */
  @NonNull
  public final TextView codeBtn;

  @NonNull
  public final EditText codeEd;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final LinearLayout normalDialogBody;

  @NonNull
  public final Button sureBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so the only way to get an instance is bind, after all eight lookups have succeeded.
   */
  private LogoutDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelBtn,
      @NonNull Button closeBtn, @NonNull TextView codeBtn, @NonNull EditText codeEd,
      @NonNull LinearLayout codeLayout, @NonNull LinearLayout normalDialogBody,
      @NonNull Button sureBtn, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.closeBtn = closeBtn;
    this.codeBtn = codeBtn;
    this.codeEd = codeEd;
    this.codeLayout = codeLayout;
    this.normalDialogBody = normalDialogBody;
    this.sureBtn = sureBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand, so bind always gets the dialog
    // root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.logout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID to id before searching, so a break out of this block leaves id on
    // the first missing view. Example: if code_ed is absent, cancel_btn, close_btn and code_btn
    // are found, the search stops there, and the message names code_ed.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      Button closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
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

      id = R.id.normal_dialog_body;
      LinearLayout normalDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (normalDialogBody == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      Button sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so the dialog layout's top element must be one.
      return new LogoutDialogBinding((RelativeLayout) rootView, cancelBtn, closeBtn, codeBtn,
          codeEd, codeLayout, normalDialogBody, sureBtn, titleTv);
    }
    // getResourceName turns the stored numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
