/*
 * Wraps the item_adapter_gray_div layout, which exposes no child views, only its LinearLayout
 * root. inflate builds the tree and bind checks and casts the root.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dortanor.module.weke.R;

public final class ItemAdapterGrayDivBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemAdapterGrayDivBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterGrayDivBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterGrayDivBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating keeps parent's LayoutParams; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_adapter_gray_div, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterGrayDivBinding bind(@NonNull View rootView) {
    // With no child IDs to look up, this is the only check bind makes before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout makes this cast throw a ClassCastException.
    return new ItemAdapterGrayDivBinding((LinearLayout) rootView);
  }
}
