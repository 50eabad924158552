/*
 * Binds the punchin_activity_task layout, whose root is a LinearLayout, to typed fields for a
 * RecyclerView, a SwipeRefreshLayout and a TitleView. Both inflate overloads inflate the layout
 * and pass its root to bind. bind looks up each child by id and stops at the first one absent;
 * otherwise it builds the holder through the private constructor. The fields are final, so a
 * holder never changes its views after bind returns.
 */
package cn.dortanor.module.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.clock.R;

public final class PunchinActivityTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refresgLayout;

  @NonNull
  public final TitleView titleView;

  /**
   * Only bind calls this, after each lookup returned non-null, so no field is ever null.
   */
  private PunchinActivityTaskBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refresgLayout,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refresgLayout = refresgLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PunchinActivityTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchinActivityTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, while attaching
    // is left to the addView below.
    View root = inflater.inflate(R.layout.punchin_activity_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchinActivityTaskBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when rootView is not a ViewGroup.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresg_layout;
      SwipeRefreshLayout refresgLayout = ViewBindings.findChildViewById(rootView, id);
      if (refresgLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new PunchinActivityTaskBinding((LinearLayout) rootView, recyclerView, refresgLayout,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
