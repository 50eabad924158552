/*
 * View binding for the dialog_define_pop_window layout: it inflates the layout, looks up each
 * required child by id, and exposes the children as final fields on a RelativeLayout root. Both
 * inflate overloads end in bind, and because the constructor is private, bind is the only path
 * that builds an instance. If the layout lacks any listed id, bind throws rather than returning a
 * partly filled binding, so the fields can be used without null checks.
 */
package cn.dortanor.module.story.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.story.R;

public final class DialogDefinePopWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout defineLayout;

  @NonNull
  public final RadioButton five;

  @NonNull
  public final RadioButton fourty;

  @NonNull
  public final RadioButton notSetting;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioGroup radioGroup2;

  @NonNull
  public final RadioGroup radioGroup3;

  @NonNull
  public final RadioButton sixty;

  @NonNull
  public final RadioButton ten;

  @NonNull
  public final RadioButton thirty;

  @NonNull
  public final RadioButton three;

  /**
   * Only bind calls this, and only after every view has been found, so no argument here is null.
   */
  private DialogDefinePopWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout defineLayout, @NonNull RadioButton five, @NonNull RadioButton fourty,
      @NonNull RadioButton notSetting, @NonNull RadioGroup radioGroup,
      @NonNull RadioGroup radioGroup2, @NonNull RadioGroup radioGroup3, @NonNull RadioButton sixty,
      @NonNull RadioButton ten, @NonNull RadioButton thirty, @NonNull RadioButton three) {
    this.rootView = rootView;
    this.defineLayout = defineLayout;
    this.five = five;
    this.fourty = fourty;
    this.notSetting = notSetting;
    this.radioGroup = radioGroup;
    this.radioGroup2 = radioGroup2;
    this.radioGroup3 = radioGroup3;
    this.sixty = sixty;
    this.ten = ten;
    this.thirty = thirty;
    this.three = three;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout parameters are not resolved and the view
   * stays detached.
   */
  @NonNull
  public static DialogDefinePopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDefinePopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself rather than
    // the parent, and attaching is done by hand below. A parent, when given, still supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.dialog_define_pop_window, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDefinePopWindowBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the missing view.
    int id;
    // Each lookup leaves this block on its first null, so only the earliest missing id in this
    // order is reported, even if several are absent.
    missingId: {
      id = R.id.define_layout;
      LinearLayout defineLayout = ViewBindings.findChildViewById(rootView, id);
      if (defineLayout == null) {
        break missingId;
      }

      id = R.id.five;
      RadioButton five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.fourty;
      RadioButton fourty = ViewBindings.findChildViewById(rootView, id);
      if (fourty == null) {
        break missingId;
      }

      id = R.id.not_setting;
      RadioButton notSetting = ViewBindings.findChildViewById(rootView, id);
      if (notSetting == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioGroup2;
      RadioGroup radioGroup2 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup2 == null) {
        break missingId;
      }

      id = R.id.radioGroup3;
      RadioGroup radioGroup3 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup3 == null) {
        break missingId;
      }

      id = R.id.sixty;
      RadioButton sixty = ViewBindings.findChildViewById(rootView, id);
      if (sixty == null) {
        break missingId;
      }

      id = R.id.ten;
      RadioButton ten = ViewBindings.findChildViewById(rootView, id);
      if (ten == null) {
        break missingId;
      }

      id = R.id.thirty;
      RadioButton thirty = ViewBindings.findChildViewById(rootView, id);
      if (thirty == null) {
        break missingId;
      }

      id = R.id.three;
      RadioButton three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of another type throws
      // ClassCastException even when every child is found.
      return new DialogDefinePopWindowBinding((RelativeLayout) rootView, defineLayout, five,
          fourty, notSetting, radioGroup, radioGroup2, radioGroup3, sixty, ten, thirty, three);
    }
    // Turns the numeric id into its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
