/*
 * Looks up the seven views of the album picture screen under a RelativeLayout root and keeps them
 * as final fields, so callers reach each view without doing their own lookups. Both inflate
 * overloads build the view tree and hand it to bind. bind resolves every id in a fixed order and
 * throws as soon as one is absent, so a binding object exists only when all of its fields are set.
 * bind can also wrap a tree that was inflated elsewhere.
 */
package cn.dortanor.module.classalbum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
public final class AlbumPictureActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView delBtn;

  @NonNull
  public final TextView pictureNumTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TitleView titleView;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private AlbumPictureActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull CheckBox checkbox, @NonNull TextView delBtn,
      @NonNull TextView pictureNumTv, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refresh, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.checkbox = checkbox;
    this.delBtn = delBtn;
    this.pictureNumTv = pictureNumTv;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumPictureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumPictureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not the parent. The
    // parent, if given, only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.album_picture_activity, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumPictureActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before searching, so when a break leaves the block, id still holds
    // the id that was not found.
    missingId: {
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.del_btn;
      TextView delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.picture_num_tv;
      TextView pictureNumTv = ViewBindings.findChildViewById(rootView, id);
      if (pictureNumTv == null) {
        break missingId;
      }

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

      // The cast assumes the tree's root is a RelativeLayout; any other root type throws
      // ClassCastException even when every id is present.
      return new AlbumPictureActivityBinding((RelativeLayout) rootView, bottomLayout, checkbox,
          delBtn, pictureNumTv, recyclerView, refresh, titleView);
    }
    // The message uses the resource name, not the number. If both checkbox and del_btn are
    // missing, only checkbox is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
