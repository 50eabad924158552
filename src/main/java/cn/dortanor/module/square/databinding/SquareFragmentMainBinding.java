/*
 * Collects the views of the square_fragment_main layout: a RelativeLayout root with an ImageView,
 * a RecyclerView and a SwipeRefreshLayout. inflate builds the view tree and passes it to bind.
 * bind finds the three children by id in a fixed order and stores them in final fields. It throws
 * as soon as one of them is missing.
 */
package cn.dortanor.module.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.square.R;

public final class SquareFragmentMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgToTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private SquareFragmentMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgToTop,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.imgToTop = imgToTop;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareFragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. attachToRoot stays false so the inflated root is
    // returned, and it is attached afterwards if the caller asked for that.
    View root = inflater.inflate(R.layout.square_fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareFragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // The order is img_to_top, recycler_view, refresh_layout. The first lookup that returns null
    // ends the block with id still set to that view's id, so later views are not searched.
    missingId: {
      id = R.id.img_to_top;
      ImageView imgToTop = ViewBindings.findChildViewById(rootView, id);
      if (imgToTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Every child was found at this point. The root must be a RelativeLayout, or the cast throws
      // ClassCastException.
      return new SquareFragmentMainBinding((RelativeLayout) rootView, imgToTop, recyclerView,
          refreshLayout);
    }
    // With img_to_top present and refresh_layout missing, id is R.id.refresh_layout, and the
    // message carries that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
