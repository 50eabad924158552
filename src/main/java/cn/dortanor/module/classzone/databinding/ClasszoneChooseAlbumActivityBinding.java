/*
 * Wraps the inflated classzone_choose_album_activity layout, a LinearLayout root that holds a
 * RecyclerView, a SwipeRefreshLayout and a TitleView, and exposes those views as final fields.
 * Both inflate overloads end in bind, and bind is the only caller of the private constructor. bind
 * looks up each required child by id and returns a binding only if all three are found. Otherwise
 * it throws, naming the first id it could not find. Callers show getRoot and reach the children
 * through the fields without doing their own lookups.
 */
package cn.dortanor.module.classzone.databinding;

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
import cn.dortanor.module.classzone.R;

public final class ClasszoneChooseAlbumActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView chooseAlbumRecycle;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TitleView titleView;

  /**
   * Private, so every instance comes from bind and holds views that were already checked to be
   * non-null.
   */
  private ClasszoneChooseAlbumActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView chooseAlbumRecycle, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.chooseAlbumRecycle = chooseAlbumRecycle;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClasszoneChooseAlbumActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszoneChooseAlbumActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it. The false flag keeps the
    // inflater from attaching, so attachToParent alone decides whether the root is added below.
    View root = inflater.inflate(R.layout.classzone_choose_album_activity, parent, false);
    // parent is @Nullable, but this branch calls addView on it, so a true flag needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClasszoneChooseAlbumActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed.
    // For example, if refresh_layout is absent, id is R.id.refresh_layout at the break and
    // title_view is never looked up.
    missingId: {
      id = R.id.choose_album_recycle;
      RecyclerView chooseAlbumRecycle = ViewBindings.findChildViewById(rootView, id);
      if (chooseAlbumRecycle == null) {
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

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ClasszoneChooseAlbumActivityBinding((LinearLayout) rootView, chooseAlbumRecycle,
          refreshLayout, titleView);
    }
    // getResourceName turns the numeric id into its resource name, so the message identifies the
    // view by name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
