/*
 * Wraps the my_square_activity layout, a RelativeLayout root holding a RecyclerView, a
 * SwipeRefreshLayout and a TitleView, in one object with a public final field per view. Inflation
 * and binding both go through bind, which fails as soon as one of the three ids cannot be found.
 */
package cn.dortanor.module.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.square.R;

public final class MySquareActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView spuareRecyclerView;

  @NonNull
  public final SwipeRefreshLayout spuareSwiperefreshLayout;

  @NonNull
  public final TitleView titleView;

  private MySquareActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView spuareRecyclerView,
      @NonNull SwipeRefreshLayout spuareSwiperefreshLayout, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.spuareRecyclerView = spuareRecyclerView;
    this.spuareSwiperefreshLayout = spuareSwiperefreshLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MySquareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySquareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout parameters but never lets inflate attach. Adding the
    // view by hand keeps the returned root as the layout itself; a true flag with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.my_square_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySquareActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order recycler view, refresh layout, title view, and id is overwritten
    // before each one. Whichever id is current when a lookup returns null is the one reported.
    missingId: {
      id = R.id.spuare_recyclerView;
      RecyclerView spuareRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (spuareRecyclerView == null) {
        break missingId;
      }

      id = R.id.spuare_swiperefresh_layout;
      SwipeRefreshLayout spuareSwiperefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (spuareSwiperefreshLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // All three views were found. The root must be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new MySquareActivityBinding((RelativeLayout) rootView, spuareRecyclerView,
          spuareSwiperefreshLayout, titleView);
    }
    // If spuare_recyclerView exists but spuare_swiperefresh_layout does not, the second break
    // fires while id is R.id.spuare_swiperefresh_layout, so that full resource name follows the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
