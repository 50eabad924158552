/*
 * Inflates topic_msg_remind_activity and binds its three required children, which are a
 * RecyclerView, the SwipeRefreshLayout and the title bar, under a RelativeLayout root. The inflate
 * overloads create the view tree and delegate to bind. bind resolves each child by id and fails
 * fast with a NullPointerException naming the first one it cannot find.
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

public final class TopicMsgRemindActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field names mirror the layout ids spuare_recyclerView and spuare_swiperefresh_layout as
   * they stand.
   */
  @NonNull
  public final RecyclerView spuareRecyclerView;

  @NonNull
  public final SwipeRefreshLayout spuareSwiperefreshLayout;

  @NonNull
  public final TitleView titleView;

  private TopicMsgRemindActivityBinding(@NonNull RelativeLayout rootView,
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
  public static TopicMsgRemindActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicMsgRemindActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true, the parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.topic_msg_remind_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicMsgRemindActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it identifies the failing view. If
    // title_view alone is missing, the two earlier lookups succeed and the message names
    // title_view.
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

      // The root is cast to RelativeLayout; if the layout's top element is another type, this cast
      // throws a ClassCastException.
      return new TopicMsgRemindActivityBinding((RelativeLayout) rootView, spuareRecyclerView,
          spuareSwiperefreshLayout, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
