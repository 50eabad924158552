/*
 * Binds the consult header layout: an EditText header_ed and a Button submit_btn under a
 * LinearLayout root. Either inflate overload ends in bind, which finds both views in order and
 * returns them together. Because of this, code holding the binding can read headerEd and use
 * submitBtn without null checks.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.weke.R;

public final class WekeItemConsultHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText headerEd;

  @NonNull
  public final Button submitBtn;

  private WekeItemConsultHeaderBinding(@NonNull LinearLayout rootView, @NonNull EditText headerEd,
      @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.headerEd = headerEd;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WekeItemConsultHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WekeItemConsultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weke_item_consult_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WekeItemConsultHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // header_ed is checked first, so if both ids were missing the message names header_ed, not
      // submit_btn.
      id = R.id.header_ed;
      EditText headerEd = ViewBindings.findChildViewById(rootView, id);
      if (headerEd == null) {
        break missingId;
      }

      // submit_btn is also an id in the complain activity layout; findChildViewById searches only
      // under this rootView, so the two layouts do not interfere.
      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      return new WekeItemConsultHeaderBinding((LinearLayout) rootView, headerEd, submitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
