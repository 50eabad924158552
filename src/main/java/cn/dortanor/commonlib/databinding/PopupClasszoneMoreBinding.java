/*
 * Holds the views of the popup_classzone_more layout: two TextViews, a divider View and the
 * LinearLayout root. bind resolves the two TextViews, then takes the root itself as llPopupView,
 * then finds the divider, and passes everything to the private constructor. Any child that is not
 * found by id ends in a NullPointerException naming it.
 */
package cn.dortanor.commonlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.R;

public final class PopupClasszoneMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView classzoneBtnComplain;

  @NonNull
  public final TextView classzoneBtnDelete;

  /**
   * The same object as rootView: bind assigns the root here instead of looking it up by id.
   */
  @NonNull
  public final LinearLayout llPopupView;

  @NonNull
  public final View popupViewDivideLine;

  private PopupClasszoneMoreBinding(@NonNull LinearLayout rootView,
      @NonNull TextView classzoneBtnComplain, @NonNull TextView classzoneBtnDelete,
      @NonNull LinearLayout llPopupView, @NonNull View popupViewDivideLine) {
    this.rootView = rootView;
    this.classzoneBtnComplain = classzoneBtnComplain;
    this.classzoneBtnDelete = classzoneBtnDelete;
    this.llPopupView = llPopupView;
    this.popupViewDivideLine = popupViewDivideLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupClasszoneMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupClasszoneMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_classzone_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupClasszoneMoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.classzone_btn_complain;
      TextView classzoneBtnComplain = ViewBindings.findChildViewById(rootView, id);
      if (classzoneBtnComplain == null) {
        break missingId;
      }

      id = R.id.classzone_btn_delete;
      TextView classzoneBtnDelete = ViewBindings.findChildViewById(rootView, id);
      if (classzoneBtnDelete == null) {
        break missingId;
      }

      // There is no id lookup here; the root is cast directly. A root that is not a LinearLayout
      // therefore throws ClassCastException at this point, before the divider is checked.
      LinearLayout llPopupView = (LinearLayout) rootView;

      // Typed as plain View, so whatever view class carries this id is accepted without a cast
      // failure.
      id = R.id.popup_view_divide_line;
      View popupViewDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (popupViewDivideLine == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as llPopupView, so getRoot() and
      // llPopupView return the same view.
      return new PopupClasszoneMoreBinding((LinearLayout) rootView, classzoneBtnComplain,
          classzoneBtnDelete, llPopupView, popupViewDivideLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
