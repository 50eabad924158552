/*
 * Binds the weke_activity_download_ing layout: a LinearLayout root holding two LinearLayouts
 * (delBtn and stopBtn), a TextView stopTv, a RecyclerView and a TitleView. inflate produces the
 * tree and delegates to bind. bind checks each of the five ids in turn and either builds the
 * binding or throws, naming the missing id.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.weke.R;

public final class WekeActivityDownloadIngBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * delBtn and stopBtn are typed as LinearLayout, so only View and ViewGroup methods are available
   * on them without a further cast; any text in that area is reached through stopTv.
   */
  @NonNull
  public final LinearLayout delBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout stopBtn;

  @NonNull
  public final TextView stopTv;

  @NonNull
  public final TitleView titleView;

  /**
   * Private; bind passes the root cast to LinearLayout plus the five views it found, in this
   * order.
   */
  private WekeActivityDownloadIngBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout delBtn, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout stopBtn, @NonNull TextView stopTv, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.delBtn = delBtn;
    this.recyclerView = recyclerView;
    this.stopBtn = stopBtn;
    this.stopTv = stopTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WekeActivityDownloadIngBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WekeActivityDownloadIngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.weke_activity_download_ing, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WekeActivityDownloadIngBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches below the root and gives null on a miss. Setting id first lets
      // the error path report exactly this view.
      id = R.id.del_btn;
      LinearLayout delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stop_btn;
      LinearLayout stopBtn = ViewBindings.findChildViewById(rootView, id);
      if (stopBtn == null) {
        break missingId;
      }

      id = R.id.stop_tv;
      TextView stopTv = ViewBindings.findChildViewById(rootView, id);
      if (stopTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view, so no field of the binding is null.
      return new WekeActivityDownloadIngBinding((LinearLayout) rootView, delBtn, recyclerView,
          stopBtn, stopTv, titleView);
    }
    // With del_btn, recycler_view and stop_btn present but stop_tv absent, id is R.id.stop_tv when
    // the block exits, title_view is never looked up, and the message ends with id/stop_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
