/*
 * Binds the punchin_item_complain layout, a LinearLayout root holding one RadioButton. inflate
 * builds the view tree and routes it through bind, which checks for the RadioButton. bind returns
 * a holder for it and the root, or throws naming the missing id.
 */
package cn.dortanor.module.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.clock.R;

public final class PunchinItemComplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single bound child; bind rejects a layout whose item_complain_rt is missing.
   */
  @NonNull
  public final RadioButton itemComplainRt;

  private PunchinItemComplainBinding(@NonNull LinearLayout rootView,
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
  public static PunchinItemComplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchinItemComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.punchin_item_complain, parent, false);
    // With attachToParent true, parent must not be null; the root is added with the layout params
    // the inflater derived from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchinItemComplainBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_complain_rt;
      // A view at this id that is not a RadioButton fails the implicit cast with
      // ClassCastException.
      RadioButton itemComplainRt = ViewBindings.findChildViewById(rootView, id);
      if (itemComplainRt == null) {
        break missingId;
      }

      return new PunchinItemComplainBinding((LinearLayout) rootView, itemComplainRt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
