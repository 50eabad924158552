/*
 * Binds the square_item_class_choose_list layout, a LinearLayout root holding two TextViews and an
 * ImageView. bind looks up organ_name, select_mark and unit_name. It returns a binding only when
 * all three exist, and otherwise throws with the name of the first one missing.
 */
package cn.dortanor.module.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.square.R;

public final class SquareItemClassChooseListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView organName;

  @NonNull
  public final ImageView selectMark;

  @NonNull
  public final TextView unitName;

  private SquareItemClassChooseListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView organName, @NonNull ImageView selectMark, @NonNull TextView unitName) {
    this.rootView = rootView;
    this.organName = organName;
    this.selectMark = selectMark;
    this.unitName = unitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareItemClassChooseListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the item root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareItemClassChooseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.square_item_class_choose_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareItemClassChooseListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go organ_name, then select_mark, then unit_name. id always holds the last one
      // tried, so after a break it names the missing view; for example, a missing select_mark
      // leaves id at R.id.select_mark.
      id = R.id.organ_name;
      TextView organName = ViewBindings.findChildViewById(rootView, id);
      if (organName == null) {
        break missingId;
      }

      id = R.id.select_mark;
      ImageView selectMark = ViewBindings.findChildViewById(rootView, id);
      if (selectMark == null) {
        break missingId;
      }

      id = R.id.unit_name;
      TextView unitName = ViewBindings.findChildViewById(rootView, id);
      if (unitName == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, and any other root type throws ClassCastException
      // after the three lookups succeed.
      return new SquareItemClassChooseListBinding((LinearLayout) rootView, organName, selectMark,
          unitName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
