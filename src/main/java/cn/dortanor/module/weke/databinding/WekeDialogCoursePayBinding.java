/*
 * Binds the course payment dialog layout, holding the logo image, the name and price texts and the
 * pay button found in R.layout.weke_dialog_course_pay. Both inflate overloads end in bind. bind
 * resolves the four views in a fixed order and either returns a binding with all of them set or
 * throws, naming the first id that is absent.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.weke.R;

public final class WekeDialogCoursePayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final Button payBtn;

  @NonNull
  public final TextView price;

  private WekeDialogCoursePayBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView logo,
      @NonNull TextView name, @NonNull Button payBtn, @NonNull TextView price) {
    this.rootView = rootView;
    this.logo = logo;
    this.name = name;
    this.payBtn = payBtn;
    this.price = price;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WekeDialogCoursePayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WekeDialogCoursePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weke_dialog_course_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WekeDialogCoursePayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run logo, name, pay_btn, price; a null from any one skips the rest and leaves id at
    // that view's id for the message below.
    missingId: {
      id = R.id.logo;
      RoundImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pay_btn;
      Button payBtn = ViewBindings.findChildViewById(rootView, id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a root of another type throws
      // ClassCastException here.
      return new WekeDialogCoursePayBinding((LinearLayout) rootView, logo, name, payBtn, price);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name, so the
    // message carries a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
