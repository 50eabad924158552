/*
 * Binds R.layout.homework_item_layout, whose LinearLayout root holds one required text view,
 * confir_tv. inflate creates the layout and passes the root to bind, which returns a binding only
 * when that view is found.
 */
package cn.dortanor.module.notify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.notify.R;

public final class HomeworkItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirTv;

  private HomeworkItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView confirTv) {
    this.rootView = rootView;
    this.confirTv = confirTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeworkItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeworkItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's own root, not parent, so bind gets the view it must cast and
    // search.
    View root = inflater.inflate(R.layout.homework_item_layout, parent, false);
    // Passing true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeworkItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.confir_tv;
      TextView confirTv = ViewBindings.findChildViewById(rootView, id);
      if (confirTv == null) {
        break missingId;
      }

      // With a single check, the throw below can only ever name confir_tv. The cast requires a
      // LinearLayout root.
      return new HomeworkItemLayoutBinding((LinearLayout) rootView, confirTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
