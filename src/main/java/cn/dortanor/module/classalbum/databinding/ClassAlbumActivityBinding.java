/*
 * Binds the album list screen from class_album_activity: a TitleView, a SwipeRefreshLayout and a
 * RecyclerView under a LinearLayout root. inflate creates the tree and calls bind, which searches
 * for the three ids in a fixed order. bind returns a complete binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package cn.dortanor.module.classalbum.databinding;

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
import cn.dortanor.module.classalbum.R;

/**
 * 班级相册
 */
public final class ClassAlbumActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fixes its type by casting the view it was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TitleView titleView;

  private ClassAlbumActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refresh,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClassAlbumActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClassAlbumActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; the parent, if any, only provides
    // layout params.
    View root = inflater.inflate(R.layout.class_album_activity, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClassAlbumActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The same three ids appear in the video list layout; which screen's views are found depends
      // only on the rootView passed in.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new ClassAlbumActivityBinding((LinearLayout) rootView, recyclerView, refresh,
          titleView);
    }
    // Reached only after a break, so id is the first one, in lookup order, that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
