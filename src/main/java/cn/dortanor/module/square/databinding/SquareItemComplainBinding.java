/*
 * Binds the square_item_complain layout, a LinearLayout root with a single RadioButton,
 * item_complain_rt. Both inflate overloads end in bind, which stores that RadioButton or throws
 * when it is absent.
 */
package cn.dortanor.module.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.square.R;

public final class SquareItemComplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton itemComplainRt;

  private SquareItemComplainBinding(@NonNull LinearLayout rootView,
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
  public static SquareItemComplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareItemComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.square_item_complain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareItemComplainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The one required child. A null result breaks out before the constructor and goes to the
      // exception below.
      id = R.id.item_complain_rt;
      RadioButton itemComplainRt = ViewBindings.findChildViewById(rootView, id);
      if (itemComplainRt == null) {
        break missingId;
      }

      return new SquareItemComplainBinding((LinearLayout) rootView, itemComplainRt);
    }
    // Only one id is ever looked up, so the message always names item_complain_rt's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
