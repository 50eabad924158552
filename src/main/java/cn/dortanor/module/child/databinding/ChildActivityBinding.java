/*
 * Holds typed references to the views of the child_activity layout: a LinearLayout root with a
 * RecyclerView, a SwipeRefreshLayout, a TitleView and a TextView. Callers use inflate, which
 * defers to bind, or call bind on an existing root. bind fails fast if any of the four ids is
 * missing.
 */
package cn.dortanor.module.child.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.child.R;

public final class ChildActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshMyChild;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvMyChildNoclass;

  /**
   * Private, so bind is the only place a binding is built, and it does so only after every view
   * has been found.
   */
  private ChildActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshMyChild,
      @NonNull TitleView titleView, @NonNull TextView tvMyChildNoclass) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshMyChild = refreshMyChild;
    this.titleView = titleView;
    this.tvMyChildNoclass = tvMyChildNoclass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here so the inflater uses parent only for layout params; attaching is done
    // by the explicit addView below. With the one-argument inflate the parent is null and nothing
    // is attached.
    View root = inflater.inflate(R.layout.child_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in declaration order, and id always holds the one being tried, so after a break
    // it names the first missing view. For example, a layout lacking refresh_my_child fails with
    // that resource name even if later ids are missing too.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_my_child;
      SwipeRefreshLayout refreshMyChild = ViewBindings.findChildViewById(rootView, id);
      if (refreshMyChild == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_my_child_noclass;
      TextView tvMyChildNoclass = ViewBindings.findChildViewById(rootView, id);
      if (tvMyChildNoclass == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ChildActivityBinding((LinearLayout) rootView, recyclerView, refreshMyChild,
          titleView, tvMyChildNoclass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
