/*
 * Holds typed references to the views of the child_activity_sms_code_open layout, all under a
 * LinearLayout root. They are a circular head image, text views for the phone number and the
 * school, unit and student names, an SMS button, a code view, a submit button and the title bar.
 * SmsCodeOpenActivity is parameterised with this type. inflate funnels into bind, which either
 * returns a binding with all nine views or throws.
 */
package cn.dortanor.module.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.child.R;

public final class ChildActivitySmsCodeOpenBinding implements ViewBinding {
  /**
   * The private root is exposed as a LinearLayout through getRoot. This narrows the return type of
   * ViewBinding.getRoot, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView headIv;

  @NonNull
  public final TextView phoneNo;

  @NonNull
  public final TextView schName;

  @NonNull
  public final TextView smsBtn;

  @NonNull
  public final TextView smsCodeView;

  @NonNull
  public final TextView stuName;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView unitName;

  private ChildActivitySmsCodeOpenBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView headIv, @NonNull TextView phoneNo, @NonNull TextView schName,
      @NonNull TextView smsBtn, @NonNull TextView smsCodeView, @NonNull TextView stuName,
      @NonNull TextView submitBtn, @NonNull TitleView titleView, @NonNull TextView unitName) {
    this.rootView = rootView;
    this.headIv = headIv;
    this.phoneNo = phoneNo;
    this.schName = schName;
    this.smsBtn = smsBtn;
    this.smsCodeView = smsCodeView;
    this.stuName = stuName;
    this.submitBtn = submitBtn;
    this.titleView = titleView;
    this.unitName = unitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildActivitySmsCodeOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to generate layout params from, so the
    // caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildActivitySmsCodeOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attaching happens in the explicit addView,
    // which throws NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.child_activity_sms_code_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildActivitySmsCodeOpenBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, and the labelled block is left on the first null. For
    // example, if sms_btn is missing after head_iv, phone_no and sch_name were found, the error
    // names sms_btn and the remaining five ids are never searched.
    missingId: {
      id = R.id.head_iv;
      CircleImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.phone_no;
      TextView phoneNo = ViewBindings.findChildViewById(rootView, id);
      if (phoneNo == null) {
        break missingId;
      }

      id = R.id.sch_name;
      TextView schName = ViewBindings.findChildViewById(rootView, id);
      if (schName == null) {
        break missingId;
      }

      id = R.id.sms_btn;
      TextView smsBtn = ViewBindings.findChildViewById(rootView, id);
      if (smsBtn == null) {
        break missingId;
      }

      id = R.id.sms_code_view;
      TextView smsCodeView = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeView == null) {
        break missingId;
      }

      id = R.id.stu_name;
      TextView stuName = ViewBindings.findChildViewById(rootView, id);
      if (stuName == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.unit_name;
      TextView unitName = ViewBindings.findChildViewById(rootView, id);
      if (unitName == null) {
        break missingId;
      }

      return new ChildActivitySmsCodeOpenBinding((LinearLayout) rootView, headIv, phoneNo, schName,
          smsBtn, smsCodeView, stuName, submitBtn, titleView, unitName);
    }
    // Reached only through a break; the NullPointerException carries the resource name of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
