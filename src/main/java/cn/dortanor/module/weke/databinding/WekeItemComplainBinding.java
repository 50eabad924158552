/*
 * Binds one complaint item layout: a LinearLayout root holding the item_complain_rt RadioButton.
 * inflate builds the tree from R.layout.weke_item_complain and hands it to bind. bind resolves the
 * radio button or throws a NullPointerException naming its id.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.weke.R;

public final class WekeItemComplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton itemComplainRt;

  private WekeItemComplainBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton itemComplainRt) {
    this.rootView = rootView;
    this.itemComplainRt = itemComplainRt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WekeItemComplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WekeItemComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false in the inflater call and handled by addView below, so the
    // returned root is attached at most once.
    View root = inflater.inflate(R.layout.weke_item_complain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WekeItemComplainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The radio button is the only lookup; the labeled break still routes a failure to code that
      // turns id into a resource name.
      id = R.id.item_complain_rt;
      RadioButton itemComplainRt = ViewBindings.findChildViewById(rootView, id);
      if (itemComplainRt == null) {
        break missingId;
      }

      return new WekeItemComplainBinding((LinearLayout) rootView, itemComplainRt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
