/*
 * Binds the classzone_item_complain layout, a LinearLayout root wrapping one RadioButton,
 * itemComplainRt. Callers either inflate through one of the overloads, both of which end in bind,
 * or call bind on an existing tree; both paths return the same kind of binding.
 */
package cn.dortanor.module.classzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.classzone.R;

public final class ClasszoneItemComplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton itemComplainRt;

  private ClasszoneItemComplainBinding(@NonNull LinearLayout rootView,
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
  public static ClasszoneItemComplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszoneItemComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value as the row root. When attachToParent is
    // true, the root is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.classzone_item_complain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClasszoneItemComplainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.item_complain_rt;
      RadioButton itemComplainRt = ViewBindings.findChildViewById(rootView, id);
      if (itemComplainRt == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout at the top of the layout; any other root type throws
      // ClassCastException.
      return new ClasszoneItemComplainBinding((LinearLayout) rootView, itemComplainRt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
