/*
 * Binds the item_quxue_main_popup_gridview layout, whose LinearLayout root must contain one
 * TextView, to typed fields. bind checks that single child and wraps the root and text view in a
 * binding; the inflate overloads only create the view tree and delegate to bind.
 */
package cn.dortanor.module.quwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.quwan.R;

public final class ItemQuxueMainPopupGridviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemQuxueMainGvTv;

  private ItemQuxueMainPopupGridviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemQuxueMainGvTv) {
    this.rootView = rootView;
    this.itemQuxueMainGvTv = itemQuxueMainGvTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuxueMainPopupGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuxueMainPopupGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here keeps the inflater from attaching; attaching happens in addView after
    // inflation, and a null parent with attachToParent true fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_quxue_main_popup_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuxueMainPopupGridviewBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.item_quxue_main_gv_tv;
      TextView itemQuxueMainGvTv = ViewBindings.findChildViewById(rootView, id);
      // With one required child, a null here is the only case in which the exception below names a
      // view.
      if (itemQuxueMainGvTv == null) {
        break missingId;
      }

      return new ItemQuxueMainPopupGridviewBinding((LinearLayout) rootView, itemQuxueMainGvTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
