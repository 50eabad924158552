/*
 * Binds the punchin_activity_task_detail layout, whose root is a RelativeLayout, to a TextView, a
 * RecyclerView, a SwipeRefreshLayout and a TitleView. inflate creates the view tree and delegates
 * to bind, which resolves the four ids in a fixed order. bind either returns a holder with all
 * four set or throws, naming the first id it could not find.
 */
package cn.dortanor.module.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.clock.R;

public final class PunchinActivityTaskDetailBinding implements ViewBinding {
  /**
   * Private and returned through getRoot typed as RelativeLayout, matching the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView punchinBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TitleView titleView;

  private PunchinActivityTaskDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView punchinBtn, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.punchinBtn = punchinBtn;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PunchinActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root has no parent and no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchinActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.punchin_activity_task_detail, parent, false);
    if (attachToParent) {
      // parent has to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchinActivityTaskDetailBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.punchin_btn;
      // The typed variable casts the found view, so a view at this id that is not a TextView
      // throws ClassCastException here rather than yielding null.
      TextView punchinBtn = ViewBindings.findChildViewById(rootView, id);
      if (punchinBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Order matters for the message: if punchin_btn is present and recycler_view is absent,
      // refresh_layout and title_view are never looked up and only recycler_view is reported.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new PunchinActivityTaskDetailBinding((RelativeLayout) rootView, punchinBtn,
          recyclerView, refreshLayout, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
