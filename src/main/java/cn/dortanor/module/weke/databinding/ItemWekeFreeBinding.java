/*
 * Binds the item_weke_free layout, a LinearLayout root holding one RecyclerView, and throws a
 * NullPointerException naming recycler_free if bind cannot find it.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.weke.R;

public final class ItemWekeFreeBinding implements ViewBinding {
  /**
   * The layout root, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view bound for this layout; it is found under the recycler_free id.
   */
  @NonNull
  public final RecyclerView recyclerFree;

  private ItemWekeFreeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerFree) {
    this.rootView = rootView;
    this.recyclerFree = recyclerFree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWekeFreeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWekeFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own view, so bind can cast it; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.item_weke_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWekeFreeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, a null result breaks out with id set to recycler_free, which the message
    // then names.
    missingId: {
      id = R.id.recycler_free;
      RecyclerView recyclerFree = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFree == null) {
        break missingId;
      }

      // The cast requires the root of item_weke_free to be a LinearLayout.
      return new ItemWekeFreeBinding((LinearLayout) rootView, recyclerFree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
